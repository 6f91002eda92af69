package org.jetbrains.anko.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Replacement under the short name that the code calls: starts an activity with pairs as extras.
 */
public final class a {

    public static void c(Context context, Class<? extends Activity> activity, Pair[] extras) {
        Intent intent = new Intent(context, activity);
        for (Pair extra : extras) {
            // A value that is not Serializable throws ClassCastException here; Anko also takes
            // Parcelable and Bundle values.
            intent.putExtra((String) extra.getFirst(), (Serializable) extra.getSecond());
        }
        context.startActivity(intent);
    }
}
