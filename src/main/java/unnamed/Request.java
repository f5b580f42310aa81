package unnamed;

/**
 * A report that goes to the server as one packet on the game connection. MapLoader.addToHistory
 * keeps the last ten. submit, send, transmit and dispatch all queue the same packet.
 */
public interface Request {
	void submit(int dummy);

	void send();

	void transmit();

	void dispatch();
}
