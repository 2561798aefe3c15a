/*
 * Accepts any file whose name starts with ".ae", whatever the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class AeFileFilter implements FilenameFilter {

    public AeFileFilter() {
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(".ae");
    }
}
