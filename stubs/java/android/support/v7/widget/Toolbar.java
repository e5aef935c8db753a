package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Shrunk name of the AppCompat toolbar: hands on to androidx Toolbar. */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
