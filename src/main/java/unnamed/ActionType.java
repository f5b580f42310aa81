/*
 * Defines a fixed set of action kinds as static instances, each holding an id, a primary and a
 * secondary Localization, a priority, an index and two flags, and values() lists them in id order
 * 0 to 17. The two shorter constructors feed the seven-argument one: the single-target form uses
 * one target for both slots and one level for both priority and index, and both short forms set
 * shiftable true and repeatable false. The class also holds two static helpers: one writes an
 * actor's display value into a script int stack, and one applies sprite data to the scene object
 * at a tile.
 */
package unnamed;

public class ActionType {
   final Localization secondaryTarget;
   final boolean repeatable;
   final int index;
   static final ActionType CANCEL;
   final boolean shiftable;
   final int priority;
   static final ActionType CAST;
   static final ActionType EXAMINE;
   public static OwnerReference ownerRef;
   public final int id;
   static final ActionType ATTACK;
   static final ActionType MENU_SELECT;
   static final ActionType TARGET_OBJECT;
   static final ActionType TRADE;
   final Localization primaryTarget;
   static final ActionType DROP;
   static final ActionType TALK;
   static final ActionType TARGET_NPC;
   static final ActionType MENU_CLOSE;
   /**
    * NONE is initialised at its declaration and the others in the static block; static
    * initialisers run in text order, so NONE exists before the block runs.
    */
   static final ActionType NONE = new ActionType(0, Localization.PRIMARY, 2);
   static final ActionType TARGET_GROUND;
   static final ActionType MENU_HOVER;
   static final ActionType USE;
   static final ActionType TAKE;
   static final ActionType MENU_OPEN;
   static final ActionType WALK_HERE;
   /** The animation records that the sequence definitions read (TYPE_77), built in the TARGET_NPC stage. */
   static RecordLoader recordLoader;

   /**
    * A new array is built on each call, so callers may change it freely; position n holds the
    * instance built with id n, for example index 9 is WALK_HERE.
    */
   static ActionType[] values() {
      return new ActionType[]{NONE, MENU_OPEN, MENU_SELECT, MENU_HOVER, EXAMINE, TARGET_OBJECT, CANCEL, TAKE, MENU_CLOSE, WALK_HERE, TARGET_NPC, USE, CAST, TALK, TRADE, TARGET_GROUND, ATTACK, DROP};
   }

   /**
    * Example: MENU_SELECT = (2, PRIMARY, 3) gives PRIMARY in both target slots, priority 3 and
    * index 3, shiftable true and repeatable false.
    */
   ActionType(int id, Localization target, int level) {
      this(id, target, target, level, level, true, false);
   }

   /**
    * Example: MENU_OPEN = (1, PRIMARY, PRIMARY, 2, 3) keeps priority 2 and index 3 apart, unlike
    * the single-level form.
    */
   ActionType(int id, Localization primaryTarget, Localization secondaryTarget, int priority, int index) {
      this(id, primaryTarget, secondaryTarget, priority, index, true, false);
   }

