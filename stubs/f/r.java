package f;

/**
 * Replacement under the short name that the code calls: pairs a key with its value.
 */
public final class r {

    public static <A, B> m<A, B> a(A first, B second) {
        return new m<>(first, second);
    }
}
