/*
 * Lock-based counterpart to AtomicReferenceHelper: each compare-and-set locks on the future and
 * compares by reference, so no field updaters are needed.
 */
package util.future;

import sound.recorder.work.z_2;

public final class SynchronizedAtomicHelper extends z_2 {
    /**
     * Replaces y only while it still holds expect; f does the same for x and g does the same for
     * z.
     */
    @Override
    public final boolean e(final g_2 future, final c_2 expect, final c_2 update) {
        synchronized (future) {
            if (future.y != expect) {
                return false;
            }
            future.y = update;
        }
        return true;
    }

    @Override
    public final boolean f(final g_2 future, final Object expect, final Object update) {
        synchronized (future) {
            if (future.x != expect) {
                return false;
            }
            future.x = update;
        }
        return true;
    }

    @Override
    public final boolean g(final g_2 future, final f_2 expect, final f_2 update) {
        synchronized (future) {
            if (future.z != expect) {
                return false;
            }
            future.z = update;
        }
        return true;
    }

    /**
     * x and y write the waiter fields b and a directly, without taking a lock.
     */
    @Override
    public final void x(final f_2 waiter, final f_2 next) {
        waiter.b = next;
    }

    @Override
    public final void y(final f_2 waiter, final Thread thread) {
        waiter.a = thread;
    }
}
