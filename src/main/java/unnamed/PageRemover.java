package unnamed;

/**
 * Removes a page reader's entry by id: the reader is stopped, the id is reported through
 * sendVarp and the handle leaves ActionScheduler's list, as ActionScheduler.closeEntry does.
 * Counter.processPending ends a finished reader through closeEntry; the sweeps in
 * ActionScheduler, ModeFlag and PlayMode end theirs here.
 */
public class PageRemover {
   public static void remove(int id, int guard) {
      ActionScheduler.closeEntry(id);
   }
}
