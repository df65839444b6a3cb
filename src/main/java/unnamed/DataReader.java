package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Big-endian primitive reads; strings in the modified UTF-8 form of DataInputStream. Reads only
 * the bytes asked for, so a caller may rewind the underlying stream.
 */
public final class DataReader {

	private final DataInputStream input;

	/**
	 * There is no buffering layer, so nothing is read ahead of the caller's requests. This is what
	 * lets the stream be rewound.
	 */
	public DataReader(InputStream stream) {
		this.input = new DataInputStream(stream);
	}

	public final boolean readBoolean() throws IOException {
		return input.readBoolean();
	}

	public final byte readByte() throws IOException {
		return input.readByte();
	}

	public final short readShort() throws IOException {
		return input.readShort();
	}

	public final int readInt() throws IOException {
		return input.readInt();
	}

	public final long readLong() throws IOException {
		return input.readLong();
	}

	public final float readFloat() throws IOException {
		return input.readFloat();
	}

	public final double readDouble() throws IOException {
		return input.readDouble();
	}

	/**
	 * Reads a two-byte length, then that many modified UTF-8 bytes. Throws EOFException if the
	 * stream ends early.
	 */
	public final String readString() throws IOException {
		return input.readUTF();
	}
}
