/*
 * An abstract task that keeps a state value, stored in multiplied form, along with a
 * ClientSettings handler; subclasses supply every abstract operation. The apply methods ask
 * canCombine about an index and call setState only when the answer is not 3, the value of
 * MODE_IDLE. Static helpers run a script opcode that clears an open interface's linked nodes and
 * reset a long list of session options to fixed values.
 */
package unnamed;

public abstract class ModeTask {

   public static final int MODE_IDLE = 3;
   protected static final int MODE_READ = 1;
   protected static final int MODE_WRITE = 2;
   /**
    * The alpha of the screen fade when its current fade began (ViewportAction copies it from
    * client.fadeAlpha), so the fade blends from it; readers multiply by 526683001.
    */
   public static int pendingCount;
   /**
    * Holds the state multiplied by -1812931119, never the raw value.
    */
   protected int state;
   protected ClientSettings handler;


   abstract void setStateOnly(int unused);

   abstract int computeNext(int unused);

   abstract int canCombine(int index, int unused);

   abstract int getWeight(int unused);

   abstract void setRank(int unused);

   abstract int isAllowed(int unused);

   abstract int getLimit(int unused);

   abstract int getCost(int unused);

   /**
    * initialState is stored after multiplying, in the same form the second constructor uses.
    */
   ModeTask(int initialState, ClientSettings handler) {
      try {
         this.state = initialState * -1812931119;
         this.handler = handler;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wf.<init>(").append(')').toString());
      }
   }

   /**
    * handler is set first, so computeNext can already use it; the override still runs before the
    * subclass's own field initializers, so it must not rely on them.
    */
   ModeTask(ClientSettings handler) {
      try {
         this.handler = handler;
         this.state = this.computeNext(460152684) * -1812931119;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wf.<init>(").append(')').toString());
      }
   }

   abstract void setMode(int unused);

   abstract void setState(int index, int unused);

   abstract void setLimit(int unused);

   /**
    * When canCombine returns 3 for the index, setState is skipped.
    */
   void applyIfActive(int index, int unused) {
      try {
         if(this.canCombine(index, -2125914281) != 3) {
            this.setState(index, -2020326791);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wf.g(").append(')').toString());
      }

   }

   abstract int getCount();

   /**
    * Same check as applyIfActive, without exception wrapping.
    */
   void applyAt(int index) {
      if(this.canCombine(index, -1823728703) != 3) {
         this.setState(index, -676442927);
      }

   }

   /**
    * Same check as applyIfActive, without exception wrapping.
    */
   void applyOnce(int index) {
      if(this.canCombine(index, -2138815590) != 3) {
         this.setState(index, -810915901);
      }

   }

   static final void runWidgetOpcode(ScriptState3 frame, int unused) {
      try {
         // Lowers intSp by a fixed scaled step, then reads the id at the new top of the int stack.
         frame.intSp -= -1276300559;
         int id = frame.intStack[1459453457 * frame.intSp];
         LinkedNode2 node = (LinkedNode2)client.openInterfaces.get(id);
         // A missing interface, or one whose scaled height is not 3, makes the opcode do nothing
         // beyond consuming its operand.
         if(null != node && 3 == -72102119 * node.height) {
            ReconnectTask.clearLinkedNodes(node, true, true, 233038226);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wf.tp(").append(')').toString());
      }

   }

   public static void restoreDefaultSettings(int unused) {
      try {
         // Each setOption call puts one option group of sessionState back to a fixed value, in the
         // order written.
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ignoreSettings, 2, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, 2, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, 1, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.friendSettings, 1, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.graphicsSettings, 1, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.mouseSettings, 1, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.accountSettings, 1, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cacheSettings, 1, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, 2, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.interfaceSettings, 1, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.combatSettings, 2, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.binarySetting, 1, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.scrollSettings, 2, -2107924438);
         // This value is not a literal: it is LayerType.FOURTH's priority multiplied by a
         // constant.
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
         // The drawer is stopped only when it exists, is running and is enabled; otherwise it is
         // left alone.
         if(ClientUtils.drawer != null && ClientUtils.drawer.isRunning() && ClientUtils.drawer.isEnabled()) {
            ClientUtils.drawer.stop();
         }

         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.tabSettings, 1, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, 1, -2107924438);
         // Runs after the tab and camera options are set, so the layout update sees those values.
         DefinitionUtils.updateLayout(-896716653);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, 0, -2107924438);
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, 4, -2107924438);
         // After the last options are set, the render flags are applied, the world view is
         // refreshed, and settingsChanged is raised.
         MixRunnable.applyRenderFlags(425676103);
         client.world.getView((byte) -25).refresh((byte) -49);
         client.settingsChanged = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wf.a(").append(')').toString());
      }
   }

   /** restoreDefaultSettings (wf.a) under the name that Definition3's first-commit lines call. */
   public static void applyPreset(int unused) {
      restoreDefaultSettings(unused);
   }

}
