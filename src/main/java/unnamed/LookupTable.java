/*
 * An int-keyed store of boxed values that keeps local overrides in a lazily created HashMap of
 * PendingEntry objects. A read of a key that has no local entry falls through to the EntryProvider
 * given at construction. Writers create the map on first use, then either add a PendingEntry or
 * overwrite the value of the existing one, so each key has at most one entry. Typed readers cast
 * the stored or loaded value to Integer or Long, or return it as an Object, so a key must be read
 * with the type it was written with. Removing and clearing touch only local entries, never the
 * provider, and iteration walks only the local PendingEntry objects.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LookupTable implements PrimitiveList {

   // Values set locally; lookups fall back to the loader when a key is absent.
   Map entries;
   /**
    * The provider is fixed at construction and consulted only when a read finds no local entry.
    * With a null provider, any such miss throws NullPointerException, which the wrapping readers
    * pass through ErrorWrapper.
    */
   final EntryProvider loader;


   @Override
   public void setObject(int key, Object value, int flag) {
      try {
         // The map is made only on the first write, so a table that has never been written to
         // sends every read to the loader.
         if(null == this.entries) {
            this.entries = new HashMap();
            this.entries.put(key, new PendingEntry(key, value));
         } else {
            PendingEntry entry = (PendingEntry)this.entries.get(key);
            if(null == entry) {
               this.entries.put(key, new PendingEntry(key, value));
            } else {
               // The existing entry is updated in place rather than replaced, so a PendingEntry
               // reference obtained earlier, for example through iterator(), shows the new value.
               entry.value = value;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.l(" + ')');
      }
   }

   @Override
   public int indexOf(int key, int flag) {
      try {
         if(null != this.entries) {
            PendingEntry entry = (PendingEntry)this.entries.get(key);
            if(entry != null) {
               // The cast assumes an Integer was stored, as copyRange, setIntAt and swap do. An
               // entry set through setObject with another type throws ClassCastException here,
               // which the catch wraps.
               return ((Integer)entry.value).intValue();
            }
         }

         // On a miss the loader supplies the value; each reader passes its own fixed byte through
         // unchanged.
         return ((Integer)this.loader.getEntryWithFlags(key, (byte)-112)).intValue();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.t(" + ')');
      }
   }

   @Override
   public void copyRange(int key, int value, int flag) {
      try {
         if(this.entries == null) {
            this.entries = new HashMap();
            // This stores value as an Integer entry for key, the same effect as setIntAt and swap.
            this.entries.put(key, new PendingEntry(key, Integer.valueOf(value)));
         } else {
            PendingEntry entry = (PendingEntry)this.entries.get(key);
            if(entry == null) {
               this.entries.put(key, new PendingEntry(key, Integer.valueOf(value)));
            } else {
               entry.value = Integer.valueOf(value);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.b(" + ')');
      }
   }

   @Override
   public long getLong(int key, int flag) {
      try {
         if(null != this.entries) {
            PendingEntry entry = (PendingEntry)this.entries.get(key);
            if(null != entry) {
               // The cast expects a Long as written by setLong or setLongAt; an Integer stored
               // under the same key fails the cast.
               return ((Long)entry.value).longValue();
            }
         }

         return ((Long)this.loader.getEntryWithFlags(key, (byte)-27)).longValue();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.g(" + ')');
      }
   }

   @Override
   public void setLong(int key, long value) {
      try {
         if(this.entries == null) {
            this.entries = new HashMap();
            // The value is boxed as a Long, so this key must later be read with getLong or
            // readLong.
            this.entries.put(key, new PendingEntry(key, Long.valueOf(value)));
         } else {
            PendingEntry entry = (PendingEntry)this.entries.get(key);
            if(entry == null) {
               this.entries.put(key, new PendingEntry(key, Long.valueOf(value)));
            } else {
               entry.value = Long.valueOf(value);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.a(" + ')');
      }
   }

   /**
    * Only the provider is set here; the override map stays null until the first write.
    */
   public LookupTable(EntryProvider loader) {
      try {
         this.loader = loader;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.<init>(" + ')');
      }
   }

   @Override
   public void insertAt(int key) {
      if(this.entries != null) {
         // Only the local entry is dropped, so a later read of this key falls back to the loader
         // again.
         this.entries.remove(Integer.valueOf(key));
      }

   }

   @Override
   public void clearSlot(int flag) {
      try {
         if(null != this.entries) {
            // The map is emptied but kept allocated, and afterwards every key is read from the
            // loader.
            this.entries.clear();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.x(" + ')');
      }
   }

   @Override
   public void setIntRange(int key, int flag) {
      try {
         if(this.entries != null) {
            // This has the same effect as insertAt and removeAt: the key's local override is
            // removed and a missing key is ignored.
            this.entries.remove(Integer.valueOf(key));
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.j(" + ')');
      }
   }

   /** setIntRange (xv.j) under the name that DirtyEntryTracker's first-commit lines call. */
   public void resetSlot(int key, int flag) {
      this.setIntRange(key, flag);
   }

   @Override
   public Iterator iterator() {
      try {
         // With no map yet, an empty iterator is returned; otherwise it is the live values view of
         // the map. Adding a new key while iterating is a structural change, which HashMap's
         // iterator reports by failing fast.
         return (null == this.entries?Collections.emptyList().iterator():this.entries.values().iterator());
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.iterator(" + ')');
      }
   }

   public Iterator valueIterator() {
      // This returns the same iterator as iterator(), but runtime failures are not wrapped.
      return (null == this.entries?Collections.emptyList().iterator():this.entries.values().iterator());
   }

   public Iterator pendingIterator() {
      return (null == this.entries?Collections.emptyList().iterator():this.entries.values().iterator());
   }

   public Iterator snapshotIterator() {
      return (null == this.entries?Collections.emptyList().iterator():this.entries.values().iterator());
   }

   @Override
   public void setIntAt(int key, int value) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(key, new PendingEntry(key, Integer.valueOf(value)));
      } else {
         PendingEntry entry = (PendingEntry)this.entries.get(key);
         if(entry == null) {
            this.entries.put(key, new PendingEntry(key, Integer.valueOf(value)));
         } else {
            entry.value = Integer.valueOf(value);
         }

      }
   }

   /**
    * This stores value as an Integer for key, exactly as setIntAt does.
    */
   @Override
   public void swap(int key, int value) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(key, new PendingEntry(key, Integer.valueOf(value)));
      } else {
         PendingEntry entry = (PendingEntry)this.entries.get(key);
         if(entry == null) {
            this.entries.put(key, new PendingEntry(key, Integer.valueOf(value)));
         } else {
            entry.value = Integer.valueOf(value);
         }

      }
   }

   @Override
   public long readLong(int key) {
      if(null != this.entries) {
         PendingEntry entry = (PendingEntry)this.entries.get(key);
         if(null != entry) {
            return ((Long)entry.value).longValue();
         }
      }

      // On a miss the loader's result is cast to Long, so the provider must return a Long for this
      // key.
      return ((Long)this.loader.getEntryWithFlags(key, (byte)-51)).longValue();
   }

   @Override
   public void setLongAt(int key, long value) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(key, new PendingEntry(key, Long.valueOf(value)));
      } else {
         PendingEntry entry = (PendingEntry)this.entries.get(key);
         if(entry == null) {
            this.entries.put(key, new PendingEntry(key, Long.valueOf(value)));
         } else {
            entry.value = Long.valueOf(value);
         }

      }
   }

   @Override
   public Object getObject(int key, int flag) {
      try {
         if(null != this.entries) {
            PendingEntry entry = (PendingEntry)this.entries.get(key);
            if(null != entry) {
               return entry.value;
            }
         }

         // A miss returns whatever the provider gives, unconverted and possibly null.
         return this.loader.getEntryWithFlags(key, (byte)-89);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xv.i(" + ')');
      }
   }

   /** getObject (xv.i) under the name that DirtyEntryTracker's first-commit lines call. */
   public Object getValue(int key, int flag) {
      return this.getObject(key, flag);
   }

   @Override
   public void setObjectAt(int key, Object value) {
      if(null == this.entries) {
         this.entries = new HashMap();
         this.entries.put(key, new PendingEntry(key, value));
      } else {
         PendingEntry entry = (PendingEntry)this.entries.get(key);
         if(null == entry) {
            this.entries.put(key, new PendingEntry(key, value));
         } else {
            entry.value = value;
         }

      }
   }

   @Override
   public void removeAt(int key) {
      if(this.entries != null) {
         this.entries.remove(Integer.valueOf(key));
      }

   }

   @Override
   public void clear() {
      if(null != this.entries) {
         this.entries.clear();
      }

   }

   @Override
   public Object getObjectAt(int key) {
      if(null != this.entries) {
         PendingEntry entry = (PendingEntry)this.entries.get(key);
         if(null != entry) {
            return entry.value;
         }
      }

      // This is the same lookup as getObject without error wrapping; only the byte passed to the
      // loader differs.
      return this.loader.getEntryWithFlags(key, (byte)18);
   }

   @Override
   public void reset() {
      if(null != this.entries) {
         this.entries.clear();
      }

   }

   @Override
   public int size(int key) {
      if(null != this.entries) {
         PendingEntry entry = (PendingEntry)this.entries.get(key);
         if(entry != null) {
            // Like indexOf, this returns the int stored for key, falling back to the loader's
            // Integer on a miss.
            return ((Integer)entry.value).intValue();
         }
      }

      return ((Integer)this.loader.getEntryWithFlags(key, (byte)-88)).intValue();
   }
}
