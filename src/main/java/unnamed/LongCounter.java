package unnamed;

/** A counter CounterFactory hands out. */
public interface LongCounter {
    void increment();
    void add(long delta);
    long sum();
}
