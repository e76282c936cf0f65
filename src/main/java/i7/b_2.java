/*
 * Thin static forwards to Kotlin's Intrinsics checks, so Java code raises the same errors Kotlin
 * code raises. Q always throws; k compares with null-safe equality; l, n and o throw
 * NullPointerException on null, n and o naming the expression or parameter.
 */
package i7;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin checks the older Java screens call under their short names. */
public final class b_2 {
    private b_2() {}

    /** A lateinit property was read before it was set. */
    public static void Q(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean k(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void l(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void n(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void o(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }
}
