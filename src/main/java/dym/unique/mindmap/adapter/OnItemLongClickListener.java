/*
 * Reports a long click on the item at the given adapter position.
 */
package dym.unique.mindmap.adapter;

public interface OnItemLongClickListener {
    void onItemLongClick(int position);
}
