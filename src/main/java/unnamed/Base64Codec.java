package unnamed;

import java.util.Base64;

/**
 * Standard Base64 without line breaks, the text form of the messages exchanged with Unity.
 */
public final class Base64Codec {

	private Base64Codec() {
	}

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text) {
		// Throws IllegalArgumentException on text that is not valid Base64.
		return Base64.getDecoder().decode(text);
	}
}
