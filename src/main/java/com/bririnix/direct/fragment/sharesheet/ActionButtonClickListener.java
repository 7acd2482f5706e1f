/*
 * Builds a DirectShareRequest from the sheet's fields and the selected targets, and applies it to
 * the session's DirectThreadStore as a ReshareMessage. It then asks the DirectMutationManager to
 * process at once and reports a direct_reshare_send event with the source and the targets.
 * Dismissal runs in every mode, through the BottomSheetNavigator found from the sheet's context.
 */
package com.bririnix.direct.fragment.sharesheet;

import com.bririnix.direct.send.DirectMutationManager;
import android.text.TextUtils;
import android.view.View;

import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ReshareMessage;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsReporter;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.ui.bottomsheet.BottomSheetNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The sheet's bottom button: with nothing picked it closes the sheet; otherwise it queues the share
 * of the sheet's content, with the typed message, to the picked targets, then closes the sheet.
 */
final class ActionButtonClickListener implements View.OnClickListener {
    final DirectReshareSheetFragment sheet;

    ActionButtonClickListener(DirectReshareSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        DirectReshareSheetFragment sheet = this.sheet;
        // Any mode other than CANCEL sends, and the request is built the same way for one target
        // or several.
        if (sheet.actionButtonMode != ActionButtonMode.CANCEL) {
            // The selected targets are copied into a new list, which both the request and the
            // analytics event then use.
            List<DirectShareTarget> targets = new ArrayList<>(DirectReshareSheetFragment.getAdapter(sheet).selectedTargets);
            DirectShareRequest request = new DirectShareRequest();
            request.targets = targets;
            request.itemType = sheet.shareType;
            request.contentId = sheet.messageId;
            request.reelId = sheet.reelId;
            request.parentMediaId = sheet.parentMediaId;
            request.mediaType = DirectReshareSheetFragment.getMediaType(sheet);
            request.entryPoint = sheet.sourceModule;
            request.clientContext = UUID.randomUUID().toString();
            CharSequence message = sheet.messageView.getText();
            // A null or empty message leaves request.text unset, so only the content is shared.
            if (!TextUtils.isEmpty(message)) {
                request.text = message.toString();
            }
            DirectThreadStore.getInstance(sheet.userSession).applyMutation(new ReshareMessage(request));
            // The share is sent as the store's other mutations are.
            DirectMutationManager.forSession(sheet.userSession).postProcessDelayed(0L);
            AnalyticsEvent event = AnalyticsEvent.obtain("direct_reshare_send", sheet).addString("source_of_reshare", sheet.sourceModule);
            DirectAnalytics.addTargets(event, targets);
            AnalyticsReporter.getInstance().report(event);
        }
        // When no navigator is found for the sheet's context, nothing is dismissed.
        BottomSheetNavigator navigator = BottomSheetNavigator.from(sheet.getContext());
        if (navigator != null) {
            navigator.dismiss();
        }
    }
}
