package unnamed;

public class TileLocation {
}
