package com.dalnera.nux.registration;

/**
 * Hands the registration extras read from disk to the helper that offers to resume them.
 */
final class ExtrasHolder {
    final UnfinishedRegistrationHelper host;

    ExtrasHolder(UnfinishedRegistrationHelper host) {
        this.host = host;
    }
}
