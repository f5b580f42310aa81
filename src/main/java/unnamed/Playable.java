package unnamed;

/**
 * Implemented by Widget, where several of these methods share identical bodies.
 */
public interface Playable {
	void setEnabled(boolean enabled);

	void setMode(boolean enabled, int mode);

	void close();

	boolean isSelected(int index);

	void setIndex(int index);

	void open();

	boolean isVisible();

	boolean isHovered();

	boolean isLocked();
}
