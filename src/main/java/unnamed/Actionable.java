package unnamed;

/**
 * Contract for objects that are applied to, attached to or detached from a RenderDevice.
 * Implementations must accept the flag arguments even where they do not use them.
 */
public interface Actionable
{
	int getStance();

	void applyTo(RenderDevice device, short flag);

	void applyOverride(RenderDevice device);

	void reset(byte flag);

	boolean isEnabledAt(int index);

	/** The names under which the scene loader calls isEnabledAt and applyTo. */
	default boolean needsUpdate(int index) {
		return this.isEnabledAt(index);
	}

	default void register(RenderDevice device, short flag) {
		this.applyTo(device, flag);
	}

	boolean hasFlag(int flag);

	int scaleBy(int factor);

	/** scaleBy under the name that the first-commit lines call it by. */
	default int getShape(int factor) {
		return this.scaleBy(factor);
	}

	int getIndex();

	boolean isActive();

	void release();

	/**
	 * reset under the name that the scene teardown (ObjectLevelResolver.releaseTileObjects)
	 * calls on every object of a tile, with the callers' guard byte.
	 */
	default void release(byte guard)
	{
		this.reset(guard);
	}

	int getCounter();

	int getPriority();

	int getFrame();

	void clearState();

	boolean isSelected();

	void refresh();

	boolean isEmpty();

	boolean isDirty();

	int getOffset(int flag);

	void setTarget(RenderDevice device, int value);

	/** setTarget under the name that SceneLoader's first-commit lines call it by. */
	default void unregister(RenderDevice device, int value) {
		this.setTarget(device, value);
	}

	boolean isVisible();

	boolean isLocked();

	boolean isReady();

	int getMode();

	int getTimer();

	void onAttach(RenderDevice device);

	void onDetach(RenderDevice device);

	int getSlot(int flag);

	/** getSlot under the name that SceneLoader's first-commit lines call it by. */
	default int getRotation(int flag) {
		return this.getSlot(flag);
	}

	/** getSlot under the name that SceneContext's first-commit lines call it by. */
	default int getOrientation(int flag) {
		return this.getSlot(flag);
	}

	/** getSlot under the name that ViewportConfig's first-commit lines call it by. */
	default int getFlags(int flag) {
		return this.getSlot(flag);
	}

	/** getSlot under the name that IntConstant's first-commit lines call. */
	default int getSizeZ(int flag) {
		return this.getSlot(flag);
	}

	/**
	 * The loc id (getOffset) under the names that the menu code calls.
	 */
	default int getId(int flag)
	{
		return this.getOffset(flag);
	}

	default int getObjectId(int flag)
	{
		return this.getOffset(flag);
	}

	/**
	 * The loc id and shape (getOffset, scaleBy) under the names IntConstant reads them by, as
	 * SceneLocation stores them into sizeX and sizeY.
	 */
	default int getSizeX(int flag)
	{
		return this.getOffset(flag);
	}

	default int getSizeY(int flag)
	{
		return this.scaleBy(flag);
	}
}
