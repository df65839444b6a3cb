/*
 * Wraps an OutputStream in a DataOutputStream and passes every write straight through. Values
 * therefore come out big-endian: one byte for a boolean, two for a short, four for an int or
 * float, eight for a long or double.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Big-endian primitive writes that DataReader reads back; strings in the modified UTF-8 form of
 * DataOutputStream.
 */
public final class DataWriter {

	private final DataOutputStream output;

	public DataWriter(OutputStream stream) {
		this.output = new DataOutputStream(stream);
	}

	public final void writeBoolean(boolean value) throws IOException {
		output.writeBoolean(value);
	}

	/**
	 * Only the low eight bits are kept, so 300 is written as 44.
	 */
	public final void writeByte(int value) throws IOException {
		output.writeByte(value);
	}

	public final void writeShort(short value) throws IOException {
		output.writeShort(value);
	}

	public final void writeInt(int value) throws IOException {
		output.writeInt(value);
	}

	public final void writeLong(long value) throws IOException {
		output.writeLong(value);
	}

	public final void writeFloat(float value) throws IOException {
		output.writeFloat(value);
	}

	public final void writeDouble(double value) throws IOException {
		output.writeDouble(value);
	}

	public final void writeString(String value) throws IOException {
		// Writes a two-byte length and then the modified UTF-8 bytes; an encoding over 65535 bytes
		// throws UTFDataFormatException.
		output.writeUTF(value);
	}
}
