package unnamed;

import java.io.OutputStream;

/**
 * Support writting of typed object into an {@link OutputStream}.
 */
public interface Serializer {
	/**
	 * Write a typed object into an {@link OutputStream}.
	 * 
	 * @param object
	 *            Object to be written.
	 * @param stream
	 *            Destination stream.
	 * @throws Exception
	 *             Raised if the object could not be written to the stream.
	 */
	public void write(Object object, OutputStream stream) throws Exception;
}
