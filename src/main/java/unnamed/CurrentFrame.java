package unnamed;

/** The frame a Frame copies from. */
public class CurrentFrame {
    public static class LocalsAndStack {
    }
}
