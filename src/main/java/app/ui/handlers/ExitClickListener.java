/*
 * Click listener whose kind chooses the action: kind 0 ignores the click, and any other kind ends
 * the process with exit status 0.
 */
package app.ui.handlers;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final int kind;

    public ExitClickListener(int i) {
        kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                return;
            default:
                System.exit(0);
                // Reached only if System.exit returns.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }

    private final void handleClick(View view) {
    }
}
