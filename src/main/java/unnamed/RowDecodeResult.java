package unnamed;

/** Result of a BitRowDecoder: what was read and where. */
public class RowDecodeResult {
    public final Object value;
    public final int start;
    public final int end;
    public RowDecodeResult(Object value, int start, int end) {
        this.value = value;
        this.start = start;
        this.end = end;
    }
}
