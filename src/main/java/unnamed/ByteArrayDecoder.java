/*
 * Turns resource bytes into sprites with SpriteDecoder2.decodeSpritesChecked and hands them, with
 * the slot and flag, to the shared ClientUtils.drawer. It also holds two static helpers. One sets
 * an actor's enabled flag from a script operand. The other copies 24 bytes of a stream to the
 * start of AudioUtils.randomAccess.
 */
package unnamed;

final class ByteArrayDecoder implements ResourceDecoder {
   @Override
   public Object decodeResource(byte[] data, ViewMetrics slot, boolean flag) {
      // The flagged variant follows the same decode-then-load path and only adds error wrapping
      // around it.
      return ClientUtils.drawer.load(slot, SpriteDecoder2.decodeSpritesChecked(data), flag);
   }

   @Override
   public Object decodeResourceFlagged(byte[] data, ViewMetrics slot, boolean flag, short check) {
      try {
         return ClientUtils.drawer.load(slot, SpriteDecoder2.decodeSpritesChecked(data), flag);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "o.t()");
      }
   }

   ByteArrayDecoder() {
   }

   static final void updateFlag(Actor actor, Flags flags, ScriptState3 state, int check) {
        try {
            // Reads an int operand off the script's int stack; only the value 1 enables, and any
            // other value disables.
            boolean enabled = 1 == state.intStack[(state.intSp -= -1276300559) * 1459453457];
            // The actor is refreshed only when the flag actually changes, so setting the same
            // value twice gives no second refresh.
            if(enabled != actor.enabled) {
                actor.enabled = enabled;
                Dispatcher2.refreshActor(actor, (byte)-128);
            }

            // This release runs on every call that meets the condition, whether or not the flag
            // changed.
            if(-1 == actor.childIndex * -908986573 && !flags.dynamic) {
                Effect.releaseKind7(-1301034373 * actor.id);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "o.bf()");
        }

    }

    static void writeBuffer(ByteStream stream, int offset, byte check) {
        try {
            // With no random-access file open, nothing is written.
            if(null != AudioUtils.randomAccess) {
                try {
                    // Bytes offset to offset+23 of the stream's data overwrite the file's first 24
                    // bytes; any exception from seek or write is swallowed here.
                    AudioUtils.randomAccess.seekTo(0L);
                    AudioUtils.randomAccess.write(stream.data, offset, 24, (byte)5);
                } catch (Exception ex) {
                    ;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "o.w()");
        }

    }
}
