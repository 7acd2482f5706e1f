package com.dalnera.share.facebook;

import android.content.Context;

import com.dalnera.common.async.SafeAsyncTask;
import com.dalnera.common.events.EventBus;

/**
 * Loads the stored Facebook session off the main thread at start, then tells the app whether an
 * account is linked (a FacebookLinkEvent), so screens that show the link are up to date.
 */
public final class FacebookInitTask extends SafeAsyncTask<Void, Void, Void> {
    private final Context context;
    private boolean linked;

    public FacebookInitTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        FacebookSession.refresh();
        this.linked = FacebookSession.isLinked();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        EventBus.instance.post(new FacebookLinkEvent(this.linked));
    }
}
