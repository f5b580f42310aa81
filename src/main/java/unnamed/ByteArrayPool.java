/*
 * Pools reusable byte arrays in three fixed tiers of 100, 5000 and 30000 bytes, holding at most
 * 1000, 250 and 50 arrays, plus optional configurable tiers. Those tiers' sizes and counts live
 * here, while their slots live in ScaleFloatSource.tileFlags, all installed together by an
 * initSizes method. Obtain methods pop from the first tier that fits and otherwise allocate.
 * Release methods push an array back only if its length equals a tier size and that tier has room.
 * The many variants repeat the same logic on the same static state, and the obtain and release
 * ones synchronize on the class.
 */
package unnamed;

public class ByteArrayPool {

	// The counters are stored scaled by a constant; multiplying by the paired constant yields the real count.
	static int count100;
	static int count5000;
	static int count30000;
	/**
	 * freeCounts[i] counts the pooled arrays of configurable tier i, which sit in
	 * ScaleFloatSource.tileFlags[i][0] up to index freeCounts[i]-1. Unlike the fixed-tier counters
	 * it is not scaled.
	 */
	static int[] freeCounts;
	static byte[][] buffers5000;
	static byte[][] buffers30000;
	/**
	 * Byte length of each configurable tier. It is null until an initSizes call sets it, and it
	 * must stay in step with freeCounts and ScaleFloatSource.tileFlags.
	 */
	static int[] sizes;
	static byte[][] buffers100;
	static {
		count100 = 0;
		count5000 = 0;
		count30000 = 0;
		// These capacities are the limits the release methods check before pushing.
		buffers100 = new byte[1000][];
		buffers5000 = new byte[250][];
		buffers30000 = new byte[50][];
	}

