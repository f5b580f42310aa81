/*
 * Declares read access to a container's size, value kinds and tags.
 */
package unnamed;

public interface Container2 {

	int getWidth();

	int getHeight();

	ValueKind getType();

	ValueKind getFirst();

	int getTag(byte offset);

	ValueKind getTypeAt(int x);
}
