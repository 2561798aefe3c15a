package unnamed;

/** One task BoundedExecutor hands to its delegate: runs it, then frees the slot and drains the queue. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public void run() {
        BoundedExecutor executor = (BoundedExecutor) target;
        try {
            ((Runnable) argument).run();
        } finally {
            executor.semaphore.release();
            executor.drainTasks();
        }
    }
}
