/*
 * Handles touches on the beginner drum pads for a BeginnerFragment. Each event starts the
 * fragment's padAnimation on one view, and a press-down also plays one sample from the "beginner"
 * set through the static SoundViewModel.playSound. The branch chosen at construction fixes both
 * the view and the sample, so one instance is made per pad.
 */
package app.percussion.listeners;

import android.view.MotionEvent;
import android.view.View;

import brinolin.android.game.percussion.fragment.BeginnerFragment;

import app.layout.LayoutBinding;

import sound.SoundViewModel;

public final class BeginnerPadTouchListener implements View.OnTouchListener {
    // Selects which pad this instance handles.
    public final int branch;
    /**
     * Owner whose binding and padAnimation drive the visual feedback. The reference is final, so
     * an instance stays tied to one fragment.
     */
    public final BeginnerFragment fragment;

    /**
     * Any branch outside 0 to 10 is accepted and handled by the default case.
     */
    public BeginnerPadTouchListener(BeginnerFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.branch) {
            // Branches 0 to 6 and the default animate the shared bottomLayout. Those pads give the
            // same visual response and differ only in their sample.
            case 0: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding layoutBinding = owner.binding;
                // With a null binding only the animation is skipped; the sample below still plays.
                if (layoutBinding != null) {
                    View bottomLayout = layoutBinding.bottomLayout;
                    // This runs for every event delivered, not just the press, so move and release
                    // events start the animation again.
                    bottomLayout.startAnimation(owner.padAnimation);
                }
                // Action 0 is MotionEvent.ACTION_DOWN, so the sample fires once per press rather
                // than on move or release. A null event counts as a press.
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner1");
                }
                // Returning true consumes the event, which keeps the rest of the gesture, its
                // moves and release, coming to this listener.
                return true;
            }
            // Sample keys follow branch plus one for branches 0 to 10, so branch 1 plays
            // beginner2.
            case 1: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding navMenuBinding = owner.binding;
                if (navMenuBinding != null) {
                    View bottomLayout2 = navMenuBinding.bottomLayout;
                    bottomLayout2.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner2");
                }
                return true;
            }
            // Branch 2 plays beginner3 and animates bottomLayout like branches 0 and 1.
            case 2: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding navMenuBinding2 = owner.binding;
                if (navMenuBinding2 != null) {
                    View bottomLayout3 = navMenuBinding2.bottomLayout;
                    bottomLayout3.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner3");
                }
                return true;
            }
            // Branches 3, 4 and 5 repeat the bottomLayout pattern with beginner4, beginner5 and
            // beginner6.
            case 3: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding navMenuBinding3 = owner.binding;
                if (navMenuBinding3 != null) {
                    View bottomLayout5 = navMenuBinding3.bottomLayout;
                    bottomLayout5.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner4");
                }
                return true;
            }
            case 4: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding navMenuBinding4 = owner.binding;
                if (navMenuBinding4 != null) {
                    View bottomLayout5 = navMenuBinding4.bottomLayout;
                    bottomLayout5.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner5");
                }
                return true;
            }
            case 5: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding navMenuBinding5 = owner.binding;
                if (navMenuBinding5 != null) {
                    View bottomLayout6 = navMenuBinding5.bottomLayout;
                    bottomLayout6.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner6");
                }
                return true;
            }
            // Branch 6 plays beginner7 and is the last pad here that animates bottomLayout.
            case 6: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding layoutBinding8 = owner.binding;
                if (layoutBinding8 != null) {
                    View bottomLayout7 = layoutBinding8.bottomLayout;
                    bottomLayout7.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner7");
                }
                return true;
            }
            // Branches 7 to 10 each animate their own image rather than bottomLayout: 7 uses
            // firstImage, 8 secondImage, 9 thirdImage and 10 fourthImage.
            case 7: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding layoutBinding9 = owner.binding;
                if (layoutBinding9 != null) {
                    layoutBinding9.firstImage.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    // Branch 7 plays beginner8, keeping the branch-plus-one rule.
                    SoundViewModel.playSound("beginner", "beginner8");
                }
                return true;
            }
            case 8: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding layoutBinding10 = owner.binding;
                if (layoutBinding10 != null) {
                    layoutBinding10.secondImage.startAnimation(owner.padAnimation);
                }
                // Branch 8 plays beginner9 alongside the secondImage animation.
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner9");
                }
                return true;
            }
            case 9: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding layoutBinding11 = owner.binding;
                if (layoutBinding11 != null) {
                    layoutBinding11.thirdImage.startAnimation(owner.padAnimation);
                }
                // Branch 9 pairs thirdImage with beginner10.
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner10");
                }
                return true;
            }
            // Branch 10 plays beginner11, the highest key the branch-plus-one rule reaches.
            case 10: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding layoutBinding12 = owner.binding;
                if (layoutBinding12 != null) {
                    layoutBinding12.fourthImage.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner11");
                }
                return true;
            }
            // Branch 11 and any negative or larger value play beginner12 and animate bottomLayout
            // again. That makes beginner12 the only sample not tied to a single branch value.
            default: {
                BeginnerFragment owner = this.fragment;
                LayoutBinding layoutBinding13 = owner.binding;
                if (layoutBinding13 != null) {
                    View bottomLayout8 = layoutBinding13.bottomLayout;
                    bottomLayout8.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getVolumeViewModel();
                    SoundViewModel.playSound("beginner", "beginner12");
                }
                return true;
            }
        }
    }
}
