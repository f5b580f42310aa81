package unnamed;

public class ClientUtils {

	public static final int CODE_31 = 31;
	public static final int CODE_21 = 21;
	public static final int CODE_30 = 30;
	public static final int CODE_36 = 36;
	public static final int CODE_33 = 33;
	public static final int CODE_6 = 6;
	public static final int CODE_28 = 28;
	public static final int CODE_13 = 13;
	public static final int CODE_24 = 24;
	public static final int CODE_14 = 14;
	public static final int CODE_10 = 10;
	public static final int CODE_18 = 18;
	public static final int CODE_7 = 7;
	public static final int CODE_29 = 29;
	public static final int CODE_42 = 42;
	public static final int CODE_15 = 15;
	public static final int CODE_40 = 40;
	public static final int CODE_11 = 11;
	public static final int CODE_16 = 16;
	public static final int CODE_4 = 4;
	public static final int CODE_41 = 41;
	public static final int CODE_38 = 38;
	public static final int CODE_25 = 25;
	public static final int CODE_23 = 23;
	public static final int CODE_37 = 37;
	public static final int CODE_39 = 39;
	public static final int CODE_27 = 27;
	public static final int CODE_20 = 20;
	public static final int CODE_26 = 26;
	public static final int CODE_3 = 3;
	public static final int CODE_17 = 17;
	public static final int CODE_35 = 35;
	public static final int CODE_5 = 5;
	public static final int CODE_32 = 32;
	public static final int CODE_22 = 22;
	public static final int CODE_2 = 2;
	public static final int CODE_12 = 12;
	public static final int CODE_8 = 8;
	public static final int CODE_34 = 34;
	static final int CODE_9 = 9;
	public static final int CODE_1 = 1;
	public static String label;
	public static RenderDevice drawer;

	/**
	 * This is a static holder, and the constructor throws so it is never instantiated.
	 */
	ClientUtils() throws Throwable {
      throw new Error();
   }

	/**
	 * Script op. It pops two ints, an animation id and a value converted by SineTables.angleToRadians, and sets
	 * the value on that animation. It throws if the id is unknown or the animation is not a
	 * FloatAttribute.
	 */
	static final void setFloatArg(ScriptState3 state, int unused) {
      try {
         state.intSp -= 1742366178;
         int id = state.intStack[1459453457 * state.intSp];
         float value = SineTables.angleToRadians(state.intStack[1 + state.intSp * 1459453457]);
         AnimationBase animation = MiscUtil.spriteCache.getEffect(id, (byte)-16);
         if(animation == null) {
            throw new RuntimeException("");
         } else if(!(animation instanceof FloatAttribute)) {
            throw new RuntimeException("");
         } else {
            ((FloatAttribute)animation).setValueWithFlag(value, -879246910);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ld.akk(" + ')');
      }
   }

	/** The linked-effect step under the name that a player's appearance update calls it by (ld.i). */
	static void trackPlayer(PlayerEntity object, int guard) {
		handleEvent(object, guard);
	}

	/**
	 * Restarts the sprite cached for the object's index. If none is cached, it spawns one on the
	 * object's plane at the first point of its path.
	 */
	public static void handleEvent(PlayerEntity object, int unused) {
      try {
         SpriteEntity entity = (SpriteEntity)SpriteEntity.linkedEffects.get(646276877 * object.index);
         if(entity == null) {
            ClientSession.spawnEffect(object.plane, object.pathX[0], object.pathY[0], 0, null, null, (ActorEntity) object, '\uff00');
         } else {
            entity.restart(1079457569);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ld.i(" + ')');
      }
   }

	/**
	 * Removes the slot from both frame sets, each under its own lock, so the two locks are never
	 * held together.
	 */
	public static void clearSlot(int slot, int unused) {
      try {
         synchronized(ModelBuilder2.smallModelCache) {
            ModelBuilder2.smallModelCache.remove(slot, 803333613);
         }

         synchronized(ModelBuilder2.largeModelCache) {
            ModelBuilder2.largeModelCache.remove(slot, 803333613);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ld.w(" + ')');
      }
   }

	// Keeps the scaled zoom within its limits, narrowing the viewport (and optionally painting black bars) when the zoom clamp is hit
	public static final void resizeViewport(int x, int y, int width, int height, boolean drawBorders, int unused) {
      try {
         // Sizes below 1 are raised to 1 because width and height are divisors below.
         if(width < 1) {
            width = 1;
         }

         if(height < 1) {
            height = 1;
         }

         // Height above 334, clamped to 0..100, interpolates zoom linearly from zoomLow to
         // zoomHigh. For example, height 384 gives 50, which is halfway between them.
         int extraHeight = height - 334;
         if(extraHeight < 0) {
            extraHeight = 0;
         } else if(extraHeight > 100) {
            extraHeight = 100;
         }

         int zoom = extraHeight * (client.zoomHigh - client.zoomLow) / 100 + client.zoomLow;
         // Normalises zoom to a 512x334 reference, so at exactly 512x334 scaledZoom equals zoom.
         int scaledZoom = height * 512 * zoom / (334 * width);
         if(scaledZoom < client.zoomPrimary) {
            short minScaled = client.zoomPrimary;
            // Solves for the zoom that gives exactly minScaledZoom at this size. If that zoom
            // passes scaleSecondary, the width is narrowed instead and the border is split evenly left
            // and right.
            zoom = 334 * (width * minScaled) / (height * 512);
            if(zoom > client.scaleSecondary) {
               zoom = client.scaleSecondary;
               int border = (width - 512 * (zoom * height) / (334 * minScaled)) / 2;
               if(drawBorders) {
                  drawer.resetClip();
                  drawer.drawRectChecked(x, y, border, height, -16777216, -1276300559);
                  drawer.drawRectChecked(width + x - border, y, border, height, -16777216, -1276300559);
               }

               x += border;
               width -= border * 2;
            }
         } else if(scaledZoom > client.zoomSecondary) {
            short maxScaled = client.zoomSecondary;
            // This is the mirror case for maxScaledZoom. If the needed zoom falls below scalePrimary,
            // the height is reduced and the border is split evenly top and bottom.
            zoom = width * maxScaled * 334 / (height * 512);
            if(zoom < client.scalePrimary) {
               zoom = client.scalePrimary;
               int border = (height - 334 * (width * maxScaled) / (zoom * 512)) / 2;
               if(drawBorders) {
                  drawer.resetClip();
                  drawer.drawRectChecked(x, y, width, border, -16777216, -1276300559);
                  drawer.drawRectChecked(x, y + height - border, width, border, -16777216, -1276300559);
               }

               y += border;
               height -= 2 * border;
            }
         }

         // This uses the height after any letterboxing, so the stored zoom matches the narrowed
         // viewport.
         client.renderScale = zoom * height / 334 * -1677637207;
         client.screenOffsetX = -936290247 * x;
         client.viewportY = y * -558027645;
         client.viewportWidth = (short)width * 2010933519;
         client.viewportHeight = -1164943133 * (short)height;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ld.hv(" + ')');
      }
   }
}
