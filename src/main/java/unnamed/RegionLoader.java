package unnamed;

public abstract class RegionLoader {
}
