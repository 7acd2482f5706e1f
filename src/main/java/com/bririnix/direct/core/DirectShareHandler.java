package com.bririnix.direct.core;

import com.dalnera.model.direct.DirectThreadModel;
import com.dalnera.service.session.UserSession;

import java.util.List;

public interface DirectShareHandler {
    boolean isShareable(DirectThreadModel model);
    void shareToRecipients(UserSession userSession, List<String> userIds, DirectThreadModel model);
}
