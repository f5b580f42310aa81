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

	int getIndex();

	boolean isActive();

	void release();

	/**
	 * release under the form that the scene teardown (ObjectLevelResolver.releaseTileObjects)
	 * calls on every object of a tile, with the callers' guard byte.
	 */
	default void release(byte guard)
	{
		this.release();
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

	boolean isVisible();

	boolean isLocked();

	boolean isReady();

	int getMode();

	int getTimer();

	void onAttach(RenderDevice device);

	void onDetach(RenderDevice device);

	int getSlot(int flag);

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
