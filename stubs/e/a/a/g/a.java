package e.a.a.g;

/**
 * Replacement under the short name that the code calls: receives what an HTTP call gives, on the
 * main thread; d gets the value.
 */
public interface a<T> {

    void d(T value);

    void onError(Throwable e);

    void onComplete();
}
