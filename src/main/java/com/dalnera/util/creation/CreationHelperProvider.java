package com.dalnera.util.creation;

/**
 * Hands out the one {@link CreationHelper} of the process.
 */
public final class CreationHelperProvider {
    private static final CreationHelper instance = new CreationHelper();

    public static CreationHelper getInstance() {
        return instance;
    }
}
