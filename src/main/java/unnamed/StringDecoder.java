package unnamed;

/**
 * Stand-in for the code's hidden-string lookup: the real table is not part of this
 * code, so each key stands for itself and decode hands back its decimal digits. Equal keys give
 * equal strings and different keys different ones.
 */
public final class StringDecoder {

	private StringDecoder() {
	}

	public static String decode(int key) {
		// Equal keys give equal strings, and different keys give different ones: 5 gives "5" and
		// -5 gives "-5".
		return String.valueOf(key);
	}
}
