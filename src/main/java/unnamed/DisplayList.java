/*
 * Wraps a block of OpenGL display lists reserved once at construction: the begin methods start
 * compiling the list at listBase plus an index, the end methods close it, and the call methods
 * replay one.
 */
package unnamed;

import prinevio.OpenGL;

/**
 * A contiguous block of OpenGL display lists; 4864 is GL_COMPILE.
 */
public class DisplayList {

	final int listBase;

	void callList(char offset) {
		OpenGL.glCallList(listBase + offset);
	}

	void beginList(int index) {
		OpenGL.glNewList(listBase + index, 4864);
	}

	void endListBlock() {
		OpenGL.glEndList();
	}

	void beginListAt(int index) {
		OpenGL.glNewList(listBase + index, 4864);
	}

	/**
	 * glGenLists reserves count consecutive names, so every index or offset passed later should be
	 * below count, and each begin must be ended before the next begin.
	 */
	DisplayList(TextureManager context, int count) {
		listBase = OpenGL.glGenLists(count);
	}

	void beginListFrom(int index) {
		OpenGL.glNewList(listBase + index, 4864);
	}

	void callListFrom(char offset) {
		OpenGL.glCallList(listBase + offset);
	}

	void beginListIndex(int index) {
		OpenGL.glNewList(listBase + index, 4864);
	}

	void endList() {
		OpenGL.glEndList();
	}

	void endListCall() {
		OpenGL.glEndList();
	}

	void beginListOffset(int index) {
		OpenGL.glNewList(listBase + index, 4864);
	}

	void callListAt(char offset) {
		OpenGL.glCallList(listBase + offset);
	}
}
