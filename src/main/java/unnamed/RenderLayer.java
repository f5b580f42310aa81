package unnamed;

/**
 * What a render device draws into at a time: its root surface or a pushed frame buffer. The device
 * deactivates the old layer before it activates the new one.
 */
public abstract class RenderLayer {

    abstract boolean activate();

    abstract boolean deactivate();
}
