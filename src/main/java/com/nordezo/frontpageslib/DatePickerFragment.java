/*
 * Bridges the date dialog and MyApp: the dialog opens on MyApp's year, month and day, and a set
 * date is written back there before the activity reloads.
 */
package com.nordezo.frontpageslib;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

/** Picks the date whose front pages are shown; month is zero-based as in MyApp. */
public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	final HorizontalPagerActivity activity;

	DatePickerFragment(HorizontalPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		MyApp app = (MyApp) activity.getApplicationContext();
		return new DatePickerDialog(activity, this, app.year, app.month, app.dayOfMonth);
	}

	public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		MyApp app = (MyApp) activity.getApplicationContext();
		app.year = year;
		app.month = month;
		app.dayOfMonth = dayOfMonth;
		// Runs after the three writes so the download reads the new month and day.
		activity.refreshData();
	}
}
