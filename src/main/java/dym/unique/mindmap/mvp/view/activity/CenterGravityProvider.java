package dym.unique.mindmap.mvp.view.activity;

import com.beloo.widget.chipslayoutmanager.a.n;

/**
 * One shared instance. It returns the same gravity for every row, whatever the height.
 */
final class CenterGravityProvider implements n {

    public static final CenterGravityProvider INSTANCE = new CenterGravityProvider();

    @Override
    public final int a(int viewHeight) {
        return 17;
    }
}
