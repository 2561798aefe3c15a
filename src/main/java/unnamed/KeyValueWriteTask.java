/*
 * Writes a session's pending key/value metadata as JSON to a session file: the keys are taken
 * under the state's lock, then serialized and written outside it, to the "internal-keys" file when
 * a flag in the state is set and to the "keys" file otherwise.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class KeyValueWriteTask implements Callable {
    public final UserMetadata.a state;

    public KeyValueWriteTask(UserMetadata.a state) {
        this.state = state;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Writer writer = null;
        this.state.b.set(null);
        Map<String, String> keys;
        // Take the pending keys only once and clear the dirty mark
        synchronized (this.state) {
            // With no mark set there is nothing new to write, so keys stays null and the task
            // returns without touching any file.
            if (this.state.a.isMarked()) {
                keys = this.state.a.getReference().getKeys();
                this.state.a.set(this.state.a.getReference(), false);
            } else {
                keys = null;
            }
        }
        if (keys != null) {
            MetaDataStore metaDataStore = this.state.this$0.a;
            String sessionId = this.state.this$0.c;
            File keysFileForSession = this.state.c ? metaDataStore.a.getSessionFile(sessionId, "internal-keys") : metaDataStore.a.getSessionFile(sessionId, "keys");
            try {
                try {
                    // A map {"user":"x"} becomes the text {"user":"x"}.
                    String json = new JSONObject(keys).toString();
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(keysFileForSession), MetaDataStore.b));
                    writer.write(json);
                    writer.flush();
                } catch (Exception e) {
                    Logger.getLogger().w("Error serializing key/value metadata.", e);
                    // Any failure in serializing, opening or writing ends up here, after which
                    // MetaDataStore.d is called with the file.
                    MetaDataStore.d(keysFileForSession);
                }
            } finally {
                // Runs on every path, including when writer is still null because the failure came
                // before it was created.
                CommonUtils.closeOrLog(writer, "Failed to close key/value metadata file.");
            }
        }
        return null;
    }
}
