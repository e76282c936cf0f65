/*
 * Saves and restores one expanded flag with the superclass state. The flag is written as an int
 * after the parent's data, and the reading constructor consumes it in that same order.
 */
package app.state2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExpandableSavedState extends v0.b_2 {
    public static final Parcelable.Creator<ExpandableSavedState> CREATOR = new a7.g_2(8);

    public boolean expanded;

    public ExpandableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        boolean value = false;
        // Only 1 reads as true, and any other value gives false.
        if (source.readInt() == 1) {
            value = true;
        }
        this.expanded = value;
    }

    /**
     * A freshly built state starts with expanded false.
     */
    public ExpandableSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.expanded ? 1 : 0);
    }
}
