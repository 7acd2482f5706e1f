package com.facebook.d.d.c;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.d.c.a), outside code that no
 * registry serves. A serializer of several kinds of metrics, one serializer per kind (added with
 * a(kind, serializer)): for each kind in turn, its name's hash, whether it was read, and its
 * values.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a extends com.facebook.d.d.a.a<com.facebook.d.b.e.a> {
    private final Map<Class<?>, com.facebook.d.d.a.a> serializers = new LinkedHashMap<>();

    public a a(Class<?> kind, com.facebook.d.d.a.a serializer) {
        serializers.put(kind, serializer);
        return this;
    }

    @Override
    public void a(com.facebook.d.b.e.a snapshot, DataOutput out) throws IOException {
        out.writeInt(serializers.size());
        for (Map.Entry<Class<?>, com.facebook.d.d.a.a> entry : serializers.entrySet()) {
            out.writeInt(entry.getKey().getName().hashCode());
            boolean read = snapshot.b.contains(entry.getKey()) && snapshot.a.containsKey(entry.getKey());
            out.writeBoolean(read);
            if (read) {
                entry.getValue().a(snapshot.a.get(entry.getKey()), out);
            }
        }
    }

    @Override
    public boolean a(com.facebook.d.b.e.a snapshot, DataInput in) throws IOException {
        if (in.readInt() != serializers.size()) {
            return false;
        }
        snapshot.b.clear();
        for (Map.Entry<Class<?>, com.facebook.d.d.a.a> entry : serializers.entrySet()) {
            if (in.readInt() != entry.getKey().getName().hashCode()) {
                return false;
            }
            if (in.readBoolean()) {
                Object kind = snapshot.a.get(entry.getKey());
                if (kind == null || !entry.getValue().a(kind, in)) {
                    return false;
                }
                snapshot.b.add(entry.getKey());
            }
        }
        return true;
    }
}
