/*
 * FragmentException subtype that passes the fragment and message straight to its parent
 * constructor.
 */
package app.state;

import j1.y_2;

public final class ModuleEntry extends FragmentException {
    public ModuleEntry(y_2 fragment, String message) {
        super(fragment, message);
    }
}
