/*
 * Keeps a point in world space, plus a target point, and reports the point as a Geometry, a double
 * triple, a Material or graphics coordinates. Either a Material or a decoded ByteStream sets
 * target. The setLocation-style methods also snap position onto target while position is still
 * unset, which is marked by NaN. renderScene and renderFast pass position, target and snapshot to
 * WorldSettings.moveTowards with a speed fetched from getMoveSpeed. The getters and draw methods
 * read position and plane but not target, so a new target shows in them only once position itself
 * changes.
 */
package unnamed;

public class PositionedEntity extends RenderPipeline {
	public static Canvas3 sharedLoader;

	/**
	 * Starts as all NaN. NaN in x is the unset marker that isDirty, isWalkable and hasPending
	 * test, and that the setLocation family replaces by snapping onto target.
	 */
	final Geometry position;

	/**
	 * In this class it is written by the setLocation family from location.level, and read when the
	 * Material getters build a Material.
	 */
	int plane;

	/**
	 * Also starts as NaN. The setLocation family writes it from a Material, and the decode methods
	 * read it from a ByteStream.
	 */
	final Geometry target;

	/**
	 * Starts as a Geometry built with no arguments. It is cleared when position is first snapped
	 * onto target, and handed to moveTowards with position and target.
	 */
	final Geometry snapshot;

	/** The camera this entity was made with (graphics), under the name that this class calls it by. */
	final CameraCalls WorldSettings = new CameraCalls(this);

	/**
	 * Crosses axes: position.x minus originX goes to coordZ, the negated y to coordX, and z minus
	 * originZ to coordY, each then multiplied by its constant. Casts truncate toward zero before
	 * the origin is subtracted, so x 130.7 with originX 100 gives 130 - 100 = 30, and y 12.6 gives
	 * (int) -12.6 = -12. An unset position casts to 0 on each axis. drawMarker, drawOverlay and
	 * drawTile do the same.
	 */
	public void drawSprite(Graphics2 graphics, int originX, int originZ, byte check) {
		try {
			graphics.coordZ = -979439875 * ((int) this.position.x - originX);
			graphics.coordX = (int) -this.position.y * -2074062161;
			graphics.coordY = -1115615505 * ((int) this.position.z - originZ);
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrapException with a fixed tag
			// for this method; every try block here follows that pattern.
			throw ErrorWrapper.wrapException(e, "ado.a(" + ')');
		}
	}

	public boolean isDirty() {
		// Only x is tested, because the setLocation family sets all three axes together from
		// target.
		return !Float.isNaN(this.position.x);
	}

