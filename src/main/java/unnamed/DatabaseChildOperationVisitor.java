/*
 * Visits each child entry of an ordered tree and narrows a node, a write tree and an operation to
 * that child's key. It passes them, with the entry's tree, to syncTree.c and gathers every
 * returned item into one events list supplied by the caller.
 */
package unnamed;

import com.google.firebase.database.collection.LLRBNode;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.WriteTreeRef;
import com.google.firebase.database.core.operation.Operation;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Node;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseChildOperationVisitor extends LLRBNode.NodeVisitor<ChildKey, ImmutableTree> {
  public final SyncTree syncTree;
  public final Node node;
  public final WriteTreeRef writeTree;
  public final Operation operation;
  public final List events;

  public DatabaseChildOperationVisitor(SyncTree syncTree, Node node, WriteTreeRef writeTree, Operation operation, ArrayList events) {
    super();
    this.syncTree = syncTree;
    this.node = node;
    this.writeTree = writeTree;
    this.operation = operation;
    this.events = events;
  }

  @Override
  public void visitEntry(ChildKey key, ImmutableTree value) {
    Node childNode;
    // A null node stays null for every child instead of being dereferenced.
    if (this.node != null) {
      childNode = this.node.getImmediateChild(key);
    }
    else {
      childNode = null;
    }
    WriteTreeRef childWriteTree = this.writeTree.child(key);
    Operation childOperation = this.operation.operationForChild(key);
    // operationForChild may return null, in which case this child adds no events.
    if (childOperation != null) {
      ArrayList childEvents = this.syncTree.c(childOperation, value, childNode, childWriteTree);
      this.events.addAll(childEvents);
    }
  }
}
