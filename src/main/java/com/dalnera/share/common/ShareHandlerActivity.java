package com.dalnera.share.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.send.DirectMessageManager;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.intents.main.MainActivityIntents;

/**
 * Takes what another app shares (ACTION_SEND). Text shared to a Direct thread that the chooser
 * offered (DirectChooserTargetService's THREAD_ID) is sent, once the user confirms it, into that
 * thread, which then opens; anything else goes on to the main activity under EXTRA_SHARE_INTENT,
 * where the camera takes a shared photo or video.
 */
public class ShareHandlerActivity extends Activity {
    public static final String EXTRA_SHARE_INTENT = "ShareHandlerActivity.EXTRA_SHARE_INTENT";
    static final String EXTRA_THREAD_ID = "com.dalnera.share.choosertarget.DirectChooserTargetService.THREAD_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String threadId = intent.getStringExtra(EXTRA_THREAD_ID);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        UserSession session = UserSessionManager.instance.isLoggedIn() ? UserSessionManager.instance.getSession() : null;
        if (session != null && threadId != null && text != null) {
            new AlertDialog.Builder(this)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        DirectMessageManager.getInstance(session).sendText(new DirectThreadKey(threadId), text, null);
                        DirectManager.instance.showThread(this, null, session, threadId, null, null, false, false, "share", null, null);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnDismissListener(dialog -> finish())
                    .show();
        } else {
            startActivity(MainActivityIntents.createIntent(this, Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(EXTRA_SHARE_INTENT, intent));
            finish();
        }
    }
}
