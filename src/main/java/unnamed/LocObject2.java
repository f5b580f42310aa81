package unnamed;

public abstract class LocObject2 {
}
