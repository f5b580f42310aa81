/*
 * Holds static helpers that share no state with each other: a blocking HTTP POST that turns the
 * reply's first bytes into a long, script opcode handlers that read from and write to the int and
 * object stacks of the ScriptState3 frame they are given, a lookup that stores named sprite group
 * ids from an archive into static fields, and a restart of the animations of a loaded interface
 * group. All but revalidate pass any RuntimeException through ErrorWrapper.wrapException with a
 * tag for the method, so failures reach callers in one wrapped form.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public abstract class ClientOps implements ColorRef {

	ClientOps() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dz.<init>(" + ')');
		}
	}

	public static long postLoginRequest(int check) {
		try {
			try {
				URLConnection connection = new URL(ServerType.buildServerUrl("services", false, 270016311) + "m=accountappeal/login.ws").openConnection();
				// Asks the server to close the connection after replying, so the read loop below
				// can treat end of stream as the end of the reply.
				connection.setRequestProperty("connection", "close");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				// Only connecting is limited to five seconds; no read timeout is set here, so each
				// read waits as long as the connection's default allows.
				connection.setConnectTimeout(5000);
				OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
				// The body is written and the writer closed before getInputStream is called, so
				// the complete request goes out before the reply is awaited.
				try {
					writer.write("data1=req");
					writer.flush();
				} finally {
					writer.close();
				}
				InputStream input = connection.getInputStream();
				try {
					ByteStream stream = new ByteStream(new byte[1000]);
					// the reply must end within the buffer; its leading long is the result
					do {
						// Each read fills from the current position to the end of the 1000-byte
						// buffer, so chunks land back to back.
						int read = input.read(stream.data, stream.position * -1100769151, 1000 - stream.position * -1100769151);
						if (-1 == read) {
							// Rewinding to 0 makes readLongBE start at the first byte; if fewer
							// than eight bytes arrived, the rest are still zero from the new
							// array.
							stream.position = 0;
							return stream.readLongBE(-1481658119);
						}
						stream.position += -1923831935 * read;
					} while (stream.position * -1100769151 < 1000);
					return 0L;
				} finally {
					input.close();
				}
			} catch (Exception ex) {
				return 0L;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dz.t(" + ')');
		}
	}

	static final void opFreeResource(ScriptState3 frame, int check) {
		try {
			// The top int of the stack is handed to ScriptOps7.setCounter; nothing is written
			// back.
			ScriptOps7.setCounter(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], 1845928786);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dz.ams(" + ')');
		}
	}

	/**
	 * Runs the toolkit probe, then pushes the toolkit in effect and the preset level the probe applied, so the level ends on top.
	 * The toolkit is also stored in GlobalStore.gameState, which op 149 reads.
	 */
	static final void opResetClientState(ScriptState3 frame, int check) {
		try {
			int version = ArchiveLoader2.readVersion(-1790788933);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = (GlobalStore.gameState = InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -25) * -812064961) * 1193447615;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = version;
			// The flush, world refresh and session store run only after both values are on the
			// stack, so the pushed values reflect the state before the refresh.
			MapLoader.flushCache(-824424696);
			client.world.refresh(192010075);
			ClientState2.storeSessionData((byte) 66);
			client.clientInfoSent = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dz.ase(" + ')');
		}
	}

	static void opGetArrayLength(ScriptState3 frame, int check) {
		try {
			DigestUtils config = OpFlags.renderer.lookup(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], (byte) -33);
			// A missing skillLevelRequirements array counts as length 0, so scripts need not test
			// for it.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = config.skillLevelRequirements == null ? 0 : config.skillLevelRequirements.length;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dz.f(" + ')');
		}
	}

	static final void clearSceneObjects(int group, int[] args, int check) {
		try {
			// Does nothing when the group is not loaded. Each component's animation starts again
			// from its first frame; null actors, and actors with no animation, are skipped.
			if (!ClientSync.ensureLoaded(group, args, -1740336109)) {
				return;
			}
			Actor[] actors = LookupTables.frameBuffers[group].children;
			for (int index = 0; index < actors.length; ++index) {
				Actor actor = actors[index];
				if (null != actor && actor.animation != null) {
					actor.animation.restart((byte) 109);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dz.kg(" + ')');
		}
	}

	public static void loadHintSettings(Archive store, short check) {
		try {
			// Each name is resolved separately in the archive, so if one lookup throws, the fields
			// set before it keep their new ids and the later ones keep their old ones.
			FileIdHolder.fileId = store.lookupGroup("hint_headicons", (short) 255) * -842356933;
			ArchiveIds.mapMarkersGroupId = store.lookupGroup("hint_mapmarkers", (short) 255) * -1445741913;
			NodeQueue.counter = store.lookupGroup("mapflag", (short) 255) * 326264017;
			ViewMetrics.lastId = store.lookupGroup("cross", (short) 255) * -658982755;
			ChatHistory.counter = store.lookupGroup("mapdots", (short) 255) * -1533359721;
			RegionEffectAction.loadCounter = store.lookupGroup("name_icons", (short) 255) * 1754992305;
			OutboundPacketQueue.sentCount = store.lookupGroup("floorshadows", (short) 255) * 1175852593;
			ParamMap.instanceCounter = store.lookupGroup("compass", (short) 255) * 1950091397;
			EntryComparator.sequence = store.lookupGroup("otherlevel", (short) 255) * 896735077;
			SceneHitTester.hitCount = store.lookupGroup("hint_mapedge", (short) 255) * 632693737;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dz.b(" + ')');
		}
	}

	static final void opFormatText(ScriptState3 frame, int check) {
		try {
			TileCoord coord = new TileCoord();
			// The top object must be a Material, or the cast throws ClassCastException, which the
			// catch wraps; the int written back is the TileCoord's packed form.
			coord.setFromLocation((Material) frame.objStack[(frame.objSp -= 815084649) * -15492135], -1353412250);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = coord.packTile(-1150183731);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dz.va(" + ')');
		}
	}

	/**
	 * Lays a moved sub-interface's component out again in its interface (the packet that moves a
	 * sub-interface calls it after marking the component dirty), as PixelProducer.commitNode does
	 * for the layout ops.
	 */
	static void revalidate(Flags table, Actor node, boolean silent, int dummy) {
		PixelProducer.commitNode(table, node, silent, dummy);
	}
}
