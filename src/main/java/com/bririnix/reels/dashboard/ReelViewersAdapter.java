/*
 * Rebuilds the whole viewers list for one reel item from scratch each time rebuildRows runs. It
 * clears the rows, then appends megaphones, an optional poll block, aggregate and viewer rows, and
 * load-more in a fixed order, each through one of the child adapters built in the constructor.
 * Viewer users and highlighted ids build up in sets across pages, while reel and megaphone are
 * public fields the caller sets before a rebuild. Shared preferences gate two of the megaphones,
 * and each of those two records the first reel id it appears on, so it stays pinned to that reel.
 */
package com.bririnix.reels.dashboard;

import android.content.Context;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.model.CtaKind;
import com.bririnix.reels.model.DashboardCta;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelAggregate;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ViewerRow;
import com.bririnix.reels.poll.PollResult;
import com.bririnix.reels.poll.PollVoter;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.binder.SpacerAdapter;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.ui.widget.divider.DividerDrawable;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter designed to power the experience around the viewers list of a viewer list.
 * Consists of (from top to bottom);
 * - (optional) informational megaphone
 * - (optional) poll results
 * - list of users which are generally the list of viewers
 */
public final class ReelViewersAdapter extends SectionedAdapter
{
  private final MegaphoneRowAdapter megaphoneAdapter;
  public final DashboardCtaAdapter actionAdapter;
  public final SpacerAdapter spacerAdapter;
  private final com.dalnera.ui.widget.loadmore.LoadMoreAdapter loadMoreAdapter;

  /**
   * Holds the user pks whose rows are highlighted. Each rebuild checks this set against both the
   * poll voter rows and the extra viewer rows.
   */
  public final Set<String> highlightedUserIds;
  /**
   * Insertion-ordered and duplicate-free by User equality, so rows appear in the order pages
   * arrived and a repeated user is listed once.
   */
  final Set<User> extraViewers;
  final List<ReelAggregate> aggregates;
  /** The same collections under the names the dashboard list binds them by. */
  final Set<User> viewers;
  final Set<String> viewerSet;
  final List<ReelAggregate> mAggregates;
  private final LoadMoreController loadMore;
  private final PollResultAdapter pollAdapter;
  public final ViewerRowAdapter viewerAdapter;
  public final SectionTitleAdapter headerAdapter;
  public final UserSession userSession;
  public ReelItem reel;
  public DashboardCta megaphone;

  public final Context context;

  public ReelViewersAdapter(Context context, ViewerActionListener listener, ReelDashboardFragment hideViewersMegaphoneFragment, ReelDashboardFragment ctaActionFragment, LoadMoreController loadMore, UserSession session)
  {
    this.context = context;
    userSession = session;
    megaphoneAdapter = new MegaphoneRowAdapter(context, hideViewersMegaphoneFragment);
    headerAdapter = new SectionTitleAdapter(context);
    pollAdapter = new PollResultAdapter(context, userSession);
    viewerAdapter = new ViewerRowAdapter(context, listener);
    actionAdapter = new DashboardCtaAdapter(context, ctaActionFragment);
    loadMoreAdapter = new com.dalnera.ui.widget.loadmore.LoadMoreAdapter(context);
    spacerAdapter = new SpacerAdapter(context);
    // Sets the pixel height of every spacer row that rebuildRows inserts between sections.
    spacerAdapter.height = context.getResources().getDimensionPixelSize(R.dimen.reel_dashboard_viewer_row_padding);
    this.loadMore = loadMore;
    extraViewers = new LinkedHashSet<>();
    highlightedUserIds = new HashSet<>();
    aggregates = new ArrayList<>();
    // These are the same objects, not copies, so a write through either name changes the set or
    // list that rebuildRows reads.
    viewers = extraViewers;
    viewerSet = highlightedUserIds;
    mAggregates = aggregates;

    addAdapters(megaphoneAdapter, headerAdapter, pollAdapter, viewerAdapter, actionAdapter, loadMoreAdapter, spacerAdapter);
  }

  /**
   * Appends to both sets, then rebuilds every row, so each page of viewers costs a full rebuild.
   * Highlighting is resolved during that rebuild by looking up each user's pk.
   */
  public final void addViewers(List<User> newViewers, List<String> newHighlightedIds)
  {
    extraViewers.addAll(newViewers);
    highlightedUserIds.addAll(newHighlightedIds);
    rebuildRows();
  }

  /** Sets the first page of viewers (the dashboard list clears both sets first). */
  public final void setViewers(List<User> newViewers, List<String> newHighlightedIds)
  {
    // Delegates to addViewers and clears nothing itself.
    addViewers(newViewers, newHighlightedIds);
  }

  public final void rebuild()
  {
    rebuildRows();
  }

