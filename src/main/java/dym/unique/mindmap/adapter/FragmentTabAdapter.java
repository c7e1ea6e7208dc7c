/*
 * Serves a fixed list of BaseSnackbarFragment pages to a ViewPager, returning POSITION_NONE so
 * pages are rebuilt whenever the pager is told the data changed.
 */
package dym.unique.mindmap.adapter;

import androidx.annotation.NonNull;

import dym.unique.mindmap.mvp.view.fragment.BaseSnackbarFragment;

import java.util.List;

public final class FragmentTabAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<BaseSnackbarFragment> fragments;

    public FragmentTabAdapter(androidx.fragment.app.FragmentManager fm, List<BaseSnackbarFragment> fragments) {
        super(fm);
        // The list is kept by reference, so outside changes to it change the page count and the
        // pages.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public BaseSnackbarFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed so it is recreated
        return POSITION_NONE;
    }
}
