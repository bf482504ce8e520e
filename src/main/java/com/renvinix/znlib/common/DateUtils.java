/*
 * Formats and parses dates with shared SimpleDateFormat instances fixed to Locale.CHINA, and reads
 * calendar fields from Unix timestamps given in seconds. The parsing helpers catch ParseException,
 * print the stack trace and return a fallback (null or 0) instead of throwing. The timestamp
 * helpers build a Calendar in the default time zone, so the hour, weekday and day follow the
 * device's zone. getWeekStr turns the weekday into a Chinese day name.
 */
package com.renvinix.znlib.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	static SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.CHINA);
	static SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.CHINA);
	static SimpleDateFormat format3 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
	static SimpleDateFormat format5 = new SimpleDateFormat("MM.dd", Locale.CHINA);
	static SimpleDateFormat format4 = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

	public static String getLocalDateString() {
		Date d = new Date();
		return sdf.format(d);
	}

	public static Date getDateFromString(String date) {
		try {
			// Text that does not start with the pattern yyyy-MM-dd HH:mm:ss makes this method
			// return null.
			return sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
				&& cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE)) {
			return true;
		} else {
			return false;
		}
	}

	public static String dateToString(Date date){
		if(date == null)
			return "";
		// Builds its own formatter on each call, with the default locale, so the output has no
		// time part.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	// 从格式yyyyMM中得到相应月份
	public static int getMonthFromYYYYMM(String date) {
		Date format_date;
		try {
			format_date = format.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format_date);
			// Calendar months are zero-based, so month 03 yields 2. A parse failure also yields 0,
			// the same result as month 01.
			return calendar.get(Calendar.MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static String getHHmmFromDate(Date date) {
		return format2.format(date);
	}

	public static String getyyyyMMddFromDate(Date date) {
		return format3.format(date);
	}
	
	public static String getMMddFromDate(Date date) {
		if(date == null)
			return "";
		return format5.format(date);
	}

	public static String getCurrentDateAndWeek(Date date){
		return format4.format(date);
	}

	// 从Unix时间得到小时
	public static int getHourFromUnitTime(long unitTimeMillins) {
		int hour = 0;
		Calendar cal = Calendar.getInstance();
		// The input is in seconds, and times 1000 gives milliseconds. For example, 3600 becomes
		// 3600000 ms, one hour past the epoch. That reads as HOUR_OF_DAY 1 in UTC and 9 in UTC+8.
		cal.setTimeInMillis(unitTimeMillins * 1000);
		hour = cal.get(Calendar.HOUR_OF_DAY);
		return hour;
	}

	// 从Unix时间获得星期
	public static int getDayOfWeekFromUnitTime(long unitTimeMillins) {
		int DayOfWeek = 0;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(unitTimeMillins * 1000);
		DayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		return DayOfWeek;
	}
	
	// 从Unix时间得到日
	public static int getDayOfMonthFromUnitTime(long unitTimeMillins) {
		int DayOfMonth = 0;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(unitTimeMillins * 1000);
		DayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		return DayOfMonth;
	}


	public static String getWeekStr(long unitTimeMillins){
		String text = "";
		// DAY_OF_WEEK从周日=1开始，减1后周日对应0
		switch (getDayOfWeekFromUnitTime(unitTimeMillins) - 1) {
			case 0:
				text = "周日";
				break;
			case 1:
				text = "周一";
				break;
			case 2:
				text = "周二";
				break;
			case 3:
				text = "周三";
				break;
			case 4:
				text = "周四";
				break;
			case 5:
				text = "周五";
				break;
			case 6:
				text = "周六";
				break;
			// Reached only if DAY_OF_WEEK falls outside 1 to 7.
			default:
				text = "";
				break;
		}
		return text;
	}
}
