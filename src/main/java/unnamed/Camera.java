package unnamed;

/** The camera's fixed transforms: IDENTITY, the model transform of object space equal to world space. */
public class Camera {

    static final Decor IDENTITY = new Decor();

    /** WorldSync.decodeRects (ao.t) under the name that ViewMode's first-commit line calls it by. */
    static DisplayMode3[] listModes(DataSource device, byte guard) {
        return WorldSync.decodeRects(device, guard);
    }
}
