/*
 * Defines fifteen fixed blend-mode instances with ids 0 to 14, plus static helpers. The helpers
 * are an RGB alpha blend, script operations that read or write a ScriptState3's stacks, and the
 * routine that runs the side effects of moving client.gameState to a new value.
 */
package unnamed;

public class PixelBlend {

  static final PixelBlend PIXEL_BLEND_ZERO = new PixelBlend(0);
  static final PixelBlend PIXEL_BLEND_ONE = new PixelBlend(1);
  static final PixelBlend PIXEL_BLEND_TWO = new PixelBlend(2);
  static final PixelBlend PIXEL_BLEND_THREE = new PixelBlend(3);
  static final PixelBlend PIXEL_BLEND_FOUR = new PixelBlend(4);
  static final PixelBlend PIXEL_BLEND_FIVE = new PixelBlend(5);
  static final PixelBlend PIXEL_BLEND_SIX = new PixelBlend(6);
  static final PixelBlend PIXEL_BLEND_SEVEN = new PixelBlend(7);
  static final PixelBlend PIXEL_BLEND_EIGHT = new PixelBlend(8);
  static final PixelBlend PIXEL_BLEND_NINE = new PixelBlend(9);
  static final PixelBlend PIXEL_BLEND_TEN = new PixelBlend(10);
  static final PixelBlend PIXEL_BLEND_ELEVEN = new PixelBlend(11);
  static final PixelBlend PIXEL_BLEND_TWELVE = new PixelBlend(12);
  static final PixelBlend PIXEL_BLEND_THIRTEEN = new PixelBlend(13);
  static final PixelBlend PIXEL_BLEND_FOURTEEN = new PixelBlend(14);
  final int modeId;

  PixelBlend(int id) {
    super();
    try {
      // modeId is not the raw id: for id 2 it holds 2 * 1724961603 with int overflow.
      this.modeId = id * 1724961603;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gi.<init>(" + ')');
    }
  }

  // Blends two RGB colours, weighting the foreground by alpha and the background by 255 - alpha.
  public static int blendPixels(int background, int foreground, int alpha, int ignored) {
    try {
      int inverseAlpha = 255 - alpha;
      // Expects alpha in 0..255. Red and blue are scaled together under mask 0xFF00FF, green alone
      // under 0xFF00, and >>> 8 divides by 256. For example, foreground 0xFFFFFF, background 0 and
      // alpha 128 give 0x7F7F7F.
      return (((foreground & 16711935) * alpha & -16711936 | alpha * (foreground & 65280) & 16711680) >>> 8)
          + ((inverseAlpha * (background & 16711935) & -16711936 | inverseAlpha * (background & 65280) & 16711680) >>> 8);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gi.i(" + ')');
    }
  }

  static final void setStringOperand(Actor actor, Flags flags, ScriptState3 state, byte ignored) {
    try {
      // Takes a string from the object stack. When ColorLookup.findSuffix returns non-null, the
      // last character is dropped before resolveText, and textChanged is then set on the actor.
      String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
      if (ColorLookup.findSuffix(text, state, (byte) 62) != null) {
        text = text.substring(0, text.length() - 1);
      }

      actor.textListener = Renderer2.resolveText(text, state, (byte) -64);
      actor.textChanged = true;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gi.nw(" + ')');
    }
  }

  /**
   * Switches the client to state; asking for the current state does nothing. For 10 and 16 the
   * switch waits on GameUtil.isReady, and for 19, or 6 when the current state is not 12, on
   * SceneType.tryPrepare. If that check fails, the method returns before client.gameState is
   * stored, although stateCycle, the handler shutdown and the resets for 4 or 5 have already run.
   */
  public static void updateClientState(int state, int ignored) {
    try {
      if (999126357 * client.gameState == state) {
        return;
      }

      client.stateCycle = 0;
      if (state == 9 || 17 == state) {
        SceneType.tryPrepare(-156497440);
      }

      if (9 != state && EntryDecoder2.handler != null) {
        EntryDecoder2.handler.shutdown(-543060492);
        EntryDecoder2.handler = null;
      }

      if (state == 4) {
        Input.resetWorldState(0 == 999126357 * client.gameState || 999126357 * client.gameState == 3
            || ObjectLevelResolver.cacheSlot.modelScale * 12175995 != client.rootInterface * -1757403577, -2006143223);
      }

      if (state == 5) {
        boolean changed;
        if (ObjectLevelResolver.cacheSlot.offsetZ * -16529537 == -1) {
          changed = 999126357 * client.gameState == 16 || 10 == 999126357 * client.gameState;
        } else {
          changed = -1757403577 * client.rootInterface != -16529537 * ObjectLevelResolver.cacheSlot.offsetZ;
        }

        Timer.resetClientState(changed, (byte) -4);
      }

      boolean condition;
      if (state == 16 || 10 == state) {
        condition = GameUtil.isReady(1240116375);
        if (!condition) {
          return;
        }
      } else if (19 != state && (state != 6 || 12 == 999126357 * client.gameState)) {
        if (state == 3) {
          TextureCacheLoader.resetStaticReferences(876497444);
        }
      } else {
        condition = SceneType.tryPrepare(1381353505);
        if (!condition) {
          return;
        }
      }

      if (ClientOps2.isSpecialKey(state, -1848376705)) {
        client.stateHandler.reset(-1606642098);
      }

      if (1 == state || 4 == state) {
        MenuActions.resetMenu((byte) 122);
      }

      // The condition is computed for both the new and the current state, and sharedGroup is
      // toggled only when they differ. This must happen before client.gameState is overwritten
      // below.
      condition = 8 == state || ErrorWrapper.isSpecialType(state, 984285256) || ParticleType.isSpecialKind(state, 1973205382);
      boolean previousCondition = 8 == 999126357 * client.gameState || ErrorWrapper.isSpecialType(999126357 * client.gameState, 984285256) || ParticleType
          .isSpecialKind(999126357 * client.gameState, 1160668723);
      if (previousCondition != condition) {
        StreamLoader.sharedGroup.setEnabled(!condition, (byte) 4);
      }

      if (ClientOps2.isSpecialKey(state, -1553440086) || state == 9 || 17 == state) {
        ClientUtils.drawer.clear();
      }

      // Stored last, so every check above still sees the previous state.
      client.gameState = state * 2080825341;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gi.em(" + ')');
    }
  }

  /** updateClientState (gi.em) under the name that CacheManager's first-commit lines call. */
  public static void setState(int state, int ignored) {
    updateClientState(state, ignored);
  }

  static final void pushVersion(ScriptState3 scriptState3, int ignored) {
    try {
      // Writes -154609097 times DebugFlags.stepCounter into the int-stack slot selected after
      // intSp is adjusted.
      scriptState3.intStack[1459453457 * (scriptState3.intSp -= 1276300559) - 1] = -154609097 * DebugFlags.stepCounter;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gi.ars(" + ')');
    }
  }

  static final void pushTheoraSupport(ScriptState3 state, int ignored) {
    try {
      // Writes 1 if the shared context reports the named library as loaded, otherwise 0.
      state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ReflectionLoader.sharedContext
          .isLibraryLoaded("jagtheora", (byte) 64) ? 1 : 0;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gi.asn(" + ')');
    }
  }
}
