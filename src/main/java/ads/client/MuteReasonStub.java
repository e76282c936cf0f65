/*
 * Holds a fixed name and description as a MuteReason; direct calls read the fields, while i4
 * returns the same strings to remote callers for codes 1 and 2.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.cg;

public final class MuteReasonStub extends cg implements MuteReason {
    public final String name;
    public final String description;

    public MuteReasonStub(String name, String description){
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.name = name;
        this.description = description;
    }

    /**
     * Returns null for a null binder; a binder whose local interface for this descriptor is a
     * MuteReason is used directly, and any other gets wrapped in a MuteReasonProxy.
     */
    public static MuteReason asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface mInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (mInterface instanceof MuteReason) {
            return (MuteReason) mInterface;
        }
        return new MuteReasonProxy(iBinder,"com.google.android.gms.ads.internal.client.IMuteThisAdReason",0);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    /**
     * Writes the no-exception marker before the string, the order a reader expects; unknown codes
     * return false and write nothing.
     */
    @Override
    public final boolean i4(int n, Parcel parcel, Parcel parcel2) {
        switch (n) {
            case 1:{
                parcel2.writeNoException();
                parcel2.writeString(this.name);
                return true;
            }
            case 2: {
                parcel2.writeNoException();
                parcel2.writeString(this.description);
                return true;
            }
        }
        return false;
    }
}
