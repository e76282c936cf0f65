/*
 * Requests a remote ad manager over a binder: createAdManager packs its arguments and two integers
 * into one parcel, sends it with code 2 via H0 and returns the reply's strong binder.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bg;
import com.google.android.gms.internal.ads.dg;
import com.google.android.gms.internal.ads.mq;

import wrapper.WrappedObject;

public final class AdManagerCreatorProxy extends bg {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    public final IBinder createAdManager(WrappedObject wrappedContext, AdRequestHandle adSize, String adUnitId, mq crashConfigurationParcel, int gmsDynamiteApk) {
        Parcel p1 = this.x0();
        dg.e(p1, wrappedContext);
        dg.c(p1, adSize);
        p1.writeString(adUnitId);
        dg.e(p1, crashConfigurationParcel);
        // Fixed integer between the crash configuration and gmsDynamiteApk; fields are read by
        // position, so keep this order.
        p1.writeInt(254380000);
        p1.writeInt(gmsDynamiteApk);
        Parcel p2 = this.H0(p1, 2);
        IBinder p3 = p2.readStrongBinder();
        p2.recycle();
        return p3;
    }
}
