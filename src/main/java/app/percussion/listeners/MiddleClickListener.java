/*
 * Sends a click to one of four actions on a MiddleFragment. Branch 2 starts recording through the
 * middle view model, while the rest play a raw media clip through the audio view model.
 */
package app.percussion.listeners;

import android.view.View;

import brinolin.android.game.percussion.R;
import brinolin.android.game.percussion.fragment.MiddleFragment;

import recorder.MasterViewModel;

public final class MiddleClickListener implements View.OnClickListener {
    // Selects which button this instance handles.
    public final int branch;
    public final MiddleFragment fragment;

    public MiddleClickListener(MiddleFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            // teriak_2 belongs to branch 0 and teriak_3 to branch 1.
            case 0:
                fragment.getAudioViewModel().playMediaResource(R.raw.teriak_2);
                break;
            case 1:
                fragment.getAudioViewModel().playMediaResource(R.raw.teriak_3);
                break;
            case 2:
                MiddleFragment owner = this.fragment;
                try {
                    owner.getMiddleViewModel().record();
                } catch (Exception e) {
                    // An exception from record is caught and shown in the fragment's error dialog.
                    // String.valueOf turns a null message into "null".
                    owner.showErrorDialog(owner.getErrorContext(), String.valueOf(e.getMessage()));
                }
                break;
            // Any value other than 0, 1 or 2, negatives included, falls through to the teriak
            // clip.
            default:
                fragment.getAudioViewModel().playMediaResource(R.raw.teriak);
                break;
        }
    }
}
