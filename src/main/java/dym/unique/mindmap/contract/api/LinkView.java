package dym.unique.mindmap.contract.api;

import android.content.Intent;
import android.view.View;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;

public interface LinkView extends BaseView<d.a.a.a.a_2> {
    void showToast(int strId);

    void startActivity(Intent intent);

    void setClickListener(View.OnClickListener l);

    void setLongClickListener(View.OnLongClickListener l);

    void setUrl(String data);

    /**
     * getURL is spelled in capitals, unlike setUrl.
     */
    String getURL();

    /**
     * View contract for one link: set and read its URL, attach click and long-click listeners,
     * confirm and close.
     */
    void showConfirm(String s, ConfirmDialog.SureCallback sure);

    void close();
}
