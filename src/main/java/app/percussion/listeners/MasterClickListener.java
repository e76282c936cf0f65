/*
 * Routes a click to one of four actions on a MasterFragment. Branch 2 starts recording through the
 * fragment's view model, and the other branches play a raw media clip through the sound view
 * model.
 */
package app.percussion.listeners;

import android.view.View;

import brinolin.android.game.percussion.R;
import brinolin.android.game.percussion.fragment.MasterFragment;

import recorder.MasterViewModel;

public final class MasterClickListener implements View.OnClickListener {
    // Selects which button this instance handles.
    public final int branch;
    public final MasterFragment fragment;

    public MasterClickListener(MasterFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            // Branch 0 plays teriak_2 and branch 1 plays teriak_3.
            case 0:
                fragment.getSoundViewModel().playMediaResource(R.raw.teriak_2);
                break;
            case 1:
                fragment.getSoundViewModel().playMediaResource(R.raw.teriak_3);
                break;
            case 2:
                MasterFragment owner = this.fragment;
                try {
                    owner.getViewModel().record();
                } catch (Exception e) {
                    // A failing record call is reported in the fragment's error dialog. A null
                    // message arrives as the text "null" via String.valueOf.
                    owner.showErrorDialog(owner.getErrorContext(), String.valueOf(e.getMessage()));
                }
                break;
            // Every branch except 0, 1 and 2, negatives included, plays teriak here.
            default:
                fragment.getSoundViewModel().playMediaResource(R.raw.teriak);
                break;
        }
    }
}
