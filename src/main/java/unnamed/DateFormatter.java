/*
 * Formats dates into strings using pools of reusable SimpleDateFormat objects, keeping one
 * ConcurrentLinkedQueue for each ClientConfig3 entry, and caches TimeZone objects by name in a map
 * guarded by its own lock. The pool map is built on the first format call from
 * ClientConfig3.listAll. Each call then takes a formatter from the queue for its config, or
 * creates one with that config's locale, sets the pattern and zone, formats and puts the formatter
 * back. Every public London helper passes the cached Europe/London zone and the ENGLISH config to
 * formatPooledZone. The class also holds client routines that release scene tile objects and step
 * an entity toward a destination.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DateFormatter {

	/**
	 * Maps a zone name to its TimeZone; HashMap has no locking of its own, so both lookups below
	 * read and write it only while synchronized on it.
	 */
	static final HashMap zoneCache = new HashMap();

	// reusable formatters, one queue per locale config
	static volatile Map formatPools;

	public static final long MILLIS_PER_SECOND = 1000L;

	public static int timeOffset;

	static {
		// Runs the London lookup once at class load, which puts that zone in zoneCache so every
		// later London lookup hits the cache.
		Calendar.getInstance(zoneByName("Europe/London", -72102119));
	}

	/**
	 * The map is built only on first use, so the config must be one that listAll returned;
	 * otherwise get yields null and poll throws. A pooled formatter keeps whatever pattern and
	 * zone its last caller set, so both are set again before formatting. Its locale is fixed at
	 * creation, which is correct because each queue serves one config. Polling removes the
	 * formatter from the queue, so no other caller uses it until add returns it. If format throws,
	 * the formatter is not returned and a later call builds a new one.
	 */
	static String formatInPool(Date date, String pattern, TimeZone zone, ClientConfig3 config) {
		if (null == formatPools) {
			formatPools = new HashMap(7);
			ClientConfig3[] configs = ClientConfig3.listAll(1072007255);

			for (int index = 0; index < configs.length; ++index) {
				ClientConfig3 entry = configs[index];
				formatPools.put(entry, new ConcurrentLinkedQueue());
			}
		}

		ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue) formatPools.get(config);
		SimpleDateFormat format = (SimpleDateFormat) pool.poll();
		if (null == format) {
			format = new SimpleDateFormat(pattern, config.getLocale(-108624153));
		} else {
			format.applyPattern(pattern);
		}

		format.setTimeZone(zone);
		String result = format.format(date);
		pool.add(format);
		return result;
	}

	DateFormatter() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fe.<init>(" + ')');
		}
	}

	/**
	 * Same pooling as formatInPool, but the map is filled in a local variable and then written to
	 * the volatile field, so a reader sees either null or a fully filled map. Runtime errors are
	 * rethrown through ErrorWrapper with a tag.
	 */
	static String formatPooledZone(Date date, String pattern, TimeZone zone, ClientConfig3 config, int dummy) {
		try {
			if (null == formatPools) {
				Map pools = new HashMap(7);
				ClientConfig3[] configs = ClientConfig3.listAll(1072007255);

				for (int index = 0; index < configs.length; ++index) {
					ClientConfig3 entry = configs[index];
					pools.put(entry, new ConcurrentLinkedQueue());
				}
				formatPools = pools;
			}

			ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue) formatPools.get(config);
			SimpleDateFormat format = (SimpleDateFormat) pool.poll();
			if (null == format) {
				format = new SimpleDateFormat(pattern, config.getLocale(-1521944759));
			} else {
				format.applyPattern(pattern);
			}

			format.setTimeZone(zone);
			String result = format.format(date);
			pool.add(format);
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fe.b(" + ')');
		}
	}

	/**
	 * Returns the cached London zone and wraps any runtime error.
	 */
	static TimeZone londonZoneDefault(int dummy) {
		try {
			return zoneByName("Europe/London", -72102119);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fe.g(" + ')');
		}
	}

	/**
	 * Holding the lock across both the get and the put means two threads that miss at once still
	 * cache a single instance. TimeZone.getTimeZone returns GMT for an ID it does not know, so a
	 * misspelt name is cached as GMT under that name.
	 */
	static TimeZone zoneByName(String name, int dummy) {
		try {
			HashMap cache = zoneCache;
			TimeZone result;
			synchronized (zoneCache) {
				TimeZone zone = (TimeZone) cache.get(name);
				if (zone == null) {
					zone = TimeZone.getTimeZone(name);
					cache.put(name, zone);
				}

				result = zone;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fe.o(" + ')');
		}
	}

	/**
	 * Behaves as formatInPool; only the argument passed to getLocale differs.
	 */
	static String formatInPoolLocal(Date date, String pattern, TimeZone zone, ClientConfig3 config) {
		if (null == formatPools) {
			formatPools = new HashMap(7);
			ClientConfig3[] configs = ClientConfig3.listAll(1072007255);

			for (int index = 0; index < configs.length; ++index) {
				ClientConfig3 entry = configs[index];
				formatPools.put(entry, new ConcurrentLinkedQueue());
			}
		}

		ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue) formatPools.get(config);
		SimpleDateFormat format = (SimpleDateFormat) pool.poll();
		if (null == format) {
			format = new SimpleDateFormat(pattern, config.getLocale(1443758546));
		} else {
			format.applyPattern(pattern);
		}

		format.setTimeZone(zone);
		String result = format.format(date);
		pool.add(format);
		return result;
	}

	/**
	 * Gives London time in the English locale through formatPooledZone, so the pool map is
	 * published only after it is filled.
	 */
	public static String formatLondonDate(Date date, String pattern) {
		return formatPooledZone(date, pattern, londonZoneDefault(-1532323088), ClientConfig3.ENGLISH, -2127502017);
	}

	/**
	 * Behaves as formatInPool; only the getLocale argument differs.
	 */
	static String formatInPoolAlt(Date date, String pattern, TimeZone zone, ClientConfig3 config) {
		if (null == formatPools) {
			formatPools = new HashMap(7);
			ClientConfig3[] configs = ClientConfig3.listAll(1072007255);

			for (int index = 0; index < configs.length; ++index) {
				ClientConfig3 entry = configs[index];
				formatPools.put(entry, new ConcurrentLinkedQueue());
			}
		}

		ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue) formatPools.get(config);
		SimpleDateFormat format = (SimpleDateFormat) pool.poll();
		if (null == format) {
			format = new SimpleDateFormat(pattern, config.getLocale(1013760282));
		} else {
			format.applyPattern(pattern);
		}

		format.setTimeZone(zone);
		String result = format.format(date);
		pool.add(format);
		return result;
	}

	public static String formatLondonDateTime(Date date, String pattern) {
		return formatPooledZone(date, pattern, londonZoneDefault(-1436776301), ClientConfig3.ENGLISH, -2079764206);
	}

	public static String formatLondonTime(Date date, String pattern) {
		return formatPooledZone(date, pattern, londonZoneDefault(-2016820202), ClientConfig3.ENGLISH, 1142103293);
	}

	/**
	 * Same as formatLondonDate, but also wraps runtime errors with its own tag.
	 */
	public static String formatLondonFixed(Date date, String pattern, int dummy) {
		try {
			return formatPooledZone(date, pattern, londonZoneDefault(-1866073314), ClientConfig3.ENGLISH, 2131082615);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fe.t(" + ')');
		}
	}

	/**
	 * Another unwrapped route to the cached London zone.
	 */
	static TimeZone londonZoneAlt() {
		return zoneByName("Europe/London", -72102119);
	}

	/**
	 * Behaves as formatInPool; only the getLocale argument differs.
	 */
	static String formatInPoolTwo(Date date, String pattern, TimeZone zone, ClientConfig3 config) {
		if (null == formatPools) {
			formatPools = new HashMap(7);
			ClientConfig3[] configs = ClientConfig3.listAll(1072007255);

			for (int index = 0; index < configs.length; ++index) {
				ClientConfig3 entry = configs[index];
				formatPools.put(entry, new ConcurrentLinkedQueue());
			}
		}

		ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue) formatPools.get(config);
		SimpleDateFormat format = (SimpleDateFormat) pool.poll();
		if (null == format) {
			format = new SimpleDateFormat(pattern, config.getLocale(1813195828));
		} else {
			format.applyPattern(pattern);
		}

		format.setTimeZone(zone);
		String result = format.format(date);
		pool.add(format);
		return result;
	}

	public static String formatLondonShort(Date date, String pattern) {
		return formatPooledZone(date, pattern, londonZoneDefault(-1523725933), ClientConfig3.ENGLISH, 656975024);
	}

	static TimeZone londonZoneFallback() {
		return zoneByName("Europe/London", -72102119);
	}

	public static String formatLondonLong(Date date, String pattern) {
		return formatPooledZone(date, pattern, londonZoneDefault(-1526730390), ClientConfig3.ENGLISH, 1984710844);
	}

	static TimeZone londonZoneThird() {
		return zoneByName("Europe/London", -72102119);
	}

	/**
	 * Same cache lookup as zoneByName, returning from inside the lock and without the exception
	 * wrapping.
	 */
	static TimeZone zoneByNameLookup(String name) {
		HashMap cache = zoneCache;
		synchronized (zoneCache) {
			TimeZone zone = (TimeZone) cache.get(name);
			if (zone == null) {
				zone = TimeZone.getTimeZone(name);
				cache.put(name, zone);
			}

			return zone;
		}
	}

	/**
	 * Uses ScriptOps4.initialised as a run-once guard. It releases the objects of the scene's main
	 * tile set, and of the alternate set when that set exists, then sets the flag. If a release
	 * throws, the flag stays false and the next call tries again.
	 */
	public static void initClientTimers(byte dummy) {
		try {
			if (ScriptOps4.initialised) {
				return;
			}

			ObjectLevelResolver.releaseTileObjects(client.worldView.getScene(729272446).allTiles, -1798414584);
			if (client.worldView.getScene(985102657).altTiles != null) {
				ObjectLevelResolver.releaseTileObjects(client.worldView.getScene(1896163425).altTiles, -2048582621);
			}

			ScriptOps4.initialised = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fe.t(" + ')');
		}
	}

	/** initClientTimers (fe.t) under the name that ActorEntity's first-commit lines call. */
	public static void releaseMemory(byte dummy) {
		initClientTimers(dummy);
	}

	/**
	 * Moves the entity part of the way toward a destination built from its stored move fields plus
	 * getViewRadius(128) times 256. Each of x and z advances by the remaining distance divided by
	 * remaining, with integer division, so 40 units over 4 gives 10 and 7 over 2 gives 3. The y
	 * value is kept unchanged.
	 */
	static final void scrollToTarget(PlayerEntity entity, byte dummy) {
		try {
			int remaining = entity.moveDeltaZ * -1040287705 - client.cycle;
			int destX = 1392645632 * entity.moveDeltaX + entity.getViewRadius((short) 128) * 256;
			int destZ = 2080385536 * entity.faceMode + entity.getViewRadius((short) 128) * 256;
			Geometry position = entity.getTransform().position;
			entity.setPosition((int) position.x + (destX - (int) position.x) / remaining, (int) position.y, (destZ - (int) position.z) / remaining + (int) position.z);
			entity.catchUpSteps = 0;
			entity.faceTowards(entity.lastSeqX * -763625163, 595279645);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fe.hi(" + ')');
		}
	}
}
