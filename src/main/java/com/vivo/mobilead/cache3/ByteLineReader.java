/*
 * Reads '\n'-terminated lines from an InputStream through one reusable byte array, drops a
 * trailing '\r', and decodes with the charset, which must equal IoUtils.DEFAULT_CHARSET. readLine
 * returns a line that fits in the buffered bytes directly. Longer lines are built up across
 * refills. readLine and close both lock on the wrapped stream, and close nulls the array so later
 * reads throw.
 */
package com.vivo.mobilead.cache3;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import app.crypto.codec.StringDecryptor;

public class ByteLineReader implements Closeable {
    private final Charset charset;
    private final InputStream stream;
    private byte[] buffer;
    private int position;
    /**
     * Number of valid bytes from the last read. The slow path of readLine sets it to -1 before
     * each refill, and an EOFException there leaves it at -1, which isEof reports.
     */
    private int limit;

    public ByteLineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public ByteLineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 27));
        }
        if (!charset.equals(IoUtils.DEFAULT_CHARSET)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 194));
        }
        this.stream = in;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    public boolean isEof() {
        return this.limit == -1;
    }

    public String readLine() throws IOException {
        synchronized (stream) {
            if(buffer == null) {
                throw new IOException(StringDecryptor.decryptString(new byte[]{}, 118));
            }
            // Refills only once every buffered byte has been handed out. A stream already at its
            // end throws EOFException from fillBuffer.
            if(position >= limit) {
                fillBuffer();
            }
            for (int end = position; end != limit; end++) {
                if(buffer[end] == '\n') {
                    // A '\r' is dropped only when it sits just before the '\n' in the same chunk.
                    // For buffered "ab\r\n" at position 0, end is 3, the line stops at 2, "ab" is
                    // returned, and position becomes 4.
                    int newliPos = (end != position && buffer[end - 1] == '\r' ? end - 1 : end);
                    String result = new String(buffer, position, newliPos - position, charset.name());
                    position = end + 1;
                    return result;
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
                @Override
                public String toString() {
                    // Strips a '\r' that ended one chunk when its '\n' opened the next, because
                    // the in-chunk check cannot see across a refill.
                    int length = (count > 0 && buf[count - 1] == '\r' ? count - 1 : count);
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            // Incrementally grow buf. The initial size of this ByteArrayOutputStream is long enough for
            // the line we're likely to have. If this line is longer, ByteArrayOutputStream will increase
            // its buffer as necessary until we have the whole line
            while (true) {
                out.write(buffer, position, limit - position);
                // Mark unfilled
                limit = -1;
                fillBuffer();

                // If this chunk has no '\n', the while loop copies all of it and reads again, so
                // one line may span many reads.
                for (int end = position; end != limit; end++) {
                    if (buffer[end] == '\n') {
                        if (end != position) {
                            out.write(buffer, position, end - position);
                        }
                        position = end + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    private void fillBuffer() throws IOException {
        int result = stream.read(buffer, 0, buffer.length);
        if(result == -1) {
            throw new EOFException();
        }
        position = 0;
        limit = result;
    }
}
