/*
 * Round-trips protobuf wire bytes through the parser reached by l.l(). The wire helper encodes
 * fields with CodedOutputStream into a byte array. Each test parses that array, checks which of
 * j(), h() and i() report true, and requires toByteArray to give back exactly the same bytes. The
 * second test also feeds a cut-off buffer and expects InvalidProtocolBufferException.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.remoteconfig.k.l;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class ResourceProtoTest {

    private interface Fields { void write(CodedOutputStream out) throws Exception; }

    /**
     * Runs the given writes against a stream over an in-memory buffer. The flush is needed because
     * CodedOutputStream buffers internally, so without it the returned array could be short or
     * empty.
     */
    private static byte[] wire(Fields fields) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void parsesAllThreeFieldsAndWritesThemBack() throws Exception {
        byte[] bytes = wire(out -> {
            out.writeInt32(1, 42);
            out.writeFixed64(2, 1_600_000_000_000L);
            out.writeString(3, "firebase");
        });
        l message = l.l().parseFrom(bytes);
        assertTrue(message.j() && message.h() && message.i());
        // Byte equality holds only if the parsed message writes fields 1, 2 and 3 back in the same
        // order and with the same encodings they were read in.
        assertArrayEquals(bytes, message.toByteArray());
    }

    @Test
    public void flagsOnlyTheFieldsPresentAndRejectsTruncatedInput() throws Exception {
        byte[] bytes = wire(out -> {
            out.writeFixed64(2, 7L);
            out.writeInt32(9, 5); // unknown field, kept
        });
        l message = l.l().parseFrom(bytes);
        assertTrue(message.h());
        assertFalse(message.j() || message.i());
        assertArrayEquals(bytes, message.toByteArray());
        try {
            // Field 2 is fixed64, so its tag (2 << 3 | 1 = 17) takes one byte and its value takes
            // eight. Four bytes hold the tag and only three value bytes, so parsing must fail
            // mid-field.
            l.l().parseFrom(Arrays.copyOf(bytes, 4));
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
    }
}
