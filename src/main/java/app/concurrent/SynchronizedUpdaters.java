/*
 * Offers the same field operations as the updater-based helper, but guards each compare-and-set by
 * locking the future's own monitor, checking the field against the expected value and writing the
 * new one only on a match. P and Q are plain writes to the waiter's volatile next and thread
 * fields.
 */
package app.concurrent;

import xc.a_2;

public final class SynchronizedUpdaters extends a_2 {
    @Override
    public final void P(Waiter waiter, Waiter waiter2) {
        waiter.next = waiter2;
    }

    @Override
    public final void Q(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean a(AbstractFuture abstractFuture, FutureNode futureNode, FutureNode futureNode2) {
        // The lock makes the check and the write a single step for every thread that also goes
        // through this helper, but it does not cover writes to the field made by other code.
        synchronized (abstractFuture) {
            if (abstractFuture.listeners == futureNode) {
                abstractFuture.listeners = futureNode2;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean b(AbstractFuture abstractFuture, Object obj, Object obj2) {
        synchronized (abstractFuture) {
            if (abstractFuture.value == obj) {
                abstractFuture.value = obj2;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean c(AbstractFuture abstractFuture, Waiter waiter, Waiter waiter2) {
        synchronized (abstractFuture) {
            if (abstractFuture.waiters == waiter) {
                abstractFuture.waiters = waiter2;
                return true;
            }
            return false;
        }
    }
}
