/*
 * Limits a notification permission notice to once every two days by storing the time it was last
 * shown.
 */
package dym.unique.mindmap.prefs;

import java.util.concurrent.TimeUnit;

public final class NotificationPermissionNotice extends PrefsBase {
    public static final NotificationPermissionNotice INSTANCE = new NotificationPermissionNotice();
    private NotificationPermissionNotice() {
    }

    public final void markNoticeTime() {
        putLong("notification_permission_notice", System.currentTimeMillis());
    }

    public final boolean shouldNotice() {
        long now = System.currentTimeMillis();
        long times = getLong("notification_permission_notice", 0);
        // With no stored time the default 0 makes the gap huge, so the first check is true; after
        // markNoticeTime it stays false for 172,800,000 ms.
        return now - times > TimeUnit.DAYS.toMillis(2);
    }
}
