package unnamed;

public class SceneRenderer {
}
