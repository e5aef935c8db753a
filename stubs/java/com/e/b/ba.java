package com.e.b;

import android.widget.ImageView;
import android.widget.RemoteViews;

import com.squareup.picasso.RequestCreator;

/** Shrunk name of Picasso's request: hands on to com.squareup.picasso.RequestCreator. */
public class ba {
	private final RequestCreator request;

	ba(RequestCreator request) {
		this.request = request;
	}

	/** into an image view */
	public final void a(ImageView view) {
		request.into(view);
	}

	/** into a view of home-screen widgets */
	public final void a(RemoteViews views, int viewId, int[] widgetIds) {
		request.into(views, viewId, widgetIds);
	}
}
