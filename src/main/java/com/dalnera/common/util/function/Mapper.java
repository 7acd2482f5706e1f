package com.dalnera.common.util.function;

/**
 * Maps a value to another (a user to its name, say). Implementers override map or apply; each
 * hands on to the other.
 */
public interface Mapper<A, B> {
    default B map(A value) {
        return apply(value);
    }

    default B apply(A value) {
        return map(value);
    }
}
