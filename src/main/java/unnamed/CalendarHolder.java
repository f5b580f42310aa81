package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The calendars that the date formatters set and read, and the short month names by language
 * id. calendar is in the London zone (the one zone the first commit names; DateFormatter builds
 * a Calendar in it at class load) and CacheIndex2.setClockTime moves it; gmtCalendar is the one
 * that the UTC formats read. Both are shared and unguarded, like their callers. The day-count
 * script ops read calendar both ways (TaskQueue.getDateParts from a count at midnight UTC,
 * ScriptOps3.pushDate back from noon), which agree for every day only in a zone 0 to 12 hours
 * east of UTC: in the machine's zone a day came out one early west of UTC.
 */
public class CalendarHolder {
	static final Calendar calendar = Calendar.getInstance(DateFormatter.zoneByName("Europe/London", -72102119));
	static final Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	static final String[][] monthNames = monthNamesByLanguage();

	/**
	 * Row i holds the twelve short month names of the language whose id is i, taken from the
	 * language's locale.
	 */
	static String[][] monthNamesByLanguage() {
		ClientConfig3[] languages = ClientConfig3.listAll(0);
		String[][] names = new String[languages.length][];
		for (int i = 0; i < languages.length; i++) {
			String[] months = new DateFormatSymbols(languages[i].getLocale(0)).getShortMonths();
			names[i] = new String[12];
			System.arraycopy(months, 0, names[i], 0, 12);
		}
		return names;
	}
}
