/*
 * Future handed to consumers. It forwards listener, get, isDone and toString calls to a j_2
 * delegate; when cancel succeeds, it also clears the linked Completer and completes that
 * completer's cancellationFuture with null.
 */
package util.future;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CompleterFuture implements q7.b_2 {
    public final j_2 delegate;
    public final WeakReference completerReference;

    public CompleterFuture(final Completer completer) {
        this.delegate = new j_2(this);
        // Held weakly so this future does not keep the Completer reachable, which lets
        // Completer.finalize run and fail a future left pending.
        this.completerReference = new WeakReference(completer);
    }

    @Override
    public final void a(final Runnable listener, final Executor executor) {
        this.delegate.a(listener, executor);
    }

    @Override
    public final boolean cancel(final boolean mayInterruptIfRunning) {
        // The completer is read before cancelling; if it has already been collected, only the
        // delegate is cancelled.
        Completer completer = (Completer)this.completerReference.get();
        boolean cancelled = this.delegate.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null) {
            completer.tag = null;
            completer.future = null;
            completer.cancellationFuture.j(null);
        }

        return cancelled;
    }

    @Override
    public final Object get(final long timeout, final TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    /**
     * True only while the delegate's x field holds an a_2 instance.
     */
    @Override
    public final boolean isCancelled() {
        return this.delegate.x instanceof a_2;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
