/*
 * Text watcher for FragmentListRecord that reacts only to onTextChanged. It turns each new text
 * into a pattern and hands it, with the fragment, to a ScreenCoroutine launched on the IO
 * dispatcher.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ScreenCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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
        // Wraps the whole text in percent signs, so abc becomes %abc%; through String.valueOf, a
        // null sequence becomes %null%.
        String str = "%" + String.valueOf(charSequence) + "%";
        // Every change starts its own coroutine in GlobalScope, outside any lifecycle scope, and
        // nothing here waits for or cancels earlier ones.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new ScreenCoroutine(this.fragment, str, null, 7));
    }
}
