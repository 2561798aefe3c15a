package com.firebase.client.core;

import java.util.HashMap;
import java.util.Map;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class RepoManager {
    public final Map<Context, Map<String, Repo>> a = new HashMap<>();
}
