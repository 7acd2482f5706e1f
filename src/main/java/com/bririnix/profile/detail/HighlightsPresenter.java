/*
 * Drives the highlights tray on a profile: it receives loaded reels, keeps them sorted in the
 * ArchiveItem store, refreshes the adapter, and opens the reel viewer from a tap or from
 * auto-launch params. For the own profile, it copies the shown reels into the session's
 * managed-highlights map on load and on stop, and reads them back on start once a first load has
 * happened. Option dialogs are built from getOptionLabels, whose order
 * HighlightOptionClickListener relies on to map a tap back to an action. The ReelUpdatedEvent
 * listener is registered in onStart and unregistered in onStop, so the two calls pair up.
 */
package com.bririnix.profile.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.archive.data.ReelsLoadListener;
import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.bririnix.archive.grid.ArchiveItem;
import com.bririnix.archive.grid.ArchiveSectionHost;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.bririnix.profile.intf.AutoLaunchReelParams;
import com.bririnix.reels.model.ReelUpdatedEvent;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelListType;
import com.bririnix.reels.model.ReelSessionStore;
import com.bririnix.reels.selection.model.SelectionItem;
import com.bririnix.reels.ui.ReelTrayDelegate;
import com.bririnix.reels.ui.ReelViewerLauncher;
import com.bririnix.reels.ui.TrayReelAnimator;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.store.FollowStatusStore;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.launch.AutoLaunchType;
import com.dalnera.user.account.UserReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HighlightsPresenter extends ViewModelBase implements ReelsLoadListener, ArchiveSectionHost, ReelTrayDelegate {
  /**
   * Used once: it is cleared when the requested highlight is found after a load, so later loads do
   * not open it again.
   */
  private AutoLaunchReelParams autoLaunchParams;
  final Activity activity;
  private final ProfileListAdapter adapter;
  /**
   * Shared with the listener classes, which read reels from it and remove them through it.
   */
  final ArchiveItem reelsStore;
  private final EventReceiver<ReelUpdatedEvent> reelEventListener = new HighlightsEventListener(this);
  final ProfileFragment fragment;
  /**
   * Decides the edit and delete options, and whether managed highlights are kept and reloaded.
   */
  final boolean isOwnProfile;
  final UserSession userSession;
  /**
   * Replaced with a new animator on each openReelViewer call.
   */
  private TrayReelAnimator tray;
  private final ReelViewerLauncher trayHelper;

  public HighlightsPresenter(ProfileFragment fragment, ArchiveItem reelsStore, UserSession userSession, boolean isOwnProfile, ProfileListAdapter adapter, AutoLaunchReelParams autoLaunchParams) {
    this.fragment = fragment;
    this.activity = this.fragment.getActivity();
    this.userSession = userSession;
    this.isOwnProfile = isOwnProfile;
    this.reelsStore = reelsStore;
    // From here on, the store reports finished loads to onReelsLoaded.
    this.reelsStore.listener = this;
    this.adapter = adapter;
    this.autoLaunchParams = autoLaunchParams;
    this.trayHelper = new ReelViewerLauncher(this.userSession, this.fragment, this.fragment);
  }

  private void updateReels(List<CachedReel> list) {
    // Sorts the caller's list in place by the natural order of CachedReel, then stores it and
    // refreshes the grid.
    Collections.sort(list);
    this.reelsStore.setReels(list);
    ProfileListAdapter profileListAdapter = this.adapter;
    Logger.a(com.facebook.profilo.provider.a.a.d, 18, 679442145);
    profileListAdapter.notifyDataSetChanged();
  }

  /**
   * Opens the standalone reel archive in multi-select mode, with the footer hidden, as a
   * transparent modal for the current user.
   */
  @Override
  public final void onAction() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("archive_multi_select_mode", true);
    bundle.putBoolean("is_standalone_reel_archive", true);
    bundle.putBoolean("hide_footer", true);
    bundle.putSerializable("highlight_management_source", ArchiveEntryPoint.SELF_PROFILE);
    new TransparentModalRequest(ModalActivity.class, "archive_reels", bundle, this.activity, this.userSession.userId).launch(this.activity);
  }

  /**
   * The condition matches exactly when getOptionLabels would list at least one option: the own
   * profile adds edit and delete, and each sharing flag adds one more. Otherwise the tap does
   * nothing.
   */
  @Override
  public final void onAction(String reelId, int position) {
    if (this.isOwnProfile || isHighlightSharingEnabled() || AccessExperiments.highlightShareToDirect.getValue().booleanValue()) {
      DialogBuilder dialogBuilder = new DialogBuilder(this.activity).setItems(getOptionLabels(), new HighlightOptionClickListener(this, reelId));
      dialogBuilder.dialog.setCancelable(true);
      dialogBuilder.dialog.setCanceledOnTouchOutside(true);
      dialogBuilder.dialog.setOnDismissListener(new DialogDismissListener(this));
      dialogBuilder.create().show();
    }
  }

  /**
   * Logs the tap with the viewer's relation to the profile owner, then opens the viewer on the
   * tapped reel with a copy of all stored reels as the list.
   */
  @Override
  public final void onActionWithOptions(String reelId, int position, List<String> options, RecyclerView.ViewHolder viewHolder, String answerId) {
    User user = this.fragment.user;
    com.bririnix.profile.analytics2.FollowStatus relation;
    // Self is checked first, so the follow store is only asked about other users.
    if (user.pk.equals(this.userSession.userId)) {
      relation = com.bririnix.profile.analytics2.FollowStatus.SELF;
    } else if (FollowStatusStore.forSession(this.userSession).getFollowStatus(user).equals(FollowStatus.FollowStatusFollowing)) {
      relation = com.bririnix.profile.analytics2.FollowStatus.FOLLOWING;
    } else {
      relation = com.bririnix.profile.analytics2.FollowStatus.NOT_FOLLOWING;
    }
    ProfileAnalytics.logMediaAttributionEvent(this.fragment, "tap_reel_highlights", null, relation, user.pk);
    CachedReel reel = this.reelsStore.getReel(reelId);
    ArchiveItem items = this.reelsStore;
    // The view holder's parent is cast to RecyclerView, so the holder must sit directly in the
    // tray list.
    openReelViewer(reel, new ArrayList(items.reels), (RecyclerView) viewHolder.itemView.getParent(), position);
  }

  /**
   * The order matters. Reels are sorted and stored first, so keepManagedHighlights copies the new
   * list and the auto-launch lookup sees the new reel ids.
   */
  @Override
  public final void onReelsLoaded(List<CachedReel> reels, boolean hasMore) {
    this.updateReels(reels);
    keepManagedHighlights();
    this.reelsStore.loaded = true;
    this.reelsStore.hasMore = hasMore;
    // Opens the highlight requested by the auto-launch params once the tray has been laid out.
    if (AccessExperiments.highlightSharing.getValue().booleanValue() && this.autoLaunchParams != null && this.autoLaunchParams.type == AutoLaunchType.HIGHLIGHT) {
      ArchiveItem items = this.reelsStore;
      String reelId = this.autoLaunchParams.reelId;
      // If the requested reel is not among the loaded ids, the params stay set, and a later load
      // may still open it.
      if (items.reelIds.contains(reelId)) {
        String launchReelId = this.autoLaunchParams.reelId;
        this.autoLaunchParams = null;
        ArchiveItem store = this.reelsStore;
        int position = store.toTrayPosition(store.reelIds.indexOf(launchReelId));
        RecyclerView recyclerView = (RecyclerView) this.fragment.getView().findViewById(R.id.highlights_reel_tray_recycler_view);
        recyclerView.scrollToPosition(position);
        // The viewer is opened from a one-shot global layout listener because the item view at
        // that position can only be found after the scroll has been laid out.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ReelScrollLayoutListener(this, recyclerView, launchReelId, position));
      }
    }
  }

  /**
   * Selection changes are ignored by this presenter.
   */
  public final void onSelectionChanged(Set<SelectionItem> set, boolean showFooter, boolean isAddedToSet) {
  }

  @Override
  public final void onStart() {
    EventBus.instance.register(ReelUpdatedEvent.class, this.reelEventListener);
    // Back from the screens that make and edit highlights, the row shows the own highlights kept as
    // it last loaded or stopped, with those made or changed there.
    if (this.reelsStore.loaded) {
      loadManagedHighlights();
    }
  }

  @Override
  public final void onStop() {
    EventBus.instance.unregister(ReelUpdatedEvent.class, this.reelEventListener);
    // Saves the current row so that onStart can restore it when the screen comes back.
    keepManagedHighlights();
  }

  /** The own highlights that the row shows are kept as the current user's managed ones (for loadManagedHighlights). */
  private void keepManagedHighlights() {
    if (this.isOwnProfile) {
      // A LinkedHashMap keyed by reel id keeps the row order; a repeated id keeps its first
      // position but holds the later reel.
      Map<String, CachedReel> managed = new LinkedHashMap<>();
      for (CachedReel reel : this.reelsStore.reels) {
        managed.put(reel.id, reel);
      }
      // Replaces any map kept earlier for this list type in the session store.
      ReelSessionStore.fromSession(this.userSession).reelsByType.put(ReelListType.CURRENT_USER_MANAGED_HIGHLIGHT_REELS, managed);
    }
  }

  /**
   * Sets up the shared launcher for this open: a new tray animator for the given RecyclerView, the
   * viewer session id, the profile owner and the from-profile flag. It then opens from the item
   * view at index, passing a copy of all stored reels alongside reelList.
   */
  final void openReelViewer(CachedReel reel, List<CachedReel> reelList, RecyclerView recyclerView, int index) {
    User publisher = this.fragment.user;
    this.tray = new TrayReelAnimator(recyclerView, this);
    // findViewHolderForAdapterPosition gives null when that position is not laid out, and the cast
    // assumes the holder there is a ReelItemView.
    ReelItemView itemView = (ReelItemView) recyclerView.findViewHolderForAdapterPosition(index);
    ReelViewerLauncher launcher = this.trayHelper;
    launcher.animationHost = this.tray;
    launcher.sessionId = this.fragment.viewerState.sessionId;
    launcher.owner = new UserReference(publisher.pk, publisher.userId);
    launcher.fromProfile = true;
    ArchiveItem items = this.reelsStore;
    launcher.open(itemView, reel, new ArrayList<>(items.reels), reelList, reelList, FeedSource.PROFILE_HIGHLIGHTS_TRAY, null);
  }

  /**
   * Builds labels in a fixed order (edit, delete, copy link, send to direct), each present only
   * under its condition. For example, another user's public profile with both flags on yields two
   * labels: copy link, then send.
   */
  final CharSequence[] getOptionLabels() {
    List<CharSequence> options = new ArrayList<>();
    if (this.isOwnProfile) {
      options.add(this.activity.getResources().getString(R.string.edit_story_option));
      options.add(this.activity.getResources().getString(R.string.delete_reel_option));
    }
    if (this.isHighlightSharingEnabled()) {
      options.add(this.activity.getResources().getString(R.string.copy_link_url));
    }
    if (AccessExperiments.highlightShareToDirect.getValue().booleanValue()) {
      options.add(this.activity.getResources().getString(R.string.send_to_direct));
    }
    CharSequence[] tmp = new CharSequence[options.size()];
    return options.toArray(tmp);
  }

  /**
   * True when the sharing experiment is on and the profile is either the viewer's own or not
   * private; the ternary compares 1 or 0 with 0, so it only tests for not private.
   */
  private boolean isHighlightSharingEnabled() {
    return AccessExperiments.highlightSharing.getValue().booleanValue()
      && (this.isOwnProfile
          || (this.fragment.user.privacyStatus ==
              PrivacyStatus.PrivacyStatusPrivate ? 1 : 0) == 0);
  }

  /**
   * Removes the reel by equals from a copy of the stored list, then stores the copy; if the reel
   * is absent, the same reels are stored again.
   */
  @Override
  public final void removeReel(CachedReel cachedReel) {
    ArchiveItem items = this.reelsStore;
    List<CachedReel> remainingReels = new ArrayList<>(items.reels);
    remainingReels.remove(cachedReel);
    this.reelsStore.setReels(remainingReels);
  }

  @Override
  public final void onTrayClosed() {
  }

  /**
   * For the own profile, replaces the row with the managed highlights kept in the session store,
   * or with an empty list if none were kept. For other profiles it does nothing.
   */
  public final void loadManagedHighlights() {
    List<CachedReel> arrayReels;
    if (this.isOwnProfile) {
      ReelSessionStore reelSessionStore = ReelSessionStore.fromSession(this.userSession);
      ReelListType reelListType = ReelListType.CURRENT_USER_MANAGED_HIGHLIGHT_REELS;
      Map<String, CachedReel> reelsItems = reelSessionStore.reelsByType.get(reelListType);
      // A missing entry becomes an empty collection, so updateReels always gets a fresh, sortable
      // list.
      Collection<CachedReel> reels = reelsItems == null ? Collections.emptySet() : reelsItems.values();
      arrayReels = new ArrayList<>(reels);
      this.updateReels(arrayReels);
    }
  }
}
