package f.d0.d;

/**
 * Replacement under the short name that the code calls: the marker type of Kotlin's synthetic
 * default constructors, always passed as null.
 */
public final class g_2 {
    private g_2() {
    }
}
