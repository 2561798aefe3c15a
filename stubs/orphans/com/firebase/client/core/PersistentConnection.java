package com.firebase.client.core;

import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.utilities.LogWrapper;
import java.util.Map;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class PersistentConnection {
    public LogWrapper u;
    public int h;
    /**
     * Empty here; Firebase's client registers this listen with its server.
     */
    public void listen(QuerySpec query, SyncTree.SyncTreeHash hash, Tag tag, j callback) { }
    public h c(QuerySpec query) { return null; }
    public void e(String action, Map<String, Object> data, Object listener) { }
    public static class h {
        public QuerySpec b;
        public Tag d;
    }
    public interface j { }
}
