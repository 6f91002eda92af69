package h.f.i;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Replacement under the short name that the code calls: a POST request, its fields in a form.
 */
public final class t extends r<t> {

    t(String url) {
        super(url);
    }

    @Override
    Request request() {
        FormBody.Builder form = new FormBody.Builder();
        fields.forEach(form::add);
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
