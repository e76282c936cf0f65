/*
 * Records whether a future was cancelled, with an optional cause. When
 * AbstractFuture.GENERATE_CANCELLATION_CAUSES is set, both shared instances stay null; otherwise
 * they are prebuilt without a cause so they can be reused.
 */
package app.concurrent;

public final class Cancellation {
    public static Cancellation UNCANCELLED;
    public static Cancellation CANCELLED;
    public final boolean cancelled;
    public final Throwable cause;

    static {
        if (AbstractFuture.GENERATE_CANCELLATION_CAUSES) {
            UNCANCELLED = null;
            CANCELLED = null;
        } else {
            UNCANCELLED = new Cancellation(null, false);
            CANCELLED = new Cancellation(null, true);
        }
    }

    public Cancellation(Throwable th, boolean z) {
        this.cancelled = z;
        this.cause = th;
    }
}
