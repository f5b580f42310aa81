/*
 * Handles resource entries for one SceneContext. The add-style callbacks record each entry among
 * the scene's active entries, then either queue it on the stream index or load it into the memory
 * index. The release-style callbacks give the entry's size back to the memory index. Three
 * callbacks of each kind do the same work, and one of each wraps failures through ErrorWrapper.
 */
package unnamed;

import java.util.Map;

class ComponentHandler implements PacketListener {
	final SceneContext scene;
	public static Archive sceneIndex;
	/**
	 * The var types of the NPCs' domain (TableKind.THIRD), built in loading (GameLoader).
	 */
	public static ObjectCache2 widgetLoader;
	/**
	 * The five var tables keyed by their domain (a ViewMode), as TableUtil.combine joins them;
	 * varbit types find the var type of their base var through it.
	 */
	public static Map tableSet;

	ComponentHandler(SceneContext scene) {
		this.scene = scene;
	}

	@Override
	public void handleRelease(ResourceStore2 entry, int dummy) {
		try {
			// A null entry returns at once, so releasing nothing is not an error.
			if(null == entry) {
				return;
			}

			this.scene.getMemoryIndex(1564069790).free(entry.getSize(480706979));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "en.b(" + ')');
		}
	}

	@Override
	public void handleEntry(ResourceStore2 entry, int archive, int group, boolean streamed, byte dummy) {
		try {
			// The entry is recorded before it is loaded, so it stays in the active list even if
			// the queue or load call throws.
			this.scene.getActiveEntries((byte)-110).add(entry);
			// Streamed entries go to the stream index with their group; the others are loaded into
			// the memory index with the group and the entry's length.
			if(streamed) {
				this.scene.getStreamIndex(-1845197909).queue(entry, group);
			} else {
				this.scene.getMemoryIndex(1990192841).load(entry, group, entry.getLength(800170199), 292617729);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "en.t(" + ')');
		}
	}

	@Override
	public void releaseEntry(ResourceStore2 entry) {
		if(null == entry) {
			return;
		}

		this.scene.getMemoryIndex(1942624527).free(entry.getSize(-557072414));
	}

	@Override
	public void addEntry(ResourceStore2 entry, int archive, int group, boolean streamed) {
		this.scene.getActiveEntries((byte)-40).add(entry);
		if(streamed) {
			this.scene.getStreamIndex(-1644654227).queue(entry, group);
		} else {
			this.scene.getMemoryIndex(1755243003).load(entry, group, entry.getLength(-59170360), -1854587296);
		}
	}

	@Override
	public void release(ResourceStore2 entry) {
		if(null == entry) {
			return;
		}

		this.scene.getMemoryIndex(2012728325).free(entry.getSize(-2072477523));
	}

	@Override
	public void putEntry(ResourceStore2 entry, int archive, int group, boolean streamed) {
		this.scene.getActiveEntries((byte)-110).add(entry);
		if(streamed) {
			this.scene.getStreamIndex(-717863465).queue(entry, group);
		} else {
			this.scene.getMemoryIndex(1812653312).load(entry, group, entry.getLength(1129984475), 1395098962);
		}
	}

	/**
	 * Builds a new fifteen-element array on each call, in a fixed order from HEAD to POCKET.
	 */
	static SlotType[] getAllCategories(int dummy) {
		try {
			return new SlotType[]{SlotType.HEAD, SlotType.CAPE, SlotType.NECK, SlotType.WEAPON, SlotType.BODY, SlotType.SHIELD, SlotType.ARMS, SlotType.LEGS, SlotType.HAIR, SlotType.HANDS, SlotType.FEET, SlotType.JAW, SlotType.RING, SlotType.AMMO, SlotType.POCKET};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "en.t(" + ')');
		}
	}
}
