/*
 * Formats the current moment, with a new SimpleDateFormat for each call because that class is not
 * thread-safe.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

	/**
	 * The current date and time in the given SimpleDateFormat pattern, e.g. "HH_mm_ss".
	 */
	public static String getCurrentDateTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
