/*
 * A read-write flag and a read-only URL; the setter stores the flag that the getter returns.
 */
package dym.unique.mindmap.contract.api;

/**
 * Holds the page URL and whether the user may not close the page. It does not extend BaseView, so there is no getActivity.
 */
public interface WebPageState {
    void setUserCloseDisallowed(boolean disallowed);

    boolean isUserCloseDisallowed();

    String getUrl();
}
