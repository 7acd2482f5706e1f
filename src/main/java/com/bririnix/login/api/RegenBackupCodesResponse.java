package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The reply to regenerating the backup codes: the new codes.
 */
public class RegenBackupCodesResponse extends BackupCodesResponse {
    public static RegenBackupCodesResponse parseFromJson(JsonParser parser) throws IOException {
        return new RegenBackupCodesResponse().read(parser);
    }
}
