/*
 * Keeps a shared free list of at most 20 reusable nodes. The take methods reuse the first pooled
 * node or allocate a new one, and the release methods clear next2 and add the node back only while
 * the pool is under its limit. poolSize tracks the pooled count alongside the NodeRing. A script
 * helper pushes a client flag onto an int stack.
 */
package unnamed;

public class PooledNode2 extends LinkedBase {

   static NodeRing pool;
   int count;
   static int poolSize;
   PlayerEntity next2;
   int depth;
   int tag;
   int slot;

   static {
      pool = new NodeRing();
      poolSize = 0;
   }

   PooledNode2() {
   }

   /**
    * A reused node keeps the count, depth, tag and slot it had before; only next2 is cleared on
    * release.
    */
   static PooledNode2 takePooled() {
      PooledNode2 node = (PooledNode2)pool.pollFirst(-633946012);
      if(node != null) {
         poolSize -= -962224303;
         return node;
      } else {
         return new PooledNode2();
      }
   }

   static PooledNode2 takePooledSecond() {
      PooledNode2 node = (PooledNode2)pool.pollFirst(-894819093);
      if(node != null) {
         poolSize -= -962224303;
         return node;
      } else {
         return new PooledNode2();
      }
   }

   static PooledNode2 takePooledThird() {
      PooledNode2 node = (PooledNode2)pool.pollFirst(365341040);
      if(node != null) {
         poolSize -= -962224303;
         return node;
      } else {
         return new PooledNode2();
      }
   }

   static void release(PooledNode2 node) {
      node.next2 = null;
      // Once the counter reaches 20 the node is not added back; the counter change here is the
      // exact opposite of the one in the take methods.
      if(poolSize * 737348017 < 20) {
         pool.addTail(node, (short) -21715);
         poolSize -= 962224303;
      }

   }

   static void recycle(PooledNode2 node) {
      node.next2 = null;
      if(poolSize * 737348017 < 20) {
         pool.addTail(node, (short) 23681);
         poolSize -= 962224303;
      }

   }

   final static void pushClientBoolean(ScriptState3 state, int dummy) {
      try {
         // Pushes 1 when client.optionEnabled is set, otherwise 0.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.optionEnabled?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "afg.wl(" + ')');
      }
   }
}
