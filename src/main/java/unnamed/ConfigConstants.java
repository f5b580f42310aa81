package unnamed;

/**
 * Implementing classes inherit DEFAULT_LEVEL unqualified.
 */
public interface ConfigConstants {

   int DEFAULT_LEVEL = 10;
}
