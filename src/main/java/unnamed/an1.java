package unnamed;

/** Result of a BitRowDecoder: what was read and where. */
public class an1 {
    public final Object value;
    public final int start;
    public final int end;
    public an1(Object value, int start, int end) {
        this.value = value;
        this.start = start;
        this.end = end;
    }
}
