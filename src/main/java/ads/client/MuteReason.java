/*
 * Binder interface exposing two string getters, a name and a description.
 */
package ads.client;

import android.os.IInterface;

public interface MuteReason extends IInterface {
    String getName();

    String getDescription();
}
