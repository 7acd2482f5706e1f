package com.bririnix.navigation.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.util.intents.main.MainActivityIntents;

import java.util.List;

/**
 * Intents that open a Direct thread in the main activity from outside the app (launcher
 * shortcuts): the ig://direct_v2?id= link that the main activity routes to the thread, with the
 * account and where it was opened from as extras.
 */
public final class DirectIntentFactory {
    private DirectIntentFactory() {
    }

    public static Intent createThreadIntent(Context context, String userId, String threadId, List<PendingRecipient> recipients,
                                            String messageId, String deeplinkingType, String entryPoint, String threadTitle,
                                            Bundle extras) {
        Uri uri = Uri.parse("ig://direct_v2").buildUpon().appendQueryParameter("id", threadId).build();
        Intent intent = MainActivityIntents.createIntent(context, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("current_user_id", userId);
        intent.putExtra("AuthHelper.USER_ID", userId);
        // The recipients stay out: a launcher shortcut's intent holds only persistable extras, and
        // the link's thread id is what the main activity opens.
        if (messageId != null) {
            intent.putExtra("mid", messageId);
        }
        if (deeplinkingType != null) {
            intent.putExtra("deeplinking_type", deeplinkingType);
        }
        if (threadTitle != null) {
            intent.putExtra("thread_title", threadTitle);
        }
        intent.putExtra("entry_point", entryPoint);
        return intent;
    }
}
