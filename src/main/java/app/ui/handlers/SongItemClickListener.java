/*
 * Handles a tap on a song row by reading index i from the fragment's parallel lists songTitles,
 * songList and songFiles. It shows the title, loads the song through the view model and passes the
 * file entry to songFile.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import binding.SongItemBinding;

import recorder.MasterViewModel;

import sound.recorder.widget.ui.fragment.FragmentListSong;

public final class SongItemClickListener implements AdapterView.OnItemClickListener {
    public final FragmentListSong fragment;

    public SongItemClickListener(FragmentListSong fragmentListSong) {
        this.fragment = fragmentListSong;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView,
                                  View view,
                                  int i,
                                  long id) {
        FragmentListSong fragmentListSong = this.fragment;
        // Any exception, such as an index beyond the lists or requireContext on a detached
        // fragment, is caught and its message shown through showToast, so a failure can leave the
        // title updated but the song not loaded.
        try {
            SongItemBinding songItemBinding = fragmentListSong.binding;
            if (songItemBinding != null) {
                ((TextView) songItemBinding.titleView).setText(((String) fragmentListSong.songTitles.get(i)).toString());
            }
            fragmentListSong.getViewModel().loadSong(fragmentListSong.requireContext(), ((String) fragmentListSong.songList.get(i)).toString());
            MasterViewModel viewModel2 =
                    fragmentListSong.getViewModel();
            String obj = ((String) fragmentListSong.songFiles.get(i)).toString();
            viewModel2.songFile.h(obj);
        } catch (Exception e) {
            fragmentListSong.showToast(e.getMessage());
        }
    }
}
