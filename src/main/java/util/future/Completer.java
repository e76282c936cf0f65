/*
 * Lets producer code complete a CompleterFuture with a value or an exception. After a successful
 * completion it drops its links to the future. Its finalizer fails the future if the completer is
 * garbage collected while that future is still pending.
 */
package util.future;

public final class Completer {
    public Object tag;
    public CompleterFuture future;
    public l_2 cancellationFuture;
    public boolean attemptedSetting;

    public final void set(final Object value) {
        // Recorded even when the completion attempt fails, so finalize will not complete
        // cancellationFuture afterwards.
        this.attemptedSetting = true;
        CompleterFuture future = this.future;
        // The references are cleared only when j reports success; otherwise they stay set.
        if (future != null && future.delegate.j(value)) {
            this.tag = null;
            this.future = null;
            this.cancellationFuture = null;
        }

    }

    public final void setException(final Throwable exception) {
        this.attemptedSetting = true;
        CompleterFuture future = this.future;
        if (future != null && future.delegate.k(exception)) {
            this.tag = null;
            this.future = null;
            this.cancellationFuture = null;
        }

    }

    @Override
    public final void finalize() {
        CompleterFuture future = this.future;
        if (future != null) {
            g_2 delegate = future.delegate;
            if (!delegate.isDone()) {
                delegate.k(new k3.b_2("The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                        + this.tag, 2));
            }
        }

        if (!this.attemptedSetting) {
            g_2 cancellation = this.cancellationFuture;
            if (cancellation != null) {
                cancellation.j(null);
            }
        }

    }
}
