/*
 * Three boolean checks over display states limited by maxResults; only matchLimited adds a
 * priority argument.
 */
package unnamed;

public interface Matcher {
    boolean matchLimited(final StreamOpcode context, final DisplayState[] surfaces, final int maxResults, final GraphicsBackend backend, final int priority);

    boolean matchSimple(final StreamOpcode context, final DisplayState[] surfaces, final int maxResults, final GraphicsBackend backend);

    boolean matchAlt(final StreamOpcode context, final DisplayState[] surfaces, final int maxResults, final GraphicsBackend backend);
}
