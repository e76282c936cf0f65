/*
 * Implements the z_2 operations with field updaters passed to the constructor: three
 * compare-and-set methods on fields of a g_2 and two ordered writes on fields of an f_2.
 * SynchronizedAtomicHelper overrides the same five methods using a lock, so callers can use
 * either.
 */
package util.future;

import sound.recorder.work.z_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceHelper extends z_2 {
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicReferenceHelper(final AtomicReferenceFieldUpdater waiterThreadUpdater, final AtomicReferenceFieldUpdater waiterNextUpdater, final AtomicReferenceFieldUpdater waitersUpdater, final AtomicReferenceFieldUpdater listenersUpdater, final AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    /**
     * Succeeds only if the field behind listenersUpdater still holds expect, compared by
     * reference. The loop retries while the field holds expect and gives up once it holds another
     * value. For example, if the field holds A, then expect A with update B returns true; if
     * another thread stored C first, get returns C and the result is false.
     */
    @Override
    public final boolean e(final g_2 future, final c_2 expect, final c_2 update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.listenersUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while(updater.get(future) == expect);

        return false;
    }

    /**
     * Same retry rule as e, applied to the field behind valueUpdater.
     */
    @Override
    public final boolean f(final g_2 future, final Object expect, final Object update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.valueUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while(updater.get(future) == expect);

        return false;
    }

    /**
     * Same retry rule again, applied to the field behind waitersUpdater.
     */
    @Override
    public final boolean g(final g_2 future, final f_2 expect, final f_2 update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.waitersUpdater;
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while(updater.get(future) == expect);

        return false;
    }

    /**
     * lazySet is an ordered write that other threads may see a little later; it costs less than a
     * volatile set.
     */
    @Override
    public final void x(final f_2 waiter, final f_2 next) {
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void y(final f_2 waiter, final Thread thread) {
        this.waiterThreadUpdater.lazySet(waiter, thread);
    }
}
