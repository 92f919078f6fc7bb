/*
 * Decodes a metadata buffer in one of two ways, chosen by parserKind. Kind 0 walks a bit-packed
 * section that must start with byte 0x74. It builds one AitEntry for each looped entry that
 * carries both a base URL and an application URL, and returns null when none does. Every other
 * kind reads the whole buffer as one EventMessage through decodeMessage. Both paths read the
 * backing array from index 0 up to the buffer's limit.
 */
package app.ait;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class AitTableParser extends SimpleMetadataDecoder {
    public final int parserKind;

    public AitTableParser(int parserKind) {
        super();
        this.parserKind = parserKind;
    }

    // Reads two strings, two numbers and the remaining bytes into one message.
    public static EventMessage decodeMessage(ParsableByteArray reader) {
        String first = reader.readNullTerminatedString();
        Objects.requireNonNull(first);
        String second = reader.readNullTerminatedString();
        Objects.requireNonNull(second);
        long firstValue = reader.readLong();
        long secondValue = reader.readLong();
        // The payload copies every byte after the two 8-byte numbers up to the limit, and is empty
        // when none remain.
        byte[] payload = Arrays.copyOfRange(reader.getData(), reader.getPosition(), reader.limit());
        return new EventMessage(first, second, firstValue, secondValue, payload);
    }

    @Override
    protected final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer data) {
        ParsableBitArray reader;
        switch (this.parserKind) {
            case 0:
                // get() advances the ByteBuffer, but the bit reader below starts at array index 0,
                // so the 12 bits it skips include this byte.
                if (data.get() != 0x74) {
                    return null;
                }
                byte[] array = data.array();
                int limit = data.limit();
                reader = new ParsableBitArray(array, limit);
                reader.skipBits(12);
                int section12 = reader.readBits(12);
                // The 12-bit length counts the bytes after this field, which ends at byte 3, minus
                // a trailing 4. A length of 40 gives sectionEnd 39.
                int sectionEnd = (reader.getBytePosition() + section12) - 4;
                reader.skipBits(44);
                // Reading resumes at bit 68, so this 12-bit length ends on byte 10 before its
                // block is skipped.
                reader.skipBytes(reader.readBits(12));
                reader.skipBits(16);
                ArrayList entries = new ArrayList();
                // Each entry is 6 skipped bytes, an 8-bit control code, 4 skipped bits and a
                // 12-bit descriptor-loop length.
                while (reader.getBytePosition() < sectionEnd) {
                    reader.skipBits(48);
                    int controlCode = reader.readBits(8);
                    reader.skipBits(4);
                    int descriptorsLength = reader.readBits(12);
                    int descriptorsEnd = reader.getBytePosition() + descriptorsLength;
                    String baseUrl = null;
                    String appUrl = null;
                    while (reader.getBytePosition() < descriptorsEnd) {
                        int descriptorTag = reader.readBits(8);
                        int descriptorLength = reader.readBits(8);
                        int descriptorEnd = reader.getBytePosition() + descriptorLength;
                        if (descriptorTag == 0x02) {
                            // URLs are read only when these 16 bits equal 3.
                            boolean hasUrls = reader.readBits(16) == 3;
                            reader.skipBits(8);
                            if (hasUrls) {
                                while (reader.getBytePosition() < descriptorEnd) {
                                    int urlLength = reader.readBits(8);
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] urlBytes = new byte[urlLength];
                                    reader.readBytes(urlBytes, 0, urlLength);
                                    // Each pass overwrites baseUrl, so the last URL wins. The
                                    // count after it gives the number of length-prefixed byte
                                    // strings that are skipped.
                                    baseUrl = new String(urlBytes, charset);
                                    int extraLength = reader.readBits(8);
                                    for (int i = 0; i < extraLength; i++) {
                                        reader.skipBytes(reader.readBits(8));
                                    }
                                }
                            }
                        } else if (descriptorTag == 0x15) {
                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] urlBytes = new byte[descriptorLength];
                            reader.readBytes(urlBytes, 0, descriptorLength);
                            appUrl = new String(urlBytes, charset);
                        }
                        // Jumping to the descriptor's end realigns the reader whatever was read,
                        // including for tags that read nothing.
                        reader.setPosition(descriptorEnd * 8);
                    }
                    reader.setPosition(descriptorsEnd * 8);
                    // An entry needs both URLs and joins them as they are: base "a/" with app
                    // "b.html" gives "a/b.html".
                    if (baseUrl != null && appUrl != null) {
                        String url = baseUrl.concat(appUrl);
                        entries.add(new AitEntry(controlCode, url));
                    }
                }
                return entries.isEmpty() ? null : new Metadata(entries);
        }
        byte[] array = data.array();
        int limit = data.limit();
        Metadata.Entry[] entryArray = {decodeMessage(new ParsableByteArray(array, limit))};
        Metadata metadata = new Metadata(entryArray);
        return metadata;
    }
}
