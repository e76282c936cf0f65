/*
 * Callback taking a Boolean, with two handlers chosen by the branch fixed at construction. Branch
 * 0 shows or hides the eighthImage hint, animating it with padAnimation when shown. Any other
 * branch dismisses the dialog kept in the static DialogHolder. Both handlers return
 * KotlinUnit.INSTANCE, so callers get no result value.
 */
package app.percussion.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import brinolin.android.game.percussion.fragment.BeginnerFragment;

import app.layout.LayoutBinding;

import dialogs.DialogHolder;

import runtime.KotlinUnit;

import functions.ThunkFunction;

public final class BeginnerHintToggle implements ThunkFunction {
    // Selects which of the shared handlers this instance runs.
    public final int branch;
    /**
     * Owner whose binding, padAnimation, logError and isReady the handlers use.
     */
    public final BeginnerFragment fragment;

    public BeginnerHintToggle(BeginnerFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                // The argument must be a non-null Boolean; anything else fails the cast or
                // unboxing before any view is touched.
                boolean show = (Boolean) obj;
                BeginnerFragment owner = this.fragment;
                if (show) {
                    LayoutBinding binding = owner.binding;
                    if (binding != null) {
                        ImageView imageView = binding.eighthImage;
                        if (imageView != null)
                            imageView.setVisibility(View.VISIBLE);
                    }
                    // Each step re-reads and null-checks the binding, so a fragment without a
                    // binding skips both steps without throwing.
                    LayoutBinding currentBinding = owner.binding;
                    if (currentBinding != null) {
                        View view = currentBinding.eighthImage;
                        if (view != null)
                            view.startAnimation(owner.padAnimation);
                    }
                } else {
                    // Hiding runs inside a try, so an exception here goes to logError instead of
                    // reaching the caller. The animation is cleared before the view goes GONE.
                    try {
                        LayoutBinding binding = owner.binding;
                        if (binding != null) {
                            View view = binding.eighthImage;
                            if (view != null)
                                view.clearAnimation();
                        }
                        LayoutBinding currentBinding = owner.binding;
                        if (currentBinding != null) {
                            ImageView imageView = currentBinding.eighthImage;
                            if (imageView != null)
                                imageView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        owner.logError(String.valueOf(e.getMessage()));
                    }
                }
                return KotlinUnit.INSTANCE;
            default:
                boolean hintShown = (Boolean) obj;
                // The dialog is dismissed only when the value is true and the fragment reports
                // ready; otherwise DialogHolder is left untouched.
                if (hintShown && fragment.isReady()) {
                    final Dialog dialog = DialogHolder.dialog;
                    if (dialog != null)
                        dialog.dismiss();

                    // Clearing the static reference stops a later call from dismissing the same
                    // dialog again.
                    DialogHolder.dialog = null;
                }
                return KotlinUnit.INSTANCE;
        }
    }
}
