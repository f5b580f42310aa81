/*
 * Only init returns normally, always with 0, whatever canvas and bit counts it is given. Every
 * other method, including the static GL calls, throws a fresh IllegalStateException from
 * noContext. So any code that reaches a GL call without first checking init's 0 fails at that call
 * instead of drawing nothing.
 */
package prinevio;

import java.awt.Canvas;

/**
 * Stand-in for the maker's OpenGL binding. There is no OpenGL here: init makes no context and
 * returns 0, which the callers take as a machine without OpenGL and go on with the pure-Java
 * renderer. The other calls are made only on a context, so each of them throws
 * IllegalStateException.
 */
public class OpenGL {

	private static IllegalStateException noContext() {
		return new IllegalStateException("no OpenGL context");
	}

	/**
	 * Makes a context on canvas with the given bits per colour, depth and stencil, and returns its
	 * surface; 0 when none can be made, as here.
	 */
	public long init(Canvas canvas, int redBits, int greenBits, int blueBits, int depthBits, int stencilBits,
			int flags) {
		return 0L;
	}

	/** The surface of a further canvas on the context; called only on a context. */
	public long prepareSurface(Canvas canvas) { throw noContext(); }

	public void setSurface(long surface) { throw noContext(); }

	public void swapBuffers(long surface) { throw noContext(); }

	public void surfaceResized(long surface) { throw noContext(); }

	public void releaseSurface(Canvas canvas, long surface) { throw noContext(); }

	public static void glActiveTexture(int texture) { throw noContext(); }

	public static void glAttachShader(int program, int shader) { throw noContext(); }

	public static void glBegin(int mode) { throw noContext(); }

	public static void glBindBufferARB(int target, int buffer) { throw noContext(); }

	public static void glBindFramebufferEXT(int target, int framebuffer) { throw noContext(); }

	public static void glBindRenderbufferEXT(int target, int renderbuffer) { throw noContext(); }

	public static void glBindTexture(int target, int texture) { throw noContext(); }

	public static void glBlitFramebufferEXT(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0,
			int dstY0, int dstX1, int dstY1, int mask, int filter) {
		throw noContext();
	}

