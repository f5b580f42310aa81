/*
 * A node of a doubly linked list chained through next3 and prev2 and carrying a long key. Every
 * removal name on it leads to the same splice. A static helper walks the client's NPC table and
 * draws minimap markers for NPCs on the local player's plane.
 */
package unnamed;

public class ConfigBase extends CacheNode {

    public ConfigBase next3;
    public ConfigBase prev2;
    public long key;

    public void unlink(int unused){
        try {
            // A null prev2 marks a node that is in no list, so the call returns without change.
            // Otherwise both neighbours must be set, because each one is cast and written.
            if (this.prev2 == null)
                return;
            ((ConfigBase) this.prev2).next3 = this.next3;
            ((ConfigBase) this.next3).prev2 = this.prev2;
            // Clearing both links makes a second unlink on this node return at the prev2 check.
            this.next3 = null;
            this.prev2 = null;
        } catch (RuntimeException e) {
            // Any runtime failure in the splice is rethrown through ErrorWrapper.wrap with the
            // label agl.p().
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agl.p(").append(')').toString());
        }
    }

    /** unlink (agl.p) under the name that FullViewMode's first-commit lines call. */
    public void activate(int unused) {
        this.unlink(unused);
    }

    /** unlink (agl.p) under the name that ChatHistory's first-commit lines call. */
    public void resetMeta(int unused) {
        this.unlink(unused);
    }

    /** unlink (agl.p) under the name that LinkedCache's first-commit lines call. */
    public void reset(int unused) {
        this.unlink(unused);
    }

    /** unlink (agl.p) under the name that ObjectCache's first-commit lines call it by. */
    public void release(int guard) {
        this.unlink(guard);
    }

    /**
     * Does the same splice as unlink, but a runtime failure propagates unwrapped.
     */
    public void unlinkSilent() {
        if (this.prev2 == null)
            return;
        ((ConfigBase) this.prev2).next3 = this.next3;
        ((ConfigBase) this.next3).prev2 = this.prev2;
        this.next3 = null;
        this.prev2 = null;
    }

    static void drawMinimapSprites(RenderDevice renderer, int cameraX, int cameraY, Actor minimapSpriteKit, ScriptOps5 icon, int cx, int cy, int unused) {
        try {
            // The loop bound is client.npcCount times a fixed multiplier, not the raw field.
            for (int n = 0; n < (client.npcCount * 905056675); n++) {
                // An index with no table entry is skipped.
                StringNode node = (StringNode) client.npcTable.get(client.npcIndices[n]);
                if (null != node) {
                    NpcEntity npc = (NpcEntity) node.value;
                    if (npc.hasDefinitionFlag((byte) -79) && ((ActorEntity) ClientState.localPlayer).plane == npc.plane) {
                        MenuWidget definition = npc.definition;
                        if (definition != null && definition.transformIds != null) {
                            // A definition with transformIds is replaced by the resolved one. That
                            // result may be null, which the next check handles.
                            definition = definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -663218770);
                        }
                        if (definition != null && definition.castsShadow && definition.rotatable) {
                            Geometry renderable = npc.getTransform().position;
                            // Converts both positions to units of 128 before subtracting. For
                            // example, x 6400 with cameraX 6272 gives 50 - 49 = 1.
                            int dx = (int) renderable.x / 128 - cameraX / 128;
                            int dy = (int) renderable.z / 128 - cameraY / 128;
                            // A product of -1 draws the default map dot, mapDots[1]. Any other
                            // product is passed to drawShape as the shape value.
                            if (-1 != (557121873 * definition.headbarWidth)) {
                                MapLoader.drawShape(renderer, icon, minimapSpriteKit, cx, cy, dx, dy, 557121873 * definition.headbarWidth, 165238434);
                            } else {
                                ActionType2.renderModel(minimapSpriteKit, icon, cx, cy, dx, dy, SceneObjectDef.mapDots[1], (byte) -68);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agl.r(").append(')').toString());
        }
    }
}
