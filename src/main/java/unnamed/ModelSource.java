package unnamed;

public interface ModelSource {
}
