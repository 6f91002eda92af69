package f;

/**
 * Replacement under the short name that the code calls: a pair, as f.r.a makes it.
 */
public final class m<A, B> {
    public final A first;
    public final B second;

    public m(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