	public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
		throw noContext();
	}

	public static void glBufferSubDataARBa(int target, int offset, int size, long data) { throw noContext(); }

	public static void glCallList(int list) { throw noContext(); }

	public static int glCheckFramebufferStatusEXT(int target) { throw noContext(); }

	public static void glCompileShader(int shader) { throw noContext(); }

	public static void glCompressedTexImage2Dub(int target, int level, int internalFormat,
			int width, int height, int border, int imageSize, byte[] data, int offset) {
		throw noContext();
	}

	public static void glCopyTexSubImage3D(int target, int level, int xOffset, int yOffset,
			int zOffset, int x, int y, int width, int height) {
		throw noContext();
	}

	public static int glCreateProgram() { throw noContext(); }

	public static int glCreateShader(int type) { throw noContext(); }

	public static void glDeleteProgram(int program) { throw noContext(); }

	public static void glDeleteRenderbuffersEXT(int n, int[] renderbuffers, int offset) { throw noContext(); }

	public static void glDeleteShader(int shader) { throw noContext(); }

	public static void glDeleteTextures(int n, int[] textures, int offset) { throw noContext(); }

	public static void glDetachShader(int program, int shader) { throw noContext(); }

	public static void glDisable(int capability) { throw noContext(); }

	public static void glDrawBuffer(int buffer) { throw noContext(); }

	public static void glEnable(int capability) { throw noContext(); }

	public static void glEnd() { throw noContext(); }

	public static void glEndList() { throw noContext(); }

	public static void glFlush() { throw noContext(); }

	public static void glFramebufferRenderbufferEXT(int target, int attachment,
			int renderbufferTarget, int renderbuffer) {
		throw noContext();
	}

	public static void glFramebufferTexture2DEXT(int target, int attachment, int textureTarget,
			int texture, int level) {
		throw noContext();
	}

	public static void glGenBuffersARB(int n, int[] buffers, int offset) { throw noContext(); }

	public static void glGenFramebuffersEXT(int n, int[] framebuffers, int offset) { throw noContext(); }

	public static int glGenLists(int range) { throw noContext(); }

	public static void glGenRenderbuffersEXT(int n, int[] renderbuffers, int offset) { throw noContext(); }

	public static void glGenTextures(int n, int[] textures, int offset) { throw noContext(); }

	public static void glGenerateMipmapEXT(int target) { throw noContext(); }

	public static void glGetProgramiv(int program, int name, int[] params, int offset) { throw noContext(); }

	public static void glGetShaderiv(int shader, int name, int[] params, int offset) { throw noContext(); }

	public static void glGetTexImagei(int target, int level, int format, int type, int[] pixels,
			int offset) {
		throw noContext();
	}

	public static int glGetUniformLocation(int program, String name) { throw noContext(); }

	public static void glLinkProgram(int program) { throw noContext(); }

	public static long glMapBufferARB(int target, int access) { throw noContext(); }

	public static void glMatrixMode(int mode) { throw noContext(); }

	public static void glMultiTexCoord2f(int target, float s, float t) { throw noContext(); }

	public static void glNewList(int list, int mode) { throw noContext(); }

	public static void glPixelStorei(int name, int param) { throw noContext(); }

	public static void glPopMatrix() { throw noContext(); }

	public static void glPushMatrix() { throw noContext(); }

	public static void glRenderbufferStorageEXT(int target, int internalFormat, int width,
			int height) {
		throw noContext();
	}

	public static void glRenderbufferStorageMultisampleEXT(int target, int samples,
			int internalFormat, int width, int height) {
		throw noContext();
	}

	public static void glScalef(float x, float y, float z) { throw noContext(); }

	public static void glShaderSource(int shader, String source) { throw noContext(); }

	public static void glTexCoord2f(float s, float t) { throw noContext(); }

	public static void glTexImage2Df(int target, int level, int internalFormat, int width,
			int height, int border, int format, int type, float[] pixels, int offset) {
		throw noContext();
	}

	public static void glTexImage2Di(int target, int level, int internalFormat, int width,
			int height, int border, int format, int type, int[] pixels, int offset) {
		throw noContext();
	}

	public static void glTexImage2Dub(int target, int level, int internalFormat, int width,
			int height, int border, int format, int type, byte[] pixels, int offset) {
		throw noContext();
	}

	public static void glTexImage3Dub(int target, int level, int internalFormat, int width,
			int height, int depth, int border, int format, int type, byte[] pixels, int offset) {
		throw noContext();
	}

	public static void glTexParameteri(int target, int name, int param) { throw noContext(); }

	public static void glTexSubImage2Di(int target, int level, int x, int y, int width, int height,
			int format, int type, int[] pixels, int offset) {
		throw noContext();
	}

	public static void glTexSubImage2Dub(int target, int level, int x, int y, int width,
			int height, int format, int type, byte[] pixels, int offset) {
		throw noContext();
	}

	public static void glUniform1f(int location, float x) { throw noContext(); }

	public static void glUniform1i(int location, int x) { throw noContext(); }

	public static void glUniform2f(int location, float x, float y) { throw noContext(); }

	public static void glUniform2fv(int location, int count, float[] values, int offset) {
		throw noContext();
	}

	public static void glUniform3f(int location, float x, float y, float z) { throw noContext(); }

	public static void glUniform3fv(int location, int count, float[] values, int offset) {
		throw noContext();
	}

	public static void glUniform4f(int location, float x, float y, float z, float w) { throw noContext(); }

	public static void glUniform4fv(int location, int count, float[] values, int offset) {
		throw noContext();
	}

	public static boolean glUnmapBufferARB(int target) { throw noContext(); }

	public static void glUseProgram(int program) { throw noContext(); }

	public static void glVertex2i(int x, int y) { throw noContext(); }
}
