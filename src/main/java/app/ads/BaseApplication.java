package app.ads;

import android.app.Application;

import java.util.ArrayList;

import jd.d0_2;
import jd.n0_2;

import sound.recorder.work.RecorderCoroutine;

public abstract class BaseApplication extends Application {
    public static BaseApplication instance;
    public static boolean initialized;
    public static final ArrayList pendingItems = new ArrayList();
    public final od.d_2 scope;

    public BaseApplication() {
        qd.e_2 dispatcher = n0_2.a;
        this.scope = d0_2.b(qd.d_2.y.plus(d0_2.e()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the recorder coroutine is launched, so instance is already assigned whenever
        // that coroutine runs.
        instance = this;
        RecorderCoroutine recorder = new RecorderCoroutine(this, null, 8);
        d0_2.v(this.scope, null, recorder, 3);
        // Installed last, so an exception thrown earlier in onCreate goes to whatever handler was
        // set before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        d0_2.h(this.scope);
    }

}
