package com.bririnix.search.autocomplete;

import com.bririnix.search.common.model.AutocompleteUserInfo;
import com.dalnera.common.util.function.Mapper;

/**
 * Maps autocomplete users to user ids
 */

final class AutocompleteUserMapper implements Mapper<AutocompleteUserInfo, String> {
    AutocompleteUserMapper() {
    }

    /**
     * A null input maps to null instead of throwing. Otherwise the key is the user's pk field.
     */
    @Override
    public final String map(AutocompleteUserInfo autocompleteUserInfo) {
        if (autocompleteUserInfo != null) {
            return autocompleteUserInfo.user.pk;
        }
        return null;
    }
}
