package unnamed;

/**
 * The scene's environment pass. TileGrid.drawScene enables it on every draw, hands it the
 * environment tables (params, colours, offsets, weights and ranges) when the pass is wanted, and
 * switches it off when culling is off or the pass is not wanted.
 */
public class EnvironmentPass {
	public boolean enabled;
	public int[] params;
	public int[] colours;
	public int[] offsets;
	public int[] weights;
	public int[] ranges;
	RenderDevice device;
	int clipLevel;

	/**
	 * Binds the pass to the device and the clip level of this draw.
	 */
	public void prepare(RenderDevice device, int clipLevel) {
		this.device = device;
		this.clipLevel = clipLevel;
	}
}
