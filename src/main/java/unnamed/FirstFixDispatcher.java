/*
 * Runnable that passes a stored time-to-first-fix value to registration.b's onFirstFix when run,
 * if registration.c is still the executor it was created with.
 */
package unnamed;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class FirstFixDispatcher implements Runnable {
  public final LocationManagerCompat.i registration;
  public final Executor executor;
  public final int timeToFirstFix;

  /**
   * The executor is kept so run can compare it by identity with registration.c.
   */
  public FirstFixDispatcher(
      LocationManagerCompat.i registration, Executor executor, int timeToFirstFix) {
    this.registration = registration;
    this.executor = executor;
    this.timeToFirstFix = timeToFirstFix;
  }

  @Override
  public void run() {
    // Only deliver if the registration still uses this executor.
    if (this.registration.c == this.executor) {
      this.registration.b.onFirstFix(this.timeToFirstFix);
    }
  }
}