	/**
	 * A tier qualifies when size equals its length, or is smaller and allowLarger is set. Tiers
	 * are tried as 100, 5000, 30000, then configured tiers in array order. Example: size 4000 with
	 * allowLarger passes over the 100 tier and takes a pooled 5000-byte array, but without
	 * allowLarger it falls through to new byte[4000]. A pooled array may be longer than asked for
	 * and is not zeroed here.
	 */
	public static synchronized byte[] obtainBuffer(int size, boolean allowLarger, int synthetic) {
		try {
			if (100 == size || size < 100 && allowLarger) {
				if (count100 * 588851385 > 0) {
					// The counter drops before the read, so the pop takes the top entry. Clearing
					// the slot means the pool keeps no reference to an array now in use.
					byte[] buf = buffers100[(count100 -= -1766957687) * 588851385];
					buffers100[588851385 * count100] = null;
					return buf;
				}
			}

			if (size == 5000 || size < 5000 && allowLarger) {
				if (count5000 * 907361365 > 0) {
					byte[] buf = buffers5000[(count5000 -= 810934525) * 907361365];
					buffers5000[907361365 * count5000] = null;
					return buf;
				}
			}

			if (size == 30000 || size < 30000 && allowLarger) {
				if (count30000 * -1558992631 > 0) {
					byte[] buf = buffers30000[(count30000 -= -868436679) * -1558992631];
					buffers30000[-1558992631 * count30000] = null;
					return buf;
				}
			}

			// Walks sizes only after testing ScaleFloatSource.tileFlags, which relies on initSizes
			// having set both together.
			if (null != ScaleFloatSource.tileFlags) {
				for (int i = 0; i < sizes.length; ++i) {
					if ((size == sizes[i] || size < sizes[i] && allowLarger) && freeCounts[i] > 0) {
						byte[] buf = ScaleFloatSource.tileFlags[i][--freeCounts[i]];
						ScaleFloatSource.tileFlags[i][freeCounts[i]] = null;
						return buf;
					}
				}
			}

			// With nothing pooled, this allocates the first configured size that fits and whose
			// tier still has room, so the array can be released into that tier later. Example:
			// sizes {2000, 8000} and a request of 3000 give new byte[8000].
			if (allowLarger && null != sizes) {
				for (int i = 0; i < sizes.length; ++i) {
					if (size <= sizes[i] && freeCounts[i] < ScaleFloatSource.tileFlags[i].length) {
						return new byte[sizes[i]];
					}
				}
			}

			// Last resort for every unmatched case, including size 0. A negative size throws
			// NegativeArraySizeException, which is wrapped.
			return new byte[size];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ws.b(" + ')');
		}
	}

	/**
	 * Passes allowLarger as false, so only an array of exactly this size is taken from a pool.
	 */
	public static synchronized byte[] getBufferA(int size) {
		return obtainBuffer(size, false, 556399636);
	}

	public static synchronized byte[] getBufferB(int size, int synthetic) {
		try {
			return obtainBuffer(size, false, 1898674897);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ws.g(" + ')');
		}
	}
	/**
	 * The newSizes reference is stored as is, so later edits to the caller's array change the
	 * tiers. Capacities must have at least as many entries as newSizes. Reinstalling drops every
	 * array pooled in the old configured tiers, and a null for either argument removes configured
	 * tiers entirely.
	 */
	public static void initSizesA(int[] newSizes, int[] capacities) {
		if (null != newSizes && capacities != null) {
			sizes = newSizes;
			freeCounts = new int[sizes.length];
			ScaleFloatSource.tileFlags = new byte[sizes.length][][];

			for(int i = 0; i < sizes.length; ++i) {
				ScaleFloatSource.tileFlags[i] = new byte[capacities[i]][];
			}

		} else {
			sizes = null;
			freeCounts = null;
			ScaleFloatSource.tileFlags = (byte[][][]) null;
		}
	}

	/**
	 * Always throws Error, which the RuntimeException handler does not catch, so no instance can
	 * be created.
	 */
	ByteArrayPool() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ws.<init>(" + ')');
		}
	}
	/**
	 * Same behaviour as initSizesA.
	 */
	public static void initSizesB(int[] newSizes, int[] capacities) {
		if (null != newSizes && capacities != null) {
			sizes = newSizes;
			freeCounts = new int[sizes.length];
			ScaleFloatSource.tileFlags = new byte[sizes.length][][];

			for(int i = 0; i < sizes.length; ++i) {
				ScaleFloatSource.tileFlags[i] = new byte[capacities[i]][];
			}

		} else {
			sizes = null;
			freeCounts = null;
			ScaleFloatSource.tileFlags = (byte[][][]) null;
		}
	}
	/**
	 * Same logic as obtainBuffer, but exceptions propagate unwrapped.
	 */
	public static synchronized byte[] getBufferC(int size, boolean allowLarger) {
		if (100 == size || size < 100 && allowLarger) {
			if (count100 * 588851385 > 0) {
				byte[] buf = buffers100[(count100 -= -1766957687) * 588851385];
				buffers100[588851385 * count100] = null;
				return buf;
			}
		}

		if (size == 5000 || size < 5000 && allowLarger) {
			if (count5000 * 907361365 > 0) {
				byte[] buf = buffers5000[(count5000 -= 810934525) * 907361365];
				buffers5000[907361365 * count5000] = null;
				return buf;
			}
		}

		if (size == 30000 || size < 30000 && allowLarger) {
			if (count30000 * -1558992631 > 0) {
				byte[] buf = buffers30000[(count30000 -= -868436679) * -1558992631];
				buffers30000[-1558992631 * count30000] = null;
				return buf;
			}
		}

		if (null != ScaleFloatSource.tileFlags) {
			for (int i = 0; i < sizes.length; ++i) {
				if ((size == sizes[i] || size < sizes[i] && allowLarger) && freeCounts[i] > 0) {
					byte[] buf = ScaleFloatSource.tileFlags[i][--freeCounts[i]];
					ScaleFloatSource.tileFlags[i][freeCounts[i]] = null;
					return buf;
				}
			}
		}

		if (allowLarger && null != sizes) {
			for (int i = 0; i < sizes.length; ++i) {
				if (size <= sizes[i] && freeCounts[i] < ScaleFloatSource.tileFlags[i].length) {
					return new byte[sizes[i]];
				}
			}
		}

		return new byte[size];
	}

	/**
	 * Same logic as obtainBuffer, with exceptions unwrapped.
	 */
	public static synchronized byte[] getBufferD(int size, boolean allowLarger) {
		if (100 == size || size < 100 && allowLarger) {
			if (count100 * 588851385 > 0) {
				byte[] buf = buffers100[(count100 -= -1766957687) * 588851385];
				buffers100[588851385 * count100] = null;
				return buf;
			}
		}

		if (size == 5000 || size < 5000 && allowLarger) {
			if (count5000 * 907361365 > 0) {
				byte[] buf = buffers5000[(count5000 -= 810934525) * 907361365];
				buffers5000[907361365 * count5000] = null;
				return buf;
			}
		}

		if (size == 30000 || size < 30000 && allowLarger) {
			if (count30000 * -1558992631 > 0) {
				byte[] buf = buffers30000[(count30000 -= -868436679) * -1558992631];
				buffers30000[-1558992631 * count30000] = null;
				return buf;
			}
		}

		if (null != ScaleFloatSource.tileFlags) {
			for (int i = 0; i < sizes.length; ++i) {
				if ((size == sizes[i] || size < sizes[i] && allowLarger) && freeCounts[i] > 0) {
					byte[] buf = ScaleFloatSource.tileFlags[i][--freeCounts[i]];
					ScaleFloatSource.tileFlags[i][freeCounts[i]] = null;
					return buf;
				}
			}
		}

		if (allowLarger && null != sizes) {
			for (int i = 0; i < sizes.length; ++i) {
				if (size <= sizes[i] && freeCounts[i] < ScaleFloatSource.tileFlags[i].length) {
					return new byte[sizes[i]];
				}
			}
		}

		return new byte[size];
	}
	/**
	 * Exact-size lookup through obtainBuffer.
	 */
	public static synchronized byte[] getBufferE(int size) {
		return obtainBuffer(size, false, -253739359);
	}
	/**
	 * Same behaviour as initSizesA.
	 */
	public static void initSizesC(int[] newSizes, int[] capacities) {
		if (null != newSizes && capacities != null) {
			sizes = newSizes;
			freeCounts = new int[sizes.length];
			ScaleFloatSource.tileFlags = new byte[sizes.length][][];

			for(int i = 0; i < sizes.length; ++i) {
				ScaleFloatSource.tileFlags[i] = new byte[capacities[i]][];
			}

		} else {
			sizes = null;
			freeCounts = null;
			ScaleFloatSource.tileFlags = (byte[][][]) null;
		}
	}
	/**
	 * Exact-size lookup through obtainBuffer.
	 */
	public static synchronized byte[] getBufferF(int size) {
		return obtainBuffer(size, false, -1139855400);
	}

	/**
	 * A buffer of 100, 5000 or 30000 bytes whose fixed tier is full still reaches the configured
	 * tiers, so a configured size of 100 could take it. A buffer that fits nowhere is simply
	 * dropped, and a null buffer throws inside the wrapped block.
	 */
	public static synchronized void releaseBuffer(byte[] buf, byte synthetic) {
		try {
			if (100 == buf.length && count100 * 588851385 < 1000) {
				// The counter rises first and the array goes into the slot one below, the mirror
				// of the pop in obtainBuffer.
				buffers100[(count100 -= 1766957687) * 588851385 - 1] = buf;
			} else if (buf.length == 5000 && count5000 * 907361365 < 250) {
				buffers5000[(count5000 += 810934525) * 907361365 - 1] = buf;
			} else if (30000 == buf.length && count30000 * -1558992631 < 50) {
				buffers30000[(count30000 -= 868436679) * -1558992631 - 1] = buf;
			} else {
				if (null != ScaleFloatSource.tileFlags) {
					for (int i = 0; i < sizes.length; ++i) {
						if (buf.length == sizes[i] && freeCounts[i] < ScaleFloatSource.tileFlags[i].length) {
							ScaleFloatSource.tileFlags[i][freeCounts[i]++] = buf;
							return;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ws.o(" + ')');
		}
	}
	/**
	 * Same logic as obtainBuffer, with exceptions unwrapped.
	 */
	public static synchronized byte[] getBufferG(int size, boolean allowLarger) {
		if (100 == size || size < 100 && allowLarger) {
			if (count100 * 588851385 > 0) {
				byte[] buf = buffers100[(count100 -= -1766957687) * 588851385];
				buffers100[588851385 * count100] = null;
				return buf;
			}
		}

		if (size == 5000 || size < 5000 && allowLarger) {
			if (count5000 * 907361365 > 0) {
				byte[] buf = buffers5000[(count5000 -= 810934525) * 907361365];
				buffers5000[907361365 * count5000] = null;
				return buf;
			}
		}

		if (size == 30000 || size < 30000 && allowLarger) {
			if (count30000 * -1558992631 > 0) {
				byte[] buf = buffers30000[(count30000 -= -868436679) * -1558992631];
				buffers30000[-1558992631 * count30000] = null;
				return buf;
			}
		}

		if (null != ScaleFloatSource.tileFlags) {
			for (int i = 0; i < sizes.length; ++i) {
				if ((size == sizes[i] || size < sizes[i] && allowLarger) && freeCounts[i] > 0) {
					byte[] buf = ScaleFloatSource.tileFlags[i][--freeCounts[i]];
					ScaleFloatSource.tileFlags[i][freeCounts[i]] = null;
					return buf;
				}
			}
		}

		if (allowLarger && null != sizes) {
			for (int i = 0; i < sizes.length; ++i) {
				if (size <= sizes[i] && freeCounts[i] < ScaleFloatSource.tileFlags[i].length) {
					return new byte[sizes[i]];
				}
			}
		}

		return new byte[size];
	}

	/**
	 * Exact-size lookup through obtainBuffer.
	 */
	public static synchronized byte[] getBufferH(int size) {
		return obtainBuffer(size, false, 1600896733);
	}
	/**
	 * Same as releaseBuffer, but a null buffer's NullPointerException propagates unwrapped.
	 */
	public static synchronized void returnBufferA(byte[] buf) {
		if (100 == buf.length && count100 * 588851385 < 1000) {
			buffers100[(count100 -= 1766957687) * 588851385 - 1] = buf;
		} else if (buf.length == 5000 && count5000 * 907361365 < 250) {
			buffers5000[(count5000 += 810934525) * 907361365 - 1] = buf;
		} else if (30000 == buf.length && count30000 * -1558992631 < 50) {
			buffers30000[(count30000 -= 868436679) * -1558992631 - 1] = buf;
		} else {
			if (null != ScaleFloatSource.tileFlags) {
				for (int i = 0; i < sizes.length; ++i) {
					if (buf.length == sizes[i] && freeCounts[i] < ScaleFloatSource.tileFlags[i].length) {
						ScaleFloatSource.tileFlags[i][freeCounts[i]++] = buf;
						return;
					}
				}
			}
		}
	}

	/**
	 * Same as releaseBuffer, without wrapping.
	 */
	public static synchronized void returnBufferB(byte[] buf) {
		if (100 == buf.length && count100 * 588851385 < 1000) {
			buffers100[(count100 -= 1766957687) * 588851385 - 1] = buf;
		} else if (buf.length == 5000 && count5000 * 907361365 < 250) {
			buffers5000[(count5000 += 810934525) * 907361365 - 1] = buf;
		} else if (30000 == buf.length && count30000 * -1558992631 < 50) {
			buffers30000[(count30000 -= 868436679) * -1558992631 - 1] = buf;
		} else {
			if (null != ScaleFloatSource.tileFlags) {
				for (int i = 0; i < sizes.length; ++i) {
					if (buf.length == sizes[i] && freeCounts[i] < ScaleFloatSource.tileFlags[i].length) {
						ScaleFloatSource.tileFlags[i][freeCounts[i]++] = buf;
						return;
					}
				}
			}
		}
	}

	/**
	 * Same as releaseBuffer, without wrapping.
	 */
	public static synchronized void returnBufferC(byte[] buf) {
		if (100 == buf.length && count100 * 588851385 < 1000) {
			buffers100[(count100 -= 1766957687) * 588851385 - 1] = buf;
		} else if (buf.length == 5000 && count5000 * 907361365 < 250) {
			buffers5000[(count5000 += 810934525) * 907361365 - 1] = buf;
		} else if (30000 == buf.length && count30000 * -1558992631 < 50) {
			buffers30000[(count30000 -= 868436679) * -1558992631 - 1] = buf;
		} else {
			if (null != ScaleFloatSource.tileFlags) {
				for (int i = 0; i < sizes.length; ++i) {
					if (buf.length == sizes[i] && freeCounts[i] < ScaleFloatSource.tileFlags[i].length) {
						ScaleFloatSource.tileFlags[i][freeCounts[i]++] = buf;
						return;
					}
				}
			}
		}
	}

	/**
	 * Same as releaseBuffer, without wrapping.
	 */
	public static synchronized void returnBufferD(byte[] buf) {
		if (100 == buf.length && count100 * 588851385 < 1000) {
			buffers100[(count100 -= 1766957687) * 588851385 - 1] = buf;
		} else if (buf.length == 5000 && count5000 * 907361365 < 250) {
			buffers5000[(count5000 += 810934525) * 907361365 - 1] = buf;
		} else if (30000 == buf.length && count30000 * -1558992631 < 50) {
			buffers30000[(count30000 -= 868436679) * -1558992631 - 1] = buf;
		} else {
			if (null != ScaleFloatSource.tileFlags) {
				for (int i = 0; i < sizes.length; ++i) {
					if (buf.length == sizes[i] && freeCounts[i] < ScaleFloatSource.tileFlags[i].length) {
						ScaleFloatSource.tileFlags[i][freeCounts[i]++] = buf;
						return;
					}
				}
			}
		}
	}

	/**
	 * Returns a new three-element array in the order ONE, ZERO, TWO.
	 */
	public static Category[] getStatTypes(int i) {
		try {
			return new Category[] { Category.KIND_ONE, Category.KIND_ZERO, Category.KIND_TWO };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ws.t(" + ')');
		}
	}

	/**
	 * Pops one packed int. Its upper 16 bits, by arithmetic shift, index
	 * LookupTables.frameBuffers, so 0x00030005 selects entry 3, while the whole value goes to
	 * BitUtil.lookupEntry.
	 */
	static final void pushInterfaceHash(ScriptState3 state, byte synthetic) {
		try {
			int packedId = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			EntityResolver.setNamedValue(BitUtil.lookupEntry(packedId, -1730449729), LookupTables.frameBuffers[packedId >> 16], state, -586744028);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ws.ih(" + ')');
		}
	}
}
