/*
 * Dispatches a click to one of four actions on the owning BeginnerFragment. Branch 0 starts a
 * recording through the shared view model, and the other branches each play one raw media clip
 * through the volume view model.
 */
package app.percussion.listeners;

import android.view.View;

import brinolin.android.game.percussion.R;
import brinolin.android.game.percussion.fragment.BeginnerFragment;

import recorder.MasterViewModel;

public final class BeginnerClickListener implements View.OnClickListener {
    // Selects which button this instance handles.
    public final int branch;
    public final BeginnerFragment fragment;

    public BeginnerClickListener(BeginnerFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                BeginnerFragment owner = this.fragment;
                try {
                    owner.getSharedViewModel().record();
                } catch (Exception e) {
                    // A failure from record is shown in the fragment's error dialog. A null
                    // message reaches the dialog as the text "null" through String.valueOf.
                    owner.showErrorDialog(owner.getErrorContext(), String.valueOf(e.getMessage()));
                }
                break;
            case 1:
                fragment.getVolumeViewModel().playMediaResource(R.raw.teriak);
                break;
            case 2:
                fragment.getVolumeViewModel().playMediaResource(R.raw.teriak_2);
                break;
            // Any branch other than 0, 1 or 2, including negative values, lands here and plays
            // teriak_3.
            default:
                fragment.getVolumeViewModel().playMediaResource(R.raw.teriak_3);
                break;
        }
    }
}
