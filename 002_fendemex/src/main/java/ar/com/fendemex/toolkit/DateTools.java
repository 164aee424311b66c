/*
 * Date helpers that render a Date in the default Calendar's time zone as day, month and four-digit
 * year, and build start- and end-of-day strings by prefixing a fixed time of day.
 */
package ar.com.fendemex.toolkit;

import java.util.Calendar;
import java.util.Date;

public final class DateTools {

	private static String twoDigits(int i) {
		// Values below 10 get a leading zero, so 7 becomes "07".
		return i < 10 ? new StringBuffer().append("0").append(Integer.toString(i)).toString() : Integer.toString(i);
	}

	public static String InicioDia(Date date) {
		// With no separators the result is six zeros followed by ddMMyyyy, 14 characters when the
		// year has four digits.
		return (new StringBuffer()).append("000000").append(FormatDateTime(date, false)).toString();
	}

	public static String FinDia(Date date) {
		return (new StringBuffer()).append("235959").append(FormatDateTime(date, false)).toString();
	}

	public static String FormatDateTime(Date myDate, boolean separators) {
		String sep = "";
		Calendar calendar = Calendar.getInstance();
		if (separators) sep = "-";
		calendar.setTime(myDate);
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so January becomes 1.
		int month = calendar.get(Calendar.MONTH) + 1;
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		return (new StringBuffer()).append(twoDigits(dayOfMonth)).append(sep).append(twoDigits(month)).append(sep)
		        .append(Integer.toString(year)).toString();
	};
}
