/*
 * Shows the about text for the current app type under a toolbar whose Up button closes the screen.
 */
package com.nordezo.frontpageslib;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordezo.sportsnewspapers.R;

public class InfoActivity extends AppCompatActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		TextView tv = (TextView) findViewById(R.id.text);
		Resources res = getResources();
		String[] txt = res.getStringArray(R.array.AboutText);
		// AboutText is indexed by AppConfig.appType, so it needs one entry per app type.
		String t = txt[AppConfig.appType];
		tv.setText(t);

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		// Enable the Up button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result;
		switch(item.getItemId())
		{
		// finish() returns to the activity that started this one; HorizontalPagerActivity starts
		// it with request code 0.
		case android.R.id.home:
			// app icon in action bar clicked; go home
			finish();
			result=true;
			break;
		default:
			// Other items go to the default handling.
			result=super.onOptionsItemSelected(item);
		}
		return result;
	}

}
