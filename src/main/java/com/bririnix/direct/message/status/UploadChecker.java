package com.bririnix.direct.message.status;

import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.user.account.User;

/**
 * The policies' isOwnUpload shares this check. It needs both a sender match and the UPLOADED
 * state.
 */
public final class UploadChecker {
    // True when the viewer sent the message and it has finished uploading.
    public static boolean isUploadedBy(User viewer, DirectMessage message) {
        return IdComparator.equal(viewer.pk, message.senderId) && message.deliveryState.equals(DeliveryState.UPLOADED);
    }
}
