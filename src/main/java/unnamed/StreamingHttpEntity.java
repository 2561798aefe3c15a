/*
 * Wraps streaming content as an HTTP entity. The body is written straight to the output stream and
 * is never offered as an input stream. The length passed to the constructor is reported unchanged.
 */
package unnamed;

import com.google.api.client.util.Preconditions;
import com.google.api.client.util.StreamingContent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

public final class StreamingHttpEntity extends AbstractHttpEntity {

    public final StreamingContent content;

    public final long contentLength;

    public StreamingHttpEntity(long contentLength, StreamingContent content) {
        super();
        this.contentLength = contentLength;
        // Null content throws at construction rather than later during writeTo.
        this.content = Preconditions.checkNotNull(content);
    }

    @Override
    public final boolean isRepeatable() {
        return false;
    }

    @Override
    public final boolean isStreaming() {
        return true;
    }

    @Override
    public final long getContentLength() {
        return contentLength;
    }

    @Override
    public final InputStream getContent() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void writeTo(OutputStream out) throws IOException {
        // A length of zero skips writing entirely; any nonzero length, including a negative one,
        // writes the content.
        if (contentLength != 0) {
            content.writeTo(out);
        }
    }
}
