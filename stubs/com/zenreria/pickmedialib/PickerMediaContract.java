package com.zenreria.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker library, written here from its callers. Picks media with the system's picker and gives the picked items as file paths: a file URI as its
 * path, any other URI copied into the cache folder. The result succeeds when at least one item,
 * and no fewer than the parameter's minimum, comes back; items beyond its maximum are dropped.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private PickerMediaParameter parameter = new PickerMediaParameter();
    private Context context;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        parameter = input;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.maxCount > 1);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        List<MediaData> items = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(uris.size(), parameter.maxCount))) {
            String path = path(uri);
            if (path != null) {
                items.add(new MediaData(path));
            }
        }
        boolean success = !items.isEmpty() && items.size() >= parameter.minCount;
        return new PickerMediaResult(success, parameter.requestCode, items);
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            MediaUtils.copy(in, out);
            return file.getPath();
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }
}
