/*
 * Defines nine shared SourceState instances, MODE_0 to MODE_8, each holding an int code. MODE_1
 * and MODE_0 come from their field initialisers, and the static block creates MODE_2 to MODE_8 in
 * order. The static helpers parse a string operand into an actor and forward a frame's active node
 * to Effects. They also test whether the map scene pieces on a tile are ready, and run a cached,
 * capped name search over object definitions.
 */
package unnamed;

public class SourceState {
	public static final SourceState MODE_1 = new SourceState(1);

	static final SourceState MODE_0 = new SourceState(0);

	final int code;

	public static final SourceState MODE_4;

	public static final SourceState MODE_5;

	public static final SourceState MODE_3;

	static final SourceState MODE_6;

	static {
		MODE_2 = new SourceState(2);
		MODE_3 = new SourceState(3);
		MODE_4 = new SourceState(4);
		MODE_5 = new SourceState(5);
		MODE_6 = new SourceState(6);
		MODE_7 = new SourceState(7);
		MODE_8 = new SourceState(8);
	}

	/** Finished: played to its end, or failed to load (SoundSource.isStopped tests it). */
	static final SourceState MODE_7;

	static final SourceState MODE_8;

	static final SourceState MODE_2;

	/**
	 * code keeps the argument multiplied by a constant, not as given.
	 */
	SourceState(int code) {
		try {
			this.code = code * 326897241;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "os.<init>(" + ')');
		}
	}

	/**
	 * Takes a String from the object stack. When ColorLookup.parseFlagIndexes accepts it, the last
	 * character is cut before parsing, so a five-character string keeps its first four.
	 * hasOperandValue is set only after parseHandler returns.
	 */
	static final void applyStringOperand(Actor actor, Flags def, ScriptState3 frame, int arg) {
		try {
			String s = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			if (ColorLookup.parseFlagIndexes(s, frame, (byte) 75) != null) {
				s = s.substring(0, s.length() - 1);
			}
			actor.operandValue = Renderer2.parseHandler(s, frame, (byte) -74);
			actor.hasOperandValue = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "os.ly(" + ')');
		}
	}

	static final void invokeCallback(ScriptState3 frame, int arg) {
		try {
			// Uses frame.primary when usePrimary is set, otherwise frame.secondary.
			NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
			Effects.setBaseValue(block.node, block.table, frame, 1954524968);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "os.ci(" + ')');
		}
	}

	/**
	 * ANDs the readiness of the underlay, the location passing client.objectFilter and the floor
	 * decoration on the tile. A missing piece does not count, so an empty tile gives true.
	 */
	static boolean checkTilesFree(int x, int y, int plane, byte mode) {
		try {
			TileGrid grid = client.sceneSource.getScene(1579455034);
			boolean ok = true;
			Actionable underlay = (Actionable) grid.getUnderlay(x, y, plane, 1858991290);
			if (null != underlay) {
				ok &= LocObject.isMapSceneReady(underlay, 135826603);
			}
			Actionable locationAt = (Actionable) grid.findLocation(x, y, plane, client.objectFilter, (byte) 6);
			if (null != locationAt) {
				ok &= LocObject.isMapSceneReady(locationAt, 481662138);
			}
			Actionable floorDecor = (Actionable) grid.getFloorDecor(x, y, plane, (byte) -60);
			if (floorDecor != null) {
				ok &= LocObject.isMapSceneReady(floorDecor, 2087274180);
			}
			return ok;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "os.x(" + ')');
		}
	}

	public static void searchByName(String query, boolean membersOnly, int arg) {
		try {
			// Matching is case-insensitive, and an empty query matches every name.
			final String lower = query.toLowerCase();
			// Zeroed before the cache check, so it is reset even when the previous result is
			// reused.
			SpriteLoader.loadCounter = 0;
			// Reuses the last result when the two client counters agree and both membersOnly and
			// the lowercased query are unchanged.
			if (-1689456639 * client.lastCountA == client.lastCountB * 961054079
					&& membersOnly == client.lastMembersOnly && lower.equals(PropertyDef.lastName)) {
				return;
			}
			// The cache keys are updated before scanning, so a search cut off by the cap is
			// remembered too.
			PropertyDef.lastName = lower;
			client.lastCountB = client.lastCountA * 1011108479;
			client.lastMembersOnly = membersOnly;
			short[] matches = new short[16];
			int count = 0;
			for (int index = 0; index < -1045730005 * CollisionCache.objectLoader.archiveHash; index++) {
				ObjectDefinition6 def = CollisionCache.objectLoader.get(index, 1161078415);
				// Keeps definitions whose name contains the query and whose four tested fields
				// hold the checked values; with membersOnly, a definition must also be
				// interactive.
				if ((!membersOnly || def.interactive) && -1 == def.overlayTexA * 712323083 && -1 == def.stateB * 6758965
						&& -1821228113 * def.blendB == -1 && 0 == def.animType * -155250317
						&& def.name.toLowerCase().indexOf(lower) != -1) {
					// too many matches: drop the result list
					if (count >= 250) {
						// Fires on the 251st match, so a kept result never exceeds 250 entries; on
						// overflow the list is dropped and resultCount is set to a fixed value.
						SearchResult.resultCount = 1500339827;
						BigViewMode.paletteShorts = null;
						return;
					}
					// Capacity doubles from 16 as needed (32, 64, 128, 256), copying the filled
					// entries across.
					if (count >= matches.length) {
						short[] grown = new short[2 * matches.length];
						for (int k = 0; k < count; k++) {
							grown[k] = matches[k];
						}
						matches = grown;
					}
					matches[count++] = (short) index;
				}
			}
			// matches can be longer than count; only the first count slots are valid, and names is
			// built from exactly those before both arrays go to Category.sortPairs.
			BigViewMode.paletteShorts = matches;
			SearchResult.resultCount = count * -1500339827;
			String[] names = new String[-509703867 * SearchResult.resultCount];
			for (int index = 0; index < -509703867 * SearchResult.resultCount; index++) {
				names[index] = CollisionCache.objectLoader.get(matches[index], 80131527).name;
			}
			Category.sortPairs(names, BigViewMode.paletteShorts, -1794657631);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "os.md(" + ')');
		}
	}
}
