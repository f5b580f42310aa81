/*
 * Abstract base with accessor and lifecycle methods (pause, resume, close, reset, state checks)
 * for subclasses to implement, plus static script helpers. The helpers pop operands from a
 * ScriptState3's int or object stack and act on shared client state: actor text, the file chooser
 * holder, the sprite cache and the release counters in Compression. Some helpers push an int
 * result back. Each method body wraps any RuntimeException through ErrorWrapper with a tag naming
 * the method, so failures carry a location label.
 */
package unnamed;

public abstract class ClientBase {
   public static int tickCount;

   ClientBase() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dd.<init>(" + ')');
      }
   }

   public abstract int getPrimary();

   public abstract int getSecondary();

   public abstract void reset();

   abstract boolean isBusy();

   public abstract int getIndex();

   public abstract int getHeight();

   public abstract int getAnchor();

   abstract boolean isVisible();

   abstract boolean isLocked();

   abstract boolean isEnabled();

   abstract boolean isJoined();

   abstract boolean isFlagged();

   public abstract void pause();

   public abstract void close();

   public abstract void resume();

   /**
    * Holds the largeModelCache monitor while calling nextEntry, so the read cannot interleave with
    * other code synchronized on the same cache.
    */
   public static int readLocked(int guard) {
      try {
         synchronized(ModelBuilder2.largeModelCache) {
            return ModelBuilder2.largeModelCache.nextEntry(-447182423);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dd.x(" + ')');
      }
   }

   /**
    * Each flag decrements its own counter. When the scaled counter reaches zero, the matching
    * shared reference is set to null. The two branches are independent, so passing both true can
    * release both.
    */
   public static void clearPending(boolean releasePalette, boolean releaseBuffer, int guard) {
      try {
         if(releasePalette) {
            Compression.countA -= 1219935729;
            if(0 == 764187409 * Compression.countA) {
               TimeUtil.colorPalette = null;
            }
         }

         if(releaseBuffer) {
            Compression.countB -= 969057789;
            if(0 == -1984012459 * Compression.countB) {
               Compression.rgbTable = null;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dd.b(" + ')');
      }
   }

   static final void parseAndStore(Actor actor, Flags flags, ScriptState3 state, byte guard) {
      try {
         // Pops the top object-stack entry, which must be a String; otherwise the cast throws
         // ClassCastException, which the handler below wraps.
         String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
         int[] flagIndexes = ColorLookup.parseFlagIndexes(text, state, (byte)49);
         // A non-null index array makes the final character of the text drop off before resolving.
         // An empty string on that path would make substring throw.
         if(flagIndexes != null) {
            text = text.substring(0, text.length() - 1);
         }

         actor.primaryText = Renderer2.resolveText(text, state, (byte)-101);
         actor.primaryFlagIndexes = flagIndexes;
         // textChanged is set only after both text and indexes are assigned, so the actor never
         // shows the flag with half-updated fields.
         actor.textChanged = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dd.ov(" + ')');
      }
   }

   static final void pushStringObject(ScriptState3 state, byte guard) {
      try {
         String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
         state.sheetHolder = new FileChooser(text, true);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dd.aib(" + ')');
      }
   }

   static final void renderModelAt(ScriptState3 state, int guard) throws EmptyException {
      try {
         // Pops one int and uses it for all three Geometry dimensions. The geometry is released
         // right after submission, so the cache must not rely on it staying live.
         state.intSp -= 1742366178;
         int size = state.intStack[1459453457 * state.intSp];
         Geometry geometry = Geometry.create(size, size, size);
         MiscUtil.spriteCache.submit(geometry, (byte)99);
         geometry.release();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dd.aju(" + ')');
      }
   }

   static final void pushSubscriptionCheck(ScriptState3 state, int guard) {
      try {
         // Pushes 1 only when the ioSettings level is exactly 2, otherwise 0.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.ioSettings.getLevel(-47386718) == 2?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dd.aod(" + ')');
      }
   }
}
