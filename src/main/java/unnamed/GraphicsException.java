package unnamed;

/** A hardware device's shader or component that cannot be loaded (ShaderMaterial, WaterShaderRenderer). */
public class GraphicsException extends Exception {

    GraphicsException(String message) {
        super(message);
    }
}
