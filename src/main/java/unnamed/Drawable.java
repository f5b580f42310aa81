package unnamed;

// marker interface
public interface Drawable extends ModelSource {
}
