package com.facebook.d.d.a;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.a.a), outside code that no
 * registry serves. A serializer of one kind of snapshot: a(snapshot, out) writes it, a(snapshot,
 * in) reads it back and says whether what it read was whole.
 */
public abstract class a<S> {
    public abstract void a(S snapshot, DataOutput out) throws IOException;

    public abstract boolean a(S snapshot, DataInput in) throws IOException;
}
