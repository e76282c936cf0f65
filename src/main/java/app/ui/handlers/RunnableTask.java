package app.ui.handlers;

import a8.o_2;
import a8.z_2;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.lifecycle.v0_2;

import app.ads.BaseApplication;
import app.ads.GameListener;
import app.ads.GameState;

import com.google.android.material.carousel.CarouselLayoutManager;

import brinolin.android.game.percussion.GameActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;

import jd.d0_2;

import layout.ButtonBinding;

import setup.GameActivityAdsSetup;

import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif;

/**
 * One Runnable for several unrelated tasks. kind picks the task and fixes the type target must
 * have, so a mismatched pair fails with ClassCastException.
 */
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
                if (buttonBinding != null) {
                    ((ImageView) buttonBinding.recSaveAudioHorizontalButton).setEnabled(true);
                }
                return;
            case 1:
                ((CarouselLayoutManager) obj).m0();
                return;
            case 2:
                z_2 queue = (z_2) obj;
                ArrayDeque arrayDeque = (ArrayDeque) queue.B;
                // Holding the deque's lock keeps its entries from changing while they are joined
                // and written.
                synchronized (arrayDeque) {
                    SharedPreferences.Editor edit = ((SharedPreferences) queue.y).edit();
                    String str = (String) queue.z;
                    StringBuilder sb = new StringBuilder();
                    // Each entry is followed by the separator, so entries "a" and "b" with "," are
                    // stored as "a,b,".
                    for (String entry : (ArrayDeque<String>) queue.B) {
                        sb.append(entry);
                        sb.append((String) queue.A);
                    }
                    // commit writes synchronously, so the write finishes before the lock is
                    // released.
                    edit.putString(str, sb.toString()).commit();
                }
                return;
            case 3:
                r9.d0_2 serviceTask = (r9.d0_2) obj;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceTask.a.getAction() + " finishing.");
                // The timeout is logged first, then b is signalled with null.
                serviceTask.b.d(null);
                return;
            case 4:
                View view = (View) obj;
                Object systemService = view.getContext().getSystemService(InputMethodManager.class);
                ((InputMethodManager) systemService).showSoftInput(view, 1);
                return;
            case 5:
                GameState gameState = (GameState) obj;
                // Every registered listener is cast to GameActivity.
                ArrayList arrayList = BaseApplication.pendingItems;
                int size = arrayList.size();
                int i2 = 0;
                while (i2 < size) {
                    Object obj2 = arrayList.get(i2);
                    i2++;
                    GameActivity gameActivity = (GameActivity) ((GameListener) obj2);
                    // Ordinal 0 turns vibration on and ordinal 1 leaves it unchanged. Any other
                    // state throws.
                    switch (gameState.ordinal()) {
                        case 0:
                            gameActivity.vibrationEnabled = true;
                            break;
                        case 1:
                            break;
                        default:
                            throw new o_2();
                    }
                    // adsEnabled is set before the launch, so the ads setup starts at most once
                    // per activity.
                    if (gameActivity.soundEnabled && gameActivity.vibrationEnabled && !gameActivity.adsEnabled) {
                        gameActivity.adsEnabled = true;
                        d0_2.v(v0_2.e(gameActivity), null, new GameActivityAdsSetup(gameActivity, null, 1), 3);
                    }
                }
                return;
            default:
                g3.g_2 itemHolder = (g3.g_2) obj;
                y3.c_2 taskHost = (y3.c_2) itemHolder.A;
                a8.a_2 delayedTask = new a8.a_2(itemHolder, 28);
                ((x3.h_2) taskHost).A(delayedTask);
                return;
        }
    }
}
