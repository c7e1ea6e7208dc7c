/*
 * Checks that an expiring-theme row in the trash list binds the right title, remark and countdown
 * text. bindRow drives the adapter by hand rather than through layout, and the test then reads the
 * bound row back through its data-binding class.
 */
package dym.unique.mindmap.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.binding.ExpiringThemeItemBinding;
import dym.unique.mindmap.model.TimedRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The trash rows of the new main screen, bound through their data-binding layout.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeRowsTest {
    /**
     * Creates and binds the holder for position 0 with view type 0, then idles the main looper so
     * that work posted there has run before the row is read.
     */
    private static <VH extends RecyclerView.ViewHolder> View bindRow(RecyclerView.Adapter<VH> adapter) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        VH holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return holder.itemView;
    }

    @Test
    public void trashRowShowsTitleFallbackRemarkAndDaysLeft() {
        // 60 hours is 2.5 days. The remark passed is empty, so the row must fall back to its
        // placeholder text.
        long sixtyHoursAgo = System.currentTimeMillis() - 60L * 3600 * 1000;
        ExpiringThemeAdapter adapter = new ExpiringThemeAdapter();
        adapter.addAll(Collections.singletonList(
                new ExpiringThemeAdapter.ExpiringThemeItem(new TimedRecord(1, "旅行计划", "", sixtyHoursAgo))));

        ExpiringThemeItemBinding row = DataBindingUtil.bind(bindRow(adapter));

        assertEquals("旅行计划", row.nameText.getText().toString());
        assertEquals("暂无备注", row.subtitleText.getText().toString());
        // 2.5 days elapsed count as 2 whole days, so 5 of the 7 are left.
        assertEquals("5 天后彻底删除", row.countText.getText().toString());
    }
}
