package unnamed;

public abstract class Animator {
}
