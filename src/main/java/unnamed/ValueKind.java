package unnamed;

/**
 * The kind of a loading Slot's Container2: PRIMARY for an archive's progress (CapacityProvider),
 * SECONDARY for a native library (ResourceSource), TERTIARY for one named entry of a store
 * (ModeChecks) and SPECIAL for one named group (PacketFactory). A Slot accepts only a container
 * of its own kind.
 */
public final class ValueKind {
	public static final ValueKind PRIMARY = new ValueKind();
	public static final ValueKind SECONDARY = new ValueKind();
	public static final ValueKind TERTIARY = new ValueKind();
	public static final ValueKind SPECIAL = new ValueKind();

	private ValueKind() {
	}
}
