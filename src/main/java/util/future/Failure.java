/*
 * Wraps a non-null Throwable; the static block builds one Failure when the class loads and
 * discards it.
 */
package util.future;

import java.util.Objects;

public final class Failure {
    public final Throwable exception;

    static {
        new Failure(new k3.b_2("Failure occurred while trying to finish a future.", 1));
    }

    public Failure(final Throwable exception) {
        // reading the flag makes sure g_2 is initialized
        boolean ignored = g_2.A;
        // A null exception throws NullPointerException here.
        Objects.requireNonNull(exception);
        this.exception = exception;
    }
}
