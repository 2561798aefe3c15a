/*
 * Visits the SyncPoints of a subtree and asks the sync tree's listen provider to stop the listens
 * each one holds. A node below the visit root that has a complete view needs one stop, for that
 * view's query. Otherwise every filtered query view is stopped on its own, with the tag that h
 * returns for it.
 */
package com.firebase.client.core;

import com.firebase.client.core.utilities.ImmutableTree;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.core.view.View;

import java.util.List;

public final class StopListeningVisitor implements ImmutableTree.TreeVisitor<SyncPoint,Void> {

    public final SyncTree syncTree;

    public StopListeningVisitor(SyncTree syncTree) {
        this.syncTree = syncTree;
    }

    @Override
    public Void onNodeValue(Path relativePath, SyncPoint maybeSyncPoint, Void accum) {
        // The visit root itself (empty relative path) always takes the per-view branch, even when
        // it has a complete view.
        if (!relativePath.isEmpty() && maybeSyncPoint.hasCompleteView()) {
            QuerySpec query = maybeSyncPoint.getCompleteView().getQuery();
            this.syncTree.f.stopListening(SyncTree.f(query), this.syncTree.h(query));
        } else {
            // If we have only filtered views, deregister individually
            List<View> queryViews = maybeSyncPoint.getQueryViews();
            for (View view : queryViews) {
                QuerySpec query = view.getQuery();
                this.syncTree.f.stopListening(SyncTree.f(query), this.syncTree.h(query));
            }
        }
        return null;
    }
}
