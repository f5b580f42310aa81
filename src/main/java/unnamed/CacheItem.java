/*
 * Holds an entry's own id and title, which override those of a base entry that LayerType.pending
 * holds at the index derived from the inherited state field. The getters check the cached id
 * first: when it reads as non-zero, the entry's own id and cachedTitle are returned, otherwise the
 * base entry's index and label.
 */
package unnamed;

/**
 * Entry whose id and title can override the defaults of its base entry in LayerType.pending.
 */
public class CacheItem extends FlagBase {
   /** The entry's host, the last string its record holds: the world list's ping pass (ModeTable.drainPending) pings it. */
   public String label;
   String cachedTitle;
   public String description;
   public int baseValue;
   int cachedId;
   public int sortOrder;

   /**
    * getBase, resolveBase and the three getType methods all read the same slot of
    * LayerType.pending; a state outside the array's range throws, and in resolveBase that
    * exception is wrapped by ErrorWrapper.
    */
   ScriptOps14 getBase() {
      return LayerType.pending[1361515597 * this.state];
   }

   ScriptOps14 resolveBase(int unused) {
      try {
         return LayerType.pending[1361515597 * this.state];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahv.f(" + ')');
      }
   }

   public int getResolvedValue(byte unused) {
      try {
         // A zero id counts as no override, so an entry whose own id really is zero always reports
         // the base entry's index instead.
         return 0 != this.cachedId * 1920042711?this.cachedId * 1920042711:this.resolveBase(-1947954912).index * 1096460257;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahv.w(" + ')');
      }
   }

   public int getValue() {
      // Same id rule as getResolvedValue, but exceptions are not wrapped here.
      return this.cachedId * 1920042711 != 0?this.cachedId * 1920042711:this.resolveBase(50137331).index * 1096460257;
   }

   ScriptOps14 getTypeA() {
      return LayerType.pending[1361515597 * this.state];
   }

   ScriptOps14 getTypeB() {
      return LayerType.pending[1361515597 * this.state];
   }

   ScriptOps14 getTypeC() {
      return LayerType.pending[1361515597 * this.state];
   }

   CacheItem() {
      try {
         // baseValue starts at a fixed non-zero constant rather than Java's default of zero.
         this.baseValue = -392299621;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahv.<init>(" + ')');
      }
   }

   public String getTitle(int unused) {
      try {
         // The title follows the id rule and has no null check of its own: with a non-zero id,
         // cachedTitle is returned even when it is null.
         return 0 != 1920042711 * this.cachedId?this.cachedTitle:this.resolveBase(-1413852612).label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahv.c(" + ')');
      }
   }
}
