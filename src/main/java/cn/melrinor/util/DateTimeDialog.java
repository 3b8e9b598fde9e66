/*
 * Shows a date picker and then, unless turned off, a time picker, both seeded from a "yyyy-MM-dd
 * HH:mm" string, and writes the picked value into a TextView. Both dialogs call back into this
 * object: onDateSet stores the date and opens the time picker, and onTimeSet joins that stored
 * date with the picked hour and minute. The pickers read fixed character positions from defTime,
 * so it must hold a full string before either picker is shown. A static helper compares two
 * strings in the same format.
 */
package cn.melrinor.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.melrinor.llmj.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeDialog implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
	/**
	 * The pattern fixes the character positions the pickers read from defTime; it is shared by
	 * every instance and by compareTime.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private TextView textview;
	private TimePickerDialog timeDialog;
	private DatePickerDialog dateDialog;
	/**
	 * date stays empty until onDateSet runs, and onTimeSet checks it to decide whether to put the
	 * date in front of the time.
	 */
	private String defTime = "", time = "", date = "";
	private Context context;
	private boolean showTime = true, is24HourView = true;

	public DateTimeDialog(Context context) {
		this.context = context;
	}

	/**
	 * 日期时间选择器
	 * 
	 * @param defTime
	 *            时间的引用，如果不设置时间为系统当前时间
	 * @param textview
	 */
	public DateTimeDialog(Context context, String defTime, TextView textview) {
		this.context = context;
		if (defTime != null) {
			this.defTime = defTime;
		} else
			setTime();
		this.textview = textview;
	}

	/**
	 * 设置当前选中日期时间
	 */
	private void setTime() {
		defTime = sdf.format(new Date());
	}

	/**
	 * 时间选择器
	 * 
	 * @param is24HourView
	 *            是否显示为24小时制
	 */
	public void showTimePicker(boolean is24HourView) {
		// Hour comes from characters 11-12 and minute from 14-15, so a string ending in "09:07"
		// gives 9 and 7.
		timeDialog = new TimePickerDialog(context, R.style.AppTheme_Dialog,
				this, Integer.parseInt(defTime.substring(11, 13)),
				Integer.parseInt(defTime.substring(14, 16)), is24HourView);
		timeDialog.show();
	}

	/**
	 * 日期选择器
	 */
	public void showDataPicker() {
		// DatePickerDialog months are zero-based, so the month from characters 5-6 is reduced by
		// one.
		dateDialog = new DatePickerDialog(context, R.style.AppTheme_Dialog,
				this, Integer.parseInt(defTime.substring(0, 4)),
				Integer.parseInt(defTime.substring(5, 7)) - 1,
				Integer.parseInt(defTime.substring(8, 10)));
		dateDialog.show();
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		if (TextUtils.isEmpty(date))
			time = hourOfDay + ":" + minute;
		else
			time = date + " " + hourOfDay + ":" + minute;
		textview.setText(time);
		timeDialog.dismiss();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The month goes back to one-based and month and day are padded to two digits, so
		// monthOfYear 2 with day 5 gives "-03-05".
		date = year + "-" + String.format("%02d", monthOfYear + 1) + "-"
				+ String.format("%02d", dayOfMonth);
		// The time picker opens before the date is written; once a time is set, onTimeSet replaces
		// this text with the date plus the time.
		if (showTime)
			showTimePicker(is24HourView);
		textview.setText(date);
		dateDialog.dismiss();
	}
	
	/**
	 * 比较时间大小  time1>time2;
	 */
	public static boolean compareTime(String time1,String time2){
		boolean bLarge=true;
		Calendar c1 = Calendar.getInstance();
	    Calendar c2 = Calendar.getInstance();
	    try {
			c1.setTime(sdf.parse(time1));
		    c2.setTime(sdf.parse(time2));
		} catch (ParseException e) {
		}
	    // Equal times also give false, so the result is true only when time1 is strictly later.
	    switch (c1.compareTo(c2))
	    {
	    case -1:
	    	bLarge=false;
	        break;
	    case 0:
	    	bLarge=false;
	        break;
	    case 1:
	    	bLarge=true;
	        break;
	    }
		return bLarge;
	}

	public void setShowTime(boolean showTime) {
		this.showTime = showTime;
	}
}
