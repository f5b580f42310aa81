package unnamed;

public class Model {
}
