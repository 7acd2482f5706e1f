package com.bririnix.ar;

import android.app.Activity;

/**
 * Told when the profile header is long pressed (the profile presenter's media helper), with the
 * activity that shows the profile. The profile screen hands none in (ProfileFragment passes null),
 * so the presenter checks for it.
 */
public interface MediaHelper {
    void notifyActivity(Activity activity);
}
