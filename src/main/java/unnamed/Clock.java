/*
 * Defines two Clock constants built from ids 0 and 1, each keeping its id only as a product with a
 * fixed multiplier, and hosts static script handlers. Each handler reads its arguments from a
 * ScriptState3's int or object stack and writes results back onto the int stack or into an Actor,
 * working through static fields of other classes such as ResourceDownloader.defaultLoader and
 * ItemCache.resourceCache. Every method catches RuntimeException and rethrows it through
 * ErrorWrapper.wrapException with a short tag naming the method, so a failure carries a marker of
 * where it came from.
 */
package unnamed;

public class Clock {

	static final Clock ZERO;
	public static final Clock ONE;
	final int value;

	static {
		ONE = new Clock(1);
		ZERO = new Clock(0);
	}

	/**
	 * Stores the id times a fixed multiplier, and int multiplication wraps on overflow rather than
	 * throwing, so the catch never fires for arithmetic here.
	 */
	Clock(int id) {
		try {
			this.value = 913631677 * id;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ng.<init>(" + ')');
		}
	}
   
   static void storeCheckResult(ScriptState3 frame, int dummy) {
      try {
         // The top int entry is read without moving intSp, and the result goes into that same slot
         // at idx, so the argument is replaced by 1 when the loader reports the looked-up entry as
         // started and by 0 otherwise.
         DigestUtils key = OpFlags.renderer.get(frame.intStack[frame.intSp * 1459453457 - 1], (byte)13);
         int idx = frame.intSp * 1459453457 - 1;
         if(key.isStarted(ResourceDownloader.defaultLoader, -1722115955)) {
            frame.intStack[idx] = 1;
         } else {
            frame.intStack[idx] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, new StringBuilder().append("ng.j(").append(')').toString());
      }
   }

	/**
	 * Takes one string from the object stack, parses it into a handler stored as the actor's
	 * sourceHandler, and then sets handlersDirty.
	 */
	static final void setSourceName(Actor a, Flags n, ScriptState3 f, int dummy) {
		try {
			f.objSp -= 815084649;
			String s = (String) f.objStack[-15492135 * f.objSp];
			// a trailing marker is stripped before the handler is parsed
			if (ColorLookup.parseFlagIndexes(s, f, (byte) 89) != null) {
				// If s were empty at this point, substring would throw
				// StringIndexOutOfBoundsException, which the catch rewraps with this method's tag.
				s = s.substring(0, s.length() - 1);
			}
			a.sourceHandler = Renderer2.parseHandler(s, f, (byte) -43);
			a.handlersDirty = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ng.li(" + ')');
		}
	}

	static final void storeLookupResult(ScriptState3 f, byte dummy) {
		try {
	         // intSp is moved by one constant and then by its negation, so it ends where it
	         // started; the id is read between the two moves and the loader's slot length for it
	         // is written after the second.
	         int id = f.intStack[1459453457 * (f.intSp -= -1276300559)];
	         f.intStack[(f.intSp -= 1276300559) * 1459453457 - 1] = ResourceDownloader.defaultLoader.slotLength(id, -1241013804);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ng.uh(" + ')');
		}
	}

	static final void enableClientFlag(ScriptState3 f, int dummy) {
		try {
			// A failed isMembersForShort check throws a bare RuntimeException, which the catch
			// wraps, so nothing is appended in that case.
			if (!MiscUtil.spriteCache.getSubjectType((byte) 53).isMembersForShort((short) 21696)) {
	            throw new RuntimeException();
	         }

	         // The attachment is cast to MovementPath, so any other type raises
	         // ClassCastException, also wrapped below; client.appendedSegment is set only after
	         // the append returns.
	         MovementPath body = (MovementPath) MiscUtil.spriteCache.getAttachment(-1412003484);
	         body.appendSegmentChecked(TileLoader.sharedFonts, -1, 0.0F, (byte) 78);
	         client.appendedSegment = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ng.akf(" + ')');
		}
	}

   // Pushes the id with the highest weight, or the default id when none are listed.
   static final void pickMaxIndex(ScriptState3 f, short dummy) {
      try {
         int id = f.intStack[1459453457 * (f.intSp -= -1276300559)];
         ItemFlags flags = ItemCache.resourceCache.fetchResource(id, (byte) 64);
         // Both a null and a zero-length variantIds take the else branch.
         if (flags.variantIds != null && flags.variantIds.length > 0) {
            int maxIdx = 0;
            // Only a strictly greater weight replaces maxVal, so ties keep the earlier index; for
            // example, weights {4, 7, 7} pick index 1. variantWeights is indexed in step with
            // variantIds and must be at least as long.
            int maxVal = flags.variantWeights[0];

            for (int i = 1; i < flags.variantIds.length; ++i) {
               if (flags.variantWeights[i] > maxVal) {
                  maxIdx = i;
                  maxVal = flags.variantWeights[i];
               }
            }

            f.intStack[(f.intSp -= 1276300559) * 1459453457 - 1] = flags.variantIds[maxIdx];
         } else {
            f.intStack[(f.intSp -= 1276300559) * 1459453457 - 1] = 1066511721 * flags.colorBase;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, new StringBuilder().append("ng.ada(").append(')').toString());
      }
   }

	/**
	 * Stores two stack ints, scaled, as the actor's aspect width and height, then reapplies layout
	 * and refreshes location; PixelProducer.commitNode runs only when the type field times its
	 * multiplier is 0.
	 */
	static final void updateFrameState(Actor a, Flags n, ScriptState3 f, byte dummy) {
		try {
			// A single decrement of intSp puts the two arguments in adjacent slots, width at the
			// new position and height one above it.
			f.intSp -= 1742366178;
			a.aspectWidth = f.intStack[1459453457 * f.intSp] * 1900227795;
	         a.aspectHeight = f.intStack[1459453457 * f.intSp + 1] * -1266594597;
	         Dispatcher2.applyLayout(a, (byte) -12);
	         LocationData.refreshLocation(n, a, -1682319799);
	         if(0 == -747285587 * a.type) {
	            PixelProducer.commitNode(n, a, false, -1693492312);
	         }
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ng.ce(" + ')');
		}
	}
}
