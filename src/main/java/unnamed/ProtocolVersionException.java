package unnamed;

import java.io.IOException;

/**
 * Raised when the protocol version of the data does not match with the running code
 *
 */
public final class ProtocolVersionException extends IOException {
	public ProtocolVersionException(int dataProtocolVersion) {
		super(StringDecoder.decode(-1647368895) + dataProtocolVersion
				+ StringDecoder.decode(235102581)
				+ "2");
	}
}
