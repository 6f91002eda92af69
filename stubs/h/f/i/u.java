package h.f.i;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Replacement under the short name that the code calls: a GET request, its fields in the query.
 */
public final class u extends r<u> {

    u(String url) {
        super(url);
    }

    @Override
    Request request() {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        fields.forEach(query::addQueryParameter);
        return new Request.Builder().url(query.build()).build();
    }
}
