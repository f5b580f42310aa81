/*
 * Describes one bit field inside a packed int and reads that description from an opcode stream,
 * alongside static handlers that work on a ScriptState3 frame's stacks. Each read loop takes
 * unsigned-byte opcodes until a zero byte and passes them to readOp or readEntry. Those either
 * resolve target through the ViewMode-keyed Table in cache, or set bitStart and bitEnd. Those two
 * fields then pick an entry of the static masks table: the extract methods shift and mask a packed
 * int, and the write methods range-check a value and splice it in. describeThrowable condenses a
 * stack trace into one line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class BitCodec implements Drawable {
	
	/**
	 * Set by the mode opcode to the entry returned by that mode's Table; keeps its earlier value
	 * when the table is absent and allowMissing is true.
	 */
	public ScriptState target;
	
	public int index;
	
	/**
	 * Written from one unsigned byte by the bounds opcode; the bit methods use it both in the mask
	 * index and as the shift amount.
	 */
	int bitStart;
	
	/**
	 * Reported in the LoadException thrown when a written value falls outside the field's mask.
	 */
	String label;
	
	/**
	 * Its entryMap is looked up by ViewMode to find the Table for the mode opcode, so it must be
	 * assigned before such a record is read.
	 */
	Font2 cache;
	
	/**
	 * Second byte of the bounds opcode; used only in the mask index, never in the shift.
	 */
	int bitEnd;
	
	/**
	 * The zero byte ends the record and is consumed, so every record in the stream must end with a
	 * 0.
	 */
	void readAll(ByteStream stream, boolean allowMissing) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte)-1);
			if(opcode == 0) {
				return;
			}
			
			this.readOp(stream, opcode, allowMissing, -629826406);
		}
	}
	
	/**
	 * Same loop as readAll, but any RuntimeException is rethrown through ErrorWrapper with a tag
	 * string.
	 */
	void readAllChecked(ByteStream stream, boolean allowMissing, int unused) {
		try {
			while(true) {
				int opcode = stream.readUnsignedByte((byte)-1);
				if(opcode == 0) {
					return;
				}
				
				this.readOp(stream, opcode, allowMissing, 1189694283);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.t(" + ')');
		}
	}
	
	/**
	 * Maps the raw opcode to a ModeKind through findMatchingEntry and switches on a value derived
	 * from its slot. Case 4 resolves target, case 12 reads the two bit bounds, and any other case
	 * reads no further bytes.
	 */
	void readOp(ByteStream stream, int opcode, boolean allowMissing, int unused) {
		try {
			switch(711654569 * ((ModeKind)PooledNode.findMatchingEntry(SoundOp.getTypes((short)28816), opcode, 877915416)).slot) {
				case 4: {
					int modeId = stream.readUnsignedByte((byte)-1);
					ViewMode mode = (ViewMode)PooledNode.findMatchingEntry(ViewMode.allValues((short)-20785), modeId, 877915416);
					// An unknown mode id is always fatal, even when allowMissing is true.
					if(null == mode) {
						throw new IllegalStateException("");
					}
					
					// The entry id is read before the table lookup, so the stream stays aligned
					// whether or not a table exists.
					int entryId = stream.readSmartNullable1(-2008763920);
					Table state = (Table)this.cache.entryMap.get(mode);
					if(null != state) {
						this.target = state.getEntry(entryId, 2049713126);
					} else if(!allowMissing) {
						throw new IllegalStateException("");
					}
					break;
				}
				case 12:
					// Start is read before end, so the byte order of the record fixes which value
					// is which.
					this.bitStart = -1422049343 * stream.readUnsignedByte((byte)-1);
					this.bitEnd = -1677787021 * stream.readUnsignedByte((byte)-1);
			}
			
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.b(" + ')');
		}
	}
	
	/**
	 * Shifts packed right by the field's start and masks off the field. For example, with mask 15
	 * and shift 4, packed 0x1234 gives 0x123 & 15 = 3.
	 */
	public int extractBits(int packed, int unused) {
		try {
			int mask = masks[-187093057 * this.bitStart + 1183556795 * this.bitEnd];
			return packed >> 187093057 * this.bitStart & mask;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.g(" + ')');
		}
	}
	
	/**
	 * Rejects values below 0 or above the mask with LoadException, then clears the field's bits in
	 * packed and ORs in the shifted value. Example: mask 15, shift 4, packed 0x1234, value 9 gives
	 * shiftedMask 0xF0 and the result 0x90 | 0x1204 = 0x1294.
	 */
	public int insertBits(int packed, int value, short unused) throws LoadException {
		try {
			int mask = masks[-187093057 * this.bitStart + 1183556795 * this.bitEnd];
			if(value >= 0 && value <= mask) {
				int shiftedMask = mask << 187093057 * this.bitStart;
				// << binds tighter than &, which binds tighter than |, so this is (shiftedMask &
				// (value << shift)) | (packed & ~shiftedMask).
				return shiftedMask & value << 187093057 * this.bitStart | packed & ~shiftedMask;
			} else {
				throw new LoadException(this.label, value, mask);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.o(" + ')');
		}
	}
	
	/**
	 * Same loop as readAll; only the unused value passed to readOp differs.
	 */
	void readRemaining(ByteStream stream, boolean allowMissing) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte)-1);
			if(opcode == 0) {
				return;
			}
			
			this.readOp(stream, opcode, allowMissing, -1182833927);
		}
	}
	
	/**
	 * Same loop as readAll; only the unused value passed to readOp differs.
	 */
	void readBlock(ByteStream stream, boolean allowMissing) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte)-1);
			if(opcode == 0) {
				return;
			}
			
			this.readOp(stream, opcode, allowMissing, -979565915);
		}
	}
	
	/**
	 * Same computation as extractBits, with no ErrorWrapper wrapping.
	 */
	public int extractValue(int packed) {
		int mask = masks[-187093057 * this.bitStart + 1183556795 * this.bitEnd];
		return packed >> 187093057 * this.bitStart & mask;
	}
	
	/**
	 * Same decoding as readOp, but a RuntimeException propagates unwrapped.
	 */
	void readEntry(ByteStream stream, int opcode, boolean allowMissing) {
		switch(711654569 * ((ModeKind)PooledNode.findMatchingEntry(SoundOp.getTypes((short)14157), opcode, 877915416)).slot) {
			case 4: {
				int modeId = stream.readUnsignedByte((byte)-1);
				ViewMode mode = (ViewMode)PooledNode.findMatchingEntry(ViewMode.allValues((short)-18297), modeId, 877915416);
				if(null == mode) {
					throw new IllegalStateException("");
				}
				
				int entryId = stream.readSmartNullable1(-1772179556);
				Table state = (Table)this.cache.entryMap.get(mode);
				if(null != state) {
					this.target = state.getEntry(entryId, 1966213010);
				} else if(!allowMissing) {
					throw new IllegalStateException("");
				}
				break;
			}
			case 12:
				this.bitStart = -1422049343 * stream.readUnsignedByte((byte)-1);
				this.bitEnd = -1677787021 * stream.readUnsignedByte((byte)-1);
		}
		
	}
	
	/**
	 * Same range check and splice as insertBits, with no wrapping.
	 */
	public int writeBits(int packed, int value) throws LoadException {
		int mask = masks[-187093057 * this.bitStart + 1183556795 * this.bitEnd];
		if(value >= 0 && value <= mask) {
			int shiftedMask = mask << 187093057 * this.bitStart;
			return shiftedMask & value << 187093057 * this.bitStart | packed & ~shiftedMask;
		} else {
			throw new LoadException(this.label, value, mask);
		}
	}
	
	/**
	 * Same range check and splice as insertBits, with no wrapping.
	 */
	public int writeBitsChecked(int packed, int value) throws LoadException {
		int mask = masks[-187093057 * this.bitStart + 1183556795 * this.bitEnd];
		if(value >= 0 && value <= mask) {
			int shiftedMask = mask << 187093057 * this.bitStart;
			return shiftedMask & value << 187093057 * this.bitStart | packed & ~shiftedMask;
		} else {
			throw new LoadException(this.label, value, mask);
		}
	}
	
	/**
	 * Same range check and splice as insertBits, with no wrapping.
	 */
	public int writeBitsRange(int packed, int value) throws LoadException {
		int mask = masks[-187093057 * this.bitStart + 1183556795 * this.bitEnd];
		if(value >= 0 && value <= mask) {
			int shiftedMask = mask << 187093057 * this.bitStart;
			return shiftedMask & value << 187093057 * this.bitStart | packed & ~shiftedMask;
		} else {
			throw new LoadException(this.label, value, mask);
		}
	}
	
	static int[] masks;
	
	// masks[n] has the lowest n + 1 bits set
	static {
		masks = new int[32];
		int power = 2;
		
		// power doubles each pass and overflows: at bits = 30 it is 2^31, which wraps to
		// Integer.MIN_VALUE, so masks[30] is 0x7FFFFFFF; it then wraps to 0, so masks[31] is -1,
		// all 32 bits set.
		for(int bits = 0; bits < 32; ++bits) {
			masks[bits] = power - 1;
			power += power;
		}
	}
	
	/**
	 * Leaves every field at its Java default; cache and the bit bounds come only from assignment
	 * or decoding.
	 */
	BitCodec() {
		try {
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.<init>(" + ')');
		}
	}
	
	/**
	 * Reads the top two int stack entries. The lower one is looked up through OpFlags.renderer and
	 * the upper one is passed to check. The result is written as 1 or 0 into the lower slot, and
	 * intSp is then moved.
	 */
	static void compareStack(ScriptState3 frame, int unused) {
		try {
			frame.intStack[frame.intSp * 1459453457 - 2] = OpFlags.renderer.lookup(frame.intStack[frame.intSp * 1459453457 - 2], (byte)118).check(ResourceDownloader.defaultLoader, frame.intStack[frame.intSp * 1459453457 - 1], -2097748589) ? 1 : 0;
			frame.intSp -= -1276300559;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.d(" + ')');
		}
	}
	
	/**
	 * Pops two strings and sends them in one packet. The size field, the sum of both
	 * sizeWithTerminator values, must be put before the strings, and the first string popped is
	 * written first.
	 */
	static final void sendTwoStrings(ScriptState3 frame, int unused) {
		try {
			String first = (String)frame.objStack[-15492135 * (frame.objSp -= 815084649)];
			String second = (String)frame.objStack[-15492135 * (frame.objSp -= 815084649)];
			OutgoingPacket packet = PacketFactory.createSession(DataType.stringPair, client.connection.output, (byte)30);
			packet.buffer.putSize(Flags2.sizeWithTerminator(first, -936603667) + Flags2.sizeWithTerminator(second, -1317453119), 714954391);
			packet.buffer.putJstr4(first, 1074963066);
			packet.buffer.putJstr4(second, -670269911);
			client.connection.send(packet, 377608202);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.xs(" + ')');
		}
	}
	
	/**
	 * Reads a key and a flag from the int stack. Flag 1 adds an empty CacheNode when none exists,
	 * and any other value unlinks an existing node. Nothing changes when worldCacheA is null or
	 * the entry already matches the flag.
	 */
	static final void toggleCacheEntry(ScriptState3 frame, int unused) {
		try {
			frame.intSp -= 1742366178;
			int key = frame.intStack[frame.intSp * 1459453457];
			boolean enable = frame.intStack[frame.intSp * 1459453457 + 1] == 1;
			if(CacheManager.worldCacheA != null) {
				CacheNode entry = CacheManager.worldCacheA.get(key);
				if(entry != null && !enable) {
					entry.unlinkSafe((byte)17);
				} else if(null == entry && enable) {
					entry = new CacheNode();
					CacheManager.worldCacheA.put(entry, key);
				}
			}
			
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.agp(" + ')');
		}
	}
	
	/**
	 * Does nothing when entryList already holds id, so repeated calls are no-ops once registered.
	 * Without the named native library it falls back to SoundSource.sendVarp. Otherwise it builds
	 * a PageReaderHandle over a PagedArchiveReader for id, attaches a pooled object and registers
	 * the handle under id.
	 */
	public static void ensureLoaded(int id, int priority, boolean flag, int unused) {
		try {
			if(ActionScheduler.entryList.get(id) == null) {
				if(!ReflectionLoader.sharedContext.isLibraryLoaded("jagtheora", (byte) 64)) {
					SoundSource.sendVarp(id, flag, (byte)5);
				} else {
					PageReaderHandle handle = new PageReaderHandle(id, new PagedArchiveReader(4096, LocationData.definitionCache, id), priority, flag);
					handle.pageReader.attach(TypeKind.sharedPool.acquire(439568239), -1559390039);
					ActionScheduler.entryList.put(handle, id);
				}
			}
			
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.t(" + ')');
		}
	}
	
	/** ensureLoaded under the name that the incoming packet table (CacheHolder) calls. */
	public static void applyFlags(int id, int priority, boolean flag, int unused) {
		ensureLoaded(id, priority, flag, unused);
	}

	/**
	 * Runs Assertions.run with Lookup's default style and this frame.
	 */
	static final void dispatchScript(ScriptState3 frame, byte unused) {
		try {
			Assertions.run(Lookup.getDefaultStyle(-588730094), frame, (byte)-25);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.wd(" + ')');
		}
	}
	
	/**
	 * Wraps id in a PacketSender and submits it to MapLoader.
	 */
	public static void enqueueRequest(int id, int unused) {
		try {
			MapLoader.submit(new PacketSender(id), 1002706218);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.b(" + ')');
		}
	}
	
	/**
	 * Builds a one-line summary: an optional Applet2 details prefix, then each stack frame's
	 * method name and line suffix separated by spaces, and finally "| " plus the trace's first
	 * line, which is the throwable's toString.
	 */
	static String describeThrowable(Throwable throwable, int unused) throws IOException {
		try {
			String result;
			if(throwable instanceof Applet2) {
				Applet2 wrapper = (Applet2)throwable;
				result = wrapper.details + " | ";
				// The wrapped inner throwable's trace is summarised, not the wrapper's.
				throwable = wrapper.inner;
			} else {
				result = "";
			}
			
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			throwable.printStackTrace(printWriter);
			printWriter.close();
			String trace = stringWriter.toString();
			BufferedReader reader = new BufferedReader(new StringReader(trace));
			String firstLine = reader.readLine();
			
			while(true) {
				String line = reader.readLine();
				if(line == null) {
					result = result + "| " + firstLine;
					return result;
				}
				
				// 40 and 41 are '(' and ')'; the closing parenthesis is searched only after the
				// opening one.
				int openParen = line.indexOf(40);
				int closeParen = line.indexOf(41, openParen + 1);
				String frameName;
				if(-1 != openParen) {
					frameName = line.substring(0, openParen);
				} else {
					frameName = line;
				}
				
				frameName = frameName.trim();
				// 32 is space and 9 is tab; keeping the text after the last of each drops the
				// leading "at".
				frameName = frameName.substring(frameName.lastIndexOf(32) + 1);
				frameName = frameName.substring(frameName.lastIndexOf(9) + 1);
				result = result + frameName;
				if(openParen != -1 && closeParen != -1) {
					int fileIndex = line.indexOf(".java:", openParen);
					if(fileIndex >= 0) {
						// fileIndex + 5 points at the colon, so ":NN" is kept; for example "\tat
						// a.b.c(Foo.java:12)" adds "a.b.c:12 ".
						result = result + line.substring(fileIndex + 5, closeParen);
					}
				}
				
				result = result + ' ';
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kv.g(" + ')');
		}
	}
}
