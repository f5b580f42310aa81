/*
 * Reads a slot plus optional position and size pairs for a task whose hooks pass them, with
 * client.cycle, to the slot's handle in ArchiveLoader.groups. Static helpers find a friend's index
 * by name, pick a listener's display text, and centre the camera on the middle of an actor,
 * measured in 512-unit tile steps.
 */
package unnamed;

/**
 * Task that queues a hit mark on an object's handle, as a hit update does. It reads a slot, an
 * optional type and value and an optional second pair.
 * All four lifecycle hooks make the same queueSpellC call, so a change to one must be repeated in
 * the others.
 */
public class PositionOp extends BaseTask {
	final int slot;
	final int originX;
	final int originY;
	final int width;
	final int height;

	@Override public void reset() {
		ArchiveLoader.groups[slot * -580341833].getHandle(-1970435101).queueSpellC(originX * 740120181, originY * -655805663, width * 2112064739, height * 1328305459, client.cycle, 0, -40461914);
	}

	PositionOp(ByteStream stream) {
		super(stream);
		try {
			this.slot = stream.readUnsignedShort(-1889040551) * -1890427385;
			// Bit 1 carries the origin pair, bit 2 the size pair and bit 4 a ratio pair. An absent
			// part costs no bytes, so the reader must test exactly the bits the writer set.
			int flags = stream.readUnsignedByte((byte) -1);
			if ((flags & 1) != 0) {
				this.originX = stream.readUnsignedShort(-1889040551) * 709970397;
				this.originY = stream.readUnsignedShort(-1889040551) * 618139873;
			} else {
				// Without bit 1, a fixed constant is stored instead and the stream position is
				// left unchanged; bit 2 works the same way for the size pair.
				this.originX = -709970397;
				this.originY = -618139873;
			}

			if ((flags & 2) != 0) {
				this.width = stream.readUnsignedShort(-1889040551) * 878581963;
				this.height = stream.readUnsignedShort(-1889040551) * 1949806075;
			} else {
				this.width = -878581963;
				this.height = -1949806075;
			}

			// the scaled ratio is read from the stream but not kept
			if (0 != (flags & 4)) {
				int amount = stream.readUnsignedShort(-1889040551);
				// Scales amount against the second short into the range 0..255. For example, 3 of
				// 1000 gives 765 / 1000 = 0, which is raised to 1 below so a non-zero amount never
				// rounds to zero. A zero divisor throws ArithmeticException, which the catch
				// wraps.
				int scaled = 255 * amount / stream.readUnsignedShort(-1889040551);
				if (amount > 0 && scaled < 1) {
					scaled = 1;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aci.<init>(" + ')');
		}
	}

	@Override public void execute() {
		ArchiveLoader.groups[slot * -580341833].getHandle(-2050554804).queueSpellC(originX * 740120181, originY * -655805663, width * 2112064739, height * 1328305459, client.cycle, 0, -749551050);
	}

	@Override public void setMode(byte mode) {
		try {
			ArchiveLoader.groups[this.slot * -580341833].getHandle(-2107954997).queueSpellC(this.originX * 740120181, this.originY * -655805663, 2112064739 * this.width, 1328305459 * this.height, client.cycle, 0, 1776838278);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aci.b(" + ')');
		}
	}

	@Override public void finish() {
		ArchiveLoader.groups[slot * -580341833].getHandle(-2064893267).queueSpellC(originX * 740120181, originY * -655805663, width * 2112064739, height * 1328305459, client.cycle, 0, -268307436);
	}

	public static final int indexOfName(String name, int dummy) {
		try {
			if (null == name) {
				return -1;
			} else {
				// Returns the first friend whose name matches ignoring case, or -1 if none does.
				// The null check above avoids calling equalsIgnoreCase on a null name.
				for (int index = 0; index < client.friendCount * 1610564335; ++index) {
					if (name.equalsIgnoreCase(client.friends[index].name)) {
						return index;
					}
				}

				return -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aci.lm(" + ')');
		}
	}

	public static String displayName(Listener listener, byte dummy) {
		try {
			// Returns an empty string when Flags2.enabled is set or the listener is null.
			// Otherwise the group wins, unless it is null or empty and the name is non-empty. If
			// both are empty, the group itself, possibly null, is returned.
			if (!Flags2.enabled && null != listener) {
				if (listener.group == null || listener.group.length() == 0) {
					if (null != listener.name && listener.name.length() > 0) {
						return listener.name;
					}
				}

				return listener.group;
			} else {
				return "";
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aci.ac(" + ')');
		}
	}

	static final void focusCamera(TileGridBase actor, int step, boolean snap, boolean follow, short dummy) {
		try {
			int centerX;
			int centerY;
			if (actor instanceof Actor2 && actor instanceof Actionable) {
				Actor2 area = (Actor2)actor;
				// Tiles become scene units by shifting left 9 places (times 512). For example,
				// minX 10 and maxX 11 give a span of 1024 and a centre of 5120 + 512 = 5632.
				int spanX = area.maxX - area.minX + 1 << 9;
				int spanY = area.maxY - area.minY + 1 << 9;
				centerX = (area.minX << 9) + spanX / 2;
				centerY = (area.minY << 9) + spanY / 2;
			} else {
				Geometry position = actor.getTransform().position;
				// Other actors use their transform position, with z taken as the second ground
				// axis.
				centerX = (int)position.x;
				centerY = (int)position.z;
			}

			SceneObjectDef.drawCameraTile(actor.plane, centerX, centerY, 0, step, snap, follow, 2026183051);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aci.ik(" + ')');
		}
	}
}
