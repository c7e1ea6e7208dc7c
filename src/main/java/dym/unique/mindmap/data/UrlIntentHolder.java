/*
 * Web page state. The URL is read from the "url" extra of the stored Intent on every call, and a
 * flag records whether the user may not close the page.
 */
package dym.unique.mindmap.data;

import android.content.Intent;

import dym.unique.mindmap.contract.api.WebPageState;

public final class UrlIntentHolder implements WebPageState {

    private final Intent intent;
    /**
     * This starts false, so the page may be closed until setUserCloseDisallowed sets the flag to
     * true.
     */
    private boolean checked = false;

    public UrlIntentHolder(final Intent intent) {
        this.intent = intent;
    }

    @Override
    public void setUserCloseDisallowed(final boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isUserCloseDisallowed() {
        return checked;
    }

    @Override
    public String getUrl() {
        return intent.getStringExtra("url");
    }
}
