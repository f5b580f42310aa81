package unnamed;

public interface Tile {
}
