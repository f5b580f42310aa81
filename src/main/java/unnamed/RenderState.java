package unnamed;

/**
 * Holds the render settings object that the loading stage creates after the definition tables
 * (GameLoader); its model build setting itself is RenderSettings.modelCycle.
 */
public class RenderState {
	static RenderSettings current;
}