  public final void rebuildRows()
  {
    boolean pollSectionAdded = false;
    // Starts from an empty adapter, so every section below must be added again on every rebuild.
    clear();

    AnalyticsPrefs analyticsPrefs = AnalyticsPrefs.getInstance(userSession);

    // Holds the reel id the multi-author megaphone is pinned to, or null before it has ever been
    // shown.
    String multiAuthorStoryMegaphoneId = analyticsPrefs.prefs.getString("multi_author_story_viewers_list_megaphone_item_id", null);
    if (megaphone != null && reel != null && megaphone.visible && !analyticsPrefs.prefs.getBoolean("dismissed_multi_author_story_viewers_list_megaphone", false))
    {
      // The megaphone shows only on its pinned reel. With no pin yet, the current reel becomes the
      // pin. For example, if it is first shown for reel A, it no longer appears for reel B.
      if (multiAuthorStoryMegaphoneId == null || multiAuthorStoryMegaphoneId.equals(reel.id))
      {
        if (multiAuthorStoryMegaphoneId == null)
        {
          String itemId = reel.id;
          analyticsPrefs.prefs.edit().putString("multi_author_story_viewers_list_megaphone_item_id", itemId).apply();
        }
        // The title is generated once and stored on the megaphone object, so later rebuilds skip
        // this block.
        if (megaphone.title == null)
        {
          DashboardCta megaphone = this.megaphone;
          Context context = this.context;
          ReelItem reel = this.reel;
          boolean isVideo = reel.isVideo();
          int count = 0;
          boolean hasLocation = false;
          boolean hasHashtag = false;
          // Counts every aggregate and sets the location or hashtag flag from the owner's kind
          // through CtaSwitchMaps. Any other mapped value only adds to the count.
          for (ReelAggregate aggregate : reel.aggregates) {
            count++;
            switch (CtaSwitchMaps.mediaTypeOrdinals[aggregate.item.owner.getKind().ordinal()]) {
              case 1:
                hasLocation = true;
                break;
              case 2:
                hasHashtag = true;
                break;
            }
          }
          // Example: three hashtag aggregates on a photo give reel_viewers_hashtag_photo with
          // quantity 3 and argument 3. A mix of location and hashtag uses a fixed string with no
          // count.
          int count2 = count;
          if (hasLocation && hasHashtag) {
            if (isVideo) {
              megaphone.title = context.getString(R.string.multi_author_story_viewer_list_megaphone_video_location_hashtag_title);
            } else {
              megaphone.title = context.getString(R.string.multi_author_story_viewer_list_megaphone_photo_location_hashtag_title);
            }
          } else if (hasHashtag) {
            if (isVideo) {
              megaphone.title = context.getResources().getQuantityString(com.gb.atnfas.R.plurals.reel_viewers_hashtag_video, count2, new Object[] { Integer.valueOf(count2) });
            } else {
              megaphone.title = context.getResources().getQuantityString(com.gb.atnfas.R.plurals.reel_viewers_hashtag_photo, count2, new Object[] { Integer.valueOf(count2) });
            }
          } else if (hasLocation) {
            if (isVideo) {
              megaphone.title = context.getResources().getQuantityString(com.gb.atnfas.R.plurals.reel_viewers_location_video, count2, new Object[] { Integer.valueOf(count2) });
            } else {
              megaphone.title = context.getResources().getQuantityString(com.gb.atnfas.R.plurals.reel_viewers_location_photo, count2, new Object[] { Integer.valueOf(count2) });
            }
          } else {
            // Reached when no aggregate mapped to location or hashtag, including when the reel has
            // no aggregates at all. The exception propagates out of rebuildRows after clear() has
            // already run.
            throw new UnsupportedOperationException("Not expecting to generate string for reel item with no aggregated views");
          }
        }
        addItem(megaphone, megaphoneAdapter);
      }
    }

    // Uses the same pinning as above under its own key, plus a one-time nux flag and an experiment
    // check. hasViewers is true only when reel is non-null, so reel.id is read only when a reel
    // exists.
    String viewerListScreenshotMegaphoneId = analyticsPrefs.prefs.getString("viewer_list_screenshot_megaphone_item_id", null);
    boolean hasViewers = (reel != null && reel.getViewerCount() != 0);
    if (hasViewers && !AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("viewer_list_screenshot_megaphone_nux", false))
    {
      boolean su = (viewerListScreenshotMegaphoneId == null || viewerListScreenshotMegaphoneId.equals(reel.id));
      if (su && AccessExperiments.producerViewerListScreenshotEnabled.get().booleanValue())
      {
        if (viewerListScreenshotMegaphoneId == null)
        {
          String itemId = reel.id;
          analyticsPrefs.prefs.edit().putString("viewer_list_screenshot_megaphone_item_id", itemId).apply();
        }
        // Created fresh on each rebuild with no title or link, so the megaphone row hides both.
        DashboardCta viewerListScreenshotMegaphone = new DashboardCta(CtaKind.SCREENSHOT);
        addItem(viewerListScreenshotMegaphone, megaphoneAdapter);
      }
    }

    // Skipped on an internal build whose session is not linked. Otherwise, every internal-only
    // reel gets a megaphone with a fixed title and no dismiss button.
    if (!(DebugUtil.isInternalBuild() && !FacebookSession.isLinked()) && reel != null && reel.isInternalOnly()) {
      DashboardCta ic = new DashboardCta(CtaKind.INTERNAL_ONLY);
      ic.title = context.getResources().getString(R.string.viewer_list_internal_only_media_megaphone_title);
      addItem(ic, megaphoneAdapter);
    }

    // Only FEED-type reel items supply a poll here, read from their media's poll results.
    FeedItem poll = null;
    ReelItem ri = reel;
    if (ri != null)
    {
      if (ri.itemType == ItemType.FEED)
      {
        FeedItem source = reel.media;
        poll = source;
      }
    }
    boolean showPoll = (poll != null && poll.pollResults != null && !poll.pollResults.isEmpty());
    if (showPoll)
    {
      addItem(reel, pollAdapter);

      // Only the first poll result is listed. If its voter list is empty, just the poll row is
      // added, and no viewers title follows.
      PollResult results = poll.pollResults.get(0);
      List<PollVoter> rows = results.voters;
      if (!rows.isEmpty())
      {
        DashboardCtaItem ctaItem = new DashboardCtaItem(CtaType.VIEW_RESULTS, context.getResources().getString(R.string.polling_share_results_label), reel);
        addItem(ctaItem, actionAdapter);

        boolean hasMore = results.hasMore;
        Resources resources = context.getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.row_padding);
        // The poll header's divider is inset by row_padding. The viewers header further down uses
        // a divider with no insets.
        DividerDrawable icon = new DividerDrawable(context, 1f, R.color.grey_2, 48);
        icon.setInsets(padding, padding);
        SectionTitleItem headerItem = new SectionTitleItem(context.getResources().getString(R.string.reel_dashboard_poll_section_title), icon);
        addItem(headerItem, headerAdapter);

        addItem(null, spacerAdapter);

        for (PollVoter voter : rows) {
          ViewerRow vi = new ViewerRow(reel, voter.user);
          vi.optionId = voter.optionId;
          // Voter rows carry their option id, so ViewerRowAdapter can add that option's name to
          // the subtitle.
          vi.highlighted = highlightedUserIds.contains(voter.user.pk);
          addItem(vi, viewerAdapter);
        }

        // When more voters exist than are listed, a see-all action closes the block; otherwise a
        // spacer closes it.
        if (hasMore) {
          DashboardCtaItem seeAll = new DashboardCtaItem(CtaType.SEE_ALL, context.getResources().getString(R.string.see_all), reel);
          addItem(seeAll, actionAdapter);
        } else {
          addItem(null, spacerAdapter);
        }
        pollSectionAdded = true;
      }
    }

