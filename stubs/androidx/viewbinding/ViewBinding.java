// Stand-in for androidx.viewbinding:viewbinding, which Maven Central does not serve: the one
// interface that generated bindings (and the balloon library's) implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
