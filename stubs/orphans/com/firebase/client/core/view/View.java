package com.firebase.client.core.view;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class View {
    public QuerySpec getQuery() { return null; }
}
