package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class AeFileFilter implements FilenameFilter {

    public AeFileFilter() {
    }

    @Override
    public final boolean accept(File file, String string) {
        // The match is case-sensitive, and the directory argument is ignored.
        return string.startsWith(".ae");
    }
}
