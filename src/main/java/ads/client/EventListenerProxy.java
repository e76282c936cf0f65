/*
 * Forwards EventHandle objects over a binder: onEvent writes the handle into an x0 parcel and
 * passes it to r1 with code 1, reading no reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bg;
import com.google.android.gms.internal.ads.dg;

public final class EventListenerProxy extends bg implements EventListener {
    public EventListenerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void onEvent(EventHandle eventHandle) {
        Parcel p1 = this.x0();
        dg.c(p1, eventHandle);
        r1(p1, 1);
    }
}
