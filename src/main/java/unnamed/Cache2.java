/*
 * Holds static scene state: a list of scenes, a 1024-slot particle array, a scene array sized from
 * the current mode's mask entry, and several counters. The four resetForLoad methods rebuild all
 * of this from an archive, then hand the archive to FileFilter and TileGrid. setMode changes the
 * mode and reallocates only the scene array. The draw methods walk the list and draw its
 * persistent scenes, and the clear methods swap in a new ParamMap of capacity 8 and clear every
 * scene. The list starts null, so a reset must run before any method that iterates it.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Cache2 {

	Cache2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tw.<init>(" + ')');
		}
	}

	/**
	 * Draws only scenes whose persistent flag is set, in list order; the others are skipped, not
	 * removed.
	 */
	public static void processEntities(TileGrid grid, RenderDevice device) {
		Iterator iterator = entityList.iterator();

		while (iterator.hasNext()) {
			Scene scene = (Scene)iterator.next();
			if (scene.persistent) {
				scene.draw(grid, device);
			}
		}

	}

	public static void resetForLoadTagA(Archive archive) {
		Cache2.loadCounter = 0;
		pendingCount = 0;
		entityList = new LinkedList();
		modelArray = new Particle[1024];
		// The array has one more slot than the mask entry, so an index equal to the mask stays in
		// range; a mask of 7 gives an array of 8 scenes.
		entityArray = new Scene[1 + ScriptOpcodes.MASKS[modeIndex * 1727403721]];
		groupCount = 0;
		slotIndex = 0;
		FileFilter.setStaticCache(archive, -1251375199);
		// The four reset variants differ only in the constant passed here.
		TileGrid.setRegionListener(archive, -1525017319);
	}

	static int loadCounter = 0;

	public static void resetForLoadTagB(Archive archive) {
		Cache2.loadCounter = 0;
		pendingCount = 0;
		entityList = new LinkedList();
		modelArray = new Particle[1024];
		entityArray = new Scene[1 + ScriptOpcodes.MASKS[modeIndex * 1727403721]];
		groupCount = 0;
		slotIndex = 0;
		FileFilter.setStaticCache(archive, -1251375199);
		TileGrid.setRegionListener(archive, -1612575374);
	}

	public static void resetForLoadTagC(Archive archive) {
		Cache2.loadCounter = 0;
		pendingCount = 0;
		entityList = new LinkedList();
		modelArray = new Particle[1024];
		entityArray = new Scene[1 + ScriptOpcodes.MASKS[modeIndex * 1727403721]];
		groupCount = 0;
		slotIndex = 0;
		FileFilter.setStaticCache(archive, -1251375199);
		TileGrid.setRegionListener(archive, -2087527169);
	}

	public static DefinitionCache3 sceneListener;

	public static void resetForLoadTagD(Archive archive) {
		Cache2.loadCounter = 0;
		pendingCount = 0;
		entityList = new LinkedList();
		modelArray = new Particle[1024];
		entityArray = new Scene[1 + ScriptOpcodes.MASKS[modeIndex * 1727403721]];
		groupCount = 0;
		slotIndex = 0;
		FileFilter.setStaticCache(archive, -1251375199);
		TileGrid.setRegionListener(archive, -1594121110);
	}

	static int pendingCount = 0;

	// Out-of-range modes fall back to mode 0.
	public static void setMode(int mode) {
		if (mode < 0 || mode > 2) {
			mode = 0;
		}

		// The mode is stored in scaled form; the readers here multiply it by the same constant
		// before indexing the mask table.
		modeIndex = -232529031 * mode;
		// Only the scene array and its two counters are rebuilt; the list and the particle array
		// keep their contents.
		entityArray = new Scene[ScriptOpcodes.MASKS[modeIndex * 1727403721] + 1];
		groupCount = 0;
		slotIndex = 0;
	}

	public static void resetCache() {
		// The map is replaced rather than emptied, and the tick counter is zeroed before each
		// scene is cleared.
		sceneCache = new ParamMap(8);
		tickCounter = 0;
		Iterator iterator = entityList.iterator();

		while (iterator.hasNext()) {
			Scene scene = (Scene)iterator.next();
			scene.clear();
		}

	}

	public static void renderEntities(TileGrid grid, RenderDevice device) {
		Iterator iterator = entityList.iterator();

		while (iterator.hasNext()) {
			Scene scene = (Scene)iterator.next();
			if (scene.persistent) {
				scene.draw(grid, device);
			}
		}

	}

	public static void clearCache() {
		sceneCache = new ParamMap(8);
		tickCounter = 0;
		Iterator iterator = entityList.iterator();

		while (iterator.hasNext()) {
			Scene scene = (Scene)iterator.next();
			scene.clear();
		}

	}

	static List entityList;

	static Particle[] modelArray;

	static final void setActorValueFromStack(Actor actor, Flags flags, ScriptState3 frame, byte dummy) {
		try {
			// Moves the int stack pointer, takes the value at the new position, scales it and
			// stores it as the actor's rotation.
			actor.rotation = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] * -474975821;
			Dispatcher2.updateActor(actor, (byte)-46);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tw.dc(" + ')');
		}
	}

	static Scene[] entityArray;

	static int groupCount = 0;

	static int slotIndex = 0;

	static final void lookupStackValue(ScriptState3 frame, int dummy) {
		try {
			int id = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// The id read from the stack selects a definition, and that definition's scaled
			// altModelId is written just below the position the pointer moves back to.
			ObjectDefinition4 definition = LoginManager.loginListener.getDefinition(id, -1267345435);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1839762335 * definition.altModelId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tw.art(" + ')');
		}
	}

	static int regionX = 0;

	static int regionY = 0;

	static ParamMap sceneCache = new ParamMap(8);

	static int tickCounter = 0;

	static int modeIndex = -465058062;

	static void releaseResources(int dummy) {
		try {
			FileTable.instances.release(-1751346344);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tw.j(" + ')');
		}
	}
}
