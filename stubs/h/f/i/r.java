package h.f.i;

import com.rxjava.rxlife.f_2;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Replacement under the short name that the code calls: an HTTP request built with fields, sent
 * through OkHttp. l makes a GET with the fields in the query, p a POST form.
 *
 * Where the system property aip.baseUrl is set, it takes the place of the recognition service's
 * own address, https://aip.baidubce.com, so that requests reach a stand-in on this machine.
 */
public abstract class r<P extends r<P>> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    final String url;
    final Map<String, String> fields = new LinkedHashMap<>();

    r(String url) {
        String base = System.getProperty("aip.baseUrl");
        this.url = base == null ? url : url.replace("https://aip.baidubce.com", base);
    }

    public static u l(String url) {
        return new u(url);
    }

    public static t p(String url) {
        return new t(url);
    }

    @SuppressWarnings("unchecked")
    public P f(String key, Object value) {
        fields.put(key, String.valueOf(value));
        return (P) this;
    }

    abstract Request request();

    /** The call, answered as a string. */
    public f_2 e() {
        return new f_2(CLIENT.newCall(request()));
    }
}
