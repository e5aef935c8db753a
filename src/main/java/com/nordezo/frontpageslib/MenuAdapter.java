/*
 * Supplies a menu list of up to four rows. Row 0 shows the app's current date in the device's long
 * date format, rows 1 and 2 show the refresh and info labels, and row 3 offers ad removal followed
 * by adPrice. getView inflates a new row each time, takes its text from getItem, tints the icon
 * with the colour for the app type, and picks a drawable by position. Setting adsRemoved drops the
 * last row by lowering the count.
 */
package com.nordezo.frontpageslib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordezo.sportsnewspapers.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MenuAdapter extends BaseAdapter {
	private Context context;

	public Boolean adsRemoved = false;
	public String adPrice = "";

	public MenuAdapter(Context context) {
		this.context = context;

	}

	/**
	 * Builds midnight of the given date in the default time zone; the month is zero-based as in
	 * Calendar, so month 0 is January.
	 */
	private static Date makeDate(int year, int month, int day) {
		 Calendar calendar = Calendar.getInstance();
		 calendar.set(Calendar.YEAR, year);
		 calendar.set(Calendar.MONTH, month);
		 calendar.set(Calendar.DAY_OF_MONTH, day);
		 calendar.set(Calendar.HOUR_OF_DAY, 0);
		 calendar.set(Calendar.MINUTE, 0);
		 calendar.set(Calendar.SECOND, 0);
		 calendar.set(Calendar.MILLISECOND, 0);

		 return(calendar.getTime());
    
	}

	/**
	 * When adsRemoved is true the count is 3, so row 3 is never shown.
	 */
	public final int getCount() {

		int result = 4;

		if (adsRemoved) {
			result--;
		}
		return result;
	}

	public final Object getItem(int position) {

		// Any position outside 0 to 3 keeps this single space.
		String result = " ";

		if (position == 0) {
			MyApp app = ((MyApp) this.context.getApplicationContext());
			DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
			String date = df.format(makeDate(app.year, app.month, app.dayOfMonth));
			result = date;

		} else {
			if (position == 1) {
				result = context.getResources().getString(R.string.Refresh);

			} else {
				if (position == 2) {
					result = context.getResources().getString(R.string.Info);
				} else {
					if (position == 3) {
						if (adsRemoved) {
							result = " ";
						} else {
							// Label and price are joined by a space, so an empty adPrice leaves a
							// trailing space.
							result = context.getResources().getString(R.string.RemoveAds).concat(" ").concat(adPrice);
						}

					}
				}
			}

		}

		return result;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row view is inflated on every call and convertView is never reused.
		convertView = LayoutInflater.from(this.context).inflate(R.layout.mylistitem, parent, false);

		TextView textView = (TextView) convertView.findViewById(R.id.text1);

		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		MyApp app = ((MyApp) this.context.getApplicationContext());
		DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
		String date = df.format(makeDate(app.year, app.month, app.dayOfMonth));

		textView.setText((String) getItem(position));
		// LightingColorFilter multiplies by the colour for the app type and adds black, so the
		// icon takes on that colour.
		ColorFilter filter = new LightingColorFilter (Color.parseColor(AppConfig.colors[AppConfig.appType]), Color.parseColor("#000000"));
		icon.setColorFilter(filter);
		
		String icon_name = " ";
		if (position == 0) {
			icon_name = "@drawable/icalendar";

		} else {
			if (position == 1) {
				icon_name = "@drawable/irefresh";

			} else {
				if (position == 2) {
					icon_name = "@drawable/iinfo";
				} else {
					if (position == 3) {
						icon_name = "@drawable/iheart";

					}
				}
			}

		}

		if (icon_name != "") {
			// The drawable is looked up by name at run time through getIdentifier in this package.
			icon.setImageResource(this.context.getResources().getIdentifier(icon_name, null, this.context.getPackageName()));
		}
		return convertView;
	}
}
