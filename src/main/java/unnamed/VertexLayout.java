/*
 * Abstract resource base that keeps the given vertex attribute array itself, not a copy.
 */
package unnamed;

public abstract class VertexLayout implements IResource {
	public final VertexAttribute[] elements;

	VertexLayout(VertexAttribute[] attributes) {
		elements = attributes;
	}
}
