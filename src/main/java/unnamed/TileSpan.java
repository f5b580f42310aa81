/*
 * A tile rectangle on one plane, paired with an alternate rectangle, with tests for whether a
 * point lies in either and translations between them. The constructor stores each bound scaled by
 * a per-field constant, and every reader multiplies by another per-field constant, so the two must
 * stay in step. The contains methods test inclusive bounds. offsetToMain variants map alternate
 * coordinates onto the main rectangle and write plane, x and y into out, while offsetFromAlt
 * variants map the other way with level 0. Variants without a try block match their wrapped twins,
 * and the static renderSpan draws the minimap onto a RenderDevice.
 */
package unnamed;

public class TileSpan extends CacheNode {
   int altMaxY;
   int altMinX;
   int minY;
   int maxX;
   int maxY;
   int minX;
   int altMinY;
   int altMaxX;
   int plane;

   /**
    * The plane must match exactly, and both axes are inclusive: with minX 10 and maxX 20, x 20 is
    * inside and 21 is not.
    */
   boolean containsOnLevel(int level, int x, int y, int dummy) {
      try {
         return plane * -355904453 == level && x >= minX * -1625723485 && x <= maxX * -102758199 && y >= -1424515333 * minY && y <= -999792395 * this.maxY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agx.b(" + ')');
      }
   }

   boolean containsMain(int x, int y, byte dummy) {
      try {
         return x >= -1625723485 * minX && x <= -102758199 * maxX && y >= -1424515333 * minY && y <= -999792395 * this.maxY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agx.t(" + ')');
      }
   }

   /**
    * Adds the offset from the main rectangle's minimum corner to the alternate one's, so with minX
    * 3200 and altMinX 1000, an x of 3205 becomes 1005. out must hold at least three ints, and its
    * level slot is set to 0 rather than the plane.
    */
   void offsetFromAlt(int x, int y, int[] out) {
      out[0] = 0;
      out[1] = x + (altMinX * -1662627659 - -1625723485 * minX);
      out[2] = altMinY * -1257652491 - minY * -1424515333 + y;
   }

   boolean containsAlt(int x, int y, short dummy) {
      try {
         return x >= altMinX * -1662627659 && x <= 1895925175 * altMaxX && y >= -1257652491 * altMinY && y <= -1739754785 * altMaxY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agx.g(" + ')');
      }
   }

   /**
    * Reverse of offsetFromAlt: with the same corners, an alternate x of 1005 becomes 3205, and the
    * span's plane is written as the level.
    */
   void offsetToMain(int x, int y, int[] out, int dummy) {
      try {
         out[0] = plane * -355904453;
         out[1] = x + (minX * -1625723485 - altMinX * -1662627659);
         out[2] = -1424515333 * minY - -1257652491 * altMinY + y;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agx.o(" + ')');
      }
   }

   TileSpan(int plane, int minX, int minY, int maxX, int maxY, int altMinX, int altMinY, int altMaxX, int altMaxY) {
      try {
         this.plane = plane * -803576589;
         this.minX = minX * 273100299;
         this.minY = 313637939 * minY;
         this.maxX = maxX * 1376948601;
         this.maxY = 450448221 * maxY;
         this.altMinX = altMinX * 1588338077;
         this.altMinY = altMinY * 1633189213;
         this.altMaxX = altMaxX * 1114990599;
         this.altMaxY = altMaxY * -1940731617;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agx.<init>(" + ')');
      }
   }

   void applyMask(int x, int y, int[] out, int dummy) {
      // Only delegates, so the result is the same as offsetFromAlt's.
      this.offsetFromAltChecked(x, y, out, dummy);
   }

   void offsetFromAltChecked(int x, int y, int[] out, int dummy) {
      try {
         out[0] = 0;
         out[1] = x + (altMinX * -1662627659 - -1625723485 * minX);
         out[2] = altMinY * -1257652491 - minY * -1424515333 + y;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agx.v(" + ')');
      }
   }

   boolean containsOnLevelPlain(int level, int x, int y) {
      return plane * -355904453 == level && x >= minX * -1625723485 && x <= maxX * -102758199 && y >= -1424515333 * minY && y <= -999792395 * maxY;
   }

   boolean containsAltPlain(int x, int y) {
      return x >= altMinX * -1662627659 && x <= 1895925175 * altMaxX && y >= -1257652491 * altMinY && y <= -1739754785 * altMaxY;
   }

   /**
    * Despite its name, this test has no try block; it is identical to containsAltPlain.
    */
   boolean containsAltChecked(int x, int y) {
      return x >= altMinX * -1662627659 && x <= 1895925175 * altMaxX && y >= -1257652491 * altMinY && y <= -1739754785 * altMaxY;
   }

   void offsetToMainPlain(int x, int y, int[] out) {
      out[0] = plane * -355904453;
      out[1] = x + (minX * -1625723485 - altMinX * -1662627659);
      out[2] = -1424515333 * minY - -1257652491 * altMinY + y;
   }

   void offsetFromAltPlain(int x, int y, int[] out) {
      out[0] = 0;
      out[1] = x + (altMinX * -1662627659 - -1625723485 * minX);
      out[2] = altMinY * -1257652491 - minY * -1424515333 + y;
   }

   void offsetToMainB(int x, int y, int[] out) {
      out[0] = plane * -355904453;
      out[1] = x + (minX * -1625723485 - altMinX * -1662627659);
      out[2] = -1424515333 * minY - -1257652491 * altMinY + y;
   }

   boolean containsMainPlain(int x, int y) {
      return x >= -1625723485 * minX && x <= -102758199 * maxX && y >= -1424515333 * minY && y <= -999792395 * maxY;
   }

   void offsetFromAltB(int x, int y, int[] out) {
      out[0] = 0;
      out[1] = x + (altMinX * -1662627659 - -1625723485 * minX);
      out[2] = altMinY * -1257652491 - minY * -1424515333 + y;
   }

   static void renderSpan(RenderDevice device, Actor actor, int screenX, int screenY, byte dummy) {
      try {
         // Nothing is drawn without a local player, and the pending batch is flushed before
         // clipping and drawing start.
         if (null == ClientState.localPlayer) {
            return;
         }

         device.flushBatch();
         TimeUtil2 cached = null;
         ScriptOps5 target = null;
         // Type 5 draws into cached pixels whose size must equal the actor's width and height. A
         // missing cache returns silently, and a size mismatch throws IllegalStateException, which
         // is wrapped.
         if (5 == -747285587 * actor.type) {
            cached = actor.cachePixels(device, (byte) 0);
            if (cached == null) {
               return;
            }

            target = cached.owner;
            if (-1840493209 * actor.width != 902630893 * cached.groupId
                    || -457309559 * cached.kind != 849069019 * actor.height) {
               throw new IllegalStateException("");
            }
         }

         device.setClipRect(screenX, screenY, screenX + actor.width * -1840493209, screenY + actor.height * 849069019);
         // The minimap is drawn only outside render modes 2 and 5 and only when the shared sprite
         // cache exists; otherwise only the target sprite is filled.
         if (2 != -1012317511 * ViewportConfig.renderMode
                 && 5 != -1012317511 * ViewportConfig.renderMode
                 && KeyedTextCommand.sharedCache != null) {
            TileCoord base = client.sceneView.getTile(-1989731809);
            int cameraX;
            int cameraY;
            int angle;
            int zoom;
            // Scene mode 4 centres on the client camera at zoom 4096. Other modes centre on the
            // local player, add minimapAngle to the camera or sprite-cache yaw, and reduce the
            // zoom by the scaled minimapZoom.
            if (Input.sceneMode * -1887752857 == 4) {
               cameraX = client.cameraX * 1532808195;
               cameraY = client.cameraY * -1216807513;
               angle = (int) (-client.cameraYaw) & 0x3fff;
               zoom = 4096;
            } else {
               Geometry position = ClientState.localPlayer.getLocation().position;
               cameraX = (int) position.x;
               cameraY = (int) position.z;
               if (5 == Input.sceneMode * -1887752857) {
                  angle = (int) (-(MiscUtil.spriteCache.getYaw(1447514107) * 2607.5945876176133)) + 695784791 * client.minimapAngle & 0x3fff;
               } else {
                  angle = 695784791 * client.minimapAngle + (int) (-client.cameraYaw) & 0x3fff;
               }

               zoom = 4096 - -1365914864 * client.minimapZoom;
            }

            // Positions are divided by 128 and offset by 48, so a camera x of 6400 gives a centre
            // of 98. y is mirrored against the zoom step, so a larger camera y gives a smaller
            // centerY.
            int centerX = cameraX / 128 + 48;
            int centerY = 48 + client.sceneView.getZoomStep(-664146868) * 4 - cameraY / 128;
            // With a target, the sprite draws into it; in both cases the 0..16383 angle is shifted
            // left by 2 bits first.
            if (target != null) {
               KeyedTextCommand.sharedCache.drawSpriteWithTarget(-1840493209 * actor.width / 2.0F + (float) screenX, 849069019 * actor.height / 2.0F + (float) screenY, centerX, centerY, zoom, angle << 2, target, screenX, screenY);
            } else {
               KeyedTextCommand.sharedCache.drawSprite(-1840493209 * actor.width / 2.0F + (float) screenX, 849069019 * actor.height / 2.0F + (float) screenY, centerX, centerY, zoom, angle << 2, 1, -1, 1);
            }

            IndexedPairs pairs = client.sceneView.getIndexedPairs(-1165119237);

            // These keys pack x in bits 14-27 and y in bits 0-13, the reverse of the ground-item
            // keys below. Each dot lands at 2 + 4 * tile - camera / 128, so tile x 10 with camera
            // x 1280 gives 32.
            for (EntityUpdate entry = (EntityUpdate) ViewportConfig.entityList.pollFirstNode((byte) 45); entry != null; entry = (EntityUpdate) ViewportConfig.entityList.pollNext((byte) 98)) {
               int slot = entry.value * 1417381891;
               int tileX = (pairs.keys[slot] >> 14 & 16383) - base.x * 1292907015;
               int tileY = (pairs.keys[slot] & 16383) - -1426797015 * base.y;
               MapLoader.drawShape(device, target, actor, screenX, screenY, 2 + 4 * tileX - cameraX / 128, 4 * tileY + 2 - cameraY / 128, pairs.values[slot], -389474858);
            }

            for (int index = 0; index < -1875163929 * ViewportConfig.destCount; ++index) {
               // Destination dots use the same placement formula, taking their coordinates from
               // the entry arrays.
               int dotX = 2 + 4 * ViewportConfig.entryX[index] - cameraX / 128;
               int dotY = 4 * ViewportConfig.entryY[index] + 2 - cameraY / 128;
               TileLocation location = client.sceneView.getTileLocations((byte) 65).lookup(ViewportConfig.entryTypeIds[index], 1642093893);
               // A location with a transform is resolved against the variable source first. One
               // that resolves to nothing or to map icon -1 is not drawn.
               if (null != location.variantIds) {
                  location = location.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1803417494);
                  if (location == null || -433008503 * location.mapIcon == -1) {
                     continue;
                  }
               }

               MapLoader.drawShape(device, target, actor, screenX, screenY, dotX, dotY, location.mapIcon * -433008503, -451148812);
            }

            // packed coords: x in bits 0-13, y in bits 14-27, level in bits 28-29
            for (LocationHolder holder = (LocationHolder) client.groundItems.first(-544015693); holder != null; holder = (LocationHolder) client.groundItems.next((byte) -12)) {
               int level = (int) (4326936679595120303L * holder.hashKey >> 28 & 3L);
               // Only items on ViewportConfig.lastMapLevel are drawn, each with mapDots[0].
               if (-1881393439 * ViewportConfig.lastMapLevel == level) {
                  int tileX = (int) (4326936679595120303L * holder.hashKey & 16383L) - 1292907015 * base.x;
                  int tileY = (int) (4326936679595120303L * holder.hashKey >> 14 & 16383L) - -1426797015 * base.y;
                  ActionType2.renderModel(actor, target, screenX, screenY, 2 + tileX * 4 - cameraX / 128, tileY * 4 + 2 - cameraY / 128, SceneObjectDef.mapDots[0], (byte) -46);
               }
            }

            // These layers are drawn after the dots, so they appear on top of them.
            ConfigBase.drawMinimapSprites(device, cameraX, cameraY, actor, target, screenX, screenY, 1873857593);
            MinimapRenderer.drawMapIcons(cameraX, cameraY, actor, target, screenX, screenY, -1253972122);
            KindValue.drawMinimapMarkers(cameraX, cameraY, actor, cached, screenX, screenY, -59993956);
            if (Input.sceneMode * -1887752857 != 4) {
               // Outside scene mode 4, the pending marker is drawn when pendingX reads other than
               // -1. It is shifted by twice one less than the player's view radius, and
               // useAltSprite chooses its sprite.
               if (-1372920101 * ViewportConfig.pendingX != -1) {
                  ActionType2.renderModel(actor, target, screenX, screenY, ViewportConfig.pendingX * -1196713108 + 2 - cameraX / 128 + (ClientState.localPlayer.getViewRadius((short) 128) - 1) * 2, 2 + -1963501580 * ViewportConfig.pendingY - cameraY / 128 + (ClientState.localPlayer.getViewRadius((short) 128) - 1) * 2, LatchState.buttonCache[ViewportConfig.useAltSprite ? 1 : 0], (byte) -53);
               }

               // A 3 by 3 rectangle marks the centre while the local player is not animated.
               if (!ClientState.localPlayer.animated) {
                  device.drawRectChecked(screenX + actor.width * -1840493209 / 2 - 1, screenY + actor.height * 849069019 / 2 - 1, 3, 3, -1, -1276300559);
               }
            }
         } else {
            // Without the minimap, only a target sprite is filled, and nothing is drawn when there
            // is no target, as for any actor not of type 5.
            if (null == target) {
               return;
            }

            device.fillSprite(-16777216, target, screenX, screenY);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agx.c(" + ')');
      }
   }

   /** containsOnLevel (agx.b) under the name that MapArea's first-commit lines call it by. */
   public boolean matches(int level, int x, int y, int guard) {
      return this.containsOnLevel(level, x, y, guard);
   }

   /** containsMain (agx.t) under the name that MapArea's first-commit lines call it by. */
   public boolean contains(int x, int y, byte guard) {
      return this.containsMain(x, y, guard);
   }

   /** containsAlt (agx.g) under the name that MapArea's first-commit lines call it by. */
   public boolean matchesAt(int x, int y, short guard) {
      return this.containsAlt(x, y, guard);
   }

   /** offsetToMain (agx.o) under the name that MapArea's first-commit lines call it by. */
   public void adjust(int x, int y, int[] coords, int guard) {
      this.offsetToMain(x, y, coords, guard);
   }
}
