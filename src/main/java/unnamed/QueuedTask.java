package unnamed;

/**
 * A unit of work placed on TaskQueue.pending and run once by the client loop (ViewMode.processQueue)
 * or by the scene draw, after it has been taken off the queue.
 */
public interface QueuedTask {

   void execute(int unused);
}
