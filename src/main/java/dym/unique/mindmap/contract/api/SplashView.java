package dym.unique.mindmap.contract.api;

public interface SplashView extends BaseView<d.a.a.a.a_2> {
    /**
     * finishSplash ends the screen. showMessage takes a string resource id.
     */
    void finishSplash();

    void showMessage(int strId);
}
