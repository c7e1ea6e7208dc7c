/*
 * Presents exactly two choices: onCreate fills two text views from titles[0] and titles[1], and a
 * tap on either dismisses the dialog and reports index 0 or 1 to the listener; iv_close only
 * dismisses.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import dym.unique.mindmap.R;

public final class ItemSelectDialog extends SafeDialog {
  private final String[] titles;
  private final OnItemSelectListener listener;

  /**
   * Static accessor through which the separate click-listener classes reach the private listener.
   */
  public static final OnItemSelectListener getListener(ItemSelectDialog it) {
    return it.listener;
  }

  public interface OnItemSelectListener {
    public void onItemSelected(int position);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    TextView item;
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.dialog_item_select);
    View view = this.findViewById(R.id.tv_first);
    item = (TextView)view;
    item.setText(this.titles[0]);
    item.setOnClickListener(new FirstItemClickListener(this));
    View view2 = this.findViewById(R.id.tv_second);
    item = (TextView)view2;
    item.setText(this.titles[1]);
    item.setOnClickListener(new SecondItemClickListener(this));
    View view3 = this.findViewById(R.id.iv_close);
    view3.setOnClickListener(new CloseClickListener(this));
  }

  public ItemSelectDialog(Context context, String[] titles, OnItemSelectListener listener) {
    super(context);
    this.titles = titles;
    this.listener = listener;
    // Any length but two is rejected, so the fixed indexes 0 and 1 in onCreate stay in range; a
    // null array fails here on length.
    if (this.titles.length != 2) throw new IllegalArgumentException("item 个数非法！");
  }
}
