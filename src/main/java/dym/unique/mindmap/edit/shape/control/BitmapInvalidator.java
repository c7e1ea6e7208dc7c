package dym.unique.mindmap.edit.shape.control;

import android.graphics.Bitmap;

import f.e.b.k;
import f.e.b.l;
import f.n;

final class BitmapInvalidator extends l implements f.e.a.l {

	final ImageShape view;

	BitmapInvalidator(ImageShape shape) {
		super(1);
		this.view = shape;
	}

	public final void onBitmapLoaded(Bitmap bitmap) {
		k.b(bitmap, "it");
		// The bitmap is not used here; invalidating makes the view redraw.
		ImageShape.getView(view).invalidate();
	}

	@Override
	public Object a(Object obj) {
		onBitmapLoaded((Bitmap) obj);
		return n.a;
	}
}
