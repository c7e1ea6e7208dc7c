package dym.unique.mindmap.contract.api;

/**
 * View contract for showing, hiding and accepting the privacy notice.
 */
public interface PrivacyView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showPrivacy();

    void hidePrivacy();

    void acceptPrivacy();
}
