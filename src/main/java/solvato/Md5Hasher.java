/*
 * Computes the MD5 digest of several streams read back to back and returns it as lowercase
 * hexadecimal. One MessageDigest is created in the constructor, then reset and reused by each
 * hashStreams call. Any failure while reading is logged and yields the empty string.
 */
package solvato;

import java.io.IOException;
import java.io.SequenceInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Md5Hasher {
  private MessageDigest digest = null;
  private int bufferSize = 8192;
  private String algorithm = "MD5";
  private String fallbackHash = null;
  private Logger logger = Logger.getLogger(this.getClass().getName());

  public Md5Hasher() {
    try {
      this.digest = MessageDigest.getInstance(this.algorithm);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

  }

  public final String hashStreams(Vector streams) {
    String hash = "";
    DigestInputStream digestStream = null;
    SequenceInputStream sequenceInputStream = null;
    byte[] buffer = new byte[this.bufferSize];

    try {
      this.digest.reset();
      // The Vector's streams are read in order as one stream. The DigestInputStream feeds every
      // byte read into the digest, so the loop only has to drain it.
      sequenceInputStream = new SequenceInputStream(streams.elements());
      digestStream = new DigestInputStream(sequenceInputStream, this.digest);

      while (digestStream.read(buffer, 0, this.bufferSize) != -1) {
        ;
      }

      hash = toHex(this.digest.digest());
    } catch (Exception e) {
      this.logger.log(Level.WARNING, "", e);
    } finally {
      // Closing the SequenceInputStream also closes any streams it has not finished reading.
      if (sequenceInputStream != null) {
        try {
          sequenceInputStream.close();
        } catch (IOException io) {
          this.logger.log(Level.WARNING, "", io);
        }
      }

      if (digestStream != null) {
        try {
          digestStream.close();
        } catch (IOException io) {
          this.logger.log(Level.WARNING, "", io);
        }
      }

    }

    return hash;
  }

  private static String toHex(byte[] bytes) {
    StringBuffer buffer = new StringBuffer();

    for (int i = 0; i < bytes.length; ++i) {
      String s;
      // Masking turns a negative byte into 0 to 255, and one-digit results get a leading zero:
      // byte 10 becomes 0a, and byte -1 becomes ff.
      if ((s = Integer.toHexString(255 & bytes[i])).length() < 2) {
        buffer.append("0");
      }

      buffer.append(s);
    }

    return buffer.toString();
  }
}
