/*
 * Loads the picker's recipients and hands them to the fragment. call syncs the inbox, reloads the
 * share-target search, turns every stored thread into a share target and keeps a capped,
 * name-sorted list of the search's targets; onSuccess then passes both lists to updateTargets. The
 * search provider is created lazily and cached on the fragment, so later loads reuse it.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.content.Context;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ShareTargetSearch;
import com.bririnix.direct.inbox.StoryShareTargets;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class RecipientLoadTask extends BackgroundCallable
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    RecipientLoadTask(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final Object call() {
        final Context context = this.fragment.getContext();
        // Without a context nothing is loaded and a pair of nulls is returned. onSuccess still
        // forwards those nulls to updateTargets.
        if (context != null) {
            DirectInboxSyncer.getInstance(this.fragment.userSession).sync();
            // The provider is built once per fragment, using the fragment's preferFullNames
            // setting.
            if (this.fragment.recipientsProvider == null) {
                this.fragment.recipientsProvider = new ShareTargetSearch(context, this.fragment.userSession, "coefficient_ios_section_test_bootstrap_ranking", "raven", true, false, false, false, this.fragment.preferFullNames, false);
            }
            // The provider is reloaded on every call, whether cached or new, before its targets
            // are read.
            this.fragment.recipientsProvider.reload("");
            final List<DirectShareTarget> withNewTargets = this.fragment.recipientsProvider.withNewTargets(Collections.emptyList());
            final UserSession userSession = this.fragment.userSession;
            final List<DirectThread> threads = DirectThreadStore.getInstance(this.fragment.userSession).getThreads(false);
            final boolean preferFullNames = this.fragment.preferFullNames;
            // The list holds one target per thread, in the store's order, and is presized to the
            // thread count.
            final List<DirectShareTarget> allTargets = new ArrayList<DirectShareTarget>(threads.size());
            final Iterator<DirectThread> iterator = threads.iterator();
            while (iterator.hasNext()) {
                allTargets.add(StoryShareTargets.createShareTarget(context, userSession, iterator.next(), preferFullNames));
            }
            // Keep at most the first 150 ranked targets, then sort them by name.
            final List topTargets = new ArrayList<DirectShareTarget>(150);
            final Iterator<DirectShareTarget> iterator2 = withNewTargets.iterator();
            while (iterator2.hasNext()) {
                final DirectShareTarget directShareTarget2 = iterator2.next();
                // The size check comes before the add, so iteration stops at 150. For example, 200
                // candidates keep the first 150, and 40 candidates keep all 40.
                if (topTargets.size() >= 150) {
                    break;
                }
                topTargets.add(directShareTarget2);
            }
            // Sorting happens after the cap, so the targets kept are chosen by input order, not by
            // name.
            Collections.sort(topTargets, new RecipientComparator(Collator.getInstance()));
            return new RecipientListPair(allTargets, topTargets);
        }
        return new RecipientListPair(null, null);
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final RecipientListPair recipientListPair = (RecipientListPair)o;
        DirectPrivateStoryRecipientFragment.updateTargets(this.fragment, recipientListPair.allTargets, recipientListPair.topTargets);
    }
}
