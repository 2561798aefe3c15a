package com.firebase.client.core.view;

import com.firebase.client.core.Path;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public final class QuerySpec {
    public Path getPath() { return null; }
    public QueryParams getParams() { return null; }
    public boolean loadsAllData() { return true; }
    public boolean isDefault() { return true; }
}
