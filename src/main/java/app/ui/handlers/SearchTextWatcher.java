package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.r_2;

import j0.e_2;

import jd.d0_2;
import jd.z0_2;

import sound.recorder.widget.ui.fragment.FragmentListRecord;

public final class SearchTextWatcher implements TextWatcher {
    public final FragmentListRecord fragment;

    public SearchTextWatcher(FragmentListRecord fragmentListRecord) {
        this.fragment = fragmentListRecord;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Puts the typed text between two percent signs, so "rock" is passed on as "%rock%".
        String str = e_2.g("%", String.valueOf(charSequence), "%");
        // Every text change starts a new call with the current pattern; nothing here cancels
        // earlier ones.
        d0_2.v(z0_2.x, null, new r_2(this.fragment, str, null, 7), 3);
    }
}
