/*
 * Reads a MuteReason over a binder: each getter passes an x0 parcel to H0 with code 1 for the name
 * or 2 for the description, reads one string from the reply, then recycles it.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bg;

public final class MuteReasonProxy extends bg implements MuteReason {
    public MuteReasonProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final String getName() {
        Parcel parcel = H0(this.x0(), 1);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }

    @Override
    public final String getDescription() {
        Parcel parcel = H0(this.x0(), 2);
        String string = parcel.readString();
        parcel.recycle();
        return string;
    }
}
