package unnamed;

/**
 * A position on the screen, as Actor.getPosition gives it. Both coordinates are stored scaled:
 * readers take x * 902630893 and y * -457309559.
 */
public class ScreenPoint {
   int x;
   int y;
}
