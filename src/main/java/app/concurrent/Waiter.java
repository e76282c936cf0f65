/*
 * Linked node holding a thread and the next node; the no-arg constructor records the current
 * thread, while SENTINEL records none.
 */
package app.concurrent;

public final class Waiter {
    public static final Waiter SENTINEL = new Waiter(0);
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        AbstractFuture.ATOMIC_HELPER.Q(this, Thread.currentThread());
    }

    // does not register the current thread
    public Waiter(int ignored) {
    }
}
