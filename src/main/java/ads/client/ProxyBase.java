/*
 * Adds no members; the constructor passes the binder, descriptor and integer straight to bg.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.bg;

/**
 * @see com.google.android.gms.internal.ads.bg
 */

public final class ProxyBase extends bg implements IInterface {
    public ProxyBase(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
