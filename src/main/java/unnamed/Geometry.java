package unnamed;

public class Geometry {
    public float x;
    public float y;
    public float z;

    public Geometry() {
    }

    public Geometry(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
