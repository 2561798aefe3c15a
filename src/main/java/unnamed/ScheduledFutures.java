/*
 * Each method passes its arguments unchanged to the matching suffixed method on the given service
 * and returns that future, adding no checks or conversions of its own.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Static helpers that forward scheduling calls to a {@link ListeningScheduledExecutorService}. */
public final class ScheduledFutures {
  /**
   * Runnable and Callable tasks go through separately named helpers, so the caller picks which
   * service method receives a lambda by choosing the helper.
   */
  public static ScheduledFuture scheduleRunnable(
      ListeningScheduledExecutorService service, Runnable r, long initialDelay, TimeUnit unit) {
    return service.schedule_2(r, initialDelay, unit);
  }

  public static ScheduledFuture scheduleCallable(
      ListeningScheduledExecutorService service, Callable c, long initialDelay, TimeUnit unit) {
    return service.schedule_3(c, initialDelay, unit);
  }

  public static ScheduledFuture scheduleAtFixedRate(
      ListeningScheduledExecutorService service,
      Runnable r,
      long initialDelay,
      long period,
      TimeUnit timeUnit) {
    return service.scheduleAtFixedRate_2(r, initialDelay, period, timeUnit);
  }

  public static ScheduledFuture scheduleWithFixedDelay(
      ListeningScheduledExecutorService service,
      Runnable r,
      long initialDelay,
      long delay,
      TimeUnit timeUnit) {
    return service.scheduleWithFixedDelay_2(r, initialDelay, delay, timeUnit);
  }
}
