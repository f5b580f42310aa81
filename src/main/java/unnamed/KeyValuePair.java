/*
 * A mutable pair of an arbitrary key and value with value-based equality: two pairs are equal when
 * their keys are both null or equal by equals, and likewise their values. hashCode combines both
 * parts so that equal pairs hash alike, and toString joins them as "key, value". equalsPair and
 * matchesPair repeat the equality test; hashPair, computeHash and pairHashCode repeat the hash;
 * describe and formatPair repeat the text. A change to any of these rules has to be made in every
 * copy to keep them consistent.
 */
package unnamed;

public class KeyValuePair {

   /**
    * Both fields are public and mutable, so changing either after the pair is stored in a
    * hash-based collection changes its hash and can make it unfindable there.
    */
   public Object value;
   public Object key;


   public String describe() {
      return this.key + ", " + this.value;
   }

   public boolean equalsPair(Object other) {
      if(null != other && other instanceof KeyValuePair) {
         KeyValuePair pair = (KeyValuePair)other;
         // A null key matches only a null key; otherwise the comparison uses the key's own equals,
         // so the key's type decides what counts as equal.
         if(this.key == null) {
            if(pair.key != null) {
               return false;
            }
         } else if(!this.key.equals(pair.key)) {
            return false;
         }

         // Values follow the same null rule as keys, and both parts must match for true.
         if(this.value == null) {
            if(pair.value != null) {
               return false;
            }
         } else if(!this.value.equals(pair.value)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean equals(Object other) {
      if(null != other && other instanceof KeyValuePair) {
         KeyValuePair pair = (KeyValuePair)other;
         if(this.key == null) {
            if(pair.key != null) {
               return false;
            }
         } else if(!this.key.equals(pair.key)) {
            return false;
         }

         if(this.value == null) {
            if(pair.value != null) {
               return false;
            }
         } else if(!this.value.equals(pair.value)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   // Key hash plus 31 times the value hash; null parts count as 0.
   @Override
   public int hashCode() {
      int hash = null != this.key?this.key.hashCode():0;
      // For example, a key hash of 3 and a value hash of 2 give 3 + 31 * 2 = 65; int arithmetic
      // wraps silently on overflow.
      hash += 31 * (null != this.value?this.value.hashCode():0);
      return hash;
   }

   public boolean matchesPair(Object other) {
      if(null != other && other instanceof KeyValuePair) {
         KeyValuePair pair = (KeyValuePair)other;
         if(this.key == null) {
            if(pair.key != null) {
               return false;
            }
         } else if(!this.key.equals(pair.key)) {
            return false;
         }

         if(this.value == null) {
            if(pair.value != null) {
               return false;
            }
         } else if(!this.value.equals(pair.value)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public int hashPair() {
      int hash = null != this.key?this.key.hashCode():0;
      hash += 31 * (null != this.value?this.value.hashCode():0);
      return hash;
   }

   /**
    * Both references are stored as given, and either may be null.
    */
   public KeyValuePair(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   public String formatPair() {
      return this.key + ", " + this.value;
   }

   public int computeHash() {
      int hash = null != this.key?this.key.hashCode():0;
      hash += 31 * (null != this.value?this.value.hashCode():0);
      return hash;
   }

   @Override
   public String toString() {
      // String concatenation prints a null part as "null", so key 5 with a null value gives "5,
      // null".
      return this.key + ", " + this.value;
   }

   public int pairHashCode() {
      int hash = null != this.key?this.key.hashCode():0;
      hash += 31 * (null != this.value?this.value.hashCode():0);
      return hash;
   }
}
