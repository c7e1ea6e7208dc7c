/*
 * Kotlin two-argument function object that finds a view by id within a RecyclerView holder's
 * itemView, shared as one stateless INSTANCE; it returns null when no such child exists.
 */
package dym.unique.mindmap.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ViewHolderViewFinder extends Lambda<View> implements Function2<RecyclerView.ViewHolder, Integer, View> {
    public static final ViewHolderViewFinder INSTANCE = new ViewHolderViewFinder();
    
    ViewHolderViewFinder() {
        super(2);
    }
    
    @Override
    public final View invoke(final RecyclerView.ViewHolder receiver, final Integer viewId) {
        return receiver.itemView.findViewById(viewId);
    }
}
