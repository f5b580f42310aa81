/*
 * Declares a two-method callback: handle receives an int, while clear takes no arguments.
 */
package unnamed;

public interface EventHandler {

    void handle(int value);

    void clear();

}
