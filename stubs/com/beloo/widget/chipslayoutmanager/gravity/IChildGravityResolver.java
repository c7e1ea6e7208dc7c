// Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager), which no registry here
// serves: IChildGravityResolver, which mvp/view/activity/CenterGravityProvider implements.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    /**
     * The gravity (android.view.Gravity) of the item at this adapter position; its vertical part
     * places the item in its row.
     */
    int getItemGravity(int position);
}
