/*
 * Keeps a running time built from QueryPerformanceCounter readings, plus a deadline that moves
 * forward by a caller-given period. The reading methods add the average of recent counter
 * intervals to time, then report how far the deadline is ahead, divided by 1,000,000. The step
 * methods (toMillis, toNanos, toMicros) move the deadline forward and return how many periods were
 * consumed. The reset methods clear lastSample and pull time up to the deadline. All methods share
 * the encoded fields, so each read decodes them with the same per-field multiplier.
 */
package unnamed;

import jaclib.nanotime.QueryPerformanceCounter;

// Fields are stored multiplied by fixed constants and decoded at each use.
public class AdaptiveTimer extends TimeSource
{
	long time;
	long deadline;
	long lastSample;
	/**
	 * Ring of the last ten accepted counter intervals. sampleIndex is the next slot to write, and
	 * sampleCount is how many slots take part in the average.
	 */
	long samples[];
	int sampleIndex;
	int sampleCount;
	
	@Override
	void closeTimer()
	{
		lastSample = 0;		
		// Only when the deadline is still ahead does time jump forward to it, so time never moves
		// backwards here.
		if(-2711059326451053391L * deadline > -2328421508267025921L * time)
			time += -4923651604953384625L * deadline - 1L*time;
	}
	
	@Override
	void syncClock(byte dummy)
	{
		try
		{
			lastSample = 0;		
			if(-2711059326451053391L * deadline > -2328421508267025921L * time)
				time += -4923651604953384625L * deadline - 1L*time;
		}
		catch(RuntimeException e)
		{
			// Any runtime failure is rethrown through ErrorWrapper, tagged with this method's
			// label.
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aeu.g(").append(')').toString());
		}		
	}
	
	@Override
	long readTimestamp(int dummy)
	{
		try
		{
			// Time advances by the smoothed interval, not the raw one, so one slow reading shifts
			// it by only a share.
			time += 783638912101688831L * averageInterval((byte) 91);
			if(-2711059326451053391L * deadline > -2328421508267025921L * time)
				return (-2711059326451053391L * deadline - -2328421508267025921L * time) / 1000000L;
			return 0;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aeu.o(").append(')').toString());
		}		
	}
	
	@Override
	int toMillis(long period)
	{
		try
		{
			if(-2711059326451053391L * deadline > -2328421508267025921L * time)
			{
				// The deadline is ahead, so the wait up to it is credited to lastSample, time
				// moves to the deadline, and exactly one period is consumed.
				lastSample += -8828510771730945229L * deadline - -8490985324566286627L*time;
				time += -4923651604953384625L * deadline - 1L*time;
				deadline += 6529972137450191953L * period;
				return 1;
			}
			// The deadline is behind, so it moves forward one period at a time, at most ten times,
			// and stops as soon as it is no longer behind time.
			int steps = 0;
			do
			{
				steps++;
				deadline += 6529972137450191953L * period;
			}
			while(steps < 10 && -2711059326451053391L * deadline < -2328421508267025921L * time);
			// After ten periods it is still behind, so the missed periods are dropped and the
			// deadline snaps to the current time. For example, a deadline 25 periods late returns
			// 10 and does not replay the other 15.
			if(-2711059326451053391L * deadline < -2328421508267025921L * time)
			{
				deadline = 4268959925397798319L * time;
			}
			return steps;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aeu.v(").append(')').toString());
		}
	}
	
	@Override
	long getMicros(int dummy)
	{
		try
		{
			return -2328421508267025921L * time;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aeu.h(").append(')').toString());
		}		
	}

	// Records the interval since the last sample and returns the average of the stored intervals.
	long averageInterval(byte dummy)
	{
		try
		{
			long now = QueryPerformanceCounter.nanoTime();
			// The interval is measured from the previous reading. After a reset clears lastSample,
			// the first interval is large and the range check below rejects it.
			long interval = now - -868242360958531445L * lastSample;//interval
			lastSample = -4252424680260149469L * now;//new last
			// Intervals of 5 seconds or more in either direction are not stored, but the average
			// of the slots already held is still returned.
			if(interval > -5000000000L && interval < 5000000000L)
			{
				samples[-485459559 * sampleIndex] = interval;
				// The write index wraps modulo 10, so slot 9 is followed by slot 0.
				sampleIndex = -910832983 * ((-485459559 * sampleIndex + 1) % 10);
				if(1898909195 * sampleCount < 10)
					sampleCount -= 1280668253;
			}
			long total = 0L;
			for(int i = 1; i <= 1898909195 * sampleCount; i++)
			{
				// The loop walks backwards from the newest slot. With index 3 and count 4, it
				// reads slots 2, 1, 0 and 9.
				total = total + samples[(10 + -485459559 * sampleIndex - i) % 10];
			}
			return total / (1898909195 * sampleCount);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aeu.m(").append(')').toString());
		}		
	}
	
	@Override
	int toNanos(long period)
	{
		if(-2711059326451053391L * deadline > -2328421508267025921L * time)
		{
			lastSample += -8828510771730945229L * deadline - -8490985324566286627L*time;
			time += -4923651604953384625L * deadline - 1L*time;
			deadline += 6529972137450191953L * period;
			return 1;
		}
		int steps = 0;
		do
		{
			steps++;
			deadline += 6529972137450191953L * period;
		}
		while(steps < 10 && -2711059326451053391L * deadline < -2328421508267025921L * time);
		if(-2711059326451053391L * deadline < -2328421508267025921L * time)
		{
			deadline = 4268959925397798319L * time;
		}
		return steps;
	}
	AdaptiveTimer()
	{
		try
		{
			time = 0L;			
			deadline = 0L;
			lastSample = 0L;			
			samples = new long[10];	
			sampleIndex = 0;
			sampleCount = -1280668253 * 1;
			// Time and deadline both start from the same counter reading, so the first reads
			// return 0 until a period is added.
			deadline = (time = 783638912101688831L * QueryPerformanceCounter.nanoTime())
						* 4268959925397798319L;
			// A counter reading that decodes to zero is treated as a failed start.
			if(0 == -2328421508267025921L * time)
				throw new RuntimeException();
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("aeu.<init>(").append(')').toString());
		}		
	}

	@Override
	long getNanoTimeAlt()
	{
		time += 783638912101688831L * averageInterval((byte) 30);
		if(-2711059326451053391L * deadline > -2328421508267025921L * time)
			return (-2711059326451053391L * deadline - -2328421508267025921L * time) / 1000000L;
		return 0;
	}
	
	@Override
	void resetClock()
	{
		lastSample = 0;		
		if(-2711059326451053391L * deadline > -2328421508267025921L * time)
			time += -4923651604953384625L * deadline - 1L*time;
	}
	
	@Override
	int toMicros(long period)
	{
		if(-2711059326451053391L * deadline > -2328421508267025921L * time)
		{
			lastSample += -8828510771730945229L * deadline - -8490985324566286627L*time;
			time += -4923651604953384625L * deadline - 1L*time;
			deadline += 6529972137450191953L * period;
			return 1;
		}
		int steps = 0;
		do
		{
			steps++;
			deadline += 6529972137450191953L * period;
		}
		while(steps < 10 && -2711059326451053391L * deadline < -2328421508267025921L * time);
		if(-2711059326451053391L * deadline < -2328421508267025921L * time)
		{
			deadline = 4268959925397798319L * time;
		}
		return steps;
	}
	long sampleInterval()
	{
		long now = QueryPerformanceCounter.nanoTime();
		long interval = now - -868242360958531445L * lastSample;//interval
		lastSample = -4252424680260149469L * now;//new last
		if(interval > -5000000000L && interval < 5000000000L)
		{
			samples[-485459559 * sampleIndex] = interval;
			sampleIndex = -910832983 * ((-485459559 * sampleIndex + 1) % 10);
			// Updates the ring like averageInterval, but sampleCount grows only while its decoded
			// value is below 1.
			if(1898909195 * sampleCount < 1)
				sampleCount -= 1280668253;
		}
		long total = 0L;
		for(int i = 1; i <= 1898909195 * sampleCount; i++)
		{
			total = total + samples[(10 + -485459559 * sampleIndex - i) % 10];
		}
		return total / (1898909195 * sampleCount);
	}
	
	@Override
	long getElapsed()
	{
		return -2328421508267025921L * time;
	}
	
	@Override
	long getNanoTime()
	{
		time += 783638912101688831L * averageInterval((byte) 22);
		if(-2711059326451053391L * deadline > -2328421508267025921L * time)
			return (-2711059326451053391L * deadline - -2328421508267025921L * time) / 1000000L;
		return 0;
	}
	
	/**
	 * Same ring update and averaging as sampleInterval.
	 */
	long pollInterval()
	{
		long now = QueryPerformanceCounter.nanoTime();
		long interval = now - -868242360958531445L * lastSample;//interval
		lastSample = -4252424680260149469L * now;//new last
		if(interval > -5000000000L && interval < 5000000000L)
		{
			samples[-485459559 * sampleIndex] = interval;
			sampleIndex = -910832983 * ((-485459559 * sampleIndex + 1) % 10);
			if(1898909195 * sampleCount < 1)
				sampleCount -= 1280668253;
		}
		long total = 0L;
		for(int i = 1; i <= 1898909195 * sampleCount; i++)
		{
			total = total + samples[(10 + -485459559 * sampleIndex - i) % 10];
		}
		return total / (1898909195 * sampleCount);
	}
}
