/*
 * An image view whose constructor always throws IllegalStateException right after the superclass
 * runs, so creating or inflating one fails.
 */
package dym.unique.mindmap.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class AppVersionTagView extends AppCompatImageView {
    public AppVersionTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new IllegalStateException();
    }
}
