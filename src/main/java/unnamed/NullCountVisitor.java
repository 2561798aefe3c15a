/*
 * Tree visitor that counts visited paths with no value in its own stored tree. Each node receives
 * the running count; for example, a count of 2 at a missing path returns 3.
 */
package unnamed;

import com.firebase.client.core.Path;
import com.firebase.client.core.utilities.ImmutableTree;

public final class NullCountVisitor implements ImmutableTree.TreeVisitor {
    public final ImmutableTree tree;

    public NullCountVisitor(ImmutableTree tree) {
        this.tree = tree;
    }

    @Override
    public final Object onNodeValue(Path path, Object obj, Object count) {
        Void value = (Void) obj;
        Integer num = (Integer) count;
        if (this.tree.get(path) == null) {
            return Integer.valueOf(num.intValue() + 1);
        }
        return num;
    }
}
