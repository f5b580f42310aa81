package unnamed;

/**
 * Point in time that can be ordered against another.
 */
public interface Timestamp {
   long getTime();

   boolean isEarlierThan(Timestamp other);

   boolean isLaterThan(Timestamp other);
}
