package unnamed;

public class SceneType {
}
