/*
 * A single Runnable type whose kind picks one of three jobs on an untyped target. Kind 0
 * re-enables the save button of a VoiceRecordFragmentHorizontalZaif, kind 4 shows the soft
 * keyboard for a View, and kind 5 applies a GameState to every listener in
 * BaseApplication.pendingItems. Any other kind, including 1 to 3, throws IllegalArgumentException.
 * target must have the type its kind casts to, or a ClassCastException follows.
 */
package app.ui.handlers;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads.BaseApplication;
import app.ads.GameListener;
import app.ads.GameState;

import brinolin.android.game.percussion.GameActivity;

import java.util.ArrayList;

import app.core.GameActivityAdsSetup;

import kotlin.NoWhenBranchMatchedException;

import android.widget.ImageView;

import databinding.ButtonBinding;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // each kind runs a different task on its target
        switch (i) {
            case 0:
                VoiceRecordFragmentHorizontalZaif voiceRecordFragmentHorizontalZaif = (VoiceRecordFragmentHorizontalZaif) obj;
                ButtonBinding buttonBinding = voiceRecordFragmentHorizontalZaif.binding;
                // A null binding makes this branch a no-op.
                if (buttonBinding != null) {
                    ((ImageView) buttonBinding.getRecSaveAudioHorizontalButton()).setEnabled(true);
                }
                return;
            case 4:
                View view = (View) obj;
                Object systemService = view.getContext().getSystemService(InputMethodManager.class);
                ((InputMethodManager) systemService).showSoftInput(view, 1);
                return;
            case 5:
                GameState gameState = (GameState) obj;
                ArrayList arrayList = BaseApplication.pendingItems;
                // The size is read once, so items added to pendingItems during the loop are not
                // visited; each item must be a GameActivity.
                int size = arrayList.size();
                int i2 = 0;
                while (i2 < size) {
                    Object obj2 = arrayList.get(i2);
                    i2++;
                    GameActivity gameActivity = (GameActivity) ((GameListener) obj2);
                    // Ordinal 0 turns vibrationEnabled on, ordinal 1 leaves the flags as they are,
                    // and any other ordinal throws.
                    switch (gameState.ordinal()) {
                        case 0:
                            gameActivity.vibrationEnabled = true;
                            break;
                        case 1:
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // adsEnabled is set before the launch, so this branch launches the setup
                    // coroutine at most once while adsEnabled stays true. For example, with
                    // soundEnabled true and ordinal 0 the setup launches, and a later run finds
                    // adsEnabled true and skips it.
                    if (gameActivity.soundEnabled && gameActivity.vibrationEnabled && !gameActivity.adsEnabled) {
                        gameActivity.adsEnabled = true;
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(gameActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GameActivityAdsSetup(gameActivity).run(continuation));
                    }
                }
                return;
            default:
                throw new IllegalArgumentException("RunnableTask kind " + i);
        }
    }
}
