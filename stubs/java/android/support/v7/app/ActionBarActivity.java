package android.support.v7.app;

import android.support.v7.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

/** Shrunk name of the AppCompat activity: hands on to androidx AppCompatActivity. */
public class ActionBarActivity extends AppCompatActivity {

	/** setSupportActionBar */
	public final void a(Toolbar toolbar) {
		setSupportActionBar(toolbar);
	}

	/** getSupportActionBar */
	public final a a() {
		return new a(getSupportActionBar());
	}
}
