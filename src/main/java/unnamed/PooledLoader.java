/*
 * Keeps a fixed pool of SoundSource objects for each SoundId and drives them from two background
 * threads that the constructor starts. The tick methods (begin, setMode, reset, flush, resume,
 * close) refresh the controller, then tick and re-sort each pool, then stop sources at the back of
 * each array. The shutdown methods (dispose, end, setFlag, pause) stop and release busy sources
 * and tick them until every one reports MODE_1, then set stopping and join both threads.
 * createBuffer, createLayer and createFrame hand out the first MODE_1 source while holding the
 * slotMap lock, and the texture and byte-transfer methods do nothing or return a new plain Object
 * or null.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public class PooledLoader extends SoundDriverBase
{

	/**
	 * Runs workerTask. The constructor creates it and starts it at priority 1, and each shutdown
	 * method joins it after setting stopping.
	 */
	Thread	workerThread;

	/**
	 * Maps each SoundId to its SoundSource array. The array length comes from the constructor's
	 * values map and never changes, but the tick passes reorder the array in place with
	 * Arrays.sort.
	 */
	HashMap	slotMap;

	/**
	 * Controller built around this loader in the constructor. Each tick pass calls refreshAll on
	 * it first, and getSlot and getState both return it.
	 */
	SoundController	listener;

	Runnable	workerTask;

	static final float baseScale = (float) 2;

	/**
	 * Runs pumpTask with the same lifecycle as workerThread: it is started last in the constructor
	 * and joined second during shutdown.
	 */
	Thread	pumpThread;

	/**
	 * Holds the previous timestamp in scaled form: it is stored as the time multiplied by one
	 * constant, and getSize and getLength multiply it by a different constant when they read it
	 * back.
	 */
	long	lastTime;

	Runnable	pumpTask;

	/**
	 * Volatile so that the background threads see the write. It starts false, and a shutdown
	 * method sets it true only after every pooled source has reached MODE_1.
	 */
	volatile boolean	stopping;

	public static Rasteriser	sharedDecoder;

	public static Archive	bufferPoolZ;

	public static Archive	bufferPoolP;

	public static Archive	bufferPoolV;

	public static ResourceCache2	sharedCache;

	/**
	 * Runs one tick pass over every pool. For a SoundId without hasTimeout, each source is ticked,
	 * and the array is re-sorted with FloatKeyComparator if any one source reports its ready flag
	 * (the flags are ORed together). Pools with hasTimeout skip ticking and sorting but still get
	 * the stop pass. setMode, reset, flush, resume and close repeat this same sequence with other
	 * argument values.
	 */
	@Override
	public void begin()
	{
		if ( null != listener )
		{
			listener.refreshAll( -12163248 );
		}
		for (SoundId id : ( Set<SoundId> ) slotMap.keySet())
		{
			SoundSource[] tracks = ( SoundSource[] ) this.slotMap.get( id );
			if ( !id.hasTimeout )
			{
				boolean update = false;
				int n =0;
				while ( n < tracks.length )
				{
					tracks[ n ].tickAlt( ( byte ) -40 );
					update |= tracks[ n ].isReadyFlag( 905034238 );
					n++;
				}
				if ( update )
					Arrays.sort( tracks, new FloatKeyComparator( this ) );
			}
			// stop sources from the back while their volume is below zero
			int order = 3;
			// The first loop reads tracks[length - 1] before any index check, so each pool array
			// must hold at least one source. It walks downward and stops only sources in MODE_5,
			// MODE_3 or MODE_4 whose master volume is negative. It ends at the first source with a
			// volume of zero or more, and index is still decremented on that source.
			boolean done = 0 != 0;
			int index = tracks.length - 1;
			while ( !done )
			{
				float volume = tracks[ index ].getMasterVolume( -924462464 );
				SourceState state = tracks[ index ].getStateCurrent( ( byte ) -73 );
				if ( volume < 0.0F )
				{
					if ( SourceState.MODE_5 == state || SourceState.MODE_3 == state
							|| state == SourceState.MODE_4 )
						tracks[ index ].stop( -684484065 );
				}
				else
					done = true;
				index--;
				if ( index < 0 )
					done = true;
			}
			// Then covers whatever is left of the last three slots (order is 3), stopping only
			// MODE_5 sources. Example with length 5: if slot 4 has a non-negative volume, index
			// ends at 3, so slots 3 and 2 are checked. If slots 4 and 3 are negative and slot 2 is
			// not, index ends at 1, which is below 5 - 3 = 2, so nothing more is checked.
			if ( index >= tracks.length - order )
				while ( index >= 0 && index >= tracks.length - order )
				{
					SourceState state = tracks[ index ].getStateCurrent( ( byte ) 0 );
					if ( state == SourceState.MODE_5 )
						tracks[ index ].stop( -684484065 );
					index--;
				}
		}
	}

	/**
	 * Returns 180000 divided by the elapsed time over 1000, then stores the new time scaled.
	 * Example: if the current time exceeds the read-back stamp by 2000, the divisor is 2.0 and the
	 * result is 90000. A zero difference gives float infinity, which the int cast turns into
	 * Integer.MAX_VALUE. The argument is ignored, and getLength computes the same value.
	 */
	@Override
	public int getSize( Object object )
	{
		long time = TimeUtil.nowAdjustedChecked( -1322023345 );
		int delta = ( int ) ( 180000.0F / ( ( time - lastTime * -4087058571513654445L ) / 1000.0F ) );
		lastTime = time * 3446844618432915675L;
		return delta;
	}

	/**
	 * Shutdown sequence. end, setFlag and pause repeat it with other argument values.
	 */
	@Override
	public void dispose()
	{
		// getSlots returns slotMap itself, so this locks the same map that the create methods
		// lock.
		HashMap slots = this.getSlots( -1385694377 );
		boolean allEmpty;
		// stop and release every busy source once
		synchronized ( slots )
		{
			for (SoundId snd : ( Set<SoundId> ) slots.keySet())
			{
				SoundSource[] buffers = ( SoundSource[] ) slots.get( snd );
				int n = 0;
				while ( n < buffers.length )
				{
					if ( buffers[ n ].getStateCurrent( ( byte ) -60 ) != SourceState.MODE_1 )
					{
						buffers[ n ].stop( -684484065 );
						buffers[ n ].release( ( byte ) -16 );
					}
					n++;
				}
			}
			// Starting false forces at least one ticking pass after the release pass.
			allEmpty = 0 != 0;
		}
		// then keep ticking until every source is idle
		while ( !allEmpty )
		{
			// Each pass assumes all sources are idle until it finds one that is not in MODE_1; it
			// ticks every such source and calls flushTicks(10L) between passes. There is no cap on
			// the number of passes, so this returns only once every source reports MODE_1.
			allEmpty = true;
			synchronized ( slots )
			{
				for (SoundId snd : ( Set<SoundId> ) slots.keySet())
				{
					SoundSource[] buffers = ( SoundSource[] ) slots.get( snd );
					int n = 0;
					while ( n < buffers.length )
					{
						if ( buffers[ n ].getStateCurrent( ( byte ) -56 ) != SourceState.MODE_1 )
						{
							buffers[ n ].tickAlt( ( byte ) -87 );
							allEmpty = 0 != 0;
						}
						n++;
					}
				}
			}
			FileLoader2.flushTicks( 10L );
		}
		// Set only after every source is idle. join blocks until each thread ends; if a join is
		// interrupted, the stack trace is printed and the method moves on, so it can return before
		// that thread has ended.
		this.stopping = true;
		try
		{
			this.workerThread.join();
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
		try
		{
			this.pumpThread.join();
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing. As in the other wrapped methods, any RuntimeException is rethrown through
	 * ErrorWrapper.wrap with a fixed tag string.
	 */
	@Override
	public void setTarget( Object sprite, int target )
	{
		try
		{
			return;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.g(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Ignores every argument and returns a new Object on each call.
	 */
	@Override
	public Object createTexture( int width, int height, SoundType clip, PlayMode sprite, int colour, float flags, int wrap )
	{
		try
		{
			return new Object();
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.b(" ).append( ')' ).toString() );
		}
	}

	/**
	 * The argument is ignored; this returns the same map as getSlotMap.
	 */
	HashMap getSlots( int dummy )
	{
		try
		{
			return this.slotMap;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.ao(" ).append( ')' ).toString() );
		}
	}

	@Override
	public void end()
	{
		HashMap slots = this.getSlots( -442524335 );
		boolean allEmpty;
		// stop and release every busy source once
		synchronized ( slots )
		{
			for (SoundId snd : ( Set<SoundId> ) slots.keySet())
			{
				SoundSource[] buffers = ( SoundSource[] ) slots.get( snd );
				int n = 0;
				while ( n < buffers.length )
				{
					if ( buffers[ n ].getStateCurrent( ( byte ) 3 ) != SourceState.MODE_1 )
					{
						buffers[ n ].stop( -684484065 );
						buffers[ n ].release( ( byte ) -56 );
					}
					n++;
				}
			}
			allEmpty = 0 != 0;
		}
		// then keep ticking until every source is idle
		while ( !allEmpty )
		{
			allEmpty = true;
			synchronized ( slots )
			{
				for (SoundId snd : ( Set<SoundId> ) slots.keySet())
				{
					SoundSource[] buffers = ( SoundSource[] ) slots.get( snd );
					int n = 0;
					while ( n < buffers.length )
					{
						if ( buffers[ n ].getStateCurrent( ( byte ) 0 ) != SourceState.MODE_1 )
						{
							buffers[ n ].tickAlt( ( byte ) -28 );
							allEmpty = 0 != 0;
						}
						n++;
					}
				}
			}
			FileLoader2.flushTicks( 10L );
		}
		this.stopping = true;
		try
		{
			this.workerThread.join();
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
		try
		{
			this.pumpThread.join();
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * n is ignored. Scans in array order, which tick passes may have changed by sorting, then
	 * halts the first MODE_1 source and returns it. Returns null when snd has no pool or when no
	 * source is in MODE_1. The lock keeps the scan and the halt together against other code that
	 * locks slotMap.
	 */
	@Override
	public SoundSource createBuffer( SoundId snd, int n )
	{
		try
		{
			synchronized ( this.slotMap )
			{
				SoundSource[] buffers = ( SoundSource[] ) this.slotMap.get( snd );
				if ( buffers == null )
					return null;
				int index = 0;
				while ( index < buffers.length )
				{
					SoundSource buffer = buffers[ index ];
					SourceState state = buffer.getStateCurrent( ( byte ) -45 );
					if ( SourceState.MODE_1 == state )
					{
						buffer.halt( -518827512 );
						return buffer;
					}
					index++;
				}
				return null;
			}
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.h(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Same tick pass as begin, inside the wrap; mode is ignored.
	 */
	@Override
	public void setMode( byte mode )
	{
		try
		{
			if ( null != this.listener )
			{
				this.listener.refreshAll( 884654062 );
			}
			for (SoundId id : ( Set<SoundId> ) this.slotMap.keySet())
			{
				SoundSource[] tracks = ( SoundSource[] ) this.slotMap.get( id );
				if ( !id.hasTimeout )
				{
					boolean update = false;
					int n =0;
					while ( n < tracks.length )
					{
						tracks[ n ].tickAlt( ( byte ) 2 );
						update |= tracks[ n ].isReadyFlag( 1991560007 );
						n++;
					}
					if ( update )
						Arrays.sort( tracks, new FloatKeyComparator( this ) );
				}
				// stop sources from the back while their volume is below zero
				int order = 3;
				boolean done = 0 != 0;
				int index = tracks.length - 1;
				while ( !done )
				{
					float volume = tracks[ index ].getMasterVolume( -702844535 );
					SourceState state = tracks[ index ].getStateCurrent( ( byte ) 41 );
					if ( volume < 0.0F )
					{
						if ( SourceState.MODE_5 == state || SourceState.MODE_3 == state
								|| state == SourceState.MODE_4 )
							tracks[ index ].stop( -684484065 );
					}
					else
						done = true;
					index--;
					if ( index < 0 )
						done = true;
				}
				if ( index >= tracks.length - order )
					while ( index >= 0 && index >= tracks.length - order )
					{
						SourceState state = tracks[ index ].getStateCurrent( ( byte ) -29 );
						if ( state == SourceState.MODE_5 )
							tracks[ index ].stop( -684484065 );
						index--;
					}
			}
			return;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.t(" ).append( ')' ).toString() );
		}
	}

	/**
	 * n is ignored; always returns the controller.
	 */
	@Override
	public SoundController getSlot( int n )
	{
		try
		{
			return this.listener;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.i(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Same shutdown sequence as dispose, inside the wrap; flag is ignored.
	 */
	@Override
	public void setFlag( byte flag )
	{
		try
		{
			HashMap slots = this.getSlots( -899984273 );
			boolean allEmpty;
			// stop and release every busy source once
			synchronized ( slots )
			{
				for (SoundId snd : ( Set<SoundId> ) slots.keySet())
				{
					SoundSource[] buffers = ( SoundSource[] ) slots.get( snd );
					int n = 0;
					while ( n < buffers.length )
					{
						if ( buffers[ n ].getStateCurrent( ( byte ) -103 ) != SourceState.MODE_1 )
						{
							buffers[ n ].stop( -684484065 );
							buffers[ n ].release( ( byte ) -128 );
						}
						n++;
					}
				}
				allEmpty = 0 != 0;
			}
			// then keep ticking until every source is idle
			while ( !allEmpty )
			{
				allEmpty = true;
				synchronized ( slots )
				{
					for (SoundId snd : ( Set<SoundId> ) slots.keySet())
					{
						SoundSource[] buffers = ( SoundSource[] ) slots.get( snd );
						int n = 0;
						while ( n < buffers.length )
						{
							if ( buffers[ n ].getStateCurrent( ( byte ) -91 ) != SourceState.MODE_1 )
							{
								buffers[ n ].tickAlt( ( byte ) 74 );
								allEmpty = 0 != 0;
							}
							n++;
						}
					}
				}
				FileLoader2.flushTicks( 10L );
			}
			this.stopping = true;
			try
			{
				this.workerThread.join();
			}
			catch ( InterruptedException e )
			{
				e.printStackTrace();
			}
			try
			{
				this.pumpThread.join();
			}
			catch ( InterruptedException e )
			{
				e.printStackTrace();
			}
			return;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.l(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Returns slotMap with no error wrapping.
	 */
	HashMap getSlotMap()
	{
		return this.slotMap;
	}

	/**
	 * Same tick pass as begin.
	 */
	@Override
	public void reset()
	{
		if ( null != this.listener )
		{
			this.listener.refreshAll( -280393121 );
		}
		for (SoundId id : ( Set<SoundId> ) this.slotMap.keySet())
		{
			SoundSource[] tracks = ( SoundSource[] ) this.slotMap.get( id );
			if ( !id.hasTimeout )
			{
				boolean update = false;
				int n =0;
				while ( n < tracks.length )
				{
					tracks[ n ].tickAlt( ( byte ) -61 );
					update |= tracks[ n ].isReadyFlag( 200874658 );
					n++;
				}
				if ( update )
					Arrays.sort( tracks, new FloatKeyComparator( this ) );
			}
			// stop sources from the back while their volume is below zero
			int order = 3;
			boolean done = 0 != 0;
			int index = tracks.length - 1;
			while ( !done )
			{
				float volume = tracks[ index ].getMasterVolume( 1931973428 );
				SourceState state = tracks[ index ].getStateCurrent( ( byte ) 103 );
				if ( volume < 0.0F )
				{
					if ( SourceState.MODE_5 == state || SourceState.MODE_3 == state
							|| state == SourceState.MODE_4 )
						tracks[ index ].stop( -684484065 );
				}
				else
					done = true;
				index--;
				if ( index < 0 )
					done = true;
			}
			if ( index >= tracks.length - order )
				while ( index >= 0 && index >= tracks.length - order )
				{
					SourceState state = tracks[ index ].getStateCurrent( ( byte ) -57 );
					if ( state == SourceState.MODE_5 )
						tracks[ index ].stop( -684484065 );
					index--;
				}
		}
	}

	/**
	 * Does nothing and copies no bytes.
	 */
	@Override
	public void writeRegion( Object sound, byte[] src, int srcOffset, int length, int offset )
	{
		try
		{
			return;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.o(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Same tick pass as begin.
	 */
	@Override
	public void flush()
	{
		if ( null != this.listener )
		{
			this.listener.refreshAll( 308973432 );
		}
		for (SoundId id : ( Set<SoundId> ) this.slotMap.keySet())
		{
			SoundSource[] tracks = ( SoundSource[] ) this.slotMap.get( id );
			if ( !id.hasTimeout )
			{
				boolean update = false;
				int n =0;
				while ( n < tracks.length )
				{
					tracks[ n ].tickAlt( ( byte ) -39 );
					update |= tracks[ n ].isReadyFlag( 340321685 );
					n++;
				}
				if ( update )
					Arrays.sort( tracks, new FloatKeyComparator( this ) );
			}
			// stop sources from the back while their volume is below zero
			int order = 3;
			boolean done = 0 != 0;
			int index = tracks.length - 1;
			while ( !done )
			{
				float volume = tracks[ index ].getMasterVolume( -474209690 );
				SourceState state = tracks[ index ].getStateCurrent( ( byte ) -75 );
				if ( volume < 0.0F )
				{
					if ( SourceState.MODE_5 == state || SourceState.MODE_3 == state
							|| state == SourceState.MODE_4 )
						tracks[ index ].stop( -684484065 );
				}
				else
					done = true;
				index--;
				if ( index < 0 )
					done = true;
			}
			if ( index >= tracks.length - order )
				while ( index >= 0 && index >= tracks.length - order )
				{
					SourceState state = tracks[ index ].getStateCurrent( ( byte ) -2 );
					if ( state == SourceState.MODE_5 )
						tracks[ index ].stop( -684484065 );
					index--;
				}
		}
	}

	/**
	 * Same tick pass as begin.
	 */
	@Override
	public void resume()
	{
		if ( null != this.listener )
		{
			this.listener.refreshAll( 2004496810 );
		}
		for (SoundId id : ( Set<SoundId> ) this.slotMap.keySet())
		{
			SoundSource[] tracks = ( SoundSource[] ) this.slotMap.get( id );
			if ( !id.hasTimeout )
			{
				boolean update = false;
				int n =0;
				while ( n < tracks.length )
				{
					tracks[ n ].tickAlt( ( byte ) -13 );
					update |= tracks[ n ].isReadyFlag( 277059908 );
					n++;
				}
				if ( update )
					Arrays.sort( tracks, new FloatKeyComparator( this ) );
			}
			// stop sources from the back while their volume is below zero
			int order = 3;
			boolean done = 0 != 0;
			int index = tracks.length - 1;
			while ( !done )
			{
				float volume = tracks[ index ].getMasterVolume( 1316985207 );
				SourceState state = tracks[ index ].getStateCurrent( ( byte ) 31 );
				if ( volume < 0.0F )
				{
					if ( SourceState.MODE_5 == state || SourceState.MODE_3 == state
							|| state == SourceState.MODE_4 )
						tracks[ index ].stop( -684484065 );
				}
				else
					done = true;
				index--;
				if ( index < 0 )
					done = true;
			}
			if ( index >= tracks.length - order )
				while ( index >= 0 && index >= tracks.length - order )
				{
					SourceState state = tracks[ index ].getStateCurrent( ( byte ) -21 );
					if ( state == SourceState.MODE_5 )
						tracks[ index ].stop( -684484065 );
					index--;
				}
		}
	}

	/**
	 * Same computation as getSize, inside the wrap; it updates lastTime as well, so calls to
	 * either method share one interval.
	 */
	@Override
	public int getLength( Object object, byte pad )
	{
		try
		{
			long time = TimeUtil.nowAdjustedChecked( -228590511 );
			int delta = ( int ) ( 180000.0F / ( ( time - lastTime * -4087058571513654445L ) / 1000.0F ) );
			lastTime = time * 3446844618432915675L;
			return delta;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.v(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Always returns null.
	 */
	@Override
	Object readSource( SoundEvent event, byte pad )
	{
		try
		{
			return null;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.a(" ).append( ')' ).toString() );
		}
	}

	/**
	 * Ignores its arguments and returns a new Object on each call.
	 */
	@Override
	public Object createSprite( int width, int height, SoundType clip, PlayMode sprite, int colour, float flags )
	{
		return new Object();
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void release( Object object )
	{
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void writeChunk( Object resource, byte[] buffer, int size, int n )
	{
	}

	/**
	 * Builds the pools from values.values, which maps each SoundId to an Integer size, then starts
	 * both threads. A size of zero gives an empty array that the tick passes cannot handle. A
	 * negative size throws NegativeArraySizeException, which is rethrown through the wrap.
	 */
	public PooledLoader( ClientScriptOps values )
	{
		try
		{
			this.stopping = false;
			// Stored in the same scaled form that getSize and getLength read back, so the first
			// interval counts from construction.
			this.lastTime = TimeUtil.nowAdjustedChecked( -242280712 ) * 3446844618432915675L;
			// Both tasks and the controller receive this loader, so they must be built before the
			// threads start.
			this.pumpTask = new UpdateLoop( this );
			this.workerTask = new UpdateLoop2( this );
			this.listener = new SoundController( this );
			this.slotMap = new HashMap();
			for (SoundId snd : ( Set<SoundId> ) values.values.keySet())
			{
				int size = ( ( Integer ) values.values.get( snd ) ).intValue();
				this.slotMap.put( snd, new SoundSource[ size ] );
			}
			// A second loop fills the arrays only after every key from values has been given an
			// empty array.
			for (SoundId snd : ( Set<SoundId> ) this.slotMap.keySet())
			{
				SoundSource[] slots = ( SoundSource[] ) this.slotMap.get( snd );
				int n = 0;
				while ( n < slots.length )
				{
					// Each source gets its own SmoothingFilter, configured before the SoundSource
					// is built around it.
					SoundFilter att = new SmoothingFilter(2.0F);
					att.setPlayerState( 0, SoundType.DEFAULT, PlayMode.DEFAULT, 2 );
					slots[ n ] = new SoundSource( snd, 32768, 3, att, this );
					n++;
				}
			}
			// The threads are created and started last, after slotMap and listener exist. Priority
			// 1 is Thread.MIN_PRIORITY.
			this.workerThread = new Thread( this.workerTask );
			this.pumpThread = new Thread( this.pumpTask );
			this.workerThread.setPriority( 1 );
			this.pumpThread.setPriority( 1 );
			this.workerThread.start();
			this.pumpThread.start();
			return;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.<init>(" ).append( ')' ).toString() );
		}
	}

	@Override
	public void writeBytes( Object resource, byte[] buffer, int size, int n )
	{
	}

	/**
	 * Same search-and-halt as createBuffer.
	 */
	@Override
	public SoundSource createLayer( SoundId snd )
	{
		synchronized ( this.slotMap )
		{
			SoundSource[] bs = ( SoundSource[] ) this.slotMap.get( snd );
			if ( bs == null )
				return null;
			int n = 0;
			while ( n < bs.length )
			{
				SoundSource b = bs[ n ];
				SourceState state = b.getStateCurrent( ( byte ) 7 );
				if ( SourceState.MODE_1 == state )
				{
					b.halt( -471505983 );
					return b;
				}
				n++;
			}
			return null;
		}
	}

	/**
	 * Same search-and-halt as createBuffer.
	 */
	@Override
	public SoundSource createFrame( SoundId snd )
	{
		synchronized ( this.slotMap )
		{
			SoundSource[] bs = ( SoundSource[] ) this.slotMap.get( snd );
			if ( bs == null )
				return null;
			int n = 0;
			while ( n < bs.length )
			{
				SoundSource b = bs[ n ];
				SourceState state = b.getStateCurrent( ( byte ) -78 );
				if ( SourceState.MODE_1 == state )
				{
					b.halt( -258049964 );
					return b;
				}
				n++;
			}
			return null;
		}
	}

	/**
	 * Always returns null.
	 */
	@Override
	Object readHeader( SoundEvent event )
	{
		return null;
	}

	/**
	 * Returns the same controller as getSlot.
	 */
	@Override
	public SoundController getState()
	{
		return this.listener;
	}

	/**
	 * Same shutdown sequence as dispose.
	 */
	@Override
	public void pause()
	{
		HashMap slots = this.getSlots( 730073191 );
		boolean allEmpty;
		// stop and release every busy source once
		synchronized ( slots )
		{
			for (SoundId snd : ( Set<SoundId> ) slots.keySet())
			{
				SoundSource[] buffers = ( SoundSource[] ) slots.get( snd );
				int n = 0;
				while ( n < buffers.length )
				{
					if ( buffers[ n ].getStateCurrent( ( byte ) -4 ) != SourceState.MODE_1 )
					{
						buffers[ n ].stop( -684484065 );
						buffers[ n ].release( ( byte ) -122 );
					}
					n++;
				}
			}
			allEmpty = 0 != 0;
		}
		// then keep ticking until every source is idle
		while ( !allEmpty )
		{
			allEmpty = true;
			synchronized ( slots )
			{
				for (SoundId snd : ( Set<SoundId> ) slots.keySet())
				{
					SoundSource[] buffers = ( SoundSource[] ) slots.get( snd );
					int n = 0;
					while ( n < buffers.length )
					{
						if ( buffers[ n ].getStateCurrent( ( byte ) -2 ) != SourceState.MODE_1 )
						{
							buffers[ n ].tickAlt( ( byte ) -30 );
							allEmpty = 0 != 0;
						}
						n++;
					}
				}
			}
			FileLoader2.flushTicks( 10L );
		}
		this.stopping = true;
		try
		{
			this.workerThread.join();
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
		try
		{
			this.pumpThread.join();
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing, so dst is left unchanged.
	 */
	@Override
	public void readBytes( Object sound, byte[] dst, int destOffset, int length )
	{
	}

	/**
	 * Same tick pass as begin.
	 */
	@Override
	public void close()
	{
		if ( null != this.listener )
		{
			this.listener.refreshAll( -200299623 );
		}
		for (SoundId id : ( Set<SoundId> ) this.slotMap.keySet())
		{
			SoundSource[] tracks = ( SoundSource[] ) this.slotMap.get( id );
			if ( !id.hasTimeout )
			{
				boolean update = false;
				int n =0;
				while ( n < tracks.length )
				{
					tracks[ n ].tickAlt( ( byte ) 2 );
					update |= tracks[ n ].isReadyFlag( 1694257927 );
					n++;
				}
				if ( update )
					Arrays.sort( tracks, new FloatKeyComparator( this ) );
			}
			// stop sources from the back while their volume is below zero
			int order = 3;
			boolean done = 0 != 0;
			int index = tracks.length - 1;
			while ( !done )
			{
				float volume = tracks[ index ].getMasterVolume( -238112896 );
				SourceState state = tracks[ index ].getStateCurrent( ( byte ) 52 );
				if ( volume < 0.0F )
				{
					if ( SourceState.MODE_5 == state || SourceState.MODE_3 == state
							|| state == SourceState.MODE_4 )
						tracks[ index ].stop( -684484065 );
				}
				else
					done = true;
				index--;
				if ( index < 0 )
					done = true;
			}
			if ( index >= tracks.length - order )
				while ( index >= 0 && index >= tracks.length - order )
				{
					SourceState state = tracks[ index ].getStateCurrent( ( byte ) -44 );
					if ( state == SourceState.MODE_5 )
						tracks[ index ].stop( -684484065 );
					index--;
				}
		}
	}

	/**
	 * Chooses f.primary when f.usePrimary is set and f.secondary otherwise, then passes that
	 * object's node and f to SessionManager.execSetShort with the byte value 1. pad is ignored.
	 */
	static final void restartSession( ScriptState3 f, byte pad )
	{
		try
		{
			SessionManager.execSetShort( ( ( f.usePrimary ? f.primary : f.secondary ) ).node, f, ( byte ) 1 );
			return;
		}
		catch ( RuntimeException e )
		{
			throw ErrorWrapper.wrap( e, new StringBuilder().append( "ael.rs(" ).append( ')' ).toString() );
		}
	}

}
