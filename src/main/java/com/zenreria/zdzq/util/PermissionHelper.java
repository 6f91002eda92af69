/*
 * Puts an action behind runtime permissions. It first checks every permission, then shows an
 * explanation dialog, then makes the system request. The callback runs only when every permission
 * ends up granted. Denial or 取消 ends without any call back.
 */
package com.zenreria.zdzq.util;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.Map;

/**
 * Asks for runtime permissions after telling the user why.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Calls onGranted at once when every permission is held. Otherwise shows the message in a
     * dialog, asks for the permissions on 确定 and calls onGranted only when all come back granted.
     */
    public static void requestPermissions(ComponentActivity activity, String message, PermissionCallback callback, String... permissions) {
        // Starts true and ANDs each check, so one missing permission leads to the dialog; with no
        // permissions passed, the loop does nothing and onGranted runs at once.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        // Registering on the registry without a LifecycleOwner may be done at any point, not only
        // before the activity starts, which this needs because it runs from click handlers.
        ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register("permissions",
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    // The size check also requires every requested permission to appear in the
                    // answer. A cancelled request gives an empty map, so nothing runs. A
                    // permission listed twice makes the map smaller than the array, and onGranted
                    // then never runs.
                    if (result.size() == permissions.length && !result.containsValue(false)) {
                        callback.onGranted();
                    }
                });
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage(message)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    // The request starts only after 确定; 取消 just closes the dialog without
                    // launching it.
                    launcher.launch(permissions);
                })
                .show();
    }
}
