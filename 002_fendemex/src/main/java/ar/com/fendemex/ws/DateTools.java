/*
 * Formats Date values as fixed-layout digit strings in the default time zone, read through
 * Calendar.getInstance(). FormatDate gives day, month and year, FormatDateTime puts the time of
 * day in front of it, and InicioDia and FinDia put a fixed start or end of day in front of the
 * date.
 */
package ar.com.fendemex.ws;

import java.util.Calendar;
import java.util.Date;

public final class DateTools {

	/**
	 * Pads 0 to 9 with a leading zero; larger numbers pass unchanged.
	 */
	private static String twoDigits(final int n) {
		return n < 10 ? "0" + Integer.toString(n) : Integer.toString(n);
	}

	public static String InicioDia(Date fecha) {
		return "000000" + DateTools.FormatDate(fecha, false); 
	}
	
	public static String FinDia(Date fecha) {
		return "235959" + FormatDate(fecha, false);
	}	
	
	public static String FormatDate(Date d, boolean humanReadable) {
		String sep;
		Calendar c = Calendar.getInstance();
		sep = "";
		if (humanReadable) {
			sep = "-";
		}
		c.setTime(d);
		int y = c.get(Calendar.YEAR);
		int m = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Yields ddMMyyyy, or dd-MM-yyyy when humanReadable; the year is not padded.
		return twoDigits(day) + sep + twoDigits(m) + sep + Integer.toString(y);
	}
	
	public static String FormatDateTime(Date d, boolean humanReadable) {
		String sep;
		Calendar c = Calendar.getInstance();
		sep = "";
		if (humanReadable) {
			sep = ":";
		}
		c.setTime(d);
		int h = c.get(Calendar.HOUR_OF_DAY);
		int m = c.get(Calendar.MINUTE);
		int s = c.get(Calendar.SECOND);
		return twoDigits(h) + sep + twoDigits(m) + sep + twoDigits(s)
				+ FormatDate(d, humanReadable);
	}

	
}
