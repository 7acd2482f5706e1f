package com.bririnix.reels.fragment;

import android.widget.CompoundButton;

import com.bririnix.archive.data.ArchiveApi;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.account.ReelAutoArchive;

/**
 * The "save to archive" switch of the story settings: saves the user's expired stories to the
 * archive or not, on the server; the switch's new value shows at once and is put back if the
 * server refuses.
 */
final class SendTask implements CompoundButton.OnCheckedChangeListener {
    final ReelSettingsFragment fragment;

    SendTask(ReelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        this.fragment.schedule(ArchiveApi.setAutoArchive(this.fragment.userSession, this.fragment.userSession.user,
                checked ? ReelAutoArchive.ON : ReelAutoArchive.OFF, new ApiCallback() {
                    @Override
                    public void onFail(ApiError error) {
                        ReelSettingsFragment.rebuildItems(SendTask.this.fragment);
                    }
                }));
    }
}
