/*
 * Exposes a notice layout and its message TextView as public fields for a binding that has no
 * presenter. The constructor stores the two views a subclass passes in.
 */
package dym.unique.mindmap.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.widget.view.NoticeLayout;

public abstract class NoticeBinding extends ViewDataBinding {
    public final NoticeLayout noticeLayout;
    public final TextView messageText;

    protected NoticeBinding(Object bindingComponent, View root, int localFieldCount, NoticeLayout noticeLayout, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.noticeLayout = noticeLayout;
        this.messageText = messageText;
    }
}
