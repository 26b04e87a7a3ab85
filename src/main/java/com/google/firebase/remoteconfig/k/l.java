package com.google.firebase.remoteconfig.k;

import c.d.f.q;

import java.io.IOException;

/**
 * Message with three optional fields: an int, a 64-bit long and a string. Bits 1, 2 and 4 of c_4
 * record which of them are set.
 */
public final class l extends c.d.f.i_2<l, l.a_2>
implements m {
    private static final l g;
    private static volatile q<l> h;
    private int c_4;
    private int d;
    private String f;
    private long e;

    static {
        // One shared default instance, returned for IS_INITIALIZED and GET_DEFAULT_INSTANCE and
        // used to build the parser.
        g = new l();
        g.b();
    }

    private l() {
        // The string field starts empty, never null.
        f = "";
    }

    public static q<l> l() {
        return g.f();
    }

    @Override
    protected final Object a(c.d.f.i_2.j_2 method, Object arg0, Object arg1) {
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
            c.d.f.i_2.k visitor = (c.d.f.i_2.k)arg0;
            l other = (l)arg1;
            this.d = visitor.a(this.j(), this.d, other.j(), other.d);
            this.e = visitor.a(this.h(), this.e, other.h(), other.e);
            this.f = visitor.a(this.i(), this.f, other.i(), other.f);
            // Only this visitor ORs the presence bits, so a field set in either message stays
            // marked as set.
            if(visitor == c.d.f.i_2.i_3.a) {
                this.c_4 |= other.c_4;
            }

            return this;
        case MERGE_FROM_STREAM:
            c.d.f.e_2 input = (c.d.f.e_2)arg0;
            c.d.f.g_2 extensionRegistry = (c.d.f.g_2)arg1;
            boolean done = false;

            while(!done) {
                try {
                    // Tag 0 ends the input. A tag is (field number << 3) | wire type, so 8 is
                    // field 1 varint, 17 is field 2 fixed64 and 26 is field 3 length-delimited.
                    int tag = input.q();
                    if(tag != 0) {
                        if(tag == 8) {
                            this.c_4 |= 1;
                            this.d = input.g();
                            continue;
                        }

                        if(tag == 17) {
                            this.c_4 |= 2;
                            this.e = input.f();
                            continue;
                        }

                        if(tag == 26) {
                            String value = input.o();
                            this.c_4 |= 4;
                            this.f = value;
                            continue;
                        }

                        // Other tags go to a(tag, input). A false result stops the loop.
                        if(this.a(tag, input)) {
                            continue;
                        }
                    }

                    done = true;
                } catch (c.d.f.k exception) {
                    // Parse errors carry this partly filled message and are rethrown unchecked.
                    exception.a(this);
                    throw new RuntimeException(exception);
                } catch (IOException exception) {
                    c.d.f.k wrapped = new c.d.f.k(exception.getMessage());
                    wrapped.a(this);
                    throw new RuntimeException(wrapped);
                }
            }
        // A finished parse falls through to here and returns the default instance.
        case GET_DEFAULT_INSTANCE:
            return g;
        case GET_PARSER:
            // Double-checked locking on the volatile field, so the parser is built only once.
            if(h == null) {
                synchronized(l.class) {
                    if(h == null) {
                        h = new c.d.f.i_2.c_2<>(g);
                    }
                }
            }

            return h;
        default:
            throw new UnsupportedOperationException();
        }
    }

    public boolean h() {
        return (this.c_4 & 2) == 2;
    }

    public boolean i() {
        return (this.c_4 & 4) == 4;
    }

    public boolean j() {
        return (this.c_4 & 1) == 1;
    }

    public static final class a_2
    extends c.d.f.i_2.b_2<l, l.a_2>
    implements m {
        private a_2() {
            super(g);
        }
    }
}
