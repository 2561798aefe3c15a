/*
 * Reads UTF-8 lines from a file stream through an 8192-byte buffer. readLine and close both lock
 * the stream, and close nulls the buffer, which readLine checks to refuse use after closing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
  /** 读取数据的来源流；读取和关闭时在此流上同步。 */
  public final InputStream stream;

  /** 用于从 {@code stream} 读取字节的缓冲区；关闭后为 null。 */
  public byte[] buffer;

  /** 缓冲区中下一个未读字节的位置。 */
  public int position;
  /** 缓冲区中有效字节的末尾；重新填充期间为 {@code -1}。 */
  public int end;

  public final Charset charset;

  public LineReader(FileInputStream in, Charset charset) {
    this.buffer = new byte[8192];
    // A null charset throws NullPointerException, and any charset other than UTF-8 is rejected.
    if (charset == null) throw null;
    if (!charset.equals(Charsets.UTF_8)) throw new IllegalArgumentException("Unsupported encoding");
    this.stream = in;
    this.charset = charset;
  }

  public String readLine() throws IOException {
    synchronized (stream) {

      if (buffer == null) {
        throw new IOException("LineReader is closed");
      }

      if (position >= end) {
        int read = this.stream.read(this.buffer, 0, this.buffer.length);
        if (read == -1) {
          throw new EOFException();
        }
        this.position = 0;
        this.end = read;
      }

      for (int i = position; i != end; ++i) {
        if (buffer[i] == '\n') {
          // A '\r' just before '\n' is dropped only if it lies in the current line; for "ab\r\ncd"
          // this returns "ab" and moves position to 4.
          final int lineEnd =
              (i != this.position && this.buffer[i - 1] == '\r')
                  ? i - 1
                  : i;
          final String line = new String(this.buffer, this.position, lineEnd - this.position, charset.name());
          this.position = i + 1;
          return line;
        }
      }

      // The line continues past the buffer: collect it, dropping a trailing '\r'.
      ByteArrayOutputStream out =
          new ByteArrayOutputStream((this.end - (this.position)) + 80) {
            @Override
            public String toString() {
              int length = count;
              if (length > 0 && buf[length - 1] == '\r') {
                length -= 1;
              }
              try {
                return new String(buf, 0, length, charset.name());
              } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
              }
            }
          };

      while (true) {
        out.write(this.buffer, this.position, end - this.position);
        // If the read below throws, end stays -1, so the next call's position >= end test forces a
        // fresh read instead of returning bytes already copied to out.
        end = -1;

        int read = this.stream.read(this.buffer, 0, this.buffer.length);
        // Reaching the end of the stream mid-line throws, so a final line without '\n' is not
        // returned.
        if (read == -1) {
          throw new EOFException();
        }
        this.position = 0;
        this.end = read;

        for (int i = 0; i != end; ++i) {
          if (this.buffer[i] == '\n') {
            // When '\n' is the first byte of the new buffer, nothing more is written, and toString
            // then removes a '\r' that ended the previous buffer.
            if (i != this.position) {
              out.write(this.buffer, this.position, i - this.position);
            }
            this.position = i + 1;
            return out.toString();
          }
        }
      }
    }
  }

  @Override
  public void close() throws IOException {
    synchronized (stream) {
      // Checking buffer makes a second close do nothing instead of closing the stream again.
      if (buffer != null) {
        buffer = null;
        stream.close();
      }
    }
  }
}
