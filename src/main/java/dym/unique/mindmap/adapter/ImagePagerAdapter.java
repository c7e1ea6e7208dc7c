/*
 * Shows one ImageView per drawable resource as ViewPager pages. setImages builds and caches every
 * view up front, and instantiateItem and destroyItem only attach or detach those cached views.
 * Each view's long-click handler reads the current listener field at event time.
 */
package dym.unique.mindmap.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<View> views = new ArrayList<>();
    /**
     * May stay null; long clicks are then consumed without a callback.
     */
    private OnImageLongClickListener listener = null;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so key and view are the same
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Adds the cached view rather than creating one, so a page's view is reused each time it
        // is shown.
        container.addView(views.get(position));
        return views.get(position);
    }

    // Takes the page's view out of the container
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    public void setOnImageLongClickListener(@NonNull OnImageLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all pages: the old views are dropped and a new ImageView is made for each resource
     * id, in array order.
     */
    public void setImages(int[] images) {
        views.clear();
        for (int i = 0; i < images.length; i++) {
            // The index is copied into a final local so each lambda reports its own page position.
            final int index = i;
            ImageView view = new ImageView(context);
            view.setImageResource(images[i]);
            view.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onImageLongClick(index, view);
                }
                // Returns true even with no listener, so the long click is always consumed.
                return true;
            });
            views.add(view);
        }
    }

    public interface OnImageLongClickListener {
        void onImageLongClick(int position, @NonNull View view);
    }
}
