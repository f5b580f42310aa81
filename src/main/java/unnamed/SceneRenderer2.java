/*
 * Holds the state of a canvas-bound renderer: per-channel arrays sized by SceneSlot.channelCount,
 * two banks of eight SceneSlot objects, event and history buffers, and a RenderPass built from the
 * canvas and this object. Several instance methods rebuild the RenderPass or store the callback in
 * the same way. Static helpers run two script operations on a ScriptState3: one applies a string
 * operand to the selected node cursor, and the other sets a perspective field of view. Another
 * helper writes a browser cookie through the applet when a host environment is present.
 */
package unnamed;

public class SceneRenderer2 {
   boolean enabled;
   float bias;
   Vector2 primaryBuffer;
   static final float maxChannel;
   float gain;
   float speedScale;
   RenderPass renderPass;
   SceneSlot[] sideSlots;
   int state;
   float[] scratch;
   int frameCounter;
   float[] historyX;
   Vector2 secondaryBuffer;
   int[] eventTimes;
   SceneSlot[] primarySlots;
   int[] channelIds;
   int phase;
   float[] slotTargets;
   float threshold;
   float[] slotLevels;
   float[] slotWeights;
   float[] slotDecay;
   boolean active;
   CanvasRenderer canvas;
   Vector2 tertiaryBuffer;
   Transform primaryTransform;
   Transform secondaryTransform;
   int[] eventValues;
   int[] eventTypes;
   float[] historyY;
   float[] historyV;
   int[] historyIndices;
   int[] historyValues;
   int[] slotLookup;
   float lastLevel;
   Runnable callback;
   float primaryScale;
   float baseLevel;
   float[] components;
   int activeCount;
   float peakLevel;
   float secondaryScale;
   boolean paused;
   float[] historyZ;
   float[] historyU;
   int tick;

