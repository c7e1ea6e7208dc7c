/*
 * Reports a click on the item at the given adapter position.
 */
package dym.unique.mindmap.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