	public void renderScene(float delta, int[][][] heightMap, LightingData lighting, int x, int y, int z) {
		try {
			// Of the arguments only delta reaches moveTowards; heightMap, lighting and x, y, z are
			// not read.
			WorldSettings.moveTowards(true, delta, this.position, WorldSettings.getMoveSpeed(1159372595), this.target, this.snapshot, 2147483647);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ado.t(" + ')');
		}
	}

	public boolean isWalkable(int check) {
		try {
			// Same placement test as isDirty and hasPending.
			return !Float.isNaN(this.position.x);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ado.b(" + ')');
		}
	}

	public Geometry getPlane(int check) {
		try {
			// getOffsets, getSlopes and getLightLevels build their arrays from this result.
			return Geometry.copy(this.position);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ado.g(" + ')');
		}
	}

	/** getPlane under the name that SceneManager.updateCamera reads the position by (its twin in Flags2 calls getPlane). */
	public Geometry getPosition(int check) {
		return this.getPlane(check);
	}

	/** setLocationChecked under the name that SceneManager places the camera by (its twin ParticleType.spawnEntity calls setLocationChecked). */
	public void setMaterial(Material location, int check) {
		this.setLocationChecked(location, check);
	}

	public Material getFallback() {
		// Builds a Material from plane and the position truncated toward zero, so (10.9, -2.5,
		// 4.0) gives 10, -2 and 4. Because casting NaN to int yields 0, an unset position gives 0
		// on each axis. getLayer, getBackground and getCurrent build the same Material.
		Material material = new Material(plane * -1578763035, (int) this.position.x, (int) this.position.y, (int) this.position.z);
		return material;
	}

	public Material getLayer(byte check) {
		try {
			Material material = new Material(this.plane * -1578763035, (int) this.position.x, (int) this.position.y, (int) this.position.z);
			return material;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ado.v(" + ')');
		}
	}

	public float getHeightScale(int check) {
		try {
			// Returns a fixed 0 whatever the state, as getAlpha and getScale do.
			return 0.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ado.h(" + ')');
		}
	}

	public void renderFast(float delta, int[][][] heightMap, LightingData lighting, int x, int z) {
		// Same step as renderScene; only delta is used.
		WorldSettings.moveTowards(true, delta, this.position, WorldSettings.getMoveSpeed(-1412282560), this.target, this.snapshot, 2147483647);
	}

	public void setListenerPriority(ByteStream stream, int check) {
		try {
			// Only target is read from the stream. Position is not snapped here even when unset,
			// so isDirty stays false until a setLocation-style call runs. removeListener,
			// addListener and notifyListener do the same.
			this.target.decode(stream);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ado.i(" + ')');
		}
	}

	public void setLocation(Material location) {
		// Target takes the Material's coordinates first. Position is snapped and snapshot cleared
		// only while position is unset, so later calls move target alone. resetLocation and
		// setLocationChecked follow the same steps.
		this.target.x = (float)(location.coordX * 1967429885);
		this.target.y = (float)(location.coordY * 1110045003);
		this.target.z = (float)(-698252015 * location.coordZ);
		// The test follows the target writes, so that set copies the new target rather than the
		// previous one.
		if (Float.isNaN(this.position.x)) {
			this.position.set(this.target);
			this.snapshot.clear();
		}
		// plane is updated whether or not position was snapped.
		this.plane = location.level * 1464125531;
	}

	public void resetLocation(Material location) {
		this.target.x = (float)(location.coordX * 1967429885);
		this.target.y = (float)(location.coordY * 1110045003);
		this.target.z = (float)(-698252015 * location.coordZ);
		if (Float.isNaN(this.position.x)) {
			this.position.set(this.target);
			this.snapshot.clear();
		}
		this.plane = location.level * 1464125531;
	}

	public PositionedEntity(Graphics3 graphics) {
		// After super returns and before this body runs, Java runs the field initialiser that
		// builds WorldSettings from this. CameraCalls' constructor therefore sees position, target
		// and snapshot still null.
		super(graphics);
		this.position = new Geometry(Float.NaN, Float.NaN, Float.NaN);
		this.target = new Geometry(Float.NaN, Float.NaN, Float.NaN);
		this.snapshot = new Geometry();
	}

	public double[] getOffsets() {
		// Widened to double in x, y, z order; an unset position gives three NaN values.
		double[] values = new double[3];
		Geometry current = this.getPlane(-117185493);
		values[0] = (double) current.x;
		values[1] = (double) current.y;
		values[2] = (double) current.z;
		return values;
	}

	public void drawMarker(Graphics2 graphics, int originX, int originZ) {
		graphics.coordZ = -979439875 * ((int) this.position.x - originX);
		graphics.coordX = (int) -this.position.y * -2074062161;
		graphics.coordY = -1115615505 * ((int) this.position.z - originZ);
	}

	public double[] getSlopes() {
		double[] values = new double[3];
		Geometry current = this.getPlane(1027158919);
		values[0] = (double) current.x;
		values[1] = (double) current.y;
		values[2] = (double) current.z;
		return values;
	}

	public float getAlpha() {
		return 0.0F;
	}

	public void setLocationChecked(Material location, int check) {
		try {
			this.target.x = (float)(location.coordX * 1967429885);
			this.target.y = (float)(location.coordY * 1110045003);
			this.target.z = (float)(-698252015 * location.coordZ);
			if (Float.isNaN(this.position.x)) {
				this.position.set(this.target);
				this.snapshot.clear();
			}

			this.plane = location.level * 1464125531;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ado.y(" + ')');
		}
	}

	public void drawOverlay(Graphics2 graphics, int originX, int originZ) {
		graphics.coordZ = -979439875 * ((int) this.position.x - originX);
		graphics.coordX = (int) -this.position.y * -2074062161;
		graphics.coordY = -1115615505 * ((int) this.position.z - originZ);
	}

	public void removeListener(ByteStream stream) {
		this.target.decode(stream);
	}

	public void addListener(ByteStream stream) {
		this.target.decode(stream);
	}

	public void drawTile(Graphics2 graphics, int originX, int originZ) {
		graphics.coordZ = -979439875 * ((int) this.position.x - originX);
		graphics.coordX = (int) -this.position.y * -2074062161;
		graphics.coordY = -1115615505 * ((int) this.position.z - originZ);
	}

	public void notifyListener(ByteStream stream) {
		this.target.decode(stream);
	}

	public float getScale() {
		return 0.0F;
	}

	public boolean hasPending() {
		return !Float.isNaN(this.position.x);
	}

	public Geometry getBuffer() {
		return Geometry.copy(this.position);
	}

	public Material getBackground() {
		Material material = new Material(plane * -1578763035, (int) this.position.x, (int) this.position.y, (int) this.position.z);
		return material;
	}

	public Material getCurrent() {
		Material material = new Material(plane * -1578763035, (int) this.position.x, (int) this.position.y, (int) this.position.z);
		return material;
	}

	public double[] getLightLevels(int check) {
		try {
			double[] values = new double[3];
			Geometry current = this.getPlane(1309577831);
			values[0] = (double) current.x;
			values[1] = (double) current.y;
			values[2] = (double) current.z;
			return values;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ado.o(" + ')');
		}
	}

	static final void flushPending(ScriptState3 state, int check) {
		try {
			// The only step is ObjectLoader.clearStaticCaches; state is not read.
			ObjectLoader.clearStaticCaches((byte) 10);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ado.avf(" + ')');
		}
	}
}
