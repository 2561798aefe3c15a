package unnamed;

import java.util.concurrent.Semaphore;

/** Executor that DispatchRunnable2 frees a slot of after a task: its permits and its queue drain. */
public abstract class SerialTaskRunner {
    public final Semaphore semaphore = new Semaphore(1);
    public abstract void drainTasks();
}
