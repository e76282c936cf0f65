/*
 * Wraps a non-null Throwable as a failure result; FINISHING_FAILURE is a shared instance whose
 * stackless cause reports an error while finishing a future.
 */
package app.concurrent;

public final class FailureHolder {
    public static final FailureHolder FINISHING_FAILURE =
            new FailureHolder(new StacklessException("Failure occurred while trying to finish a future.", 0));
    public final Throwable cause;

    public FailureHolder(Throwable th) {
        boolean causesEnabled = AbstractFuture.GENERATE_CANCELLATION_CAUSES;
        // throws NullPointerException for a null cause
        th.getClass();
        this.cause = th;
    }
}
