package com.dalnera.nux.registration;

import com.bririnix.login.api.RegistrationFlowExtras;
import com.dalnera.common.storage.keyvalue.StoreSerializer;

import java.io.IOException;

/**
 * Writes the saved registration extras to the disk store as JSON and reads them back.
 */
final class ExtrasCacheListener implements StoreSerializer {
    final RegistrationFlowExtrasCache cache;

    ExtrasCacheListener(RegistrationFlowExtrasCache cache) {
        this.cache = cache;
    }

    @Override
    public final String serialize(Object value) throws IOException {
        return ((RegistrationFlowExtras) value).toJson();
    }

    @Override
    public final Object deserialize(String text) throws IOException {
        return RegistrationFlowExtras.parseFromJson(text);
    }
}
