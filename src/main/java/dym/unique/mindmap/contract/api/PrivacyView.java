package dym.unique.mindmap.contract.api;

/**
 * View contract for showing, hiding and accepting the privacy notice.
 */
public interface PrivacyView extends BaseView<d.a.a.a.a_2> {
    void showPrivacy();

    void hidePrivacy();

    void acceptPrivacy();
}
