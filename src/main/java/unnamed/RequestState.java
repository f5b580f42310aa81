package unnamed;

/**
 * The stages of a ResourceRequest: INITIAL while its constructor sets its fields, WAITING until its
 * data is handed to the listener, then DONE. The instances carry no state, so they are told apart
 * by reference.
 */
public class RequestState {
    public static final RequestState INITIAL = new RequestState();
    public static final RequestState WAITING = new RequestState();
    public static final RequestState DONE = new RequestState();

    RequestState() {
    }
}
