/*
 * Handles a tap on the WhatsApp share button. It counts the attempt on the picker fragment and
 * looks up the fragment's pending media by key. If the media is found, it schedules a
 * ShareToWhatsAppTask through the fragment's loader manager, with the whole handler wrapped in a
 * profiling trace.
 */
package com.bririnix.direct.story.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.recipientpicker.CallbackHolder;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.creation.capture.quickcapture.filter.ShareToWhatsAppTask;

final class WhatsAppShareClickListener implements View.OnClickListener {
    final CallbackHolder pickerHost;

    WhatsAppShareClickListener(CallbackHolder callbackHolder) {
        this.pickerHost = callbackHolder;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1451143397);
        CallbackHolder pickerHost = this.pickerHost;
        // The attempt is counted before the media lookup, so taps that find no media are counted
        // too.
        pickerHost.fragment.whatsappShareAttempts++;

        Fragment fragment = pickerHost.fragment;
        LoaderManager lifecycleScope = pickerHost.fragment.getLoaderManager();
        String mediaKey = pickerHost.fragment.pendingMediaKey;
        PendingMedia media = PendingMediaStore.getInstance().get(mediaKey);

        // Nothing to share when the pending media is no longer available.
        if (media != null) {
            // Scheduling goes through the fragment's loader manager, which ties the task to that
            // fragment's lifecycle.
            LoaderHelper.schedule(fragment.getContext(), lifecycleScope, new ShareToWhatsAppTask(fragment, media));
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1787155445, traceId);
    }
}
