/*
 * Runs after the user confirms the Facebook story permission dialog.
 */
package com.bririnix.direct.story.ui;

interface PermissionCallback {
    void onConfirmed();
}
