package f.d0.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replacement under the short name that the code calls: Kotlin's null checks, handed on to
 * kotlin-stdlib's Intrinsics.
 */
public final class j {

    /** A value that the code has just read must not be null. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A parameter must not be null. */
    public static void e(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    /** A property was read before it was set. */
    public static void t(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
