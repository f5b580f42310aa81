/*
 * Loads ResultBuilderB records by id from an Archive, decodes each file's bytes once and keeps the
 * result in an EndIndexHolder keyed by id. All three fetch methods follow one path: look in the
 * cache under its lock, read the file under the archive's lock, decode into a new record, then
 * store it. Static helpers apply a byte-coded settings block, turn a millisecond time into a day
 * count and trim the shared model cache.
 */
package unnamed;

public class RecordLoader {

	final EndIndexHolder cache;
	final Archive source;

	/**
	 * A missing file still yields an empty ResultBuilderB, and that record is cached, so later
	 * calls for the same id return it without reading the archive again.
	 */
	ResultBuilderB fetchRecord(int id) {
		ResultBuilderB loaderScript;
		synchronized (cache) {
			loaderScript = (ResultBuilderB) this.cache.get(id);
		}
		if (null != loaderScript) {
			return loaderScript;
		}
		byte[] data;
		// The cache lock is released before this read, so a slow archive read does not hold up
		// other cache lookups.
		synchronized (source) {
			data = source.getFileChecked(ResourceType.TYPE_77.id * -1604926995, id, -1803497984);
		}
		loaderScript = new ResultBuilderB();
		if (null != data) {
			loaderScript.decodeOpcodes(new ByteStream(data), (byte) -102);
		}
		synchronized (cache) {
			this.cache.put(loaderScript, id);
		}
		return loaderScript;
	}

	public RecordLoader(ClientMode iface, ClientConfig3 c, Archive s) {
		try {
			// Created with 64; every get and put in this class locks on this holder.
			this.cache = new EndIndexHolder(64);
			this.source = s;
			if (this.source != null) {
				this.source.getEntryCount(ResourceType.TYPE_77.id * -1604926995, -1033616071);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rw.<init>(").append(')').toString());
		}
	}

	/**
	 * Same path as fetchRecord, except that a RuntimeException is rethrown through ErrorWrapper
	 * under the tag rw.t; loadRecord delegates here.
	 */
	ResultBuilderB fetchRecordChecked(int id, byte flag) {
		try {
			ResultBuilderB loaderScript;
			synchronized (this.cache) {
				loaderScript = (ResultBuilderB) this.cache.get(id);
			}

			if (null != loaderScript) {
				return loaderScript;
			} else {
				byte[] data;
				synchronized (this.source) {
					data = this.source.getFileChecked(ResourceType.TYPE_77.id * -1604926995, id, -1718226618);
				}

				loaderScript = new ResultBuilderB();
				if (null != data) {
					loaderScript.decodeOpcodes(new ByteStream(data), (byte) -4);
				}

				synchronized (this.cache) {
					this.cache.put(loaderScript, id);
					return loaderScript;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rw.t(").append(')').toString());
		}
	}

	/** The animation record that ObjectDef loads through its store (ArchiveCache.meta). */
	ResultBuilderB loadRecord(int id, byte flag) {
		return this.fetchRecordChecked(id, flag);
	}

	/**
	 * Same path as fetchRecord, with no exception wrapping.
	 */
	ResultBuilderB fetchRecordCopy(int id) {
		ResultBuilderB loaderScript;
		synchronized (this.cache) {
			loaderScript = (ResultBuilderB) this.cache.get(id);
		}

		if (null != loaderScript) {
			return loaderScript;
		} else {
			byte[] data;
			synchronized (this.source) {
				data = this.source.getFileChecked(ResourceType.TYPE_77.id * -1604926995, id, -1650180722);
			}

			loaderScript = new ResultBuilderB();
			if (null != data) {
				loaderScript.decodeOpcodes(new ByteStream(data), (byte) -29);
			}

			synchronized (this.cache) {
				this.cache.put(loaderScript, id);
				return loaderScript;
			}
		}
	}

	/**
	 * Reads one opcode byte at a time until it reads 0. Opcode 1 takes a following unsigned short
	 * and requests that tile from SoundSystem.player; any other opcode consumes only its own byte.
	 * Example: opcode 1, a short of 42, then 0 requests 42 once and returns.
	 */
	static void applySettings(byte[] data, int count) {
		try {
			ByteStream in = new ByteStream(data);

			// opcode 0 ends the block, opcode 1 carries a sprite id
			while (true) {
				int opcode = in.readUnsignedByte((byte) -1);
				if (opcode == 0) {
					return;
				}

				if (1 == opcode) {
					int spriteId = in.readUnsignedShort(-1889040551);
					SoundSystem.player.requestTile(spriteId, -167600939);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rw.j(").append(')').toString());
		}
	}

	public static int daysSinceEpoch(long time) {
		try {
			// Dividing by 86400000, the milliseconds in a day, truncates toward zero before 11745
			// is subtracted; for time = 11746 * 86400000 the result is 1.
			return (int) (time / 86400000L) - 11745;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rw.v(").append(')').toString());
		}
	}

	static void refreshCache(int check) {
		try {
			ModelLoader2.modelCache.trim(126250349);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rw.g(").append(')').toString());
		}
	}

}
