/*
 * Shows TimedRecord rows with a title and a countdown of days left out of seven from the record's
 * time. Clicks and long clicks report adapter positions to optional listeners, and getItem maps a
 * position back to its record.
 */
package dym.unique.mindmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public final class RecyclerViewTrashCanOldAdapter extends RecyclerView.Adapter<RecyclerViewTrashCanOldAdapter.ViewHolder> {
    /**
     * Index order is row order; the mutators do not notify the RecyclerView.
     */
    private final List<TimedRecord> items = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;
    private OnItemLongClickListener itemLongClickListener = null;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_trash_can_old_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimedRecord timedRecord = items.get(position);
        holder.mTvTheme.setText(timedRecord.title);
        // Whole days elapsed since the record's time, subtracted from 7
        int dayDiff = (int) ((System.currentTimeMillis() - timedRecord.time) / 86400000L);
        // Example: 2.5 days old gives dayDiff 2 and surplusDay 5. Integer division truncates, and
        // records older than 7 days give negatives, such as 9 days giving -2.
        int surplusDay = 7 - dayDiff;
        holder.mTvSurplusDay.setText(ResourceUtils.getFormattedString(R.string.trash_can_old_surplus_day_formatter, surplusDay));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(@NonNull OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Inserts before the existing element at position; position must be between 0 and size.
     */
    public void addItem(int position, @NonNull TimedRecord timedRecord) {
        items.add(position, timedRecord);
    }

    public void addItems(@NonNull List<TimedRecord> records) {
        items.addAll(records);
    }

    public void removeItem(int position) {
        items.remove(position);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Throws for an out-of-range index.
     */
    @NonNull
    public TimedRecord getItem(int i) {
        return items.get(i);
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView mTvTheme;
        TextView mTvSurplusDay;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Both fields are assigned again by findViewById after ButterKnife binding.
            mTvTheme = itemView.findViewById(R.id.tvTheme);
            mTvSurplusDay = itemView.findViewById(R.id.tvSurplusDay);
        }

        @Override
        public void onClick(View v) {
            // No-op when there is no listener or getAdapterPosition() gives -1.
            if (itemClickListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            itemClickListener.onItemClick(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true here too, so the long click is consumed even when no callback runs.
            if (itemLongClickListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            itemLongClickListener.onItemLongClick(getAdapterPosition());
            return true;
        }
    }
}
