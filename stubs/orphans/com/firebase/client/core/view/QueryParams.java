package com.firebase.client.core.view;

import java.util.Map;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public final class QueryParams {
    public Map<String, Object> getWireProtocolParams() { return null; }
}
