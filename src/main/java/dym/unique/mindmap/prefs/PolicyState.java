/*
 * Records policy acceptance and the last policy notice time in one long preference.
 */
package dym.unique.mindmap.prefs;

import java.util.concurrent.TimeUnit;

public final class PolicyState extends PrefsBase {
    public static final PolicyState INSTANCE = new PolicyState();
    private PolicyState() {
    }

    // -1 marks the policy as accepted, any other value is the last notice time
    public final void markPolicyAccepted() {
        putLong("policy_state", -1);
    }

    public final void markPolicyNotice() {
        putLong("policy_state", System.currentTimeMillis());
    }

    public final boolean isPolicyAccepted() {
        // getLong returns a boxed Long, hence the null check; with nothing stored the default 0
        // means not accepted.
        Long lastNoticeTime = getLong("policy_state", 0);
        return lastNoticeTime != null && lastNoticeTime == -1;
    }

    public final boolean shouldShowPolicy() {
        Long lastNoticeTime = getLong("policy_state", 0);
        // True only when the policy is not accepted and more than two days have passed since the
        // last notice; with the default 0 the first check is due.
        return (lastNoticeTime == null || lastNoticeTime != -1) &&
                System.currentTimeMillis() - lastNoticeTime > TimeUnit.DAYS.toMillis(2);
    }
}
