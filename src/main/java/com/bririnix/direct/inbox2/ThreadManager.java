/*
 * Turns each change in a paged target search into list rows: one share-target row per result, then
 * at most one status row. While loading, the status row shows a searching message, and when a
 * remote search is possible it offers a search-for-query message. Otherwise, a non-empty query
 * with no targets shows the no-users row. The whole list is cleared and rebuilt on each onChanged.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.bririnix.android.R;
import com.bririnix.cache.store.PageObserver;
import com.bririnix.cache.store.PageSource;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.bririnix.direct.inbox.TargetListResult;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.bririnix.people.adapter.NoResultsAdapter;
import com.dalnera.ui.search.SearchSessionListener;
import com.dalnera.ui.search.SearchStatusAdapter;
import com.dalnera.ui.search.SearchStatusModel;
import com.dalnera.ui.search.SearchStatusState;

import java.util.List;

public final class ThreadManager extends SectionedAdapter implements PageObserver<TargetListResult>
{
   private final Context context;
   private final ShareTargetAdapter userSection;
   private final NoResultsAdapter emptyView;
   private final SearchStatusAdapter searchingSection;
   private final SearchStatusState messageState;
   private final SearchStatusModel messageModel;
   private final String noUsersText;
   private final int greyColor;
   private final String searchingText;

   public ThreadManager(Context context, UserSession userSession, DirectInboxFragment fragment, SearchSessionListener searchCallbacks)
   {
      this.context = context;
      // The strings and the grey color are resolved once and reused on every change.
      this.noUsersText = context.getString(R.string.no_users_found);
      this.greyColor = ContextCompat.getColor(context, R.color.grey_5);
      this.searchingText = context.getString(R.string.searching);
      this.userSection = new ShareTargetAdapter(context, fragment, userSession, "inbox_search");
      this.emptyView = new NoResultsAdapter(context);
      this.searchingSection = new SearchStatusAdapter(context, searchCallbacks);
      this.messageState = new SearchStatusState();
      this.messageModel = new SearchStatusModel();
      init(new AdapterSection[]{this.userSection, this.emptyView, this.searchingSection});
   }

   @Override
   public final void onChanged(PageSource<TargetListResult> pageSource)
   {
      clear();
      List<DirectShareTarget> targets = pageSource.getValue().shareTargets;
      for (int i = 0; i < targets.size(); i = i + 1) {
         // Each target's index is its row state, which ShareTargetAdapter reads as an Integer.
         addModelWithState(targets.get(i), Integer.valueOf(i), this.userSection);
      }
      // Loading is checked before remote search, so a running search shows only the searching
      // message. An empty query with no results gets no status row at all.
      if (pageSource.isLoading()) {
         showMessage(this.searchingText, true);
      } else if (pageSource.canSearchRemotely()) {
         showMessage(this.context.getResources().getString(R.string.search_for_x, new java.lang.Object[]{pageSource.getQuery()}), false);
      } else if (!pageSource.getQuery().isEmpty() && targets.isEmpty()) {
         addModel(this.noUsersText, this.emptyView);
      }
      updateListView();
   }

   private void showMessage(String text, boolean loading)
   {
      // The same model and state objects are changed and re-added on each call, which works
      // because onChanged adds at most one status row.
      SearchStatusModel model = this.messageModel;
      int color = this.greyColor;
      model.text = text;
      model.textColor = color;
      this.messageState.loading = loading;
      addModelWithState(this.messageModel, this.messageState, this.searchingSection);
   }
}
