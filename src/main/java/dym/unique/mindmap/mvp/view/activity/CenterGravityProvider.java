/*
 * Supplies one shared gravity resolver for ChipsLayoutManager that centers every child in its row,
 * whatever view height it is given.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.Gravity;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

final class CenterGravityProvider implements IChildGravityResolver {

    public static final CenterGravityProvider INSTANCE = new CenterGravityProvider();

    @Override
    public final int getItemGravity(int viewHeight) {
        return Gravity.CENTER;
    }
}
