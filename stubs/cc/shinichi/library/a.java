package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in under the short names that the code calls for an image preview library: J() opens
 * PreviewActivity, a full-screen view of the picture given to G. H and I set options of the real
 * preview that this stand-in does not have; they are accepted and have no effect.
 */
public final class a {
    private static final a INSTANCE = new a();
    private Context context;
    private String path;

    public static a l() {
        return INSTANCE;
    }

    public a F(Context context) {
        this.context = context;
        return this;
    }

    public a G(String path) {
        this.path = path;
        return this;
    }

    public a H(boolean option) {
        return this;
    }

    public a I(boolean option) {
        return this;
    }

    public void J() {
        context.startActivity(new Intent(context, PreviewActivity.class).putExtra(PreviewActivity.PATH, path));
    }
}
