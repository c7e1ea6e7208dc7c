package dym.unique.mindmap.contract.api;

/**
 * Holds a link toggle and its URL. It does not extend BaseView, so there is no getActivity.
 */
public interface ShareLinkView {
    void setChecked(boolean enable);

    boolean isChecked();

    String getUrl();
}
