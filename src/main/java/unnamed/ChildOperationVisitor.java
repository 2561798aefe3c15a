/*
 * Visits each child entry of a tree and narrows the node, the write tree and the operation to that
 * child. It then adds the events the sync tree returns for that child to a shared list. The
 * constructor takes that list and fills it in place, so the caller reads the results from it once
 * the traversal ends.
 */
package unnamed;

import com.firebase.client.collection.LLRBNode;
import com.firebase.client.core.SyncTree;
import com.firebase.client.core.WriteTreeRef;
import com.firebase.client.core.operation.Operation;
import com.firebase.client.core.utilities.ImmutableTree;
import com.firebase.client.snapshot.ChildKey;
import com.firebase.client.snapshot.Node;

import java.util.ArrayList;
import java.util.List;

public final class ChildOperationVisitor extends LLRBNode.NodeVisitor<ChildKey, ImmutableTree> {
        public final SyncTree syncTree;
        public final Node node;
        public final WriteTreeRef writeTree;
        public final Operation operation;
        public final List events;

        public ChildOperationVisitor(SyncTree syncTree, Node node,
                              WriteTreeRef writeTree,
                              Operation operation,
                              ArrayList events) {
            this.syncTree = syncTree;
            this.node = node;
            this.writeTree = writeTree;
            this.operation = operation;
            this.events = events;
        }

        @Override
        public final void visitEntry(ChildKey key, ImmutableTree childServerCache) {
            // A null node gives a null child node, so the sync tree call can receive null here.
            Node childNode = node != null ? node.getImmediateChild(key) : null;
            WriteTreeRef childWriteTree = writeTree.child(key);
            Operation childOperation = operation.operationForChild(key);
            // When operationForChild returns null, the sync tree is not called and this child adds
            // no events.
            if (childOperation == null) {
                return;
            }
            List content = syncTree.c(childOperation, childServerCache, childNode, childWriteTree);
            events.addAll(content);
        }
    }
