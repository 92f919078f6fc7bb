package app.ait;

import P2.M_2;

import Y5.g_2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import k2.K_2;
import k2.L_2;

import n2.v_2;

public final class AitTableParser extends g_2 {
    public final int parserKind;

    public AitTableParser(int parserKind) {
        super();
        this.parserKind = parserKind;
    }

    // Reads two strings, two numbers and the remaining bytes into one message.
    public static a3.a_2 decodeMessage(v_2 reader) {
        String first = reader.v();
        Objects.requireNonNull(first);
        String second = reader.v();
        Objects.requireNonNull(second);
        long firstValue = reader.u();
        long secondValue = reader.u();
        byte[] payload = Arrays.copyOfRange(reader.a, reader.b, reader.c);
        return new a3.a_2(first, second, firstValue, secondValue, payload);
    }

    @Override
    public final L_2 W(Y2.a_2 inputBuffer, ByteBuffer data) {
        M_2 reader;
        switch (this.parserKind) {
            case 0:
                // Only sections whose first byte is 0x74 are parsed; any other table yields no
                // result.
                if (data.get() != 0x74) {
                    return null;
                }
                byte[] array = data.array();
                int limit = data.limit();
                reader = new M_2(limit, array);
                reader.t(12);
                int section12 = reader.i(12);
                // The section length counts bytes after its own field, so the end is taken from
                // the current position; the trailing 4 bytes are excluded from the loop.
                int sectionEnd = (reader.f() + section12) - 4;
                reader.t(44);
                reader.u(reader.i(12));
                reader.t(16);
                ArrayList entries = new ArrayList();
                // Each pass reads one application record; records lacking either URL part are
                // dropped.
                while (reader.f() < sectionEnd) {
                    reader.t(48);
                    int controlCode = reader.i(8);
                    reader.t(4);
                    int descriptorsLength = reader.i(12);
                    // Descriptor positions are byte offsets, while q() takes bits, hence the
                    // multiply by 8 when skipping.
                    int descriptorsEnd = reader.f() + descriptorsLength;
                    String baseUrl = null;
                    String appUrl = null;
                    while (reader.f() < descriptorsEnd) {
                        int descriptorTag = reader.i(8);
                        int descriptorLength = reader.i(8);
                        int descriptorEnd = reader.f() + descriptorLength;
                        if (descriptorTag == 0x02) {
                            // Only a value of 3 in this field carries URL entries; other values
                            // skip to the descriptor end.
                            boolean hasUrls = reader.i(16) == 3;
                            reader.t(8);
                            if (hasUrls) {
                                // If several URL entries appear, the last one read becomes the
                                // base URL.
                                while (reader.f() < descriptorEnd) {
                                    int urlLength = reader.i(8);
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] urlBytes = new byte[urlLength];
                                    reader.l(urlLength, urlBytes);
                                    baseUrl = new String(urlBytes, charset);
                                    int extraLength = reader.i(8);
                                    for (int i = 0; i < extraLength; i++) {
                                        reader.u(reader.i(8));
                                    }
                                }
                            }
                        } else if (descriptorTag == 0x15) {
                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] urlBytes = new byte[descriptorLength];
                            reader.l(descriptorLength, urlBytes);
                            appUrl = new String(urlBytes, charset);
                        }
                        // Jumping to the declared end keeps the reader aligned even when a
                        // descriptor was unknown or only partly read.
                        reader.q(descriptorEnd * 8);
                    }
                    reader.q(descriptorsEnd * 8);
                    // An entry needs both parts; the URL is base followed by application part with
                    // no separator added.
                    if (baseUrl != null && appUrl != null) {
                        String url = baseUrl.concat(appUrl);
                        entries.add(new AitEntry(controlCode, url));
                    }
                }
                // An empty list is reported as null rather than as empty metadata.
                return entries.isEmpty() ? null : new L_2(entries);
        }
        // Every parserKind other than 0 decodes the whole buffer as a single message.
        Object d = v_2.d;
        byte[] array = data.array();
        int limit = data.limit();
        K_2[] entryArray = {decodeMessage(new v_2(limit, array))};
        L_2 metadata = new L_2(entryArray);
        return metadata;
    }
}
