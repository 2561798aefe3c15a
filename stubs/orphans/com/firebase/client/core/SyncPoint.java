package com.firebase.client.core;

import com.firebase.client.FirebaseError;
import com.firebase.client.core.view.Event;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.core.view.View;
import com.firebase.client.utilities.Pair;
import java.util.List;

// Stand-in: legacy Firebase client, for the library-like files (orphans) only.
public class SyncPoint {
    public boolean isEmpty() { return true; }
    public boolean viewExistsForQuery(QuerySpec query) { return false; }
    public boolean hasCompleteView() { return false; }
    public View getCompleteView() { return null; }
    /**
     * Gives null in this stub, while the library returns a list of views.
     */
    public List<View> getQueryViews() { return null; }
    public Pair<List<QuerySpec>, List<Event>> removeEventRegistration(QuerySpec query, EventRegistration registration, FirebaseError error) { return null; }
}
