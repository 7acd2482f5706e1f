/*
 * Contract for a share destination: isShareable checks a request, and shareToRecipients sends it
 * to user ids within a session.
 */
package com.bririnix.direct.core;

import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.service.session.UserSession;

import java.util.List;

public interface DirectShareHandler {
    boolean isShareable(DirectShareRequest model);
    void shareToRecipients(UserSession userSession, List<String> userIds, DirectShareRequest model);
}
