package unnamed;

import com.google.firebase.components.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

/** The executor class that wraps another executor and executes tasks in bounded concurrency. */
public class BoundedExecutor implements Executor {
  public final Executor delegate;
  public final Semaphore semaphore;
  public final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

  public BoundedExecutor(Executor delegate, int concurrency) {
    // A concurrency of zero or less is rejected here, so the semaphore always starts with at least
    // one permit.
    Preconditions.checkArgument(concurrency > 0, "concurrency must be positive.");
    this.delegate = delegate;
    // The permit count caps how many tasks the delegate is running at once. The semaphore is fair,
    // so permits are granted in request order.
    this.semaphore = new Semaphore(concurrency, true);
  }

  @Override
  public final void execute(Runnable command) {
    // The task is queued before draining. Without a free permit it simply stays queued until a
    // later drain picks it up.
    tasks.offer(command);
    drainTasks();
  }

  public final void drainTasks() {
    // Each pass takes one permit and then one task. Tasks leave the queue in the order they were
    // offered.
    while (semaphore.tryAcquire()) {
      Runnable task = tasks.poll();
      if (task == null) {
        // Nothing left to run: give back the permit just taken.
        semaphore.release();
        return;
      }
      delegate.execute(new TaskRunnable(3, this, task));
    }
  }
}
