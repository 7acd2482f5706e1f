/*
 * Click handler that builds a signed POST to "accounts/regen_backup_codes/" with a JSON handler
 * for RegenBackupCodesResponse. It attaches the fragment's backup-codes callback to the request
 * and schedules it on the fragment. A profiling trace wraps the work.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.login.api.RegenBackupCodesResponse;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;

/**
 * Requests a new set of backup codes.
 */
final class RegenerateCodesClickListener implements View.OnClickListener {
    final BackupCodesFragment fragment;

    RegenerateCodesClickListener(BackupCodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -618879103);
        // Held as BaseListFragment because schedule is called through that type, while
        // backupCodesCallback is read from the field's own type.
        BaseListFragment fragment = this.fragment;
        ApiRequest builder = new ApiRequest<>();
        builder.method = HttpMethod.POST;
        builder.path = "accounts/regen_backup_codes/";
        // The JSON body is parsed into RegenBackupCodesResponse before the callback receives it.
        builder.responseHandler = new JsonResponseHandler<>(RegenBackupCodesResponse.class);
        builder.signed = true;
        ApiRequest apiRequest = builder.build();
        // The callback is attached to the built request, not the builder, so it must be set after
        // build and before scheduling.
        apiRequest.callback = this.fragment.backupCodesCallback;
        fragment.schedule(apiRequest);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 40008757, traceId);
    }
}
