package unnamed;

/**
 * The constructor sets nothing; every field starts at zero or null.
 */
public class OutgoingMessage extends LinkedBase {

   int index;
   int level;
   int flags;
   int size;
   int offset;
   int count;
   String label;
   static long timeStamp;

   OutgoingMessage() {
   }

   /** The name that the timed-label pass (ConnectionState.drawEntities) drops an expired label by. */
   public void unlink(int guard) {
      this.unlinkChecked(guard);
   }
}
