package unnamed;

public class Position {
}
