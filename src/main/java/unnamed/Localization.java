package unnamed;

public class Localization {
}
