/*
 * Runs each task by calling MoreExecutors.a with it and the service's current serviceName(), then
 * starting the returned object. Each execute does this anew; there is no queue or reuse here.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ServiceExecutor implements Executor {
    public final AbstractExecutionThreadService service;

    public ServiceExecutor(AbstractExecutionThreadService service) {
        this.service = service;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Logger logger = AbstractExecutionThreadService.b;
        MoreExecutors.a(runnable, this.service.serviceName()).start();
    }
}
