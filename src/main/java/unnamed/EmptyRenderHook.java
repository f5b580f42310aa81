/*
 * A VertexLayout subclass that passes its attributes to the superclass and whose start, update,
 * stop and render hooks do nothing.
 */
package unnamed;

public class EmptyRenderHook extends VertexLayout {
    EmptyRenderHook(VertexAttribute[] attributes) {
        super(attributes);
    }

    @Override
    public void start() {
    }

    @Override
    public void update() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void render() {
    }
}
