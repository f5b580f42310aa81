package unnamed;

/**
 * Node of a doubly linked list. A node counts as linked exactly when next is non-null.
 */
public class CacheNode
{
	public long hashKey;
	public CacheNode prev;
	public CacheNode next;

	/**
	 * An unlinked node is left as it is, so calling this twice is harmless. It assumes prev is
	 * non-null whenever next is. Clearing both pointers lets the node be inserted again.
	 */
	public void unlink()
	{
		if (this.next == null)
		{
			return;
		}
		this.next.prev = this.prev;
		this.prev.next = this.next;
		this.prev = null;
		this.next = null;
	}

	/**
	 * Behaves exactly like unlink.
	 */
	public void unlinkSafe(byte unused)
	{
		if (this.next == null)
		{
			return;
		}
		this.next.prev = this.prev;
		this.prev.next = this.next;
		this.prev = null;
		this.next = null;
	}

	/** unlinkSafe under the name that the first-commit unlink((byte) ...) lines call (Flags2's and PlayerRegistry's twins). */
	public void unlink(byte unused) {
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that Sessions's first-commit line calls with a byte (the SceneResetter leaves its hash table, as CacheHolder's and Dispatcher3's twins). */
	public void tickReset(byte unused) {
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that SampleQueue's first-commit lines call it by. */
	public void capacity(byte unused)
	{
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that RegionUpdater's first-commit lines call it by. */
	public void beginEntry(byte unused)
	{
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that FullViewMode's and Flags2's first-commit lines call. */
	public void reset(byte unused) {
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that Counter's first-commit lines call. */
	public void refresh(byte unused) {
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that LinkedCache's first-commit lines call. */
	public void resetLinks(byte unused) {
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that Effect's first-commit lines call. */
	public void unlinkSecondary(byte unused) {
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that ChatHistory's first-commit lines call. */
	public void resetText(byte unused) {
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that EntryCache's first-commit lines call. */
	public void unlinkDual(byte unused) {
		this.unlinkSafe(unused);
	}

	/** unlinkSafe under the name that ObjectCache's first-commit lines call it by. */
	public void detach(byte guard)
	{
		this.unlinkSafe(guard);
	}

	/**
	 * All the linked checks in this class test the same condition.
	 */
	public boolean isLinked()
	{
		return !(this.next == null);
	}

	/**
	 * Behaves exactly like unlink.
	 */
	public void unlinkAndClear()
	{
		if (this.next == null)
		{
			return;
		}
		this.next.prev = this.prev;
		this.prev.next = this.next;
		this.prev = null;
		this.next = null;
	}

	/**
	 * unlinkSafe under the name that ArchiveCache.processPendingMove drops a SceneLocation by once
	 * its change is placed, as SceneLocation.resetAllDirty unlinks the active ones.
	 */
	public void resetAllDirty(byte unused) {
		this.unlinkSafe(unused);
	}

	/** isLinkedSafe under the name that the logout reset in LoginManager calls. */
	public boolean isDetachable(byte unused) {
		return this.isLinkedSafe(unused);
	}

	public boolean isLinkedSafe(byte unused)
	{
		return !(this.next == null);
	}

	/** isLinkedSafe under the name that Input's and LongValue's first-commit lines call. */
	public boolean isLinked(byte unused) {
		return this.isLinkedSafe(unused);
	}

	/**
	 * Behaves exactly like unlink.
	 */
	public void removeFromList()
	{
		if (this.next == null)
		{
			return;
		}
		this.next.prev = this.prev;
		this.prev.next = this.next;
		this.prev = null;
		this.next = null;
	}

	public boolean isQueued()
	{
		return !(this.next == null);
	}

	public boolean isAttached()
	{
		return !(this.next == null);
	}

	public boolean isHooked()
	{
		return !(this.next == null);
	}

	/**
	 * Turns a quarter-turn value in the range 0..3. Direction 9 adds one (3 becomes 0), while 10
	 * and 11 subtract one via +3 & 3 (0 becomes 3). Any other direction returns zone unmasked.
	 */
	static int rotateFacing(int zone, int direction, short unused)
	{
		if (9 == direction)
		{
			zone = zone + 1 & 3;
		}

		if (10 == direction)
		{
			zone = zone + 3 & 3;
		}

		if (11 == direction)
		{
			zone = zone + 3 & 3;
		}

		return zone;
	}

	static final void pushComponentValue(ScriptState3 script, int unused)
	{
		BitCodec instr = (BitCodec) script.locator.objectOperands[script.ip * 1904061767];
		FieldAccessor component = (FieldAccessor) (script.tmpInts[script.ip * 1904061767] == 0 ? script.nameMap.get(instr.target.owner) : script.keyMap.get(instr.target.owner));
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = component.readIntField(instr, -98534797);
	}

	/**
	 * y carries two 14-bit fields, bits 14-27 and bits 0-13, and bits above 27 are dropped. For
	 * example, y = 32773 gives flags 2 and fine 5.
	 */
	static final void setMapFlags(ScriptState3 script, int unused)
	{
		script.intSp -= 1742366178;
		int x = script.intStack[script.intSp * 1459453457];
		int y = script.intStack[script.intSp * 1459453457 + 1];
		int flags = y >> 14 & 16383;
		int fine = y & 16383;
		CacheManager.openMap(x, flags, fine, false);
	}

	/**
	 * Pitch is pushed first, so yaw ends up on top of the stack.
	 */
	static final void pushCameraState(ScriptState3 script, byte unused)
	{
		ClientUtils.resizeViewport(0, 0, -1840493209 * client.viewport.width, client.viewport.height * 849069019, false, 1632180830);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = -372677137 * client.viewportWidth;
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = -466361141 * client.viewportHeight;
	}

	/**
	 * The NPC dots of the minimap under the name that ViewportConfig's minimap draw calls: its twin
	 * draw in TileSpan calls ConfigBase.drawMinimapSprites at the same step, with the same arguments.
	 */
	static void drawOverlay(RenderDevice device, int cameraX, int cameraY, Actor actor, ScriptOps5 clip, int screenX, int screenY, int dummy)
	{
		ConfigBase.drawMinimapSprites(device, cameraX, cameraY, actor, clip, screenX, screenY, dummy);
	}

	/** unlinkSafe under the name that OverlayRenderer's first-commit lines call it by. */
	public void tick(byte guard)
	{
		this.unlinkSafe(guard);
	}
}
