/*
 * Caches decoded ValueNode entries keyed by int, backed by one Archive group. Each load path
 * checks the EndIndexHolder under its lock. On a miss it reads the file under the store's lock,
 * decodes the bytes into a new ValueNode and inserts that node; the two locks are taken one after
 * the other, never together. Several overloads clear, flush or evict the same holder. Two static
 * methods are a script op that stores a keybind option and an opcode dispatcher.
 */
package unnamed;

public class SingleCache {

   /**
    * Holder of decoded nodes, built with the argument 64; every access synchronizes on the holder
    * itself.
    */
   final EndIndexHolder entries;
   final Archive store;


   public SingleCache(ClientMode source, ClientConfig3 context, Archive store) {
      try {
         this.entries = new EndIndexHolder(64);
         this.store = store;
         // When the store is null, the entry-count call is skipped.
         if(null != this.store) {
            this.store.getEntryCount(ResourceType.TYPE_11.id * -1604926995, 372468583);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zd.<init>(").append(')').toString());
      }
   }

   public ValueNode getOrLoad(int key, byte dummy) {
      try {
         ValueNode node;
         // The holder lock is released before the file is read, so other threads can use the cache
         // during the read; two threads that miss the same key may both decode it and insert it.
         synchronized(this.entries) {
            node = (ValueNode)this.entries.lookup((long)key);
         }
         if(null != node) {
            return node;
         } else {
            byte[] data;
            synchronized(this.store) {
               data = this.store.getFileChecked(-1604926995 * ResourceType.TYPE_11.id, key, -2113633920);
            }
            node = new ValueNode();
            // A missing file still produces a default node, and that node is cached, so later
            // lookups for the key hit without reading again.
            if(data != null) {
               node.readBody(new ByteStream(data), 1492548932);
            }
            synchronized(this.entries) {
               this.entries.insert(node, (long)key);
               return node;
            }
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zd.t(").append(')').toString());
      }
   }

   /** getOrLoad (zd.t) under the name that WidgetRenderer2's first-commit lines call it by. */
   public ValueNode lookupParam(int key, byte dummy) {
      return this.getOrLoad(key, dummy);
   }

   /** getOrLoad (zd.t) under the name that ScriptOps9's first-commit lines call it by. */
   public ValueNode lookup(int key, byte dummy) {
      return this.getOrLoad(key, dummy);
   }

   public void clearPending(byte dummy) {
      try {
         synchronized(this.entries) {
            // Empties the holder entirely; clear, flush and reset() run this same call.
            this.entries.clear(126250349);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zd.b(").append(')').toString());
      }
   }

   public void putEntry(int key, int dummy) {
      try {
         synchronized(this.entries) {
            // Removes the key from the holder; nothing is inserted.
            this.entries.evict((long)key, 803333613);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zd.g(").append(')').toString());
      }
   }

   public void removeEntry(int dummy) {
      try {
         synchronized(this.entries) {
            // Calls flush and takes no key, unlike clearPending, which calls clear.
            this.entries.flush(-322411004);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zd.o(").append(')').toString());
      }
   }

   /**
    * putEntry (zd.g), which ages the cached entries (EndIndexHolder.trim's guard 803333613), under the
    * name that RequestDispatcher.resetWidgets's first-commit line calls it by, as the other stores there.
    */
   public void resetSlot(int maxAge, int dummy) {
      this.putEntry(maxAge, dummy);
   }

   public void evictEntry(int key) {
      synchronized(this.entries) {
         // The same eviction as putEntry, without the error wrapping.
         this.entries.evict((long)key, 803333613);
      }
   }

   public void evictEntryAlt(int key) {
      synchronized(this.entries) {
         this.entries.evict((long)key, 803333613);
      }
   }

   /** getOrLoad under the name that the param ops look a param definition up by (Timer, through EntityDefinition.sharedBuffer). */
   public ValueNode get(int key, byte dummy) {
      return this.getOrLoad(key, dummy);
   }

   /**
    * The same load path as getOrLoad without the error wrapping, so a failure reaches the caller
    * unwrapped.
    */
   public ValueNode get(int key) {
      ValueNode node;
      synchronized(this.entries) {
         node = (ValueNode)this.entries.lookup((long)key);
      }
      if(null != node) {
         return node;
      } else {
         byte[] data;
         synchronized(this.store) {
            data = this.store.getFileChecked(-1604926995 * ResourceType.TYPE_11.id, key, -1834443928);
         }
         node = new ValueNode();
         if(data != null) {
            node.readBody(new ByteStream(data), 1492548932);
         }
         synchronized(this.entries) {
            this.entries.insert(node, (long)key);
            return node;
         }
      }
   }

   public void clear() {
      synchronized(this.entries) {
         this.entries.clear(126250349);
      }
   }

   /**
    * Same as clear and reset().
    */
   public void flush() {
      synchronized(this.entries) {
         this.entries.clear(126250349);
      }
   }

   public void reset() {
      synchronized(this.entries) {
         this.entries.clear(126250349);
      }
   }

   /** removeEntry (zd.o, the softened entries' drop) under the name that the memory reset (TextResolver.initializeHandles) calls. */
   public void reset(int dummy) {
      this.removeEntry(dummy);
   }

   /**
    * The argument type picks the behaviour: the byte overload runs clearPending, while the int
    * overload runs removeEntry.
    */
   public void reset(byte dummy) {
      this.clearPending(dummy);
   }

   /**
    * A third copy of the load path; any change to the decode must also be made in getOrLoad and
    * get(int).
    */
   public ValueNode fetch(int key) {
      ValueNode node;
      synchronized(this.entries) {
         node = (ValueNode)this.entries.lookup((long)key);
      }
      if(null != node) {
         return node;
      } else {
         byte[] data;
         synchronized(this.store) {
            data = this.store.getFileChecked(-1604926995 * ResourceType.TYPE_11.id, key, -1599654999);
         }
         node = new ValueNode();
         if(data != null) {
            node.readBody(new ByteStream(data), 1492548932);
         }
         synchronized(this.entries) {
            this.entries.insert(node, (long)key);
            return node;
         }
      }
   }

   /**
    * Pops one int and stores it in keybindPrimary, then stores the session data and
    * clears clientInfoSent.
    */
   static final void handleDisconnectOp(ScriptState3 state, byte dummy) {
      try {
         int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.keybindPrimary, value, -2107924438);
         ClientState2.storeSessionData((byte) -68);
         client.clientInfoSent = false;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zd.anb(").append(')').toString());
      }
   }

   static void dispatchInput(int opcode, int primary, int secondary, int dummy) {
      try {
         // Opcodes 1008 to 1012 each pick one ValueType2 constant and pass the same primary and
         // secondary values to flushBuffer; 1010, for example, uses typeTwelve. Any other opcode
         // does nothing.
         if(1008 == opcode) {
            DefinitionList.flushBuffer(ValueType2.typeTen, primary, secondary, -854297482);
         } else if(1009 == opcode) {
            DefinitionList.flushBuffer(ValueType2.typeEleven, primary, secondary, -876139760);
         } else if(1010 == opcode) {
            DefinitionList.flushBuffer(ValueType2.typeTwelve, primary, secondary, -1395035028);
         } else if(opcode == 1011) {
            DefinitionList.flushBuffer(ValueType2.typeThirteen, primary, secondary, -692732626);
         } else if(1012 == opcode) {
            DefinitionList.flushBuffer(ValueType2.typeFourteen, primary, secondary, -2077121950);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zd.dp(").append(')').toString());
      }

   }
}
