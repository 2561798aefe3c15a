/*
 * Starts and stops server listens on the repo's PersistentConnection for a sync tree.
 * startListening forwards the query, hash and tag to listen(). stopListening logs the query,
 * asserts that it is valid, and sends a request built from the listen that c(query) finds.
 */
package com.firebase.client.core;

import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.utilities.LogWrapper;
import com.firebase.client.utilities.Utilities;

import java.util.HashMap;

/**
 * Provides a Sync tree with an interface for starting and stopping listeners.
 */
public final class RepoListenProvider implements SyncTree.ListenProvider {

    public final Repo repo;

    public RepoListenProvider(Repo repo) {
        this.repo = repo;
    }

    @Override
    public void startListening(QuerySpec query, Tag tag,
                               SyncTree.SyncTreeHash hash,
                               SyncTree.CompletionListener onListenComplete) {

        this.repo.c.listen(query, hash, tag, new PersistentConnection.j() {
        });
    }

    @Override
    public void stopListening(QuerySpec query, Tag tag) {
        PersistentConnection connection = this.repo.c;
        LogWrapper logger = connection.u;
        if (logger.logsDebug()) {
            logger.debug("unlistening on " + query);
        }
        // The assertion fails only for a non-default query that still loads all data; default
        // queries and filtered queries pass.
        Utilities.hardAssert(query.isDefault() || !query.loadsAllData(),
                "unlisten() called for non-default but complete query");
        PersistentConnection.h listen = connection.c(query);
        if (listen != null && connection.h != 1) {
            // Request payload: the path, plus query params and tag for tagged listens
            HashMap<String, Object> request = new HashMap<>();
            // The request describes the listen returned by c(query), not the query passed in, so
            // its path, params and tag come from listen.b and listen.d.
            QuerySpec listenQuery = listen.b;
            request.put("p", listenQuery.getPath().toString());
            Tag listenTag = listen.d;
            // An untagged listen sends only the path; the wire params and the tag number are added
            // only for a tagged listen.
            if (listenTag != null) {
                request.put("q", listenQuery.getParams().getWireProtocolParams());
                request.put("t", listenTag.getTagNumber());
            }
            connection.e("n", request, null);
        }
    }
}
