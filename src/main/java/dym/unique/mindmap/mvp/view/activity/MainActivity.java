/*
 * Entry activity that picks its screen delegate from the theme setting, then listens for restart
 * events and runs first-launch checks. createDelegate maps theme 0 to MainScreen and 1 to
 * OldMainScreen, and throws for any other value. onCreate either opens the user policy page and
 * marks it as shown, or, once the policy is accepted, starts push and may offer to open the app's
 * settings when notifications are off.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import dym.unique.mindmap.R;
import dym.unique.mindmap.main.BaseActivityDelegate;
import dym.unique.mindmap.main.OldMainScreen;
import dym.unique.mindmap.main.MainScreen;
import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.RestartEvent;
import dym.unique.mindmap.prefs.NotificationPermissionNotice;
import dym.unique.mindmap.prefs.PolicyState;
import dym.unique.mindmap.prefs.ThemeSettings;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

public final class MainActivity extends BaseComponentActivity {

    @Override
    public BaseActivityDelegate createDelegate() {
        int theme = ThemeSettings.getTheme();
        switch (theme) {
            case 0:
                return new MainScreen(this);
            case 1:
                return new OldMainScreen(this);
            default:
                // Any value other than 0 or 1 stops creation, and the message includes the bad
                // value.
                throw new IllegalStateException(
                        "无效的主题（" + theme + "）");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A RestartEvent finishes this instance and starts a new MainActivity, so createDelegate
        // runs again and reads the current theme.
        LifecycleBus.subscribe(this, event -> {
            if (event instanceof RestartEvent) {
                finish();
                startActivity(new Intent(this, MainActivity.class));
            }
            return null;
        });
        // There are three outcomes: show the policy, run the accepted-policy steps, or do nothing
        // when neither check holds.
        if (PolicyState.INSTANCE.shouldShowPolicy()) {
            PolicyState.INSTANCE.markPolicyNotice();
            startActivity(WebViewActivity.createIntent(this,
                    "file:///android_asset/localhtml/user_policy.html"));
        } else if (PolicyState.INSTANCE.isPolicyAccepted()) {
            PushHelper.onAppStart(this);
            // The prompt appears only when notifications are disabled and
            // NotificationPermissionNotice allows it. The notice time is recorded before the
            // dialog shows.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
                    NotificationPermissionNotice.INSTANCE.shouldNotice()) {
                NotificationPermissionNotice.INSTANCE.markNoticeTime();
                new ConfirmDialog(this, ResourceUtils.getString(
                        R.string.confirm_open_notification_permission_page),
                        this::openAppSettings).show();
            }
        }
    }

    private void openAppSettings() {
        // Opens the system details page for this app, using a "package" scheme URI built from this
        // package name.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
