/*
 * Holds a protobuf-lite message with three optional fields: an int32 at field 1 (d), a fixed64 at
 * field 2 (e) and a string at field 3 (f). Whether each field is present is kept as one bit in
 * c_4. Parsing sets these bits, merging ORs them together, and writeTo and getSerializedSize read
 * them through j(), h() and i(), so unset fields are left out. dynamicMethod handles the runtime's
 * requests for new instances, builders, parsing, merging and the parser, all built around the
 * immutable default instance g.
 */
package com.google.firebase.remoteconfig.k;

import com.google.protobuf.Parser;

import java.io.IOException;

public final class l extends com.google.protobuf.GeneratedMessageLite<l, l.a_2>
implements m {
    /**
     * Shared default instance, made immutable in the static block below; IS_INITIALIZED and
     * GET_DEFAULT_INSTANCE both return it.
     */
    private static final l g;
    /**
     * Parser built on first request; it is volatile so the double-checked locking in GET_PARSER
     * makes the finished object visible to other threads.
     */
    private static volatile Parser<l> h;
    /**
     * Presence bits: 1 marks d, 2 marks e and 4 marks f.
     */
    private int c_4;
    private int d;
    private String f;
    private long e;

    static {
        g = new l();
        g.makeImmutable();
    }

    private l() {
        // Field 3 starts as an empty string rather than null, while its presence bit stays clear.
        f = "";
    }

    public static Parser<l> l() {
        return g.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
            return new l();
        case IS_INITIALIZED:
            return g;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new l.a_2();
        case VISIT:
            com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)arg0;
            l other = (l)arg1;
            // Each visit call is given both presence flags; with the merge visitor, a field that
            // is set in other replaces the value held here.
            this.d = visitor.visitInt(this.j(), this.d, other.j(), other.d);
            this.e = visitor.visitLong(this.h(), this.e, other.h(), other.e);
            this.f = visitor.visitString(this.i(), this.f, other.i(), other.f);
            // Presence bits are ORed only during a merge, so fields taken from other also count as
            // set afterwards.
            if(visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                this.c_4 |= other.c_4;
            }

            return this;
        case MERGE_FROM_STREAM:
            com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream)arg0;
            com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite)arg1;
            boolean done = false;

            while(!done) {
                try {
                    // A tag is (field number << 3) | wire type: 8 is field 1 as a varint, 17 is
                    // 2<<3|1 for fixed64, and 26 is 3<<3|2 for a length-delimited string. A tag of
                    // 0 means the input has ended.
                    int tag = input.readTag();
                    if(tag != 0) {
                        if(tag == 8) {
                            this.c_4 |= 1;
                            this.d = input.readInt32();
                            continue;
                        }

                        if(tag == 17) {
                            this.c_4 |= 2;
                            this.e = input.readFixed64();
                            continue;
                        }

                        if(tag == 26) {
                            // The string is read before the bit is set, so if the read throws,
                            // field 3 stays marked absent.
                            String value = input.readString();
                            this.c_4 |= 4;
                            this.f = value;
                            continue;
                        }

                        // Other tags go to parseUnknownField(tag, input). A false result stops the loop.
                        if(this.parseUnknownField(tag, input)) {
                            continue;
                        }
                    }

                    done = true;
                } catch (com.google.protobuf.InvalidProtocolBufferException exception) {
                    // The partly filled message is attached before wrapping, so a caller that
                    // unwraps the exception can see what was parsed so far.
                    exception.setUnfinishedMessage(this);
                    throw new RuntimeException(exception);
                } catch (IOException exception) {
                    // Plain I/O errors are turned into InvalidProtocolBufferException, so both
                    // kinds of failure reach the caller in the same form.
                    com.google.protobuf.InvalidProtocolBufferException wrapped = new com.google.protobuf.InvalidProtocolBufferException(exception.getMessage());
                    wrapped.setUnfinishedMessage(this);
                    throw new RuntimeException(wrapped);
                }
            }
        // When the read loop ends, MERGE_FROM_STREAM falls through to this case and returns the
        // default instance.
        case GET_DEFAULT_INSTANCE:
            return g;
        case GET_PARSER:
            // The second null check inside the lock stops two threads from each building a parser.
            if(h == null) {
                synchronized(l.class) {
                    if(h == null) {
                        h = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(g);
                    }
                }
            }

            return h;
        default:
            throw new UnsupportedOperationException();
        }
    }

    // Writes only the fields that are set, in field-number order.
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if(this.j()) {
            output.writeInt32(1, this.d);
        }
        if(this.h()) {
            output.writeFixed64(2, this.e);
        }
        if(this.i()) {
            output.writeString(3, this.f);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if(this.j()) {
            // Each set field adds its tag plus payload. For example, d = 5 takes 1 tag byte and 1
            // varint byte, e always takes 1 + 8 = 9, and f = "abc" takes 1 + 1 length byte + 3 =
            // 5, for 16 in total.
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, this.d);
        }
        if(this.h()) {
            size += com.google.protobuf.CodedOutputStream.computeFixed64Size(2, this.e);
        }
        if(this.i()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.f);
        }
        return size + this.unknownFields.getSerializedSize();
    }

    /**
     * Presence tests over c_4: h() checks field 2, i() checks field 3 and j() checks field 1.
     */
    public boolean h() {
        return (this.c_4 & 2) == 2;
    }

    public boolean i() {
        return (this.c_4 & 4) == 4;
    }

    public boolean j() {
        return (this.c_4 & 1) == 1;
    }

    /**
     * Builder that starts from the default instance g and adds no setters of its own.
     */
    public static final class a_2
    extends com.google.protobuf.GeneratedMessageLite.Builder<l, l.a_2>
    implements m {
        private a_2() {
            super(g);
        }
    }
}
