package solvato;

import java.util.Arrays;
import java.util.Base64;

/**
 * Encodes and decodes one block of base64 for Base64DecodingStream.
 */
public final class Base64Codec {

	private Base64Codec() {
	}

	/**
	 * Encodes the first <code>length</code> (1..3) bytes of source into block (4 characters).
	 *
	 * @return block
	 */
	public static byte[] encode(byte[] block, byte[] source, int length, int blockSize) {
		byte[] encoded = Base64.getEncoder().encode(Arrays.copyOf(source, length));
		System.arraycopy(encoded, 0, block, 0, encoded.length);
		return block;
	}

	/**
	 * Decodes the 4 characters of source at sourceOffset into target at targetOffset.
	 *
	 * @return the number of bytes decoded
	 */
	public static int decode(byte[] source, int sourceOffset, byte[] target, int targetOffset, int blockSize) {
		byte[] decoded = Base64.getDecoder().decode(Arrays.copyOfRange(source, sourceOffset, sourceOffset + 4));
		System.arraycopy(decoded, 0, target, targetOffset, decoded.length);
		return decoded.length;
	}
}
