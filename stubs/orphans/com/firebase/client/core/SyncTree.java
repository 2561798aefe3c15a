package com.firebase.client.core;

import com.firebase.client.core.operation.Operation;
import com.firebase.client.core.persistence.PersistenceManager;
import com.firebase.client.core.utilities.ImmutableTree;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.core.view.View;
import com.firebase.client.snapshot.Node;
import java.util.List;
import java.util.Map;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class SyncTree {
    public ImmutableTree<SyncPoint> a;
    public Map<Tag, QuerySpec> c;
    public Map<QuerySpec, Tag> d;
    public ListenProvider f;
    public PersistenceManager g;
    public static void e(ImmutableTree<SyncPoint> tree, List<View> views) { }
    public static QuerySpec f(QuerySpec query) { return query; }
    public Tag h(QuerySpec query) { return d.get(query); }
    public List c(Operation operation, ImmutableTree serverCache, Node node, WriteTreeRef writes) { return null; }
    public interface CompletionListener { }
    public interface SyncTreeHash { }
    public interface ListenProvider {
        void startListening(QuerySpec query, Tag tag, SyncTreeHash hash, CompletionListener listener);
        void stopListening(QuerySpec query, Tag tag);
    }
    public class m implements SyncTreeHash, CompletionListener {
        public Tag b;
        /**
         * Ignores the view and never sets b here, while the library stores the view and looks up
         * its query's tag.
         */
        public m(View view) { }
    }
}
