/*
 * Each of the four visibility checks passes an entity only if it is an Actionable whose hasFlag
 * call, with the same fixed argument, returns true. Anything else fails, including null, because
 * instanceof is false for null. The static helpers work on script frames and components: one opens
 * an interface in the default style, one pops an int as a sprite-cache scale, and one finds the
 * component that a child belongs to.
 */
package unnamed;

final class ActorFilter implements VisibilityRule {

   @Override
   public boolean canUse(Actor2 entity) {
      return entity instanceof Actionable && ((Actionable)entity).hasFlag(429348437);
   }

   @Override
   public boolean canUseWith(Actor2 entity, int guard) {
      try {
         return entity instanceof Actionable && ((Actionable)entity).hasFlag(429348437);
      } catch (RuntimeException exception) {
         // A runtime failure is rethrown through ErrorWrapper, tagged with this method's short
         // name.
         throw ErrorWrapper.wrapException(exception, "l.t(" + ')');
      }
   }

   @Override
   public boolean canEnter(Actor2 entity) {
      return entity instanceof Actionable && ((Actionable)entity).hasFlag(429348437);
   }

   @Override
   public boolean canLeave(Actor2 entity) {
      return entity instanceof Actionable && ((Actionable)entity).hasFlag(429348437);
   }

   static final void openInterface(ScriptState3 frame, int guard) {
      try {
         Interface.open(Lookup.getDefaultStyle(55593927), frame, (byte)18);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "l.wf(" + ')');
      }
   }

   static final void setTimeScale(ScriptState3 frame, int guard) throws EmptyException {
      try {
         // Pops one int and divides it by 1000, so 1500 sets a scale of 1.5 and 0 sets 0.
         MiscUtil.spriteCache.setScale(frame.intStack[(frame.intSp -= -1276300559) * 1459453457] / 1000.0F, 624475036);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "l.ali(" + ')');
      }
   }

   /**
    * A parentId other than -1 resolves through flags. For non-dynamic flags it searches
    * client.openInterfaces (the mounts that ObjectSpawner.openSubInterface records) for a width
    * equal to the id's upper 16 bits (327683 gives 5). It returns null when nothing matches or the
    * flags are dynamic.
    */
   public static final Actor findComponent(Flags flags, Actor component, short guard) {
      try {
         if(component.parentId * 424660607 != -1) {
            return flags.getChild(component.parentId * 424660607, -860356877);
         } else if(!flags.dynamic) {
            int interfaceId = -1301034373 * component.id >>> 16;
            NodeIterator iterator = new NodeIterator(client.openInterfaces);

            // The first open interface whose width matches wins, in the list's iteration order.
            for(LinkedNode2 node = (LinkedNode2)iterator.firstNode((byte)9); node != null; node = (LinkedNode2)iterator.next()) {
               if(node.width * -1207761511 == interfaceId) {
                  // The entry returned is looked up by the matching node's key, not by the
                  // component's own id.
                  return BitUtil.lookupEntry((int)(4326936679595120303L * node.hashKey), -2010169506);
               }
            }

            return null;
         } else {
            return null;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "l.ki(" + ')');
      }
   }
}
