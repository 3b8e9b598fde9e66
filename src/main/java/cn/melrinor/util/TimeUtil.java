/*
 * Formats time strings for display. timeAgo parses "yyyy-MM-dd HH:mm:ss" and picks a clock time, a
 * fixed label or a month-day date by how many hours lie between it and now. timeLeft parses
 * "yyyy/MM/dd HH:mm:ss Z" and builds a countdown in days, hours, minutes and seconds. Both return
 * an empty string when parsing fails.
 */
package cn.melrinor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 * 
 */
public class TimeUtil {
	/**
	 * 获取相应时间
	 * 
	 * @param time
	 * @return
	 */
	public static String timeAgo(String time) {
		String ago = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return ago;
		}
		long timeStamp = d.getTime();// 将Date转化为时间戳
		Date currentTime = new Date();
		long currentTimeStamp = currentTime.getTime();
		// 获取小时数
		long hours = Math.abs(((currentTimeStamp - timeStamp) / 1000) / 60) / 60;
		// 获取天数
		long days = Math.abs((hours / 24));

		// Buckets: 0-23 hours shows the clock time, 24-47 and 48-71 hours show fixed labels, and
		// 72 or more shows the month-day date.
		if (hours < 24) {
			// 如果是24小时则直接显示发布时刻
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
			ago = formatter.format(d);
		} else if (hours < 48) {
			ago = "昨天";
		} else if (hours < 72) {
			ago = "前天";
		} else {
			// 超过两天则显示日期
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
			ago = formatter.format(d);
		}
		return ago;
	}

	/**
	 * 获取到倒计时
	 * 
	 * @param time
	 * @return
	 */
	public static String timeLeft(String time) {
		String left = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z");
		Date d = null;
		try {
			d = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return left;
		}
		long timeStamp = d.getTime();// 将Date转化为时间戳
		Date currentTime = new Date();
		long currentTimeStamp = currentTime.getTime();
		// A target now or in the past returns the empty string.
		long total_seconds = (timeStamp - currentTimeStamp) / 1000;
		if (total_seconds <= 0)
			return left;

		// 获取天
		long left_day = Math.abs(total_seconds / (60 * 60 * 24));
		// 获取小时数
		long left_hour = Math
				.abs((total_seconds - left_day * 24 * 60 * 60) / (60 * 60));

		// Each unit is what remains after the larger units are taken out, so 90061 seconds gives 1
		// day, 1 hour, 1 minute and 1 second.
		long left_minute = Math.abs((total_seconds - left_day * 24 * 60 * 60
				- left_hour * 60 * 60)
				/ 60);
		long left_seconds = Math.abs((total_seconds - left_day * 24 * 60 * 60
				- left_hour * 60 * 60 - left_minute * 60));

		// Output starts at the largest nonzero unit, so 3661 seconds prints hours, minutes and
		// seconds with no days.
		if (left_day > 0)// 大于一天
		{
			left = left_day + "天" + left_hour + "小时" + left_minute + "分"
					+ left_seconds + "秒";

		} else if (left_hour > 0)// 大于一小时
		{
			left = left_hour + "小时" + left_minute + "分" + left_seconds + "秒";

		} else if (left_minute > 0)// 大于1分钟
		{
			left = left_minute + "分" + left_seconds + "秒";
		} else if (left_seconds > 0) {
			left = left_seconds + "秒";
		} else
			left = "0秒";

		return left;
	}
}
