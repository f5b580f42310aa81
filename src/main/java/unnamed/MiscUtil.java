/*
 * Gathers static helpers used by settings and script code. applyZoomTier maps a ratio to one of
 * four tiers, runs that tier's reset and writes the world setting. namesMatch compares two name/id
 * pairs. handleStringLookup measures a string's width in a loaded font and leaves the width on the
 * int stack. The instance fields and the static icon and spriteCache are only declared here.
 */
package unnamed;

import java.awt.Image;

public class MiscUtil {

	int pendingCount;

	boolean dirty;

	public static Image icon;

	public static ExtendedInfoReader spriteCache;

	int count;

	int index;

	boolean enabled;

	static void applyZoomTier(ClientSettingsSender settingsSender, int tierA, int zoomRatio, int ignored) {
		try {
			// tierA is sent first; tierB is derived below and sent only after session data is
			// stored.
			settingsSender.setPrimaryChecked(tierA, -1874252487);
			int tierB;
			// Thresholds are checked from highest down and the first one exceeded wins, each after
			// its own reset call. For example, 150000 gives tier 4, 60000 tier 3, 20000 tier 2,
			// and 10000 or less tier 1.
			if (zoomRatio > 100000) {
				ModeTask.restoreDefaultSettings(583193596);
				tierB = 4;
			} else if (zoomRatio > 50000) {
				ChatHistory.resetClientState((byte) 33);
				tierB = 3;
			} else if (zoomRatio > 10000) {
				ViewMode.reset((byte) -63);
				tierB = 2;
			} else {
				ScriptState2.resetSettings(true, (short) -16911);
				tierB = 1;
			}

			// tierA is stored and its toggle applied only when it differs from the default world
			// setting; otherwise the default slot is just flagged.
			if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -1) != tierA) {
				InterfaceHandler.sessionState.setSlotValue(InterfaceHandler.sessionState.worldSettings, tierA, -2107924438);
				SceneRenderer4.applyToggle(tierA, false, (byte) 103);
			} else {
				InterfaceHandler.sessionState.setSlotFlag(InterfaceHandler.sessionState.defaultWorldSettings, true, 1971382670);
			}

			ClientState2.storeSessionData((byte) 12);
			settingsSender.setSecondaryChecked(tierB, -460536483);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("x.h(").append(')').toString());
		}
	}

	public static final boolean namesMatch(String nameA, String idA, String nameB, String idB, int ignored) {
		try {
			if (nameA == null || null == nameB) {
				return false;
			} else if (nameA.startsWith("#") || nameB.startsWith("#")) {
				return nameA.equals(nameB);
			} else {
				return idA.equals(idB);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("x.t(").append(')').toString());
		}
	}

	static final void handleStringLookup(ScriptState3 frame, byte ignored) {
		try {
			String s1 = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			int s2 = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// s2 picks the font archive in sharedModel, and s1 is measured with
			// UpdateLoop.modelSlots.
			ViewMetrics font = ModelLoader.loadArchive(ResourceCache.sharedModel, s2, 0, (short) 16384);
			// The width is written to the int stack slot just below the updated intSp.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = font.measureWidth(s1, UpdateLoop.modelSlots, 1360433180);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("x.acu(").append(')').toString());
		}
	}

	MiscUtil() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("x.<init>(").append(')').toString());
		}
	}
}
