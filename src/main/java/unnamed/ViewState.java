package unnamed;

public class ViewState {
}
