package com.bririnix.modal;

import android.app.Activity;
import android.os.Bundle;

/**
 * The modal request under the name the Direct inbox uses.
 */
public final class ModalActivityLauncher extends TransparentModalRequest {
    public ModalActivityLauncher(Class<? extends Activity> activityClass, String fragmentName, Bundle arguments, Activity host, String userId) {
        super(activityClass, fragmentName, arguments, host, userId);
    }
}
