/*
 * Abstract base for a renderer that keeps the Graphics3 it was built with and leaves scene, tile
 * and sprite drawing, material lookups and listener handling to subclasses. The static helpers
 * read ints from a ScriptState3 int stack and act on them; pushVarbitValue also writes a result
 * back. Every constructor and static method rethrows a RuntimeException wrapped by ErrorWrapper,
 * using a label that names the class and method.
 */
package unnamed;

public abstract class RenderPipeline {
   final Graphics3 graphics;

   public abstract Material getLayer(byte type);

   public abstract void renderScene(float scale, int[][][] tiles, LightingData lighting, int startX, int startY, int level);

   public abstract boolean isWalkable(int index);

   public abstract Geometry getPlane(int index);

   public abstract double[] getLightLevels(int index);

   public abstract boolean hasPending();

   public abstract Material getBackground();

   public abstract void drawSprite(Graphics2 target, int x, int y, byte flags);

   public abstract void drawOverlay(Graphics2 target, int x, int y);

   public abstract float getHeightScale(int index);

   public abstract double[] getOffsets();

   public abstract double[] getSlopes();

   public abstract void renderFast(float scale, int[][][] tiles, LightingData lighting, int startX, int startY);

   public abstract float getAlpha();

   public abstract void drawTile(Graphics2 target, int x, int y);

   public abstract Material getFallback();

   public abstract void drawMarker(Graphics2 target, int x, int y);

   public abstract void addListener(ByteStream stream);

   public abstract void removeListener(ByteStream stream);

   public abstract void notifyListener(ByteStream stream);

   public abstract boolean isDirty();

   public abstract float getScale();

   public abstract Geometry getBuffer();

   RenderPipeline(Graphics3 graphics) {
      try {
         this.graphics = graphics;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("io.<init>(").append(')').toString());
      }
   }

   public abstract void setListenerPriority(ByteStream stream, int priority);

   public abstract Material getCurrent();

   /**
    * Scans the descriptor table in order and returns the first match, or null when nothing
    * matches, including when the table is empty.
    */
   public static Descriptor findById(int id, short s) {
      try {
         Descriptor[] tables = PermutationTables.getDescriptors(1164755645);

         for(int i = 0; i < tables.length; ++i) {
            // Compares id with code times a constant, not with code itself; int multiplication
            // wraps on overflow.
            if(id == 573225249 * tables[i].code) {
               return tables[i];
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("io.b(").append(')').toString());
      }
   }

   static final void setBoolCommand(ScriptState3 script, int flag) {
      try {
         // Any nonzero value counts as true. The flag reaches the local player's definition only
         // when that definition exists; otherwise intSp is still adjusted and nothing else
         // changes.
         boolean enabled = script.intStack[(script.intSp -= -1276300559) * 1459453457] != 0;
         if(null != ClientState.localPlayer.definition) {
            ClientState.localPlayer.definition.updateFlipped(enabled, 737493811);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("io.bk(").append(')').toString());
      }
   }

   static final void dispatchCommand(ScriptState3 script, byte flag) {
      try {
         int componentId = script.intStack[(script.intSp -= -1276300559) * 1459453457];
         // componentId >> 16 picks the frameBuffers entry from the high 16 bits: 0x00050003 gives
         // index 5. The full id goes to BitUtil.lookupEntry.
         PacketFactory.loadCoordinates(BitUtil.lookupEntry(componentId, -1549673635), LookupTables.frameBuffers[componentId >> 16], script, (byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("io.eo(").append(')').toString());
      }
   }

   static final void handleAreaCommand(ScriptState3 script, byte flag) {
      try {
         int packed = script.intStack[(script.intSp -= -1276300559) * 1459453457];
         MapArea area = RegionLocator.getDefaultSettings((byte) -51);
         // Splits packed into three fields: bits 28–29 and two 14-bit fields, bits 14–27 and bits
         // 0–13. For (1 << 28) | (100 << 14) | 200, locate receives 1, 100 and 200. The move
         // happens only when locate succeeds.
         if(area != null && area.locate(packed >> 28 & 3, packed >> 14 & 16383, packed & 16383, ViewConstants.coordinates, (byte)-101)) {
            SceneLocation.moveTo(ViewConstants.coordinates[1], ViewConstants.coordinates[2], -1189788306);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("io.agw(").append(')').toString());
      }
   }

   static final void pushVarbitValue(ScriptState3 script, int opcode) {
      try {
         script.intSp -= 1742366178;
         int k = script.intStack[script.intSp * 1459453457];
         int l = script.intStack[1459453457 * script.intSp + 1];
         // A null frameBuffers entry gives 0; otherwise the child's eventMask times a constant is
         // stored.
         if(LookupTables.frameBuffers[k] == null) {
            script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = 0;
         } else {
            script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = 28774701 * LookupTables.frameBuffers[k].children[l].eventMask;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("io.aqz(").append(')').toString());
      }
   }

   static byte resolveDirection(int column, int currentRow, int previousRow) {
      try {
         // Any other column gives 0. For the matching column, odd currentRow gives 2 and even
         // gives 1, so 7 gives 2 and 4 gives 1.
         if(ConfigSlot.TYPE_V.value * 2028886753 != column) {
            return 0;
         } else {
            return (byte)((currentRow & 1) != 0?  2:1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("io.bt(").append(')').toString());
      }
   }

   static void loadAnimations(int dominantMix) {
      try {
         // Resets Effect.cache and then empties Effect.pool and Effect.recycled.
         Effect.cache.reset(1981097018);
         Effect.pool.clear((byte) -6);
         Effect.recycled.clear((byte) -28);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("io.b(").append(')').toString());
      }
   }
}
