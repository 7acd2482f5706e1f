package com.dalnera.common.storage.keyvalue;

import java.io.IOException;

/**
 * Turns the values of a FileStore into text and back.
 */
public interface StoreSerializer {
    String serialize(Object value) throws IOException;

    Object deserialize(String text) throws IOException;
}
