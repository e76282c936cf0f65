/*
 * Routes a yes/no activity result to the fragment: true runs the follow-up action chosen by kind,
 * and false calls onPermissionDenied for every kind.
 */
package app.ui.handlers;

import androidx.activity.result.ActivityResultCallback;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif;

public final class FragmentBooleanCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final VoiceRecordFragmentHorizontalZaif fragment;

    public FragmentBooleanCallback(VoiceRecordFragmentHorizontalZaif voiceRecordFragmentHorizontalZaif, int i) {
        this.kind = i;
        this.fragment = voiceRecordFragmentHorizontalZaif;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        int i = this.kind;
        Boolean bool = (Boolean) obj;
        // Kind 0 continues to showSaveDialog and every other kind continues to showSongList, so
        // kind must match the request this callback was registered for.
        switch (i) {
            case 0:
                // Unboxing a null result here throws NullPointerException, and the same step in
                // the default branch does too.
                boolean booleanValue = bool;
                VoiceRecordFragmentHorizontalZaif voiceRecordFragmentHorizontalZaif = this.fragment;
                if (booleanValue) {
                    voiceRecordFragmentHorizontalZaif.showSaveDialog();
                    return;
                } else {
                    voiceRecordFragmentHorizontalZaif.onPermissionDenied();
                    return;
                }
            default:
                boolean booleanValue3 = bool;
                VoiceRecordFragmentHorizontalZaif voiceRecordFragmentHorizontalZaif3 = this.fragment;
                if (booleanValue3) {
                    voiceRecordFragmentHorizontalZaif3.showSongList();
                    return;
                } else {
                    voiceRecordFragmentHorizontalZaif3.onPermissionDenied();
                    return;
                }
        }
    }
}
