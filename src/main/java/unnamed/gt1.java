package unnamed;

/** The frame a bf0 copies from. */
public class gt1 {
    public static class a {
    }
}
