/*
 * Places session files under a root directory, one subdirectory per session id, and deletes single
 * files when they exist.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Where KeyValueWriteTask writes a session's keys. */
public class MetaDataStore {
    public static final Charset b = StandardCharsets.UTF_8;
    public final Files a;
    public MetaDataStore(File root) {
        this.a = new Files(root);
    }
    public static void d(File file) {
        if (file.exists()) file.delete();
    }
    public static class Files {
        public final File root;
        public Files(File root) {
            this.root = root;
        }
        public File getSessionFile(String sessionId, String name) {
            File dir = new File(root, sessionId);
            // mkdirs creates the session folder on first use; its result is not checked before the
            // File is returned.
            dir.mkdirs();
            return new File(dir, name);
        }
    }
}
