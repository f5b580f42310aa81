/*
 * Base for Ogg stream decoders: it keeps the OggStreamState it was built with and leaves header,
 * comment, setup, data, seek and finish handling to subclasses. submit and submitAlt pass a packet
 * to the subclass's byte-guard decodePacket and then advance counter by a fixed step. So counter
 * moves once per packet that decodes without throwing. The static members are separate helpers:
 * findKind maps an int to one of two ConfigKind constants, and two script handlers act on a
 * ScriptState3.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public abstract class StreamDecoder extends CacheNode {
   int counter;
   final OggStreamState stream;

   abstract void handleHeader(OggPacket packet);

   abstract void decodePacket(OggPacket packet, byte dummy);

   StreamDecoder(OggStreamState stream) {
      try {
         this.stream = stream;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agz.<init>(" + ')');
      }
   }

   /** seek under the name that OggMediaDecoder's first-commit lines call it by. */
   void release(int dummy) {
      this.seek(dummy);
   }

   abstract void seek(int dummy);

   /**
    * Behaves like submitAlt, except that exceptions pass through unwrapped.
    */
   void submit(OggPacket packet) {
      this.decodePacket(packet, (byte) 83);
      this.counter += 1598344513;
   }

   abstract void handleData(OggPacket packet);

   abstract void handleComment(OggPacket packet);

   abstract void handleSetup(OggPacket packet);

   abstract void finish();

   void submitAlt(OggPacket packet, int dummy) {
      try {
         this.decodePacket(packet, (byte) 69);
         this.counter += 1598344513;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agz.t(" + ')');
      }
   }

   /** submitAlt (agz.t) under the name and int guard that OggMediaDecoder's first-commit lines call it by; the byte form is the subclasses' decoder. */
   void decodePacket(OggPacket packet, int guard) {
      this.submitAlt(packet, guard);
   }

   /**
    * zeroTier is checked before oneTier, so if both held the same value, zeroTier would win. Any
    * other value gives null, which callers must handle.
    */
   public static ConfigKind findKind(int value, int dummy) {
      try {
         if (value == ConfigKind.zeroTier.value * -770994955) {
            return ConfigKind.zeroTier;
         } else if (-770994955 * ConfigKind.oneTier.value == value) {
            return ConfigKind.oneTier;
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agz.t(" + ')');
      }
   }

   /** findKind (agz.t) under the name that the first commit's update readers call it by (ExtendedInfoReader). */
   public static ConfigKind forId(int value, int dummy) { return findKind(value, dummy); }

   static final void showCommand(ScriptState3 frame, int dummy) {
      try {
         // The string read from the object stack is passed to handleCommand with both flags false.
         // A non-String value there throws ClassCastException, which is wrapped.
         AbstractOverlayRenderer.handleCommand((String) frame.objStack[(frame.objSp -= 815084649) * -15492135], false, false, (byte) -94);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agz.aiy(" + ')');
      }
   }

   static final void runImageOp(ScriptState3 frame, short dummy) {
      try {
         // Runs the image operation on the node of whichever cursor usePrimary selects.
         ImageWidget.runOp((frame.usePrimary ? frame.primary : frame.secondary).node, frame, 376004200);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agz.ki(" + ')');
      }
   }
}
