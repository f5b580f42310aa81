package unnamed;

/**
 * Point in time that can be ordered against another.
 */
public interface Timestamp {
   long getTime();

   boolean isEarlierThan(Timestamp other);

   boolean isLaterThan(Timestamp other);

   /** isEarlierThan (the key equality test) under the name that ObjectCache's first-commit lines call it by. */
   default boolean matches(Timestamp other) {
      return this.isEarlierThan(other);
   }
}