   /**
    * Returns the same content and order as values(); a RuntimeException is rethrown through
    * ErrorWrapper.wrap with a tag string.
    */
   static ActionType[] valuesAlt(int dummy) {
      try {
         return new ActionType[]{NONE, MENU_OPEN, MENU_SELECT, MENU_HOVER, EXAMINE, TARGET_OBJECT, CANCEL, TAKE, MENU_CLOSE, WALK_HERE, TARGET_NPC, USE, CAST, TALK, TRADE, TARGET_GROUND, ATTACK, DROP};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hr.t(" + ')');
      }
   }

   /**
    * Every field is final and set only here, and only CANCEL and WALK_HERE pass repeatable true.
    */
   ActionType(int id, Localization primaryTarget, Localization secondaryTarget, int priority, int index, boolean shiftable, boolean repeatable) {
      try {
         // id, priority and index keep the argument multiplied by a fixed constant, so the stored
         // field does not equal the number passed in.
         this.id = id * 1320886967;
         this.primaryTarget = primaryTarget;
         this.secondaryTarget = secondaryTarget;
         this.priority = -618874187 * priority;
         this.index = 396896891 * index;
         this.shiftable = shiftable;
         this.repeatable = repeatable;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hr.<init>(" + ')');
      }
   }

   static final void pushFlagValue(ScriptState3 state, int dummy) {
      try {
         // The actor comes from the primary or the secondary cursor, chosen by state.usePrimary.
         Actor actor = (state.usePrimary?state.primary:state.secondary).node;
         // The actor's displayValue, scaled by a constant, is written to the int stack as intSp
         // moves.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.displayValue * -37316445;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hr.qo(" + ')');
      }
   }

   /**
    * Example: in a scene 104 tiles wide, x must lie in 1..102, so x = 0 or x = 103 does nothing.
    */
   static final void applyTileAction(int plane, int type, int x, int y, SpriteData item, int dummy) {
      try {
         // tiles on the outer border of the scene are ignored
         if(x >= 1 && y >= 1 && x <= client.scene.getSizeX(-944864097) - 2 && y <= client.scene.getSizeY(-664146868) - 2) {
            // If there is no region, the scene has nothing to update and the method returns.
            if(client.scene.getRegion(1291158801) == null) {
               return;
            }

            // The object is looked up by plane, type and tile; null means nothing is there and the
            // call does nothing.
            Actionable tile = client.scene.getObjectStore(1099691404).getObject(plane, type, x, y, (byte)-100);
            if(null != tile) {
               // The first matching instanceof wins, and an object that matches none of the four
               // types is left unchanged.
               if(tile instanceof ModelEntity) {
                  ((ModelEntity)tile).applySprite(item, -848040734);
               } else if(tile instanceof CachedSceneTile) {
                  ((CachedSceneTile)tile).updateScene(item, 735671207);
               } else if(tile instanceof ClientHooksAlt) {
                  ((ClientHooksAlt)tile).applyTransform(item, (byte)104);
               } else if(tile instanceof SceneEntity) {
                  ((SceneEntity)tile).applySpriteData(item, (byte)106);
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "hr.i(" + ')');
      }
   }

   static {
      // PRIMARY-target kinds are built here and SECONDARY ones from WALK_HERE on; WALK_HERE has
      // priority 0, the lowest level given to any kind.
      MENU_OPEN = new ActionType(1, Localization.PRIMARY, Localization.PRIMARY, 2, 3);
      MENU_SELECT = new ActionType(2, Localization.PRIMARY, 3);
      MENU_HOVER = new ActionType(3, Localization.PRIMARY, Localization.PRIMARY, 3, 4);
      EXAMINE = new ActionType(4, Localization.PRIMARY, 4);
      TARGET_OBJECT = new ActionType(5, Localization.PRIMARY, Localization.PRIMARY, 4, 5);
      CANCEL = new ActionType(6, Localization.PRIMARY, Localization.PRIMARY, 5, 98, true, true);
      TAKE = new ActionType(7, Localization.PRIMARY, 99);
      MENU_CLOSE = new ActionType(8, Localization.PRIMARY, 100);
      WALK_HERE = new ActionType(9, Localization.SECONDARY, Localization.SECONDARY, 0, 92, true, true);
      TARGET_NPC = new ActionType(10, Localization.SECONDARY, Localization.SECONDARY, 92, 93);
      USE = new ActionType(11, Localization.SECONDARY, Localization.SECONDARY, 94, 95);
      CAST = new ActionType(12, Localization.SECONDARY, Localization.SECONDARY, 96, 97);
      TALK = new ActionType(13, Localization.SECONDARY, 97);
      TRADE = new ActionType(14, Localization.SECONDARY, 97);
      TARGET_GROUND = new ActionType(15, Localization.SECONDARY, 100);
      ATTACK = new ActionType(16, Localization.SECONDARY, 100);
      DROP = new ActionType(17, Localization.SECONDARY, 100);
   }
}
