package dym.unique.mindmap.mvp.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * On every resume, requests storage and internet permissions that are still missing. On a denial,
 * offers the app's settings page.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.INTERNET"};

    /**
     * The action runWithPermission holds until its request (code 2) is answered, and the
     * rationale shown if it is denied.
     */
    private Runnable pendingAction;
    private int pendingRationale;

    /**
     * Runs the action at once when every permission is granted; otherwise asks for the missing
     * ones and runs it only if all are granted. A denial shows the rationale string with the way
     * to the app's settings page.
     */
    public void runWithPermission(int rationaleRes, Runnable action) {
        List<String> missingPermissions = missingPermissions();
        if (missingPermissions.isEmpty()) {
            action.run();
            return;
        }
        pendingAction = action;
        pendingRationale = rationaleRes;
        ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[0]), 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Request every permission that has not been granted yet
        List<String> missingPermissions = missingPermissions();
        if (!missingPermissions.isEmpty()) {
            // requestPermissions takes an array, so the list is copied into one.
            String[] permissionArray = new String[missingPermissions.size()];
            for (int i = 0; i < missingPermissions.size(); i++) {
                permissionArray[i] = missingPermissions.get(i);
            }
            // Request code 1 is checked in onRequestPermissionsResult; change both together.
            ActivityCompat.requestPermissions(this, permissionArray, 1);
        }
    }

    private List<String> missingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            // Any result other than PERMISSION_GRANTED counts as missing.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // The first denied result shows one dialog and returns. An empty grantResults, as from
            // an interrupted request, shows nothing.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    offerSettings(R.string.permission_failed);
                    return;
                }
            }
        } else if (requestCode == 2 && pendingAction != null && grantResults.length > 0) {
            Runnable action = pendingAction;
            pendingAction = null;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    offerSettings(pendingRationale);
                    return;
                }
            }
            action.run();
        }
    }

    // Offer to open the app's settings page so the user can grant it there
    private void offerSettings(int messageRes) {
        new ConfirmDialog(this, ResourceUtils.getString(messageRes), () -> {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }).show();
    }
}