   SceneRenderer2(CanvasRenderer canvas) {
      try {
         this.bias = 0.85F;
         // gain is computed once from bias, so 0.85 gives about 0.15; changing bias later does not
         // update it.
         this.gain = 1.0F - this.bias;
         this.state = 0;
         this.phase = 0;
         this.paused = false;
         this.frameCounter = 0;
         this.tick = 0;
         this.enabled = true;
         this.primaryBuffer = new Vector2();
         this.primaryTransform = new Transform();
         this.secondaryTransform = new Transform();
         this.secondaryBuffer = new Vector2();
         this.tertiaryBuffer = new Vector2();
         this.channelIds = new int[SceneSlot.channelCount];
         this.slotLevels = new float[SceneSlot.channelCount];
         this.slotWeights = new float[SceneSlot.channelCount];
         this.slotDecay = new float[SceneSlot.channelCount];
         this.slotTargets = new float[SceneSlot.channelCount];
         this.eventTimes = new int[8];
         this.eventTypes = new int[8];
         this.eventValues = new int[8];
         this.historyIndices = new int[10000];
         this.historyValues = new int[10000];
         this.primaryScale = 1.0F;
         this.baseLevel = 0.0F;
         this.secondaryScale = 1.0F;
         this.scratch = new float[2];
         this.primarySlots = new SceneSlot[8];
         this.sideSlots = new SceneSlot[8];
         this.historyX = new float[64];
         this.historyY = new float[64];
         this.historyZ = new float[64];
         this.historyU = new float[64];
         this.historyV = new float[64];
         this.components = new float[3];
         this.canvas = canvas;
         // The RenderPass receives this object before the slots below are created and before
         // slotLookup is assigned, so at that point primarySlots and sideSlots hold nulls and
         // slotLookup is still null.
         this.renderPass = new RenderPass(canvas, this);

         for(int i = 0; i < 8; ++i) {
            this.primarySlots[i] = new SceneSlot(this.canvas);
            this.sideSlots[i] = new SceneSlot(this.canvas);
         }

         this.slotLookup = new int[SceneSlot.indexLimit];

         for(int i = 0; i < SceneSlot.indexLimit; ++i) {
            // Entries start at -1 instead of Java's default 0, across all SceneSlot.indexLimit
            // positions.
            this.slotLookup[i] = -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ae.<init>(" + ')');
      }
   }

   void resetPass(int i) {
      try {
         // resetPass and the five methods from rebuildPass to refreshPass each replace renderPass
         // with a fresh RenderPass over the same canvas; the previous pass is not reused.
         this.renderPass = new RenderPass(this.canvas, this);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ae.t(" + ')');
      }
   }

   void setCallback(Runnable callback, int i) {
      try {
         this.callback = callback;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ae.b(" + ')');
      }
   }

   void rebuildPass() {
      this.renderPass = new RenderPass(this.canvas, this);
   }

   void recreatePass() {
      this.renderPass = new RenderPass(this.canvas, this);
   }

   void reinitPass() {
      this.renderPass = new RenderPass(this.canvas, this);
   }

   void restartPass() {
      this.renderPass = new RenderPass(this.canvas, this);
   }

   void refreshPass() {
      this.renderPass = new RenderPass(this.canvas, this);
   }

   void assignCallback(Runnable callback) {
      this.callback = callback;
   }

   void replaceCallback(Runnable callback) {
      this.callback = callback;
   }

   static final void runScriptCommand(ScriptState3 state, int i) {
      try {
         // usePrimary chooses which NodeCursor supplies the node and table passed to
         // BinarySetting.applyStringOperand.
         NodeCursor cursor = state.usePrimary?state.primary:state.secondary;
         BinarySetting.applyStringOperand(cursor.node, cursor.table, state, (byte)2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ae.ei(" + ')');
      }
   }

   static final void setPerspectiveFov(ScriptState3 state, byte b) throws EmptyException {
      try {
         // intSp is lowered by a fixed amount, and three consecutive ints starting at the
         // resulting scaled index are read as width, height and distance.
         state.intSp -= 466065619;
         int width = state.intStack[1459453457 * state.intSp];
         int height = state.intStack[1 + state.intSp * 1459453457];
         int distance = state.intStack[state.intSp * 1459453457 + 2];
         // Each angle is 2*atan(half-extent / distance); width 200 at distance 100 gives
         // 2*atan(1), about 1.571 radians. The division is in float, so distance 0 with a positive
         // extent yields pi instead of throwing.
         float fovX = (float)(2.0D * Math.atan(width / 2.0F / distance));
         float fovY = (float)(2.0D * Math.atan(height / 2.0F / distance));
         MiscUtil.spriteCache.applyPerspective(fovX, fovY, 1874155143);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ae.akq(" + ')');
      }
   }

   public static void writeDobCookie(int i) {
      try {
         // Returns without writing anything when HostEnvironment.current reports HostType.NONE.
         if(HostEnvironment.current(1467630843) == HostType.NONE) {
            return;
         }

         try {
            String parameter = AppletBrowser.applet.getParameter(ClientParameter.cookieDomain.key);
            // Divides the time value by 86400000, the milliseconds in a day, truncates to int and
            // subtracts 11745 to get the stored number.
            int days = (int)(TimeUtil.nowAdjustedChecked(-2055270908) / 86400000L) - 11745;
            String cookie = "usrdob=" + days + "; version=1; path=/; domain=" + parameter;
            // The cookie text is placed inside a double-quoted JavaScript assignment run in the
            // page; any Throwable from the parameter lookup, the clock or the script call is
            // swallowed, so a failed write leaves no trace.
            JsBridge.evalJs(AppletBrowser.applet, "document.cookie=\"" + cookie + "\"", -283269054);
         } catch (Throwable e) {
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ae.ml(" + ')');
      }
   }

   /** The report senders (SessionManager) and the cookie script op write the usrdob cookie (writeDobCookie). */
   public static void setUserBirthCookie(int dummy) {
      writeDobCookie(dummy);
   }

   static {
      maxChannel = 255.0F;
   }
}
