package com.bririnix.modal;

import android.app.Activity;
import android.os.Bundle;

/**
 * The modal request under the name the story recipient picker and the feed use.
 */
public final class ModalLauncher extends TransparentModalRequest {
    public ModalLauncher(Class<? extends Activity> activityClass, String fragmentName, Bundle arguments, Activity host, String userId) {
        super(activityClass, fragmentName, arguments, host, userId);
    }
}
