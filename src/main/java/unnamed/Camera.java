package unnamed;

/** The camera's fixed transforms: IDENTITY, the model transform of object space equal to world space. */
public class Camera {

    static final Decor IDENTITY = new Decor();
}
