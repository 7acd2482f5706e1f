package com.facebook.d.d;

import com.facebook.d.b.a.d;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.j), outside code that no
 * registry serves. A serializer of counters: their number, then each value.
 */
public class j<S extends d<S>> extends com.facebook.d.d.a.a<S> {
    @Override
    public void a(S snapshot, DataOutput out) throws IOException {
        out.writeInt(snapshot.values.length);
        for (long value : snapshot.values) {
            out.writeLong(value);
        }
    }

    @Override
    public boolean a(S snapshot, DataInput in) throws IOException {
        if (in.readInt() != snapshot.values.length) {
            return false;
        }
        for (int i = 0; i < snapshot.values.length; i++) {
            snapshot.values[i] = in.readLong();
        }
        return true;
    }
}
