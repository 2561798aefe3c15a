/*
 * Removes one event registration for a query from the sync tree and then reconciles the server
 * listens. call() looks up the SyncPoint at the query's path in the syncTree.a tree and asks it to
 * drop the registration. It prunes that SyncPoint if it became empty and collects the removed
 * queries and any cancel events. It then walks from the root down the path to see whether a node
 * holds a complete view. If none does, it starts listens on the views below when a full-data query
 * went away, and stops listens for the removed queries when no error was given. Finally it clears
 * the tag entries of each removed filtered query and returns the cancel events.
 */
package com.firebase.client.core;

import com.firebase.client.FirebaseError;
import com.firebase.client.core.utilities.ImmutableTree;
import com.firebase.client.core.view.Event;
import com.firebase.client.core.view.QuerySpec;
import com.firebase.client.core.view.View;
import com.firebase.client.snapshot.ChildKey;
import com.firebase.client.utilities.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class RemoveListenerTask implements Callable<List<? extends Event>> {

    public final FirebaseError error;
    public final SyncTree syncTree;
    public final QuerySpec querySpec;
    public final EventRegistration registration;

    public RemoveListenerTask(final SyncTree syncTree, final QuerySpec querySpec, final EventRegistration registration, final FirebaseError error) {
        this.syncTree = syncTree;
        this.querySpec = querySpec;
        this.registration = registration;
        this.error = error;
    }

    @Override
    public final List<? extends Event> call() throws Exception {

        Path path = this.querySpec.getPath();

        SyncPoint maybeSyncPoint = this.syncTree.a.get(path);
        List<Event> cancelEvents = new ArrayList<Event>();

        // The registration is removed only when a SyncPoint exists and either the query is the
        // default one or the SyncPoint has a view for this exact query; otherwise nothing changes
        // and the empty cancelEvents list is returned.
        if ((maybeSyncPoint != null) && (this.querySpec.isDefault() || maybeSyncPoint.viewExistsForQuery(this.querySpec))) {
            Pair<List<QuerySpec>, List<Event>> removedAndEvents = maybeSyncPoint.removeEventRegistration(this.querySpec, this.registration, this.error);

            // The tree is reassigned because ImmutableTree.remove returns a new tree rather than
            // changing the one held in syncTree.a.
            if (maybeSyncPoint.isEmpty()) {
                this.syncTree.a = this.syncTree.a.remove(path);
            }

            List<QuerySpec> removed = removedAndEvents.getFirst();
            cancelEvents = removedAndEvents.getSecond();

            boolean removingDefault = false;

            Iterator<QuerySpec> iterator = removed.iterator();
            while (iterator.hasNext()) {

                QuerySpec toRemove = iterator.next();
                this.syncTree.g.setQueryInactive(toRemove);
                // removingDefault becomes true if any removed query loads all data; for example,
                // removed = [filtered, full-data] gives true.
                removingDefault = removingDefault || toRemove.loadsAllData();
            }
            ImmutableTree<SyncPoint> currentTree = this.syncTree.a;
            // The coverage check starts at the root, then steps down one ChildKey at a time; for
            // path /a/b it checks root, a, then a/b, and stops at the first node whose SyncPoint
            // has a complete view or when the subtree runs out.
            boolean covered = currentTree.getValue() != null && currentTree.getValue().hasCompleteView();
            Iterator<ChildKey> queryPathIt = path.iterator();
            while (queryPathIt.hasNext() && !covered) {
                ChildKey key = queryPathIt.next();
                currentTree = currentTree.getChild(key);
                covered = covered || currentTree.getValue() != null && currentTree.getValue().hasCompleteView();
                if (currentTree.isEmpty()) {
                    break;
                }
            }

            SyncTree.ListenProvider listenProvider = this.syncTree.f;
            // This runs only when a full-data query was removed and no node at or above the path
            // still has a complete view. Each view that SyncTree.e gathers from the subtree gets
            // its own listen, with an m object passed as hash and completion listener and m.b
            // passed as the tag.
            if (removingDefault && !covered) {

                // We didn't find a complete query that contains this one, so we need to listen
                // on the distinct views below this path
                ImmutableTree<SyncPoint> subtree = this.syncTree.a.subtree(path);
                if (!subtree.isEmpty()) {
                    List<View> newViews = new ArrayList<View>();
                    SyncTree.e(subtree, newViews);
                    for (View view : newViews) {
                        SyncTree.m m = this.syncTree.new m(view);
                        listenProvider.startListening(SyncTree.f(view.getQuery()),
                            m.b,
                            m,
                            m);
                    }
                }
            }

            // Server listens are stopped only if nothing covers the path, something was actually
            // removed, and no error was passed in. A full-data removal stops a single untagged
            // listen on this query; otherwise each removed query stops its own listen with its tag
            // from h.
            if (!covered && !removed.isEmpty() && this.error == null) {
                if (removingDefault) {
                    listenProvider.stopListening(SyncTree.f(this.querySpec), null);
                } else {
                    for (QuerySpec removedQuery : removed) {
                        Tag tag = this.syncTree.h(removedQuery);
                        listenProvider.stopListening(SyncTree.f(removedQuery), tag);
                    }
                }
            }

            // This runs whatever the coverage or error: each removed query that does not load all
            // data is removed from d by query and from c by its tag.
            Iterator<QuerySpec> removedQueryIt = removed.iterator();
            while (removedQueryIt.hasNext()) {
                QuerySpec removedQuery = removedQueryIt.next();
                if (!removedQuery.loadsAllData()) {
                    // We should have a tag for this
                    Tag tag = this.syncTree.h(removedQuery);
                    this.syncTree.d.remove(removedQuery);
                    this.syncTree.c.remove(tag);
                }
            }
        }
        // The list stays empty unless a registration was removed at an existing SyncPoint.
        return cancelEvents;
    }
}
