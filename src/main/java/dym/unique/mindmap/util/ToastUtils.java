/*
 * Shows a short toast of a string resource, centred on screen, using a custom view inflated from
 * toast_panel with the application context.
 */
package dym.unique.mindmap.util;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import dym.unique.mindmap.App;
import dym.unique.mindmap.R;

public final class ToastUtils {
    
    public static void show(final int stringId) {
        showToast(stringId, Toast.LENGTH_SHORT);
    }
    
    private static void showToast(final int stringId, final int duration) {
        final Toast toast = new Toast(App.getContext());
        toast.setView(createToastView(stringId));
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    
    @SuppressLint("InflateParams")
    private static View createToastView(final int stringId) {
        // The layout's root must be a TextView; it is inflated with no parent because a toast
        // supplies none.
        @SuppressLint("InflateParams") final TextView label = (TextView) LayoutInflater.from(App.getContext()).inflate(R.layout.toast_panel, null, false);
        label.setText(ResourceUtils.getString(stringId));
        return label;
    }
}
