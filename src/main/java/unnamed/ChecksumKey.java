/*
 * Holds seven fields that together form a key, and gives each key a 64-bit checksum through the
 * Timestamp interface. getTime folds bytes of the fields through ByteStream.CRC64_TABLE, while
 * isEarlierThan and isLaterThan both test that two keys match field by field. getTime reads only
 * the fields those tests compare, so two matching keys produce the same getTime. Two static
 * helpers sit alongside: markQrReady raises a client flag, and pickSlot chooses among an
 * ActorEntity's four stat values using its runner's current slot and its ItemFlags.
 */
package unnamed;

public class ChecksumKey implements Timestamp {
	int value;
	int bits;
	int hash;
	int offset;
	int gen;
	int tag;
	boolean flag;
	public static int okCode;
	static ViewMetrics sharedHandle;

	// Table-driven CRC over all key fields
	@Override
	public long getTime() {
		try {
			long[] table = ByteStream.CRC64_TABLE;
			// Starts from all ones and folds in one byte per step: the running value is shifted
			// right by 8, then XORed with the table entry picked by the low byte of (running value
			// XOR next input byte). No final inversion is applied after the last step.
			long crc = -1L;
			// Only the low byte of the scaled tag enters. bits gives two bytes (second, then
			// lowest), gen and value give all four bytes from highest to lowest, offset and hash
			// give their low byte, and flag gives one byte of 0 or 1, which makes 14 bytes in all.
			long crc1 = crc >>> 8 ^ table[(int) ((crc ^ -1478902983 * tag) & 0xffL)];
			long crc2 = crc1 >>> 8
					^ table[(int) ((crc1 ^ bits * 1445238483 >> 8) & 0xffL)];
			long crc3 = crc2 >>> 8
					^ table[(int) ((crc2 ^ 1445238483 * bits) & 0xffL)];
			long crc4 = crc3 >>> 8
					^ table[(int) ((crc3 ^ -315160203 * gen >> 24) & 0xffL)];
			long crc5 = crc4 >>> 8
					^ table[(int) ((crc4 ^ -315160203 * gen >> 16) & 0xffL)];
			long crc6 = crc5 >>> 8
					^ table[(int) ((crc5 ^ -315160203 * gen >> 8) & 0xffL)];
			long crc7 = crc6 >>> 8
					^ table[(int) ((crc6 ^ gen * -315160203) & 0xffL)];
			long crc8 = crc7 >>> 8
					^ table[(int) ((crc7 ^ 1821584621 * offset) & 0xffL)];
			long crc9 = crc8 >>> 8
					^ table[(int) ((crc8 ^ -1035725963 * value >> 24) & 0xffL)];
			long crc10 = crc9 >>> 8
					^ table[(int) ((crc9 ^ -1035725963 * value >> 16) & 0xffL)];
			long crc11 = crc10 >>> 8
					^ table[(int) ((crc10 ^ -1035725963 * value >> 8) & 0xffL)];
			long crc12 = crc11 >>> 8
					^ table[(int) ((crc11 ^ value * -1035725963) & 0xffL)];
			long crc13 = crc12 >>> 8
					^ table[(int) ((crc12 ^ hash * -1023522331) & 0xffL)];
			return crc13 >>> 8
					^ table[(int) ((crc13 ^ (flag ? 1 : 0)) & 0xffL)];
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown through ErrorWrapper.wrap with this method's label
			// attached.
			throw ErrorWrapper.wrap(runtimeexception,
					"yf.t(" + ')');
		}
	}

	ChecksumKey() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yf.<init>("
					+ ')');
		}
	}

	@Override
	public boolean isEarlierThan(Timestamp t) {
		try {
			// A null or non-ChecksumKey argument fails instanceof and gives false. Each field is
			// compared after both sides are multiplied by the same odd constant. An odd multiplier
			// is invertible modulo 2^32, so the products agree exactly when the raw fields do.
			if (!(t instanceof ChecksumKey))
				return false;
			ChecksumKey other = (ChecksumKey) t;
			if (tag * -1478902983 != -1478902983 * other.tag)
				return false;
			if (bits * 1445238483 != other.bits * 1445238483)
				return false;
			if (-315160203 * other.gen != -315160203 * gen)
				return false;
			if (other.offset * 1821584621 != 1821584621 * offset)
				return false;
			if (other.value * -1035725963 != value * -1035725963)
				return false;
			if (-1023522331 * hash != -1023522331 * other.hash)
				return false;
			if (other.flag != flag)
				return false;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yf.b(")
							.append(')').toString());
		}
	}

	@Override
	public boolean isLaterThan(Timestamp t) {
		// Same field-by-field match as isEarlierThan, without the exception wrapper, so for any
		// argument the two methods return the same answer.
		if (!(t instanceof ChecksumKey))
			return false;
		ChecksumKey other = (ChecksumKey) t;
		if (tag * -1478902983 != -1478902983 * other.tag)
			return false;
		if (bits * 1445238483 != other.bits * 1445238483)
			return false;
		if (-315160203 * other.gen != -315160203 * gen)
			return false;
		if (other.offset * 1821584621 != 1821584621 * offset)
			return false;
		if (other.value * -1035725963 != value * -1035725963)
			return false;
		if (-1023522331 * hash != -1023522331 * other.hash)
			return false;
		if (other.flag != flag)
			return false;
		return true;
	}

	public static final void markQrReady(byte bool) {
		try {
			// Only sets client.settingsChanged; the argument is not read.
			client.settingsChanged = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yf.kx(")
							.append(')').toString());
		}
	}

	// Picks the slot for the object's current id, falling back to its base slot
	static int pickSlot(ActorEntity sceneObject, int i) {
		try {
			// This scaled statC is the result when the current slot is set, the runner's flag is
			// off and the slot matches none of the eight ItemFlags fields.
			int slot = -1312497989 * sceneObject.statC;
			ItemFlags itemFlags = sceneObject.getFlags(-1856147251);
			int v = sceneObject.runner.currentSlot(1647423421);
			// A slot of -1 or an enabled runner flag selects statA. Otherwise a match with
			// colorTop, sideColor, tileRotation or wallColor selects statD, and a match with
			// textureId, colorCode, mapSeed or shadowDepth selects statB. The first group is
			// checked first, so a slot equal to fields in both groups gets statD.
			if (v != -1 && !sceneObject.runner.flagEnabled) {
				if (itemFlags.colorTop * 1458214641 != v
						&& itemFlags.sideColor * 141439797 != v && v != -2146676617 * itemFlags.tileRotation
						&& v != 1256278957 * itemFlags.wallColor)
					if (-690528071 * itemFlags.textureId != v
							&& -805229393 * itemFlags.colorCode != v && v != -546659225 * itemFlags.mapSeed
							&& -862787691 * itemFlags.shadowDepth != v)
						return slot;
					else
						slot = sceneObject.statB * 473474941;
				else
					slot = -145383295 * sceneObject.statD;
			} else
				slot = sceneObject.statA * -248288259;
			return slot;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yf.x(")
							.append(')').toString());
		}
	}
}
