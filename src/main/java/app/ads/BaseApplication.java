/*
 * Base Application that, when the process starts, publishes itself in a static field, launches a
 * recorder task on a background coroutine scope and installs a process-wide uncaught-exception
 * handler, then cancels that scope in onTerminate.
 */
package app.ads;

import android.app.Application;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import sound.recorder.work.RecorderCoroutine;

public abstract class BaseApplication extends Application {
    public static BaseApplication instance;
    public static boolean initialized;
    public static final ArrayList pendingItems = new ArrayList();
    public final CoroutineScope scope;

    public BaseApplication() {
        // The scope runs on the IO dispatcher with a SupervisorJob, so one failing child coroutine
        // does not cancel the scope or its other children.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that the launched work and later callbacks that read
        // BaseApplication.instance find it set.
        instance = this;
        RecorderCoroutine recorder = new RecorderCoroutine(this, 8);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> recorder.run((kotlin.coroutines.Continuation) continuation));
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        CoroutineScopeKt.cancel(this.scope, null);
    }

}
