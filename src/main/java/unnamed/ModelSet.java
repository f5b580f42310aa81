package unnamed;

public abstract class ModelSet {
}
