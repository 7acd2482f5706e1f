package com.dalnera.common.activity.result;

import android.content.Intent;

/**
 * A screen that starts activities for a result and gets the result back in its
 * onActivityResult (fragments have both).
 */
public interface ActivityResultHost {
    void startActivityForResult(Intent intent, int requestCode);
}