    // The viewers title appears only when the poll block listed voters, to separate the voter list
    // from the viewer list.
    if (pollSectionAdded) {
      SectionTitleItem headerItem = new SectionTitleItem(context.getResources().getString(R.string.reel_dashboard_viewers_section_title), new DividerDrawable(context, 1f, R.color.grey_2, 48));
      addItem(headerItem, headerAdapter);
    }
    // Aggregate rows come before individual viewers, and each group is led by a spacer.
    if (!aggregates.isEmpty())
    {
      addItem(null, spacerAdapter);
      for (ReelAggregate aggregate: aggregates)
      {
        ViewerRow vi = new ViewerRow(reel, aggregate);
        addItem(vi, viewerAdapter);
      }
    }
    if (!extraViewers.isEmpty())
    {
      addItem(null, spacerAdapter);
      for (User user : extraViewers)
      {
        ViewerRow vi = new ViewerRow(reel, user);
        vi.highlighted = highlightedUserIds.contains(user.pk);
        addItem(vi, viewerAdapter);
      }
    }
    // The load-more row comes after all viewers, and the controller itself is the row's item.
    if (loadMore != null && loadMore.isLoadMoreVisible()) {
      addItem(loadMore, loadMoreAdapter);
    }
    // A trailing spacer is always added, so even a rebuild with no reel produces one row.
    addItem(null, spacerAdapter);

    // Publishes the rebuilt rows. Every rebuild that does not throw ends here.
    updateItems();
  }

  @Override
  public final void notifyDataSetChanged()
  {
    // Refreshes from the current rows without rebuilding them, so changes to the sets, reel or
    // megaphone show only after rebuildRows.
    updateItems();
  }
}
