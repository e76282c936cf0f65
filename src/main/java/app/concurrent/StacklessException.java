/*
 * Throwable whose fillInStackTrace returns itself without calling the superclass, so instances
 * carry no stack frames and can be built once and shared. kind only selects which of three
 * identical helpers runs.
 */
package app.concurrent;

public final class StacklessException extends Throwable {
    public final int kind;

    public StacklessException(String str, int i) {
        super(str);
        this.kind = i;
    }

    private final synchronized Throwable selfForKindZero() {
        return this;
    }

    private final synchronized Throwable selfForKindOne() {
        return this;
    }

    private final synchronized Throwable selfForOtherKinds() {
        return this;
    }

    // never records a stack trace
    @Override
    public final Throwable fillInStackTrace() {
        switch (this.kind) {
            case 0:
                return selfForKindZero();
            case 1:
                return selfForKindOne();
            default:
                return selfForOtherKinds();
        }
    }
}
