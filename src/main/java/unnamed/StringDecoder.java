package unnamed;

/**
 * Stand-in for the hidden-string lookup of the first commit: the real table is not part of this
 * code, so each key stands for itself and decode hands back its decimal digits. Equal keys give
 * equal strings and different keys different ones.
 */
public final class StringDecoder {

	private StringDecoder() {
	}

	public static String decode(int key) {
		return String.valueOf(key);
	}
}
