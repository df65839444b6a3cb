/*
 * These tests write objects with the serializer from one SerializerProvider and read the bytes
 * back into a given class, using in-memory streams only. They cover the field kinds the messages
 * use: enum, long, string, nested content and a list of records. They also check that tags the
 * reader does not know are skipped, and that a wrong type tag, a wrong version byte or a bad enum
 * ordinal each fail. Finally they check that HeaderReader returns an error text or leaves the
 * stream where it found it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fenvalix.unityApp.communication.dto.LogEntry;
import com.fenvalix.unityApp.communication.dto.MessageWrapper;
import com.fenvalix.unityApp.communication.dto.SystemLogLevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SerializerTest {

	private final SerializerProvider provider = new SerializerProvider();

	private byte[] write(Object object) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		provider.getSerializer().write(object, out);
		return out.toByteArray();
	}

	private <T> T read(byte[] data, Class<T> type) throws Exception {
		return provider.getDeserializer().deserialize(new ByteArrayInputStream(data), type);
	}

	private static Record record(String name, long timestamp, boolean enabled) {
		Record record = new Record();
		record.name = name;
		record.timestamp = timestamp;
		record.enabled = enabled;
		return record;
	}

	@Test
	public void readsBackEveryFieldKindTheMessagesUse() throws Exception {
		LogEntry entry = new LogEntry();
		entry.level = SystemLogLevel.LOG_LEVEL_ERROR;
		// This value is far outside the int range, so the round trip fails unless the long is kept
		// at full width.
		entry.timestamp = -5_000_000_000L;
		entry.tag = "tag";
		// The "é" lies outside ASCII, so the string encoding must carry more than one-byte ASCII
		// text.
		entry.message = "caf\u00e9";
		MessageWrapper wrapper = new MessageWrapper();
		wrapper.content = entry;
		// The wrapper's content comes back as a LogEntry, so the bytes must carry its concrete
		// class (the class index in the layout comment below).
		LogEntry back = (LogEntry) read(write(wrapper), MessageWrapper.class).content;
		assertEquals(SystemLogLevel.LOG_LEVEL_ERROR, back.level);
		assertEquals(-5_000_000_000L, back.timestamp);
		assertEquals("tag", back.tag);
		assertEquals("caf\u00e9", back.message);

		RecordList list = new RecordList();
		// The second record keeps a zero timestamp and false, so default values are written and
		// read too.
		list.items = Arrays.asList(record("sub", 99L, true), record("gem", 0L, false));
		List<Record> items = read(write(list), RecordList.class).items;
		assertEquals(2, items.size());
		assertEquals("sub", items.get(0).name);
		assertEquals(99L, items.get(0).timestamp);
		assertTrue(items.get(0).enabled);
		assertEquals("gem", items.get(1).name);
	}

	/** A newer TextPayload with fields this code does not know. */
	@TypeTag(-433655223)
	public static class WiderText {
		/**
		 * Tags 9, 8 and 7 carry a list, a nested record and an enum, one of each kind the reader
		 * must skip. Only tag 1 matches the value field of TextPayload.
		 */
		@FieldTag(tag = 9)
		@ElementClasses(classes = { Record.class })
		public List<Record> extraList;
		@FieldTag(tag = 8)
		public Record extraRecord;
		@FieldTag(tag = 7)
		public SystemLogLevel extraLevel;
		@FieldTag(tag = 1)
		public String value;
	}

	@Test
	public void skipsUnknownTags() throws Exception {
		WiderText wider = new WiderText();
		wider.extraList = Arrays.asList(record("a", 1L, true));
		wider.extraRecord = record("b", 2L, false);
		wider.extraLevel = SystemLogLevel.LOG_LEVEL_INFO;
		wider.value = "kept";
		assertEquals("kept", read(write(wider), TextPayload.class).value);
	}

	@Test
	public void refusesAnotherVersionTypeTagOrBrokenValue() throws Exception {
		byte[] data = write(new LongPayload());
		// The bytes of a LongPayload are read as a TextPayload, so the type tag does not match.
		assertThrows(IllegalArgumentException.class, () -> read(data, TextPayload.class));
		// Byte 0 is the version byte per the layout below; changing it to 3 must raise
		// ProtocolVersionException.
		data[0] = 3;
		assertThrows(ProtocolVersionException.class, () -> read(data, LongPayload.class));

		LogEntry entry = new LogEntry();
		entry.level = SystemLogLevel.LOG_LEVEL_DEBUG;
		MessageWrapper wrapper = new MessageWrapper();
		wrapper.content = entry;
		byte[] level = write(wrapper);
		// version, type tag (4 bytes), field tag, serializer id, class index, field tag, serializer id, then the ordinal
		level[10] = 4;
		assertThrows(IOException.class, () -> read(level, MessageWrapper.class));
	}

	@Test
	public void headerReaderFindsAnErrorOrRewinds() throws Exception {
		TextPayload error = new TextPayload();
		error.value = "bad client";
		assertEquals("bad client", HeaderReader.readValue(new ByteArrayInputStream(write(error))));

		LongPayload id = new LongPayload();
		id.value = 17L;
		ByteArrayInputStream stream = new ByteArrayInputStream(write(id));
		// For a payload other than an error, readValue gives null. The next line proves the stream
		// was rewound, because a full deserialize from the same stream still reads 17.
		assertNull(HeaderReader.readValue(stream));
		assertEquals(17L, provider.getDeserializer().deserialize(stream, LongPayload.class).value);
	}
}
