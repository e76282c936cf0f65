/*
 * Runnable that copies the outcome of source into future once it runs, but only while future's
 * value is still this task.
 */
package app.concurrent;

import q7.b_2;

public final class DeferredCompletion implements Runnable {
    public final SettableFuture future;
    public final b_2 source;

    public DeferredCompletion(SettableFuture settableFuture, b_2 source) {
        this.future = settableFuture;
        this.source = source;
    }

    @Override
    public final void run() {
        // only completes the future while it still points at this task
        if (this.future.value == this) {
            Object f2 = AbstractFuture.getFutureValue(this.source);
            // Swaps future's value from this task to the source's value, and calls complete only
            // when the helper reports that this swap succeeded, so only the winner of the swap
            // finishes the future.
            if (AbstractFuture.ATOMIC_HELPER.b(this.future, this, f2)) {
                AbstractFuture.complete(this.future);
            }
        }
    }
}
