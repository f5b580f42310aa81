package unnamed;

/**
 * The text of the current loading stage: its starting text while it runs, its closing text once
 * done. GameLoader hands it to the worker (RenderLoop) with the progress.
 */
public class LoadingText {
   static String title;
}
