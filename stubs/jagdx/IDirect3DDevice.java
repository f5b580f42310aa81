package jagdx;

/**
 * Stand-in for the maker's Direct3D binding (jagdx): the device's calls.
 * There is no Direct3D device here, so nothing can be made: each call answers as a call on a
 * machine without one (a null handle or Direct3DResult.NOT_AVAILABLE), which the callers check.
 */
public class IDirect3DDevice {

	public static long CreateTexture(long device, int width, int height, int levels, int usage, int format, int pool) {
		return 0L;
	}

	public static long CreateCubeTexture(long device, int size, int levels, int usage, int format, int pool) {
		return 0L;
	}

	public static long CreateVertexBuffer(long device, int length, int usage, int vertexFormat, int pool) {
		return 0L;
	}

	public static long CreateIndexBuffer(long device, int length, int usage, int format, int pool) {
		return 0L;
	}

	public static long CreateRenderTarget(long device, int width, int height, int format, int multisampleType,
			int multisampleQuality, boolean lockable) {
		return 0L;
	}

	public static long CreateDepthStencilSurface(long device, int width, int height, int format, int multisampleType,
			int multisampleQuality, boolean discard) {
		return 0L;
	}

	public static long CreateVertexShader(long device, byte[] code) {
		return 0L;
	}

	public static long CreatePixelShader(long device, byte[] code) {
		return 0L;
	}

	public static int SetVertexShaderConstantF(long device, int start, long data, int count) {
		return Direct3DResult.NOT_AVAILABLE;
	}

	public static int SetPixelShaderConstantF(long device, int start, long data, int count) {
		return Direct3DResult.NOT_AVAILABLE;
	}

	public static int StretchRect(long device, long source, int sourceX, int sourceY, int sourceWidth,
			int sourceHeight, long dest, int destX, int destY, int destWidth, int destHeight, int filter) {
		return Direct3DResult.NOT_AVAILABLE;
	}
}
