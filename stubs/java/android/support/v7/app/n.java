package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import androidx.appcompat.app.ActionBarDrawerToggle;

/** Shrunk name of the drawer toggle: hands on to androidx ActionBarDrawerToggle. */
public class n extends ActionBarDrawerToggle {

	public n(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
		super(activity, drawerLayout, toolbar, androidx.appcompat.R.string.abc_action_bar_up_description,
				androidx.appcompat.R.string.abc_action_bar_up_description);
	}

	/** syncState */
	public final void a() {
		syncState();
	}
}
