/*
 * Reads a sequence of files as one continuous byte stream, opening each file only when the one
 * before it is used up. The constructor opens the first file. Both read methods call nextStream
 * when the current file reports end of data. current is null once every file is consumed or the
 * stream is closed, and reads then return -1.
 */
package app.chunk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class ConcatenatedFileInputStream extends InputStream {

    public final Enumeration<File> files;
    public InputStream current;

    public ConcatenatedFileInputStream(Enumeration<File> files) throws IOException {
        super();
        this.files = files;
        // Opening the first file here means a missing first file makes the constructor throw.
        nextStream();
    }

    // Closes the current file and opens the next one, if any.
    public final void nextStream() throws IOException {
        InputStream s = current;
        if (s != null) {
            s.close();
        }
        // Each FileInputStream is opened only as it is reached, so at most one file is open at a
        // time.
        current = files.hasMoreElements() ? new FileInputStream(files.nextElement())
                : null;
    }

    @Override
    public void close() throws IOException {
        super.close();
        InputStream s = current;
        if (s != null) {
            s.close();
        }
        current = null;
    }

    @Override
    public int read() throws IOException {
        InputStream s = current;
        while (s != null) {
            int b = s.read();
            if (b != -1) {
                return b;
            }
            nextStream();
            s = current;
        }
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        InputStream s = current;
        int read = -1;
        // Arguments are validated only while a file is open. After the last file, any call returns
        // -1 without checks.
        if (s != null) {
            Objects.requireNonNull(buffer);
            if (offset < 0 || length < 0 || length > buffer.length - offset) {
                throw new IndexOutOfBoundsException();
            }
            if (length == 0) {
                read = 0;
            } else {
                read = s.read(buffer, offset, length);
                // A read of 0 or -1 moves on to the next file, so empty files are skipped. The
                // loop ends only when some file yields bytes or none remain.
                while (read <= 0) {
                    nextStream();
                    s = current;
                    if (s == null) {
                        return -1;
                    }
                    read = s.read(buffer, offset, length);
                }
            }
        }
        return read;
    }
}
