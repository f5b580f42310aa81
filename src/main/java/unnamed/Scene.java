/*
 * Keeps a scene of particle tiles (World, at most 64) and particle groups (ParticleInstance, at
 * most 16) in step with the layout and group-spec arrays a caller passes each frame. The update
 * family reconciles both lists and stores the caller's time. advance or step then compares that
 * time with lastTime to set or clear paused, runs every World for the elapsed time, and closes the
 * scene through the clear family once no update has arrived for more than 750. draw or render asks
 * each World to paint into the shared display buffer, and the flushDisplay family refills that
 * buffer from the slot array instead. Scenes come from a ring pool in Cache2 through obtain and
 * its twins, and each of them runs init on the scene it returns.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Scene {
	/**
	 * Count of entries in tiles; every tile sync adjusts it with each add and remove, and the
	 * clear family sets it back to 0 with a new list.
	 */
	int tileCount;
	/** The plane the particles are clipped on; setWidth and setBounds take it first. */
	int currentLevel;
	/**
	 * Count of entries in groups, kept the same way as tileCount and reset to 0 by the clear
	 * family.
	 */
	int groupCount;
	/**
	 * World tiles, one per layout matched or created by a tile sync; a World whose layout is gone
	 * but which still holds particles stays here with disabled set.
	 */
	List tiles;
	/**
	 * ParticleInstance groups, one per group spec matched or created by a group sync.
	 */
	List groups;
	/**
	 * Set back to 0 by the clear family, along with the slot array.
	 */
	int slotCount;
	/**
	 * Fixed at 8192 entries; flushDisplay copies each non-empty slot whose world is set, and the
	 * clear family releases and nulls every filled slot.
	 */
	Particle[] slots;
	/**
	 * Time of the last advance or step, or the start time after init; elapsed is measured from it
	 * and draw passes it to each World.
	 */
	long lastTime;
	/**
	 * Latest time stored by the update family or the setters; advance compares it with lastTime
	 * and with now.
	 */
	long time;
	/**
	 * Static, so every scene's tile syncs use one array; each tile sync clears all 64 marks first,
	 * and a marked layout index gets no new World.
	 */
	static boolean[] tileUsed = new boolean[64];
	/**
	 * Static scratch marks for group specs, cleared to false at the start of each group sync.
	 */
	static boolean[] groupUsed = new boolean[16];
	/**
	 * Read by advance and step, which pass its inverse to every World update.
	 */
	boolean paused;
	/**
	 * Set by init and markDirty; the next advance or step runs the warm-up steps and then clears
	 * it.
	 */
	boolean dirty;
	boolean persistent;
	/**
	 * Once set by the clear family, update, refresh, commit and apply no longer sync or store
	 * time.
	 */
	public boolean closed;
	/**
	 * One buffer owner per scene: draw and each flush clear and refill this same object, and every
	 * getter returns it.
	 */
	MaskTables display;

	/**
	 * Only the first argument is stored, as currentLevel.
	 */
	public void setWidth(int width, int second, int third, int fourth, int fifth) {
		this.currentLevel = width;
	}

	/**
	 * persistent is first set to false here and then replaced by init with the caller's value.
	 */
	Scene(int startTime, boolean persistent) {
		this.paused = false;
		this.closed = false;
		this.slotCount = 0;
		this.tiles = new LinkedList();
		this.tileCount = 0;
		this.groups = new LinkedList();
		this.groupCount = 0;
		this.dirty = false;
		this.persistent = false;
		this.display = new MaskTables();
		// The slot array is allocated once per scene; a pooled scene keeps its array across reuse,
		// emptied by the clear family.
		this.slots = new Particle[8192];
		this.init(startTime, persistent);
	}

	void init(int startTime, boolean persistent) {
		// Every init adds the scene to Cache2.entityList, so a scene taken again from the pool is
		// added again.
		Cache2.entityList.add(this);
		this.time = (long)startTime;
		// time and lastTime start equal, so the first advance finds them equal and unpauses.
		this.lastTime = (long)startTime;
		this.dirty = true;
		this.persistent = persistent;
	}

	public void markDirty() {
		this.dirty = true;
	}

	/**
	 * Tiles are synced before groups, then time is stored; a time unequal to lastTime makes the
	 * next advance set paused.
	 */
	public void update(RenderDevice device, long time, Layout[] layouts, CacheNode2[] groupSpecs, boolean keepStale) {
		if(!this.closed) {
			this.syncTiles(device, layouts, keepStale);
			this.syncGroups(groupSpecs, keepStale);
			this.time = time;
		}
	}

	/** Only the clock advances: the time is stored as update stores it, with no tile or group sync. */
	public void tick(int time) {
		this.setTime(time);
	}

	public void setBounds(int width, int second, int third, int fourth, int fifth) {
		this.currentLevel = width;
	}

	/**
	 * setWidth under the name that the location model's particle pass calls after its update
	 * (ActorModelHolder; Projectile's twin pass calls setWidth with the plane and bounds).
	 */
	public void render(int level, int x, int y, int z, int height) {
		this.setWidth(level, x, y, z, height);
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Example: lastTime 1000, time 1000, now 1016 gives unpause, 16 is not above 750, elapsed is
	 * 16 and every World runs with 16 and true; with time 1000 and now 1751 the gap is 751, so the
	 * scene is cleared and false is returned.
	 */
	boolean advance(RenderDevice device, long now) {
		// This check runs before the staleness test, so paused is updated even when the scene is
		// about to be cleared.
		if(this.time != this.lastTime) {
			this.freeze();
		} else {
			this.unpause();
		}

		// no update for more than 750 ms: the scene is shut down
		if(now - this.time > 750L) {
			this.clear();
			return false;
		} else {
			// The long difference is narrowed to int.
			int elapsed = (int)(now - this.lastTime);
			if(this.dirty) {
				// a freshly started scene first runs its configured number of single steps
				Iterator warmUp = this.tiles.iterator();

				while(warmUp.hasNext()) {
					World world = (World)warmUp.next();

					// The loop bound is rotationY times the constant, read per World, so each tile
					// can have its own number of warm-up steps; a bound of zero or less runs none.
					for(int step = 0; step < world.config.rotationY * -2008243905; ++step) {
						world.updateWithRange(device, now, 1, !this.paused, 528758486);
					}
				}

				this.dirty = false;
			}

			// After the warm-up, every World also receives the full elapsed time in the same call.
			Iterator iterator = this.tiles.iterator();

			while(iterator.hasNext()) {
				World world = (World)iterator.next();
				world.updateWithRange(device, now, elapsed, !this.paused, 600201638);
			}

			// Storing now makes the next call's elapsed, and its time-versus-lastTime test, count
			// from this step.
			this.lastTime = now;
			return true;
		}
	}

	public void setClock(long time) {
		this.time = time;
	}

	public void pause() {
		this.paused = true;
	}

	void syncTiles(RenderDevice device, Layout[] layouts, boolean keepStale) {
		// The marks must be cleared first because the array is static and holds the previous
		// call's results.
		for(int index = 0; index < 64; ++index) {
			tileUsed[index] = false;
		}

		Iterator iterator = this.tiles.iterator();

		nextTile:
		while(iterator.hasNext()) {
			World world = (World)iterator.next();
			if(layouts != null) {
				for(int index = 0; index < layouts.length; ++index) {
					// Matching is by reference, against the layout itself or its next, so an equal
					// but distinct layout object does not match.
					if(world.definition == layouts[index] || world.definition == layouts[index].next) {
						tileUsed[index] = true;
						world.refreshState(1067907244);
						world.disabled = false;
						// Continuing the outer loop skips the stale handling below for a matched
						// World.
						continue nextTile;
					}
				}
			}

			// tiles no longer listed are dropped once their particles are gone
			if(!keepStale) {
				// A stale World is removed only when its particle count, read through the
				// multiplier, is zero; otherwise it is disabled and stays, and a later sync with
				// no particles left removes it.
				if(world.particleCount * -384808499 == 0) {
					iterator.remove();
					--this.tileCount;
				} else {
					world.disabled = true;
				}
			}
		}

		if(layouts != null) {
			// The loop stops at index 64, the size of tileUsed, or once 64 tiles exist. Example:
			// three layouts with one World already matching layouts[1] creates Worlds for indexes
			// 0 and 2 and raises tileCount by 2.
			for(int index = 0; index < layouts.length && index != 64 && this.tileCount != 64; ++index) {
				if(!tileUsed[index]) {
					// A new World starts from this.time, the time stored by the last update.
					World world = new World(device, layouts[index], this, this.time);
					this.tiles.add(world);
					++this.tileCount;
					tileUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same reconciliation for groups, capped at 16. An unmatched group is removed and groupCount
	 * is lowered when keepStale is not set.
	 */
	void syncGroups(CacheNode2[] groupSpecs, boolean keepStale) {
		int index;
		for(index = 0; index < 16; ++index) {
			groupUsed[index] = false;
		}

		Iterator iterator = this.groups.iterator();

		nextGroup:
		while(iterator.hasNext()) {
			ParticleInstance instance = (ParticleInstance)iterator.next();
			if(groupSpecs != null) {
				for(int specIndex = 0; specIndex < groupSpecs.length; ++specIndex) {
					// Matching is by reference against the spec or its next, as for tiles; a
					// matched instance is refreshed from its source and kept.
					if(instance.source == groupSpecs[specIndex] || instance.source == groupSpecs[specIndex].next) {
						groupUsed[specIndex] = true;
						instance.refreshFromSource((byte)4);
						continue nextGroup;
					}
				}
			}

			if(!keepStale) {
				iterator.remove();
				--this.groupCount;
				// Only an instance that isLinkedSafe accepts is detached, and only then does the
				// counter move, by the negation of the amount the creation path below subtracts,
				// so the two changes cancel.
				if(instance.isLinkedSafe((byte)36)) {
					instance.detach((byte)-25);
					Cache2.tickCounter -= -461329697;
				}
			}
		}

		if(groupSpecs != null) {
			// The loop stops at index 16, the size of groupUsed, or once 16 groups exist.
			for(index = 0; index < groupSpecs.length && index != 16 && this.groupCount != 16; ++index) {
				if(!groupUsed[index]) {
					ParticleInstance instance = null;
					// The cached path needs the spec's entry status, read through its multiplier,
					// to equal 1 and the counter, read through its multiplier, to be below 32; the
					// instance is then inserted in Cache2.sceneCache under the spec key.
					if(groupSpecs[index].findEntry(1453851139).status * 965978909 == 1 && Cache2.tickCounter * 1404932383 < 32) {
						instance = new ParticleInstance(groupSpecs[index], this);
						Cache2.sceneCache.insert(instance, groupSpecs[index].key * -1985071265);
						Cache2.tickCounter -= 461329697;
					}

					// When the cached path did not run, a plain instance is made, so every
					// unmatched spec below the cap gets exactly one instance.
					if(instance == null) {
						instance = new ParticleInstance(groupSpecs[index], this);
					}

					this.groups.add(instance);
					++this.groupCount;
					groupUsed[index] = true;
				}
			}
		}

	}

	public MaskTables flushDisplay() {
		// The buffer is cleared first, so the result holds only the slots copied in this call.
		this.display.buffer.clearBuffer(-488550054);

		for(int index = 0; index < this.slots.length; ++index) {
			// A slot is copied only when it is filled and its world is set.
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.display.buffer.copySlot(this.slots[index], (byte)58);
			}
		}

		return this.display;
	}

	/**
	 * Closes the scene for good: groups whose target status reads 1 are detached, every filled
	 * slot is released and emptied, and both lists are replaced with empty ones.
	 */
	void clear() {
		this.closed = true;
		Iterator iterator = this.groups.iterator();

		while(iterator.hasNext()) {
			ParticleInstance instance = (ParticleInstance)iterator.next();
			// The status is read through its multiplier; a group with any other status is dropped
			// with the list but not detached.
			if(instance.target.status * 965978909 == 1) {
				instance.detach((byte)31);
			}
		}

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null) {
				// Each slot is released before its entry is nulled, so the particle's release runs
				// while the reference is still held.
				this.slots[index].release();
				this.slots[index] = null;
			}
		}

		this.slotCount = 0;
		// Fresh lists replace the old ones instead of emptying them in place.
		this.tiles = new LinkedList();
		this.tileCount = 0;
		this.groups = new LinkedList();
		this.groupCount = 0;
	}

	/**
	 * Clears the display buffer, then asks each World to render its particles at lastTime.
	 */
	void draw(TileGrid grid, RenderDevice device) {
		this.display.buffer.clearBuffer(-488550054);

		World world;
		// renderParticles sits in the loop's update clause, so it runs for each World right after
		// the body assigns it.
		for(Iterator iterator = this.tiles.iterator(); iterator.hasNext(); world.renderParticles(grid, device, this.lastTime)) {
			world = (World)iterator.next();
		}

	}

	public MaskTables getDisplay() {
		return this.display;
	}

	/**
	 * Same steps as clear: the scene is closed, groups with target status 1 are detached, slots
	 * are released and nulled, and both lists start empty.
	 */
	void clearState() {
		this.closed = true;
		Iterator iterator = this.groups.iterator();

		while(iterator.hasNext()) {
			ParticleInstance instance = (ParticleInstance)iterator.next();
			if(instance.target.status * 965978909 == 1) {
				instance.detach((byte)-3);
			}
		}

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null) {
				this.slots[index].release();
				this.slots[index] = null;
			}
		}

		this.slotCount = 0;
		this.tiles = new LinkedList();
		this.tileCount = 0;
		this.groups = new LinkedList();
		this.groupCount = 0;
	}

	/** obtain under the name that the entities (AnimatedEntity, ActorModelHolder) call. */
	public static Scene create(int startTime, boolean persistent) {
		return obtain(startTime, persistent);
	}

	// reuses a pooled scene when one is available, otherwise creates a new one
	public static Scene obtain(int startTime, boolean persistent) {
		// The pool is empty when the two Cache2 positions are equal. Otherwise this takes the
		// entry at the read position, and the position then wraps through the mask from
		// ScriptOpcodes.MASKS; e.g. a mask of 7 takes 7 back to 0.
		if(Cache2.slotIndex * -2038701467 == Cache2.groupCount * 829052475) {
			// With the pool empty a new Scene is built; its constructor runs init.
			return new Scene(startTime, persistent);
		} else {
			Scene pooled = Cache2.entityArray[Cache2.groupCount * 829052475];
			Cache2.groupCount = (Cache2.groupCount * 829052475 + 1 & ScriptOpcodes.MASKS[Cache2.modeIndex * 1727403721]) * -100658445;
			pooled.init(startTime, persistent);
			return pooled;
		}
	}

	/**
	 * Same reconciliation as syncTiles: matched Worlds are refreshed and enabled, stale ones are
	 * removed when empty or disabled, and unmatched layouts get new Worlds up to 64.
	 */
	void rebuildTiles(RenderDevice device, Layout[] layouts, boolean keepStale) {
		for(int index = 0; index < 64; ++index) {
			tileUsed[index] = false;
		}

		Iterator iterator = this.tiles.iterator();

		nextTile:
		while(iterator.hasNext()) {
			World world = (World)iterator.next();
			if(layouts != null) {
				for(int index = 0; index < layouts.length; ++index) {
					if(world.definition == layouts[index] || world.definition == layouts[index].next) {
						tileUsed[index] = true;
						world.refreshState(1067907244);
						world.disabled = false;
						continue nextTile;
					}
				}
			}

			if(!keepStale) {
				if(world.particleCount * -384808499 == 0) {
					iterator.remove();
					--this.tileCount;
				} else {
					world.disabled = true;
				}
			}
		}

		if(layouts != null) {
			for(int index = 0; index < layouts.length && index != 64 && this.tileCount != 64; ++index) {
				if(!tileUsed[index]) {
					World world = new World(device, layouts[index], this, this.time);
					this.tiles.add(world);
					++this.tileCount;
					tileUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same pooled take as obtain: a new scene when the read and write positions are equal,
	 * otherwise the entry at the read position, with the position advanced through the mask.
	 */
	public static Scene borrow(int startTime, boolean persistent) {
		if(Cache2.slotIndex * -2038701467 == Cache2.groupCount * 829052475) {
			return new Scene(startTime, persistent);
		} else {
			Scene pooled = Cache2.entityArray[Cache2.groupCount * 829052475];
			Cache2.groupCount = (Cache2.groupCount * 829052475 + 1 & ScriptOpcodes.MASKS[Cache2.modeIndex * 1727403721]) * -100658445;
			pooled.init(startTime, persistent);
			return pooled;
		}
	}

	/**
	 * Same pooled take as obtain.
	 */
	public static Scene take(int startTime, boolean persistent) {
		if(Cache2.slotIndex * -2038701467 == Cache2.groupCount * 829052475) {
			return new Scene(startTime, persistent);
		} else {
			Scene pooled = Cache2.entityArray[Cache2.groupCount * 829052475];
			Cache2.groupCount = (Cache2.groupCount * 829052475 + 1 & ScriptOpcodes.MASKS[Cache2.modeIndex * 1727403721]) * -100658445;
			pooled.init(startTime, persistent);
			return pooled;
		}
	}

	/**
	 * Same pooled take as obtain.
	 */
	public static Scene fetch(int startTime, boolean persistent) {
		if(Cache2.slotIndex * -2038701467 == Cache2.groupCount * 829052475) {
			return new Scene(startTime, persistent);
		} else {
			Scene pooled = Cache2.entityArray[Cache2.groupCount * 829052475];
			Cache2.groupCount = (Cache2.groupCount * 829052475 + 1 & ScriptOpcodes.MASKS[Cache2.modeIndex * 1727403721]) * -100658445;
			pooled.init(startTime, persistent);
			return pooled;
		}
	}

	/**
	 * Same steps as init: registers the scene, sets time and lastTime to the start time and marks
	 * it dirty.
	 */
	void setup(int startTime, boolean persistent) {
		Cache2.entityList.add(this);
		this.time = (long)startTime;
		this.lastTime = (long)startTime;
		this.dirty = true;
		this.persistent = persistent;
	}

	/**
	 * Same pooled take as obtain.
	 */
	public static Scene lease(int startTime, boolean persistent) {
		if(Cache2.slotIndex * -2038701467 == Cache2.groupCount * 829052475) {
			return new Scene(startTime, persistent);
		} else {
			Scene pooled = Cache2.entityArray[Cache2.groupCount * 829052475];
			Cache2.groupCount = (Cache2.groupCount * 829052475 + 1 & ScriptOpcodes.MASKS[Cache2.modeIndex * 1727403721]) * -100658445;
			pooled.init(startTime, persistent);
			return pooled;
		}
	}

	/**
	 * Same steps as init.
	 */
	void setupAlt(int startTime, boolean persistent) {
		Cache2.entityList.add(this);
		this.time = (long)startTime;
		this.lastTime = (long)startTime;
		this.dirty = true;
		this.persistent = persistent;
	}

	public void flagDirty() {
		this.dirty = true;
	}

	/**
	 * Same steps as clear.
	 */
	void clearAll() {
		this.closed = true;
		Iterator iterator = this.groups.iterator();

		while(iterator.hasNext()) {
			ParticleInstance instance = (ParticleInstance)iterator.next();
			if(instance.target.status * 965978909 == 1) {
				instance.detach((byte)-36);
			}
		}

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null) {
				this.slots[index].release();
				this.slots[index] = null;
			}
		}

		this.slotCount = 0;
		this.tiles = new LinkedList();
		this.tileCount = 0;
		this.groups = new LinkedList();
		this.groupCount = 0;
	}

	/**
	 * Same reconciliation as syncGroups, including the cached path and its counter changes.
	 */
	void rebuildGroups(CacheNode2[] groupSpecs, boolean keepStale) {
		int index;
		for(index = 0; index < 16; ++index) {
			groupUsed[index] = false;
		}

		Iterator iterator = this.groups.iterator();

		nextGroup:
		while(iterator.hasNext()) {
			ParticleInstance instance = (ParticleInstance)iterator.next();
			if(groupSpecs != null) {
				for(int specIndex = 0; specIndex < groupSpecs.length; ++specIndex) {
					if(instance.source == groupSpecs[specIndex] || instance.source == groupSpecs[specIndex].next) {
						groupUsed[specIndex] = true;
						instance.refreshFromSource((byte)4);
						continue nextGroup;
					}
				}
			}

			if(!keepStale) {
				iterator.remove();
				--this.groupCount;
				if(instance.isLinkedSafe((byte)60)) {
					instance.detach((byte)-62);
					Cache2.tickCounter -= -461329697;
				}
			}
		}

		if(groupSpecs != null) {
			for(index = 0; index < groupSpecs.length && index != 16 && this.groupCount != 16; ++index) {
				if(!groupUsed[index]) {
					ParticleInstance instance = null;
					if(groupSpecs[index].findEntry(-1432365139).status * 965978909 == 1 && Cache2.tickCounter * 1404932383 < 32) {
						instance = new ParticleInstance(groupSpecs[index], this);
						Cache2.sceneCache.insert(instance, groupSpecs[index].key * -1985071265);
						Cache2.tickCounter -= 461329697;
					}

					if(instance == null) {
						instance = new ParticleInstance(groupSpecs[index], this);
					}

					this.groups.add(instance);
					++this.groupCount;
					groupUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same steps as clear.
	 */
	void resetAll() {
		this.closed = true;
		Iterator iterator = this.groups.iterator();

		while(iterator.hasNext()) {
			ParticleInstance instance = (ParticleInstance)iterator.next();
			if(instance.target.status * 965978909 == 1) {
				instance.detach((byte)-84);
			}
		}

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null) {
				this.slots[index].release();
				this.slots[index] = null;
			}
		}

		this.slotCount = 0;
		this.tiles = new LinkedList();
		this.tileCount = 0;
		this.groups = new LinkedList();
		this.groupCount = 0;
	}

	public void suspend() {
		this.paused = true;
	}

	public void halt() {
		this.paused = true;
	}

	/**
	 * Same steps as draw.
	 */
	void render(TileGrid grid, RenderDevice device) {
		this.display.buffer.clearBuffer(-488550054);

		World world;
		for(Iterator iterator = this.tiles.iterator(); iterator.hasNext(); world.renderParticles(grid, device, this.lastTime)) {
			world = (World)iterator.next();
		}

	}

	/**
	 * Same steps as advance: pause or unpause from time against lastTime, clear after a gap above
	 * 750, warm-up steps when dirty, then one update per World with the elapsed time.
	 */
	boolean step(RenderDevice device, long now) {
		if(this.time != this.lastTime) {
			this.freeze();
		} else {
			this.unpause();
		}

		if(now - this.time > 750L) {
			this.clear();
			return false;
		} else {
			int elapsed = (int)(now - this.lastTime);
			if(this.dirty) {
				Iterator warmUp = this.tiles.iterator();

				while(warmUp.hasNext()) {
					World world = (World)warmUp.next();

					for(int step = 0; step < world.config.rotationY * -2008243905; ++step) {
						world.updateWithRange(device, now, 1, !this.paused, 283128945);
					}
				}

				this.dirty = false;
			}

			Iterator iterator = this.tiles.iterator();

			while(iterator.hasNext()) {
				World world = (World)iterator.next();
				world.updateWithRange(device, now, elapsed, !this.paused, -1309711351);
			}

			this.lastTime = now;
			return true;
		}
	}

	void resume() {
		this.paused = false;
	}

	/**
	 * Same reconciliation as syncTiles.
	 */
	void syncTilesFull(RenderDevice device, Layout[] layouts, boolean keepStale) {
		for(int index = 0; index < 64; ++index) {
			tileUsed[index] = false;
		}

		Iterator iterator = this.tiles.iterator();

		nextTile:
		while(iterator.hasNext()) {
			World world = (World)iterator.next();
			if(layouts != null) {
				for(int index = 0; index < layouts.length; ++index) {
					if(world.definition == layouts[index] || world.definition == layouts[index].next) {
						tileUsed[index] = true;
						world.refreshState(1067907244);
						world.disabled = false;
						continue nextTile;
					}
				}
			}

			if(!keepStale) {
				if(world.particleCount * -384808499 == 0) {
					iterator.remove();
					--this.tileCount;
				} else {
					world.disabled = true;
				}
			}
		}

		if(layouts != null) {
			for(int index = 0; index < layouts.length && index != 64 && this.tileCount != 64; ++index) {
				if(!tileUsed[index]) {
					World world = new World(device, layouts[index], this, this.time);
					this.tiles.add(world);
					++this.tileCount;
					tileUsed[index] = true;
				}
			}
		}

	}

	public void setStamp(long time) {
		this.time = time;
	}

	void unpause() {
		this.paused = false;
	}

	/**
	 * Same as update: does nothing once closed, otherwise syncs tiles, then groups, then stores
	 * time.
	 */
	public void refresh(RenderDevice device, long time, Layout[] layouts, CacheNode2[] groupSpecs, boolean keepStale) {
		if(!this.closed) {
			this.syncTiles(device, layouts, keepStale);
			this.syncGroups(groupSpecs, keepStale);
			this.time = time;
		}
	}

	public void freeze() {
		this.paused = true;
	}

	/** freeze under the name AnimatedEntity calls when it stops its model (Projectile calls freeze). */
	public void release() {
		this.freeze();
	}

	/** The particle display, as getDisplay, that the scene tiles hand to the device with their model. */
	public MaskTables getEffect() {
		return this.getDisplay();
	}

	/** The particle display that the model components hand to the device after their model (WidgetRenderer), refilled from the slots: no world pass draws their scene. */
	public MaskTables getHandle() {
		return this.flushDisplay();
	}

	/** The particle display that the device draws, as getDisplay (AnimatedEntity's name for it). */
	public MaskTables getLights() {
		return this.getDisplay();
	}

	/** The particle display, as getDisplay, that SceneEntity hands to the device with its model (CachedSceneTile's getEffect). */
	public MaskTables getState() {
		return this.getDisplay();
	}

	/** The particle display, as getDisplay, that ModelEntity hands to the device with its model. */
	public MaskTables getRenderKey() {
		return this.getDisplay();
	}

	/**
	 * Same as update.
	 */
	public void commit(RenderDevice device, long time, Layout[] layouts, CacheNode2[] groupSpecs, boolean keepStale) {
		if(!this.closed) {
			this.syncTiles(device, layouts, keepStale);
			this.syncGroups(groupSpecs, keepStale);
			this.time = time;
		}
	}

	/**
	 * Same reconciliation as syncTiles.
	 */
	void syncTilesLite(RenderDevice device, Layout[] layouts, boolean keepStale) {
		for(int index = 0; index < 64; ++index) {
			tileUsed[index] = false;
		}

		Iterator iterator = this.tiles.iterator();

		nextTile:
		while(iterator.hasNext()) {
			World world = (World)iterator.next();
			if(layouts != null) {
				for(int index = 0; index < layouts.length; ++index) {
					if(world.definition == layouts[index] || world.definition == layouts[index].next) {
						tileUsed[index] = true;
						world.refreshState(1067907244);
						world.disabled = false;
						continue nextTile;
					}
				}
			}

			if(!keepStale) {
				if(world.particleCount * -384808499 == 0) {
					iterator.remove();
					--this.tileCount;
				} else {
					world.disabled = true;
				}
			}
		}

		if(layouts != null) {
			for(int index = 0; index < layouts.length && index != 64 && this.tileCount != 64; ++index) {
				if(!tileUsed[index]) {
					World world = new World(device, layouts[index], this, this.time);
					this.tiles.add(world);
					++this.tileCount;
					tileUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same reconciliation as syncTiles.
	 */
	void syncTilesQuick(RenderDevice device, Layout[] layouts, boolean keepStale) {
		for(int index = 0; index < 64; ++index) {
			tileUsed[index] = false;
		}

		Iterator iterator = this.tiles.iterator();

		nextTile:
		while(iterator.hasNext()) {
			World world = (World)iterator.next();
			if(layouts != null) {
				for(int index = 0; index < layouts.length; ++index) {
					if(world.definition == layouts[index] || world.definition == layouts[index].next) {
						tileUsed[index] = true;
						world.refreshState(1067907244);
						world.disabled = false;
						continue nextTile;
					}
				}
			}

			if(!keepStale) {
				if(world.particleCount * -384808499 == 0) {
					iterator.remove();
					--this.tileCount;
				} else {
					world.disabled = true;
				}
			}
		}

		if(layouts != null) {
			for(int index = 0; index < layouts.length && index != 64 && this.tileCount != 64; ++index) {
				if(!tileUsed[index]) {
					World world = new World(device, layouts[index], this, this.time);
					this.tiles.add(world);
					++this.tileCount;
					tileUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same as update.
	 */
	public void apply(RenderDevice device, long time, Layout[] layouts, CacheNode2[] groupSpecs, boolean keepStale) {
		if(!this.closed) {
			this.syncTiles(device, layouts, keepStale);
			this.syncGroups(groupSpecs, keepStale);
			this.time = time;
		}
	}

	public void thaw() {
		// Sets paused, as freeze does.
		this.paused = true;
	}

	/**
	 * Same reconciliation as syncGroups.
	 */
	void syncGroupsQuick(CacheNode2[] groupSpecs, boolean keepStale) {
		int index;
		for(index = 0; index < 16; ++index) {
			groupUsed[index] = false;
		}

		Iterator iterator = this.groups.iterator();

		nextGroup:
		while(iterator.hasNext()) {
			ParticleInstance instance = (ParticleInstance)iterator.next();
			if(groupSpecs != null) {
				for(int specIndex = 0; specIndex < groupSpecs.length; ++specIndex) {
					if(instance.source == groupSpecs[specIndex] || instance.source == groupSpecs[specIndex].next) {
						groupUsed[specIndex] = true;
						instance.refreshFromSource((byte)4);
						continue nextGroup;
					}
				}
			}

			if(!keepStale) {
				iterator.remove();
				--this.groupCount;
				if(instance.isLinkedSafe((byte)17)) {
					instance.detach((byte)1);
					Cache2.tickCounter -= -461329697;
				}
			}
		}

		if(groupSpecs != null) {
			for(index = 0; index < groupSpecs.length && index != 16 && this.groupCount != 16; ++index) {
				if(!groupUsed[index]) {
					ParticleInstance instance = null;
					if(groupSpecs[index].findEntry(-1204351611).status * 965978909 == 1 && Cache2.tickCounter * 1404932383 < 32) {
						instance = new ParticleInstance(groupSpecs[index], this);
						Cache2.sceneCache.insert(instance, groupSpecs[index].key * -1985071265);
						Cache2.tickCounter -= 461329697;
					}

					if(instance == null) {
						instance = new ParticleInstance(groupSpecs[index], this);
					}

					this.groups.add(instance);
					++this.groupCount;
					groupUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same steps as init.
	 */
	void setSession(int startTime, boolean persistent) {
		Cache2.entityList.add(this);
		this.time = (long)startTime;
		this.lastTime = (long)startTime;
		this.dirty = true;
		this.persistent = persistent;
	}

	/**
	 * Same reconciliation as syncGroups.
	 */
	void syncGroupsLite(CacheNode2[] groupSpecs, boolean keepStale) {
		int index;
		for(index = 0; index < 16; ++index) {
			groupUsed[index] = false;
		}

		Iterator iterator = this.groups.iterator();

		nextGroup:
		while(iterator.hasNext()) {
			ParticleInstance instance = (ParticleInstance)iterator.next();
			if(groupSpecs != null) {
				for(int specIndex = 0; specIndex < groupSpecs.length; ++specIndex) {
					if(instance.source == groupSpecs[specIndex] || instance.source == groupSpecs[specIndex].next) {
						groupUsed[specIndex] = true;
						instance.refreshFromSource((byte)4);
						continue nextGroup;
					}
				}
			}

			if(!keepStale) {
				iterator.remove();
				--this.groupCount;
				if(instance.isLinkedSafe((byte)48)) {
					instance.detach((byte)17);
					Cache2.tickCounter -= -461329697;
				}
			}
		}

		if(groupSpecs != null) {
			for(index = 0; index < groupSpecs.length && index != 16 && this.groupCount != 16; ++index) {
				if(!groupUsed[index]) {
					ParticleInstance instance = null;
					if(groupSpecs[index].findEntry(1777962889).status * 965978909 == 1 && Cache2.tickCounter * 1404932383 < 32) {
						instance = new ParticleInstance(groupSpecs[index], this);
						Cache2.sceneCache.insert(instance, groupSpecs[index].key * -1985071265);
						Cache2.tickCounter -= 461329697;
					}

					if(instance == null) {
						instance = new ParticleInstance(groupSpecs[index], this);
					}

					this.groups.add(instance);
					++this.groupCount;
					groupUsed[index] = true;
				}
			}
		}

	}

	/**
	 * Same as flushDisplay: clears the buffer, copies every slot that has a world, and returns the
	 * display.
	 */
	public MaskTables flushDisplayB() {
		this.display.buffer.clearBuffer(-488550054);

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.display.buffer.copySlot(this.slots[index], (byte)122);
			}
		}

		return this.display;
	}

	/**
	 * Same as flushDisplay.
	 */
	public MaskTables flushDisplayC() {
		this.display.buffer.clearBuffer(-488550054);

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.display.buffer.copySlot(this.slots[index], (byte)65);
			}
		}

		return this.display;
	}

	/**
	 * Same as flushDisplay.
	 */
	public MaskTables flushDisplayD() {
		this.display.buffer.clearBuffer(-488550054);

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.display.buffer.copySlot(this.slots[index], (byte)48);
			}
		}

		return this.display;
	}

	/**
	 * Same as flushDisplay.
	 */
	public MaskTables flushDisplayE() {
		this.display.buffer.clearBuffer(-488550054);

		for(int index = 0; index < this.slots.length; ++index) {
			if(this.slots[index] != null && this.slots[index].world != null) {
				this.display.buffer.copySlot(this.slots[index], (byte)76);
			}
		}

		return this.display;
	}

	/**
	 * Same pooled take as obtain.
	 */
	public static Scene acquire(int startTime, boolean persistent) {
		if(Cache2.slotIndex * -2038701467 == Cache2.groupCount * 829052475) {
			return new Scene(startTime, persistent);
		} else {
			Scene pooled = Cache2.entityArray[Cache2.groupCount * 829052475];
			Cache2.groupCount = (Cache2.groupCount * 829052475 + 1 & ScriptOpcodes.MASKS[Cache2.modeIndex * 1727403721]) * -100658445;
			pooled.init(startTime, persistent);
			return pooled;
		}
	}

	/**
	 * Same steps as draw.
	 */
	void renderLite(TileGrid grid, RenderDevice device) {
		this.display.buffer.clearBuffer(-488550054);

		World world;
		for(Iterator iterator = this.tiles.iterator(); iterator.hasNext(); world.renderParticles(grid, device, this.lastTime)) {
			world = (World)iterator.next();
		}

	}

	/**
	 * Returns the same display object as getDisplay, without clearing or refilling it.
	 */
	public MaskTables getDisplayAlt() {
		return this.display;
	}

	/** markDirty under the name that NpcEntity's first-commit lines call it by. */
	public void reset() {
		this.markDirty();
	}

	/** getDisplay under the name that NpcEntity's first-commit lines call it by. */
	public MaskTables getBuffer() {
		return this.getDisplay();
	}
}
