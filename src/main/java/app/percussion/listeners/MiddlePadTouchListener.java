/*
 * Handles touches on the middle-level drum pads of a MiddleFragment. Each event starts
 * padAnimation on a view taken from the fragment's binding. A press-down also plays one sample
 * from the "middle" set through the static SoundViewModel.playSound. The branch fixed at
 * construction chooses the view, one of the binding's Q, P, N, T, U, V or W fields, and the sample
 * key, which does not follow the branch number.
 */
package app.percussion.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.internal.ads.n6;

import brinolin.android.game.percussion.fragment.MiddleFragment;

import sound.SoundViewModel;

public final class MiddlePadTouchListener implements View.OnTouchListener {
    // Selects which pad this instance handles.
    public final int branch;
    /**
     * Fragment that supplies the binding, padAnimation and audio view model for every branch.
     */
    public final MiddleFragment fragment;

    /**
     * The branch is set once here; any value outside 0 to 16 is served by the default case.
     */
    public MiddlePadTouchListener(MiddleFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.branch) {
            // Branches 0, 1, 2 and 3 animate the binding's Q field cast to LinearLayout, playing
            // middle14, middle15, middle16 and middle5 in turn.
            case 0: {
                MiddleFragment owner = this.fragment;
                n6 layoutBinding = owner.binding;
                // Only the binding is null-checked. If it is null the animation is skipped and the
                // sound still plays.
                if (layoutBinding != null) {
                    // The cast requires Q to hold a LinearLayout; otherwise a ClassCastException
                    // is thrown before any sound.
                    LinearLayout bottomLayout = (LinearLayout) layoutBinding.Q;
                    // The animation is started for every event, so moves and the release restart
                    // it, not only the press.
                    bottomLayout.startAnimation(owner.padAnimation);
                }
                // getAction() equal to 0 is MotionEvent.ACTION_DOWN, so the sample plays once per
                // press. A null event is handled as a press.
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle14");
                }
                // True consumes the event, so the rest of the gesture is delivered to this
                // listener as well.
                return true;
            }
            // Branch 1 plays middle15 from the same Q view as branch 0.
            case 1: {
                MiddleFragment owner = this.fragment;
                n6 viewBinding = owner.binding;
                if (viewBinding != null) {
                    LinearLayout bottomLayout2 = (LinearLayout) viewBinding.Q;
                    bottomLayout2.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle15");
                }
                return true;
            }
            // Branch 2 plays middle16, the highest sample key used in this file.
            case 2: {
                MiddleFragment owner = this.fragment;
                n6 navMenuBinding = owner.binding;
                if (navMenuBinding != null) {
                    // Still the Q view; only the sample key separates this pad from branches 0 and
                    // 1.
                    LinearLayout bottomLayout3 = (LinearLayout) navMenuBinding.Q;
                    bottomLayout3.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle16");
                }
                return true;
            }
            // Branch 3 plays middle5, the same key that branch 10 plays.
            case 3: {
                MiddleFragment owner = this.fragment;
                n6 viewBinding5 = owner.binding;
                if (viewBinding5 != null) {
                    LinearLayout bottomLayout5 = (LinearLayout) viewBinding5.Q;
                    bottomLayout5.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle5");
                }
                return true;
            }
            // Branches 4 to 8 and 10 animate the binding's P field as a LinearLayout instead of Q.
            case 4: {
                MiddleFragment owner = this.fragment;
                n6 dialogDrumParametresBinding = owner.binding;
                if (dialogDrumParametresBinding != null) {
                    // P is cast to LinearLayout the same way as Q; a different type in that field
                    // would throw here.
                    LinearLayout bottomLayout2 = (LinearLayout) dialogDrumParametresBinding.P;
                    bottomLayout2.startAnimation(owner.padAnimation);
                }
                // Branch 4 plays middle1, the lowest key used.
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle1");
                }
                return true;
            }
            case 5: {
                MiddleFragment owner = this.fragment;
                n6 viewBinding6 = owner.binding;
                if (viewBinding6 != null) {
                    LinearLayout viewBinding7 = (LinearLayout) viewBinding6.P;
                    viewBinding7.startAnimation(owner.padAnimation);
                }
                // Branch 5 plays middle2, the same key as branch 6, so touching either pad plays
                // the same sample.
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle2");
                }
                return true;
            }
            case 6: {
                MiddleFragment owner = this.fragment;
                n6 midBinding = owner.binding;
                if (midBinding != null) {
                    LinearLayout midLayout = (LinearLayout) midBinding.P;
                    midLayout.startAnimation(owner.padAnimation);
                }
                // Branch 6 also animates P with middle2, so its pad looks and sounds like branch
                // 5.
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle2");
                }
                return true;
            }
            // Branch 7 plays middle3 and branch 8 below plays middle4, both from the P view.
            case 7: {
                MiddleFragment owner = this.fragment;
                n6 view2 = owner.binding;
                if (view2 != null) {
                    LinearLayout bottomLayout6 = (LinearLayout) view2.P;
                    bottomLayout6.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle3");
                }
                return true;
            }
            case 8: {
                MiddleFragment owner = this.fragment;
                n6 view3 = owner.binding;
                if (view3 != null) {
                    LinearLayout frameLayout = (LinearLayout) view3.P;
                    frameLayout.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle4");
                }
                return true;
            }
            // Branch 9 alone animates the N field, cast to AppCompatButton, and plays middle10.
            case 9: {
                MiddleFragment owner = this.fragment;
                n6 dialogTopVolumeSettingsBinding = owner.binding;
                if (dialogTopVolumeSettingsBinding != null) {
                    // The pad animation is applied to the button view itself, cast from N.
                    AppCompatButton view4 = (AppCompatButton) dialogTopVolumeSettingsBinding.N;
                    view4.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle10");
                }
                return true;
            }
            // Branch 10 returns to the P view and plays middle5.
            case 10: {
                MiddleFragment owner = this.fragment;
                n6 imageViewBinding = owner.binding;
                if (imageViewBinding != null) {
                    LinearLayout bottomLayout8 = (LinearLayout) imageViewBinding.P;
                    bottomLayout8.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle5");
                }
                return true;
            }
            // Branches 11 to 14 each animate a separate ImageView field, T, U, V and W in order,
            // playing middle6 through middle9.
            case 11: {
                MiddleFragment owner = this.fragment;
                n6 dialogStopVolumeSettingsBinding = owner.binding;
                if (dialogStopVolumeSettingsBinding != null) {
                    ImageView view5 = (ImageView) dialogStopVolumeSettingsBinding.T;
                    view5.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle6");
                }
                return true;
            }
            case 12: {
                MiddleFragment owner = this.fragment;
                n6 view7 = owner.binding;
                if (view7 != null) {
                    // U is read as an ImageView; branch 12 pairs it with middle7.
                    ImageView topImage = (ImageView) view7.U;
                    topImage.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle7");
                }
                return true;
            }
            case 13: {
                MiddleFragment owner = this.fragment;
                n6 view8 = owner.binding;
                if (view8 != null) {
                    // Branch 13 pairs the V image with middle8.
                    ImageView bottomImage = (ImageView) view8.V;
                    bottomImage.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle8");
                }
                return true;
            }
            case 14: {
                MiddleFragment owner = this.fragment;
                n6 view9 = owner.binding;
                if (view9 != null) {
                    // Branch 14 pairs the W image with middle9, the last of the four image pads.
                    ImageView leftImage = (ImageView) view9.W;
                    leftImage.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle9");
                }
                return true;
            }
            // Branches 15 and 16 go back to the Q view, playing middle11 and middle12.
            case 15: {
                MiddleFragment owner = this.fragment;
                n6 view10 = owner.binding;
                if (view10 != null) {
                    LinearLayout bottomLayout9 = (LinearLayout) view10.Q;
                    bottomLayout9.startAnimation(owner.padAnimation);
                }
                // Branch 15 plays middle11, continuing the run after middle10 from branch 9.
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle11");
                }
                return true;
            }
            case 16: {
                MiddleFragment owner = this.fragment;
                n6 permissionStatusBinding = owner.binding;
                if (permissionStatusBinding != null) {
                    LinearLayout bottomLayout10 = (LinearLayout) permissionStatusBinding.Q;
                    bottomLayout10.startAnimation(owner.padAnimation);
                }
                // Branch 16 plays middle12; middle13 is left to the default case.
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle12");
                }
                return true;
            }
            // Branch 17 and every other value outside 0 to 16 play middle13 from the Q view, so
            // many branch values share this one pad.
            default: {
                MiddleFragment owner = this.fragment;
                n6 layoutBinding4 = owner.binding;
                if (layoutBinding4 != null) {
                    LinearLayout bottomLayout11 = (LinearLayout) layoutBinding4.Q;
                    bottomLayout11.startAnimation(owner.padAnimation);
                }
                if (event == null || event.getAction() == 0) {
                    owner.getAudioViewModel();
                    SoundViewModel.playSound("middle", "middle13");
                }
                return true;
            }
        }
    }
}
