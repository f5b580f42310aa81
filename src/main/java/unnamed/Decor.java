package unnamed;

public class Decor {
}
