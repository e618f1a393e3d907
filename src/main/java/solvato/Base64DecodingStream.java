package solvato;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes/decodes binary data as a base64 stream.
 * 
 */
public final class Base64DecodingStream extends FilterOutputStream {

    /** True when encoding, false when decoding. */
    private boolean encoding;
    /**
     * Next free slot in buffer; reset to 0 after each full block.
     */
    private int bufferPos;
    /** Buffer holding partial blocks. */
    private byte[] buffer;
    /** Size of the partial block buffer. */
    private int bufferSize;
    /** Character counter for breaking lines. */
    private int lineLength;
    /** Whether to insert newline characters after 76 characters. */
    private boolean breakLines;
    /** Output block buffer filled by the codec. */
    private byte[] encodeAlphabet;
    /** Passed to the codec with each block. */
    private int blockSize;
    /** Byte array holding values to translate base64 characters into byte values. */
    private byte[] decodeTable;

    public Base64DecodingStream(OutputStream out, boolean encoding, boolean breakLines, int bufferSize, byte[] encodeAlphabet, int blockSize, byte[] decodeTable) {
        super(out);
        this.encoding = encoding;
        this.breakLines = breakLines;
        this.bufferSize = bufferSize;
        // The buffer length is fixed here; a full buffer is handed to the codec as one block.
        this.buffer = new byte[bufferSize];
        this.encodeAlphabet = encodeAlphabet;
        this.blockSize = blockSize;
        this.decodeTable = decodeTable;
    }

    /** Encodes/decodes a byte to the output stream. */
    @Override
    public final void write(int theByte) throws IOException {
        if (encoding) {
            // Add incoming byte to our buffer.
            buffer[bufferPos++] = (byte) theByte;
            // When the buffer is full, encode and reset the buffer.
            if (bufferPos >= bufferSize) {
                out.write(Base64Codec.encode(encodeAlphabet, buffer, bufferSize, blockSize));
                // Counts 4 characters per encoded block; with breakLines, 19 blocks give 76 and a
                // newline, then the counter restarts.
                lineLength += 4;
                if (breakLines && lineLength >= 76) {
                    out.write('\n');
                    lineLength = 0;
                }
                bufferPos = 0;
            }
        } else {
            // Decode values above -5 are Base64 characters or padding.
            if (decodeTable[theByte & 0x7F] > -5) {
                buffer[bufferPos++] = (byte) theByte;
                if (bufferPos >= bufferSize) {
                    // encodeAlphabet serves as the output block here; only its first len bytes are
                    // written.
                    int len = Base64Codec.decode(buffer, 0, encodeAlphabet, 0, blockSize);
                    out.write(encodeAlphabet, 0, len);
                    bufferPos = 0;
                }
                // -5 marks characters that are skipped; anything else is invalid.
            } else if (decodeTable[theByte & 0x7F] != -5) {
                throw new IOException("Invalid character in Base64 data.");
            }
        }
    }

    /** Calls {@link #write(int)} repeatedly until <code>len</code> bytes are written. */
    @Override
    public final void write(byte[] theBytes, int off, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            // Each byte is sign-extended to int; encoding casts it back unchanged and decoding
            // masks it.
            this.write(theBytes[off + i]);
        }
    }

    /**
	 * Flushes and closes I/O streams. 
	 */
    @Override
    public final void close() throws IOException {
        // 1. Ensure that pending characters are written.
        try {
        if (this.bufferPos > 0) {
            // A partial block is encoded with bufferPos as its length; when decoding, any leftover
            // bytes throw instead.
            if (this.encoding) {
                this.out.write(Base64Codec.encode(this.encodeAlphabet, this.buffer, bufferPos, blockSize));
                this.bufferPos = 0;
            } else {
                throw new IOException("Base64 input not properly padded.");
            }
        }
        } finally {
            // 2. Actually close I/O streams.
            super.close();
        }
        // 3. Remove references to streams and arrays.
        this.buffer = null;
        // After close, buffer is null, so a further write throws NullPointerException.
        this.out = null;
    }
}
