/*
 * Accumulates a zip local file header from input that may arrive in pieces. read first gathers the
 * 30-byte fixed part and parses it once. It then raises the target to dataOffset (fixed part plus
 * name and extra field) and collects those bytes too. Each call returns the number of input bytes
 * it consumed, or -1 when it used all the input and still needs more. toEntry snapshots the bytes
 * gathered so far and resets the parser only when the header is complete.
 */
package app.chunk;

import java.util.Arrays;

import app.bundled.platform.encoding.ByteUtils;

public final class LocalHeaderParser {

    /**
     * Starts at 4096 bytes and is grown by doubling when a header's dataOffset exceeds it.
     */
    public byte[] buffer = new byte[4096];
    public String entryName;
    public int filled;
    public int nameLength;
    public int dataOffset;
    public int method;
    public long signature;
    public long compressedSize;
    public boolean invalid;

    public LocalHeaderParser() {
        super();
        reset();
    }

    public final ChunkEntry toEntry() {
        // filled below dataOffset means the header is still partial. The entry is built with true
        // for its fourth argument, and state is kept so later bytes can finish it.
        if (filled < dataOffset) {
            return new ChunkEntry(entryName, compressedSize, method, true, invalid, Arrays.copyOf(buffer, filled));
        } else {
            ChunkEntry entry = new ChunkEntry(entryName, compressedSize, method, false, invalid, Arrays.copyOf(buffer, dataOffset));
            reset();
            return entry;
        }
    }

    public final void reset() {
        filled = 0;
        signature = -1;
        // 30 is the fixed local header size, used as the target until the real length is parsed.
        dataOffset = 30;
        compressedSize = -1;
        method = -1;
        entryName = null;
        invalid = false;
        nameLength = -1;
    }

    public final int fill(int required, byte[] buffer, int offset, int length) {
        if (filled < required) {
            int remaining = required - filled;
            int copy = Math.min(length, remaining);
            System.arraycopy(buffer, offset, this.buffer, filled, copy);
            filled += copy;
            // Gives -1 when the input ran out before required bytes were present, otherwise the
            // count copied. Gives 0 if required was already met.
            return filled < required ? -1:copy;
        } else {
            return 0;
        }
    }

    public final int read(byte[] buffer, int offset, int length) {
        int total;
        int remaining;

        total = fill(30, buffer, offset, length);
        if (total == -1) {
            return -1;
        } else {
            remaining = length - total;
            // A signature of -1 marks the fixed part as not yet parsed, so each header is parsed
            // once.
            if (signature == -1) {
                signature = ByteUtils.readUInt32(this.buffer, 0);
                // Zip local file header signature ("PK\3\4").
                if (signature != 67324752) {
                    // On a bad signature dataOffset stays 30, so the entry holds only the fixed
                    // bytes, and size, method and name stay unset.
                    invalid = true;
                } else {
                    invalid = false;
                    compressedSize = ByteUtils.readUInt32(this.buffer, 18);
                    method = ByteUtils.readUInt16(this.buffer, 8);
                    nameLength = ByteUtils.readUInt16(this.buffer, 26);
                    // Example: an 8-byte name and a 4-byte extra field give dataOffset = 30 + 8 +
                    // 4 = 42.
                    dataOffset = 30 + nameLength + ByteUtils.readUInt16(this.buffer, 28);
                    if (this.buffer.length < dataOffset) {
                        // Example: a dataOffset of 9000 grows the buffer from 4096 to 8192, then
                        // to 16384.
                        int newSize = this.buffer.length + this.buffer.length;
                        while (newSize < dataOffset) {
                            newSize += newSize;
                        }
                        this.buffer = Arrays.copyOf(this.buffer, newSize);
                    }
                }
            }
            int result = fill(dataOffset, buffer, offset + total, remaining);
            if (result == -1) {
                return -1;
            }
            total += result;
            if (!invalid && entryName == null) {
                entryName = new String(this.buffer, 30, nameLength);
            }
        }
        return total;
    }
}
