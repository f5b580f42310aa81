package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * The cookie date of SceneLoader.setSettingsCookie's Expires attribute, in the form of the epoch
 * date that the same method writes to delete the cookie: "Thu, 01-Jan-1970 00:00:00 GMT".
 */
public class ParamRegistry {

	static final String[] DAY_NAMES = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	static final String[] MONTH_NAMES = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	/** The GMT date of time (ms since the epoch); sets the shared CalendarHolder.gmtCalendar. */
	static String formatCookieDate(long time) {
		Calendar calendar = CalendarHolder.gmtCalendar;
		calendar.setTime(new Date(time));
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		return DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1] + ", " + day / 10 + day % 10 + "-"
				+ MONTH_NAMES[calendar.get(Calendar.MONTH)] + "-" + calendar.get(Calendar.YEAR) + " " + hour / 10
				+ hour % 10 + ":" + minute / 10 + minute % 10 + ":" + second / 10 + second % 10 + " GMT";
	}
}
