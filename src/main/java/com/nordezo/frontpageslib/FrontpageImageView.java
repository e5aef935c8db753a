/*
 * Each touch reaches the scale detector first; afterwards a single-finger move while zoomed pans,
 * and both swipe flags are recomputed from where the page rectangle now lies.
 */
package com.nordezo.frontpageslib;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A front page that a pinch zooms and a drag pans when zoomed. Each touch tells CustomViewPager
 * where it began and which page edges are in view, so the pager swipes only toward a shown edge.
 */
public class FrontpageImageView extends ImageView {

	float swipeStartX;
	boolean allowSwipeLeft = true;
	boolean allowSwipeRight = true;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float zoom = 1;
	private float lastX;
	private float lastY;

	public FrontpageImageView(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom *= detector.getScaleFactor();
				// Zooming out past the whole page goes back to fitting it
				if (zoom <= 1) {
					zoom = 1;
					setScaleType(ScaleType.FIT_CENTER);
					return true;
				}
				// On the first zoom step the matrix starts from the fit-centre matrix, so scaling
				// continues from what is on screen, not from the raw image.
				if (getScaleType() != ScaleType.MATRIX) {
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	/** The page's rectangle in this view, or null before the image is loaded. */
	private RectF pageRect() {
		Drawable drawable = getDrawable();
		if (drawable == null) return null;
		RectF page = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// The current image matrix gives on-screen coordinates in both modes; e.g. a 400-pixel
		// bitmap fitted into a 400-pixel view maps to 0 to 400.
		getImageMatrix().mapRect(page);
		return page;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		RectF page = pageRect();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			swipeStartX = event.getX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && zoom > 1 && page != null
				&& !scaleDetector.isInProgress()) {
			// Pan, but no further than the page's edges
			float dx = page.width() > getWidth() ? Math.max(Math.min(event.getX() - lastX, -page.left), getWidth() - page.right) : 0;
			float dy = page.height() > getHeight() ? Math.max(Math.min(event.getY() - lastY, -page.top), getHeight() - page.bottom) : 0;
			matrix.postTranslate(dx, dy);
			setImageMatrix(matrix);
			page = pageRect();
		}
		// Kept on every event, so the first move after a down measures from the down point.
		lastX = event.getX();
		lastY = event.getY();
		// A pixel of slack absorbs float rounding at the edges; with no image both swipes stay
		// allowed.
		allowSwipeLeft = page == null || page.right <= getWidth() + 1;
		allowSwipeRight = page == null || page.left >= -1;
		return true;
	}
}
