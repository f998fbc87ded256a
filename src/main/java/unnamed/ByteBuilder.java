package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Growing byte buffer for ReportExporter.downloadFile: bytes are appended one at a time and read
 * back whole.
 */
public class ByteBuilder extends ByteArrayOutputStream {

	public ByteBuilder(int capacity) {
		super(capacity);
	}

	public void append(byte b) {
		write(b);
	}
}
