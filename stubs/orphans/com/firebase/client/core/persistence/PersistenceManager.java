package com.firebase.client.core.persistence;

import com.firebase.client.core.view.QuerySpec;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public interface PersistenceManager {
    void setQueryInactive(QuerySpec query);
}
