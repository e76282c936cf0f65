/*
 * Exposes Kotlin's Unit singleton as a Java static field.
 */
package runtime;

/** Kotlin's Unit, the value callbacks return when they have no result. */
public final class KotlinUnit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private KotlinUnit() {}
}
