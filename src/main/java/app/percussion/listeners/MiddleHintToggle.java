/*
 * Boolean callback with two handlers chosen by the branch. Branch 0 shows or hides the ImageView
 * held in the binding's R field, animating it with padAnimation when shown. Other branches dismiss
 * and clear the static DialogHolder dialog. Each handler returns KotlinUnit.INSTANCE.
 */
package app.percussion.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.n6;

import brinolin.android.game.percussion.fragment.MiddleFragment;

import dialogs.DialogHolder;

import runtime.KotlinUnit;

import functions.ThunkFunction;

public final class MiddleHintToggle implements ThunkFunction {
    // Selects which of the shared handlers this instance runs.
    public final int branch;
    /**
     * Source of the binding, padAnimation, logError and isReady used below.
     */
    public final MiddleFragment fragment;

    public MiddleHintToggle(MiddleFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                // A null or non-Boolean argument fails the cast or unboxing here, before any view
                // is changed.
                boolean show = (Boolean) obj;
                MiddleFragment owner = this.fragment;
                if (show) {
                    n6 binding = owner.binding;
                    if (binding != null) {
                        // The R field is cast to ImageView, so it must hold one. Each step
                        // re-reads the binding, so a null binding skips that step.
                        ImageView imageView = (ImageView) binding.R;
                        if (imageView != null)
                            imageView.setVisibility(View.VISIBLE);
                    }
                    n6 currentBinding = owner.binding;
                    if (currentBinding != null) {
                        View view = (ImageView) currentBinding.R;
                        if (view != null)
                            view.startAnimation(owner.padAnimation);
                    }
                } else {
                    // The hide steps are wrapped so any exception goes to logError rather than to
                    // the caller. Clearing the animation comes before setting GONE.
                    try {
                        n6 binding = owner.binding;
                        if (binding != null) {
                            View view = (ImageView) binding.R;
                            if (view != null)
                                view.clearAnimation();
                        }
                        n6 currentBinding = owner.binding;
                        if (currentBinding != null) {
                            ImageView imageView = (ImageView) currentBinding.R;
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
                // Nothing happens unless the argument is true and isReady also returns true.
                if (hintShown && fragment.isReady()) {
                    final Dialog dialog = DialogHolder.dialog;
                    if (dialog != null)
                        dialog.dismiss();
                    // The static reference is cleared after dismiss, so a later call finds no
                    // dialog to dismiss again.
                    DialogHolder.dialog = null;
                }
                return KotlinUnit.INSTANCE;
        }
    }
}
