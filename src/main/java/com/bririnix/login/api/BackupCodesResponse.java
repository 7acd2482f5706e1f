/*
 * Reads the backup codes reply through BaseLoginResponse.read, handling only "backup_codes" itself
 * and leaving every other field to the shared parsing.
 */
package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The account's two-factor backup codes ("backup_codes").
 */
public class BackupCodesResponse extends BaseLoginResponse {
    public ArrayList<String> backupCodes = new ArrayList<>();

    @Override
    protected boolean readField(String fieldName, JsonParser parser) throws IOException {
        if ("backup_codes".equals(fieldName)) {
            ArrayList<String> codes = strings(parser);
            // A null or non-array "backup_codes" gives an empty list, and a missing field keeps
            // the initial empty one, so backupCodes is never null after parsing; strings drops
            // null entries.
            this.backupCodes = codes != null ? codes : new ArrayList<String>();
            return true;
        }
        return false;
    }

    public static BackupCodesResponse parseFromJson(JsonParser parser) throws IOException {
        return new BackupCodesResponse().read(parser);
    }
}
