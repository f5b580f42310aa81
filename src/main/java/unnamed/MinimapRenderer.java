package unnamed;

public abstract class MinimapRenderer extends CacheNode {
   /**
    * Fixed point with 12 fractional bits: FIXED_ONE is 1 << 12 = 4096, FIXED_HALF is 0.5,
    * FIXED_TWO is 2.0, and MASK_LOW12 keeps the fraction.
    */
   protected static final int SHIFT_BITS = 12;
   protected static final int FIXED_HALF = 2048;
   protected static final int FIXED_TWO = 8192;
   protected static final int FIXED_ONE = 4096;
   protected static final int MASK_LOW12 = 4095;
   public static final float SCALE_4096 = 4096.0F;

   MinimapRenderer(int value, boolean flag) {
      super();
   }

   /**
    * Mode 0, 1 or 2 picks the row, and zoom picks the column. Any other mode or zoom returns early
    * and keeps the current tables.
    */
   static void applyTables(int mode, byte opaque) {
      try {
         int row;
         if (0 == mode) {
            row = 0;
         } else if (1 == mode) {
            row = 1;
         } else {
            if (2 != mode) {
               return;
            }

            row = 2;
         }

         int column;
         // The world map's scale is compared exactly, as the twin ladder WidgetPosition.getScaleFactor
         // compares it, so a value such as 2.5 or 5.0 changes nothing, while anything from 8.0 up
         // shares column 4.
         if (CacheManager.targetScale == 2.0D) {
            column = 0;
         } else if (CacheManager.targetScale == 3.0D) {
            column = 1;
         } else if (4.0D == CacheManager.targetScale) {
            column = 2;
         } else if (CacheManager.targetScale == 6.0D) {
            column = 3;
         } else {
            if (!(CacheManager.targetScale >= 8.0D)) {
               return;
            }

            column = 4;
         }

         // Both tables come from the same cell, so they always change together.
         ValueType.valueCodec = CacheManager.tileCache[row][column];
         PacketReader.configStore = CacheManager.tileCacheData[row][column];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahd.dg(" + ')');
      }
   }

   /**
    * Draws one map dot per visible player on the local player's plane, placed relative to the
    * camera.
    */
   static void drawMapIcons(int cameraX, int cameraZ, Actor context, ScriptOps5 area, int originX, int originY,
         int unused) {
      try {
         int count = 1945694525 * WorldSync.activeCount;
         int[] indexes = WorldSync.playerIndexes;

         for (int i = 0; i < count; ++i) {
            ActorEntity player = client.players[indexes[i]];
            // Skips empty slots, players not ready or hidden, the local player, and anyone on
            // another plane.
            if (null != player
                  && player.isReady((byte) -75)
                  && !player.animated
                  && player != ClientState.localPlayer
                  && ((ActorEntity) ClientState.localPlayer).plane == player.plane) {
               Geometry position = player.getTransform().position;
               // Each coordinate is divided by 128 before subtracting, giving a tile delta.
               // Example: x 1000 and camera 900 give 7 - 7 = 0.
               int dx = (int) position.x / 128 - cameraX / 128;
               int dy = (int) position.z / 128 - cameraZ / 128;
               boolean isFriend = false;

               boolean isClanMember;
               for (int j = 0; j < 1610564335 * client.friendCount; ++j) {
                  FriendEntry friend = client.friends[j];
                  if (player.primaryName.equals(friend.name)
                        && 946126703 * friend.world != 0) {
                     isFriend = true;
                     break;
                  }
               }

               isClanMember = false;

               for (int k = 0; k < 1178628647 * BitFlag.serialCounter; ++k) {
                  if (player.primaryName.equals(SessionInfo.pendingBuffers[k].displayName)) {
                     isClanMember = true;
                     break;
                  }
               }

               boolean sameTeam = false;
               // Team 0 on either side means no match, so two team-less players never share a
               // team.
               if (0 != ClientState.localPlayer.animSequence * 1758637785
                     && 0 != player.animSequence * 1758637785
                     && ClientState.localPlayer.animSequence * 1758637785 == 1758637785 * player.animSequence) {
                  sameTeam = true;
               }

               // The branch order sets priority: a map-visible NPC appearance first, then
               // highlighted, same team, marked, friend, clan member, and otherwise dot 2.
               if (-1 != -529087035 * player.definition.linkedModelId
                     && ClientHooksAlt.sharedCache.get(-529087035 * player.definition.linkedModelId, (byte) -8).visibleOnMinimap) {
                  ActionType2.renderModel(context, area, originX, originY, dx, dy, SceneObjectDef.mapDots[1], (byte) -64);
               } else if (player.refreshPending) {
                  ActionType2.renderModel(context, area, originX, originY, dx, dy, SceneObjectDef.mapDots[6], (byte) -64);
               } else if (sameTeam) {
                  ActionType2.renderModel(context, area, originX, originY, dx, dy, SceneObjectDef.mapDots[4], (byte) -50);
               } else if (player.dirty2) {
                  ActionType2.renderModel(context, area, originX, originY, dx, dy, SceneObjectDef.mapDots[7], (byte) -33);
               } else if (isFriend) {
                  ActionType2.renderModel(context, area, originX, originY, dx, dy, SceneObjectDef.mapDots[3], (byte) -105);
               } else if (isClanMember) {
                  ActionType2.renderModel(context, area, originX, originY, dx, dy, SceneObjectDef.mapDots[5], (byte) -40);
               } else {
                  ActionType2.renderModel(context, area, originX, originY, dx, dy, SceneObjectDef.mapDots[2], (byte) -70);
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahd.q(" + ')');
      }
   }

   /**
    * The player dots of the minimap under the name that ViewportConfig's minimap draw calls; the
    * same draw as drawMapIcons, which TileSpan calls at the same step.
    */
   static void drawEntities(int cameraX, int cameraZ, Actor context, ScriptOps5 area, int originX, int originY, int unused) {
      drawMapIcons(cameraX, cameraZ, context, area, originX, originY, unused);
   }

   /**
    * Draws the minimap of a minimap component at (screenX, screenY): the draw that TileSpan.renderSpan
    * does, under the name that the interface draw (WidgetRenderer) calls.
    */
   static void draw(RenderDevice device, Actor actor, int screenX, int screenY, byte dummy) {
      TileSpan.renderSpan(device, actor, screenX, screenY, dummy);
   }

   /**
    * Marks the component that a script op has just made the pending target for a redraw: the
    * step that follows SceneType.create in OpacitySource2, as Dispatcher2.markDirty follows the
    * same lookup (ObjectLookup.find) for the follow target in Flags2.
    */
   static void submit(Actor component, byte dummy) {
      Dispatcher2.markDirty(component, dummy);
   }
}
