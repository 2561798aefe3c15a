package com.firebase.client.core;

import java.util.Map;

/**
 * Runs cleanup on the repos of a context and shuts the context down once none of them has pending work.
 */
public final class RepoCleanupTask implements Runnable {

    public final RepoManager manager;
    public final Context context;

    public RepoCleanupTask(RepoManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        // Holding the lock on the manager's map keeps it from changing while repos are scanned and
        // the context is shut down.
        synchronized (this.manager.a) {
            // An unknown context is left alone. A known context with an empty repo map still gets
            // shut down.
            if (!this.manager.a.containsKey(this.context)) {
                return;
            }

            Map<String, Repo> repoMap = this.manager.a.get(this.context);

            boolean canShutdown = true;
            // repo cleanup
            for (Repo repo : repoMap.values()) {
                repo.g();
                // Every repo is cleaned even after one blocks shutdown. One non-empty o or p keeps
                // the context running.
                canShutdown = canShutdown && repo.o.isEmpty() && repo.p.isEmpty();
            }

            if (canShutdown) {
                this.context.b = true;

                this.context.eventTarget.shutdown();
                this.context.runLoop.shutdown();
            }

        }
    }
}
