package unnamed;

/**
 * Base for entries owned by a GraphicsContext. Subclasses supply the paint passes and the state
 * queries.
 */
public abstract class RenderEntry
{

	protected final GraphicsContext owner;
	/** Set while a RenderBatch holds this entry: insertEntry sets it, removal clears it. */
	boolean                         active;

	/**
	 * isActive, isEnabled and isDrawable all report the same flag, which is set while a RenderBatch
	 * holds the entry.
	 */
	boolean isActive()
	{
		return this.active;
	}

	abstract boolean isComplete();

	int getPriority()
	{
		return 0;
	}

	/**
	 * tryStart, isSettled, isStable, isCurrent and isPending all defer to checkReady unless
	 * overridden.
	 */
	boolean tryStart()
	{
		return this.checkReady();
	}

	/** tryStart under the name that RenderBatch's first-commit lines call it by. */
	boolean load()
	{
		return this.tryStart();
	}

	abstract void execute();

	void reset()
	{
	}

	abstract void paintFront(int pass, FrameBuffer frameBuffer, Surface surface, Texture2D texture, Surface secondSurface, boolean flag);

	/** paintFront under the name that RenderBatch's first-commit lines call it by. */
	void beginPass(int pass, FrameBuffer frameBuffer, Surface surface, Texture2D texture, Surface secondSurface, boolean flag) {
		this.paintFront(pass, frameBuffer, surface, texture, secondSurface, flag);
	}

	abstract void paintBack(int pass, FrameBuffer frameBuffer, Surface surface, Texture2D texture, Surface secondSurface, boolean flag);

	int getLayer()
	{
		return 1;
	}

	/** getLayer under the name that RenderBatch's first-commit lines call it by. */
	int getPassCount()
	{
		return this.getLayer();
	}

	abstract void setLevel(int level);

	/** setLevel under the name that RenderBatch's first-commit lines call it by. */
	void endPass(int level) {
		this.setLevel(level);
	}

	int getDepth()
	{
		return 0;
	}

	/** getDepth under the name that RenderBatch's first-commit lines call it by. */
	int getPrecision()
	{
		return this.getDepth();
	}

	boolean isEnabled()
	{
		return this.active;
	}

	abstract boolean checkReady();

	abstract boolean isVisible();

	abstract boolean isLoaded();

	abstract boolean isDirty();

	abstract void paintOverlay(int pass, FrameBuffer frameBuffer, Surface surface, Texture2D texture, Surface secondSurface, boolean flag);

	abstract boolean isEmpty();

	boolean isDrawable()
	{
		return this.active;
	}

	boolean isSettled()
	{
		return this.checkReady();
	}

	boolean isStable()
	{
		return this.checkReady();
	}

	abstract boolean isBusy();

	boolean isCurrent()
	{
		return this.checkReady();
	}

	abstract void releaseResources();

	/** releaseResources under the name that RenderBatch's first-commit lines call it by. */
	void release() {
		this.releaseResources();
	}

	abstract void onEnter();

	abstract void onExit();

	abstract void moveTo(int x, int y);

	abstract void resize(int width, int height);

	abstract void scroll(int dx, int dy);

	RenderEntry(GraphicsContext owner)
	{
		this.owner = owner;
	}

	abstract boolean isFinished();

	abstract void paintSide(int pass, FrameBuffer frameBuffer, Surface surface, Texture2D texture, Surface secondSurface, boolean flag);

	abstract void setMode(int mode);

	abstract void paintBase(int pass, FrameBuffer frameBuffer, Surface surface, Texture2D texture, Surface secondSurface, boolean flag);

	int getWidth()
	{
		return 1;
	}

	abstract int getX();

	abstract int getY();

	abstract void setAlpha(int alpha);

	int getOffset()
	{
		return 0;
	}

	int getCount()
	{
		return 0;
	}

	abstract int getSize();

	boolean isDisabled() {
		return this.isHidden();
	}

	abstract boolean isHidden();

	void clearState()
	{
	}

	boolean isPending()
	{
		return this.checkReady();
	}

	abstract boolean isAnimating();

	abstract boolean isInteractive();

	abstract boolean isAttached();
}
