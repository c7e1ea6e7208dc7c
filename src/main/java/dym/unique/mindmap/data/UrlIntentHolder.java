package dym.unique.mindmap.data;

import android.content.Intent;

import dym.unique.mindmap.contract.api.ShareLinkView;

/**
 * Wraps a launch intent. The URL is read from its "url" extra on every call, null when absent.
 */
public final class UrlIntentHolder implements ShareLinkView {

    private final Intent intent;
    /**
     * Kept only in this object, never written back to the intent.
     */
    private boolean checked = false;

    public UrlIntentHolder(final Intent intent) {
        this.intent = intent;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getUrl() {
        return intent.getStringExtra("url");
    }
}
