package unnamed;

/**
 * The camera behavior that keeps the eye behind an entity: as RotatingSprite it sets the eye 1000
 * units from the look target, but turned by the entity's own facing rather than by a rotation of
 * its own, so that the view turns with the entity. The entity is read as BuildConfig reads its
 * own: a byte kind (DisplayMode) and a short index, which the camera's owner resolves.
 */
public class ModelTrack extends AbstractRenderer3 {

	MapDataSource model;

	public ModelTrack(Graphics3 owner) {
		super(owner);
	}

	/** Reads the entity that the view follows. */
	void readEntity(ByteStream stream) {
		DisplayMode kind = MinimapDrawer.getDisplayMode(stream.readUnsignedByte((byte) -1), -1266188400);
		int index = stream.readUnsignedShort(-1889040551);
		this.model = this.owner.getOwner(-613554899).resolve(kind, index, (byte) 116);
	}

	/** The eye: the look target plus 1000 units turned by the entity's facing, y negated as RotatingSprite does. */
	Geometry eye() {
		Geometry position = new Geometry(0.0F, 0.0F, 1000.0F);
		if (this.model != null) {
			position.setRotation(Quaternion.conjugatedCopy(this.model.getSlot(428106289)));
		}
		position.y *= -1.0F;
		position.translate(this.owner.getLookTarget((byte) 0));
		return position;
	}

	/** Places camera at the eye, looking along the entity's facing, shifted by offsetX and offsetZ. */
	void place(Decor camera, int offsetX, int offsetZ) {
		Geometry position = Geometry.copyOf(this.owner.getLookTarget((byte) 0));
		position.x -= (float) offsetX;
		position.z -= (float) offsetZ;
		position.y *= -1.0F;
		if (this.model != null) {
			camera.setRotation(Quaternion.conjugatedCopy(this.model.getSlot(428106289)));
		}
		camera.setPosition(position);
		camera.apply();
		position.release();
	}

	@Override
	public void fillTo(ByteStream stream) {
		this.readEntity(stream);
	}

	@Override
	public void drawTo(ByteStream stream) {
		this.readEntity(stream);
	}

	@Override
	public void blitTo(ByteStream stream, int value) {
		this.readEntity(stream);
	}

	@Override
	public void clearTo(ByteStream stream) {
		this.readEntity(stream);
	}

	/** The entity is followed as it moves, so there is nothing to commit. */
	@Override
	public void setAlpha(float alpha) {
	}

	@Override
	public void setScale(float scale, int value) {
	}

	@Override
	public boolean isActive() {
		return this.model != null;
	}

	@Override
	public boolean isReady() {
		return this.model != null;
	}

	@Override
	public boolean isVisible(int value) {
		return this.model != null;
	}

	@Override
	public Geometry getPalette() {
		return this.eye();
	}

	@Override
	public Geometry getCanvas() {
		return this.eye();
	}

	@Override
	public Geometry getTarget() {
		return this.eye();
	}

	@Override
	public Geometry getClip() {
		return this.eye();
	}

	@Override
	public Geometry getRegion() {
		return this.eye();
	}

	@Override
	public Geometry getLayer(int layer) {
		return this.eye();
	}

	@Override
	public Geometry getSurface() {
		return this.eye();
	}

	@Override
	public Geometry getBuffer(byte value) {
		return this.eye();
	}

	@Override
	public void drawQuad(Graphics2 graphics, Decor camera, int x, int y, float scale) {
		this.place(camera, x, y);
	}

	@Override
	public void drawLayer(Graphics2 graphics, Decor camera, int x, int y, float scale, int layer) {
		this.place(camera, x, y);
	}
}
