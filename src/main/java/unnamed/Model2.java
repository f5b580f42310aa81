package unnamed;

public class Model2 {
}
