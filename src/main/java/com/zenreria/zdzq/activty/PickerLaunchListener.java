/*
 * Opens the media picker when the view is clicked, asking for pictures only, at most one and at
 * least none. Clicks do nothing if the launcher given at construction is null. The launcher's
 * owner receives the picked result.
 */
package com.zenreria.zdzq.activty;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.zenreria.pickmedialib.PickerMediaParameter;

final class PickerLaunchListener implements View.OnClickListener {
    final ActivityResultLauncher launcher;

    PickerLaunchListener(ActivityResultLauncher activityResultLauncher) {
        this.launcher = activityResultLauncher;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityResultLauncher launcher = this.launcher;
        if (launcher != null) {
            PickerMediaParameter parameter = new PickerMediaParameter();
            parameter.picture();
            parameter.maxCount(1);
            parameter.minCount(0);
            launcher.launch(parameter);
        }
    }
}
