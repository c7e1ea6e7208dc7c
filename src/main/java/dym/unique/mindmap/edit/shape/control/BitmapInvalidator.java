/*
 * Runs when a bitmap has loaded and asks the ImageShape's view to redraw so the bitmap appears.
 * The bitmap is only checked for null.
 */
package dym.unique.mindmap.edit.shape.control;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BitmapInvalidator extends Lambda<Unit> implements Function1<Bitmap, Unit> {

	final ImageShape view;

	BitmapInvalidator(ImageShape shape) {
		super(1);
		this.view = shape;
	}

	public final void onBitmapLoaded(Bitmap bitmap) {
		Intrinsics.checkNotNullParameter(bitmap, "it");
		// Reaches the view through ImageShape's static accessor.
		ImageShape.getView(view).invalidate();
	}

	@Override
	public Unit invoke(Bitmap obj) {
		onBitmapLoaded(obj);
		return Unit.INSTANCE;
	}
}
