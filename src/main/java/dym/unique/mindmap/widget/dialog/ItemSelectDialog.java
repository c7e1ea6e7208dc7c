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
   * Static accessor so the package-private click listeners can reach the private listener field.
   */
  public static final OnItemSelectListener getListener(ItemSelectDialog it) {
    return it.listener;
  }

  public interface OnItemSelectListener {
    public void onItemSelected(int position);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    TextView tv_first;
    super.onCreate(savedInstanceState);
    this.setContentView(2131427385);
    View view = this.findViewById(R.id.tv_first);
    tv_first = (TextView)view;
    // Indexing 0 and 1 is only valid because the constructor rejects any titles array whose length
    // is not 2.
    tv_first.setText(this.titles[0]);
    tv_first.setOnClickListener(new FirstItemClickListener(this));
    View view2 = this.findViewById(R.id.tv_second);
    tv_first = (TextView)view2;
    tv_first.setText(this.titles[1]);
    tv_first.setOnClickListener(new SecondItemClickListener(this));
    View view3 = this.findViewById(R.id.iv_close);
    view3.setOnClickListener(new CloseClickListener(this));
  }

  public ItemSelectDialog(Context context, String[] titles, OnItemSelectListener listener) {
    super(context);
    this.titles = titles;
    this.listener = listener;
    // The check runs after the fields are set; a null titles array fails here with a
    // NullPointerException instead.
    if (this.titles.length != 2) throw new IllegalArgumentException("item 个数非法！");
  }
}
