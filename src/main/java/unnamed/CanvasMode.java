/*
 * Defines fourteen shared CanvasMode constants numbered 0 to 13: two are built inline and twelve
 * in the static block. Each instance stores its number multiplied by a fixed constant, and
 * getIdAt, getOrdinalFor and getId multiply that stored value by a second constant before
 * returning it. Two static helpers sit alongside. One removes a matched friend entry and tells the
 * server, and the other switches off AWT repaint on a canvas through reflection.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Method;

public class CanvasMode implements Indexable {

	static final CanvasMode MODE_0 = new CanvasMode(0);
	public static final CanvasMode MODE_8;
	static final CanvasMode MODE_1 = new CanvasMode(1);
	public static final CanvasMode MODE_4;
	public static final CanvasMode MODE_9;
	public static final CanvasMode MODE_10;
	public static final CanvasMode MODE_12;
	static final CanvasMode MODE_11;
	public static final CanvasMode MODE_13;
	static Sprite[] cache;
	final int id;

	CanvasMode(int n) {
		this.id = 1942408481 * n;
	}

	public int getIdAt(int x) {
		return 673773281 * this.id;
	}

	@Override
	public int getOrdinalFor(int dummy) {
		return getIdAt(dummy);
	}

	@Override
	public int getId() {
		return 673773281 * this.id;
	}

	/**
	 * Removes the first friend whose name matches on both raw and cleaned forms, then notifies the
	 * server. A null name, or one that cleans to null, does nothing, and when no entry matches
	 * nothing is sent.
	 */
	public static final void removePlayer(String name, byte unused) {
		try {
			if (name != null) {
				String normalized = ClientOps2.cleanString(name, ModelLoader.archiveIndex, -1642214778);
				if (normalized != null) {
					for(int index = 0; index < 1610564335 * client.friendCount; ++index) {
						String entryName = client.friends[index].name;
						if (MiscUtil.namesMatch(name,normalized, entryName, ClientOps2.cleanString(entryName, ModelLoader.archiveIndex, -1209843937), -2091356403)) {
							// The count is lowered before the shift, so the shift loop runs on the
							// reduced count and each later entry moves down one place over the
							// matched one.
							client.friendCount -= 1075194895;

							for(int shift = index; shift < 1610564335 * client.friendCount; ++shift) {
								client.friends[shift] = client.friends[shift + 1];
							}

							client.socialTick = -1107069057 * client.cycleCounter;
							Session session = Sessions.current((byte) 2);
							OutgoingPacket packet = PacketFactory.createSession(DataType.removeName, session.output, (byte)-53);
							// The packet body is a size byte from sizeWithTerminator followed by
							// the raw name string, not the cleaned one.
							packet.buffer.putByte(Flags2.sizeWithTerminator(name,-1821199318), 1027199426);
							packet.buffer.writeString(name, -1844322495);
							session.send(packet,-709811320);
							break;
						}
					}

				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ym.lb(" + ')');
		}
	}

	public static void disableRepaint(Canvas canvas, byte unused) {
		try {
			// Every Exception from the lookup or the call is swallowed, so a failure leaves the
			// canvas as it was and raises no error.
			Method mtd = Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", new Class[] { Boolean.TYPE });

			mtd.invoke(canvas, new Object[] { Boolean.TRUE });
		} catch (Exception e) {}
	}

	static {
		MODE_2 = new CanvasMode(2);
		MODE_3 = new CanvasMode(3);
		MODE_4 = new CanvasMode(4);
		MODE_5 = new CanvasMode(5);
		MODE_6 = new CanvasMode(6);
		MODE_7 = new CanvasMode(7);
		MODE_8 = new CanvasMode(8);
		MODE_9 = new CanvasMode(9);
		MODE_10 = new CanvasMode(10);
		MODE_11 = new CanvasMode(11);
		MODE_12 = new CanvasMode(12);
		MODE_13 = new CanvasMode(13);
	}
	static final CanvasMode MODE_5;
	static final CanvasMode MODE_2;
	static final CanvasMode MODE_6;
	static final CanvasMode MODE_7;
	public static final CanvasMode MODE_3;
}
