package unnamed;

/**
 * A render device's handle for a block of vertex data. It appears only in the signatures of
 * RenderDevice's methods, and no line uses a member of it. Those methods have the exact shapes of
 * the component masks' (ScriptOps5, TimeUtil2.owner): createVertexData(width, height, two span
 * arrays) is the mask factory that Actor.cachePixels calls, drawVertices and drawVertexRange the
 * shapes of drawLineMasked and drawDashedLineMasked, drawVertexData that of fillMasked; so the
 * mask class implements this type.
 */
public interface VertexData {
}
