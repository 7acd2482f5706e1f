/*
 * Handles clicks on the reactions screen's done button by passing them to the host activity's back
 * handling, with a pair of profiler calls around that step.
 */
package com.bririnix.direct.fragment.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class DoneClickListener implements View.OnClickListener {
    final ReactionsFragment fragment;

    DoneClickListener(ReactionsFragment r1) {
        this.fragment = r1;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1750214108);
        // getActivity() is null once the fragment is detached, so a late click does nothing.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -9058405, entryId);
    }
}
