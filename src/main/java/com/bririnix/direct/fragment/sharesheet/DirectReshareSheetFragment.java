/*
 * Runs a bottom sheet for resharing a message, post, story or live invite to direct recipients.
 * onCreate reads the share details from the fragment arguments. onCreateView builds the views and
 * the lazily made adapter, creates shareTargetsLoader with this fragment as its observer, and
 * subscribes to story-recipient events and pending-media broadcasts. Loader page changes, those
 * events and group creation all end in rebuildRecipientList, while the selection count drives
 * updateActionButton. shareTargetsLoader is only assigned in onCreateView, so rebuildRecipientList
 * and onTargetImpression need that to have run; onDestroy drops both subscriptions.
 */
package com.bririnix.direct.fragment.sharesheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.analytics.LiveShareTracker;
import com.bririnix.direct.analytics.ShareSheetEvent;
import com.bririnix.direct.inbox.StoryRecipientSource;
import com.bririnix.direct.inbox.StoryRecipientsChangedEvent;
import com.bririnix.direct.inbox.TargetListResult;
import com.bririnix.direct.messaging.DirectLoaderFactory;
import com.bririnix.direct.inbox2.ShareSheetAdapter;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.reels.fragment.ReelHost;
import com.bririnix.reels.ui.ReelScrollController;
import com.bririnix.cache.store.PageObserver;
import com.bririnix.cache.store.PageSource;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsReporter;
import com.dalnera.common.broadcast.BroadcastSubscription;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.config.Experiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.sheet.SheetContent;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import com.dalnera.service.session.UserSessionManager;

public final class DirectReshareSheetFragment extends BaseFragment implements BackPressHandler, SponsoredInfo, PageObserver<TargetListResult>, SheetContent {
	/**
	 * In this file it is only written by clearPendingDismiss, which sets it to false.
	 */
	public boolean dismissPending;
	/**
	 * Registered once in onCreateView while null, and unsubscribed and nulled in onDestroy;
	 * ReelShareResultListener also unsubscribes it after its first match but leaves the field set.
	 */
	public BroadcastSubscription pendingMediaLoader;
	public ReelScrollController shareController;
	public UserSession userSession;
	private View rootView;
	private TextView privateUserLabel;
	private TextView newGroupButton;
	private ViewGroup bottomControls;
	public TextView messageView;
	private TextView actionButton;
	private RecyclerView recipientsList;
	public ShareSheetAdapter adapter;
	public PageSource<TargetListResult> shareTargetsLoader;
	/**
	 * The mode last applied by applyActionButtonMode, one of the ActionButtonMode constants.
	 */
	public int actionButtonMode;
	public String shareSessionId;
	public String messageId;
	public String parentMediaId;
	public String reelId;
	public DirectItemType shareType;
	public FeedItem mediaItem;
	private User mediaAuthor;
	public int carouselIndex;
	public LiveShareTracker liveShareTracker;
	private int bottomInset;
	/**
	 * Targets returned by the new-group flow, kept in insertion order without duplicates;
	 * rebuildRecipientList reverses them so the newest appears first.
	 */
	private final LinkedHashSet<DirectShareTarget> recentTargets = new LinkedHashSet();
	/**
	 * Holds targets whose impression was already logged, so each one is logged at most once per
	 * fragment instance.
	 */
	private final Set<DirectShareTarget> impressionTargets = new HashSet();
	public String sourceModule;
	private boolean preferFullNames;
	public ReelHost reelsSource;

	@Override
	public final View getContentView() {
		return this.getView();
	}

	@Override
	public final void onKeyboardShown(int keyboardHeight) {
		setBottomInset(keyboardHeight);
	}

	@Override
	public final void onSheetOffsetChanged(int offset, int extraOffset) {
		// The controls move up by both offsets together: offset 100 and extraOffset 20 give a
		// translation of -120.
		this.bottomControls.setTranslationY((float) ((-offset) - extraOffset));
	}

	public final void onTargetImpression(DirectShareTarget directShareTarget) {
		// Impressions are only logged for suggestions shown without a search query.
		if (this.shareTargetsLoader.getQuery().isEmpty() && this.impressionTargets.add(directShareTarget)) {
			DirectAnalytics.logTargetEvent(directShareTarget, "direct_suggested_recipient_impression", this);
		}
	}

	@Override
	public final void onPageChanged(PageSource<TargetListResult> pageSource) {
		// The adapter's flags are only rewritten and redrawn when one of them changes; loading
		// counts a load-more as loading too.
		ShareSheetAdapter adapter = getAdapter(this);
		String query = pageSource.getQuery();
		boolean loading = pageSource.isLoading() || pageSource.isLoadingMore();
		boolean loadingMore = pageSource.isLoadingMore();
		if (!(adapter.loading == loading && adapter.loadingMore == loadingMore && TextUtils.equals(adapter.query, query))) {
			adapter.loading = loading;
			adapter.loadingMore = loadingMore;
			adapter.query = query;
			adapter.notifyDataSetChanged();
		}
		// Runs on every page change, including ones where the flags above were unchanged.
		rebuildRecipientList();
	}

	private void setMessageVisible(boolean visible) {
		// The keyboard is hidden only when the field being hidden holds focus and the root view
		// exists.
		if (!visible && this.messageView.hasFocus() && this.rootView != null) {
			DisplayUtil.hideKeyboard(this.rootView);
		}
		// 0 is View.VISIBLE and 8 is View.GONE; the padding is recomputed because it depends on
		// this visibility.
		this.messageView.setVisibility(visible ? 0 : 8);
		updateListPadding();
	}

	private void applyActionButtonMode(int mode) {
		int textRes;
		int textColor;
		int buttonBackground;
		int buttonBackgroundPressed;
		// The mode is indexed as mode minus one; a mode with no entry in the map reads 0 and
		// reaches the default branch, which throws.
		switch (ActionButtonModeMap.actionModeOrdinals[mode - 1]) {
			case 1:
				textRes = R.string.cancel;
				textColor = R.color.grey_9;
				buttonBackground = R.color.white;
				buttonBackgroundPressed = R.color.grey_1;
				break;
			case 2:
				textRes = R.string.direct_send;
				textColor = R.color.white;
				buttonBackground = ThemeUtils.getColor(getContext(), R.attr.directPaletteColor5);
				buttonBackgroundPressed = ThemeUtils.getColor(getContext(), R.attr.directPaletteColor6);
				break;
			case 3:
				textRes = R.string.direct_send_to_multiple;
				textColor = R.color.white;
				buttonBackground = ThemeUtils.getColor(getContext(), R.attr.directPaletteColor5);
				buttonBackgroundPressed = ThemeUtils.getColor(getContext(), R.attr.directPaletteColor6);
				break;
			default:
				throw new IllegalArgumentException("Unhandled ActionButtonMode.");
		}
		this.actionButton.setText(textRes);
		this.actionButton.setTextColor(ContextCompat.getColor(getContext(), textColor));
		TextView textView = this.actionButton;
		StateListDrawable stateListDrawable;
		// Only live invites in a send mode use the drawable background; every cancel button and
		// every non-live share use plain color states.
		if (getMediaType(this) != MediaType.LIVE || mode == ActionButtonMode.CANCEL) {
			stateListDrawable = new StateListDrawable();
			// The pressed state is added before the empty state set because StateListDrawable
			// picks the first match, and an empty set matches any state.
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(ContextCompat.getColor(getContext(), buttonBackgroundPressed)));
			stateListDrawable.addState(new int[0], new ColorDrawable(ContextCompat.getColor(getContext(), buttonBackground)));
		} else {
			Context context = getContext();
			Drawable defaultDrawable = ContextCompat.getDrawable(context, R.drawable.iglive_send_button);
			Drawable pressedDrawable = ContextCompat.getDrawable(context, R.drawable.iglive_send_button);
			// 204 of 255 is 80% opacity for the pressed look.
			pressedDrawable.setAlpha(204);
			stateListDrawable = new StateListDrawable();
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
			stateListDrawable.addState(new int[0], defaultDrawable);
		}
		textView.setBackground(stateListDrawable);
		this.actionButtonMode = mode;
	}

	@Override
	public final boolean isDraggable() {
		return true;
	}

	/**
	 * Keyboard height from onKeyboardShown, or 0 from onKeyboardHidden; before the view exists the
	 * value is only stored and takes effect at the next updateListPadding call.
	 */
	private void setBottomInset(int inset) {
		this.bottomInset = inset;
		if (this.rootView != null) {
			updateListPadding();
		}
	}

	@Override
	public final boolean isScrolledToTop() {
		// With no list, or an empty one, the sheet counts as scrolled to the top.
		return this.recipientsList == null || this.recipientsList.getChildCount() == 0 || this.recipientsList.computeVerticalScrollOffset() == 0;
	}

	@Override
	public final void onKeyboardHidden() {
		setBottomInset(0);
	}

	@Override
	public final int getPreferredHeight() {
		return -1;
	}

	@Override
	public final void onSheetDismissed() {
		// A target fragment that asked with request code 2 receives result -1 (Activity.RESULT_OK)
		// with no data when the sheet is dismissed.
		if (this.getTargetFragment() != null && this.getTargetRequestCode() == 2) {
			this.getTargetFragment().onActivityResult(this.getTargetRequestCode(), -1, null);
		}
	}

	@Override
	public final String getModuleName() {
		return "direct_reshare_sheet";
	}

	public static MediaType getMediaType(DirectReshareSheetFragment sheet) {
		// Live invites count as LIVE whether or not a media item is set; otherwise the type comes
		// from the loaded item, or is null when no item was loaded.
		return sheet.shareType == DirectItemType.LIVE_VIEWER_INVITE ? MediaType.LIVE : sheet.mediaItem != null ? sheet.mediaItem.mediaType : null;
	}

	/**
	 * The adapter is made once, on first call, and its flags are fixed then; userSession must
	 * already be set by onCreate because the constructor and the author checks read it.
	 */
	public static ShareSheetAdapter getAdapter(DirectReshareSheetFragment sheet) {
		if (sheet.adapter == null) {
			boolean isLiveStory;
			boolean canChainStories;
			boolean forceCheckbox = false;
			if (getMediaType(sheet) == MediaType.LIVE) {
				isLiveStory = true;
			} else {
				isLiveStory = false;
			}
			// Story chaining needs a loaded item that can be shared to a story, is not restricted,
			// and has the feed-post-sticker experiment turned on.
			if (sheet.mediaItem == null || !sheet.mediaItem.canBeSharedToStory || sheet.mediaItem.isRestricted || !AccessExperiments.feedPostStickerEnabled.peek().booleanValue()) {
				canChainStories = false;
			} else {
				canChainStories = true;
			}
			if (canChainStories) {
				User author = sheet.userSession.user;
				boolean sharingOwnPrivatePost;
				// True when the current user is the author of the media item.
				if (sheet.mediaItem == null || !IdComparator.equal(author, sheet.mediaItem.getUser())) {
					sharingOwnPrivatePost = false;
				} else {
					sharingOwnPrivatePost = true;
				}
				boolean isPrivate;
				if (author.privacyStatus == PrivacyStatus.PrivacyStatusPrivate) {
					isPrivate = true;
				} else {
					isPrivate = false;
				}
				boolean hasFreshStories = author.isFresh;
				// The checkbox is forced only for the user's own post when the account is private
				// or marked fresh; for an own post from a public account that is not fresh, it
				// stays false.
				if (sharingOwnPrivatePost && (isPrivate || hasFreshStories)) {
					forceCheckbox = true;
				}
			}
			sheet.adapter = new ShareSheetAdapter(sheet.userSession, sheet.preferFullNames, sheet, isLiveStory, canChainStories, forceCheckbox);
		}
		return sheet.adapter;
	}

	@Override
	public final boolean isOrganicEligible() {
		// Bundle.getBoolean gives false when the argument is missing.
		return this.getArguments().getBoolean("DirectShareSheetFragment.insights_organic");
	}

	@Override
	public final boolean isSponsoredEligible() {
		return this.getArguments().getBoolean("DirectShareSheetFragment.insights_sponsored");
	}

	public static void updateActionButton(DirectReshareSheetFragment sheet) {
		int newMode;
		boolean visibleMode;
		ShareSheetAdapter adapter = getAdapter(sheet);
		// Works on a copy of the selection, so the adapter's own set is not exposed.
		List<DirectShareTarget> targets = Collections.unmodifiableList(new ArrayList(adapter.selectedTargets));
		// Zero targets gives CANCEL, one gives SEND and two or more give SEND_TO_MULTIPLE; the
		// message field is shown only when at least one target is selected.
		if (targets.isEmpty()) {
			newMode = ActionButtonMode.CANCEL;
		} else if (targets.size() == 1) {
			newMode = ActionButtonMode.SEND;
		} else {
			newMode = ActionButtonMode.SEND_TO_MULTIPLE;
		}
		sheet.applyActionButtonMode(newMode);
		if (newMode == ActionButtonMode.CANCEL) {
			visibleMode = false;
		} else {
			visibleMode = true;
		}
		sheet.setMessageVisible(visibleMode);
	}

	private void updateListPadding() {
		// The base padding is the action bar height plus the button margin, and it doubles while
		// the message field shows: 56 + 8 = 64 px, doubled to 128, plus a 300 px keyboard inset
		// gives 428.
		int buttonPadding = getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height) + getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.direct_share_button_margin);
		int bottomPadding = buttonPadding;
		if (this.messageView.getVisibility() == View.VISIBLE) {
			bottomPadding = buttonPadding + bottomPadding;
		}
		DisplayUtil.setBottomPadding(this.recipientsList, this.bottomInset + bottomPadding);
	}

	/** The story recipients changed (their first load ended): the list without a query is built again. */
	private final EventReceiver<StoryRecipientsChangedEvent> recipientsListener = new EventReceiver<StoryRecipientsChangedEvent>() {
		@Override
		public void onEvent(StoryRecipientsChangedEvent event) {
			// With no view, either before onCreateView or after the view is destroyed, there is no
			// list to rebuild, although the receiver stays registered until onDestroy.
			if (getView() != null) {
				rebuildRecipientList();
			}
		}
	};

	/**
	 * With an empty query, the selected targets (reversed) come first, then the recent targets
	 * (reversed), then the cached story recipients, and any selected target is skipped in the
	 * later part. With a query, the list is the recent targets followed by the loader results, and
	 * selected targets are left out. Example: recent {A, B}, cached [C, D] and selected {D} give
	 * [D, B, A, C].
	 */
	private void rebuildRecipientList() {
		boolean isEmpty = this.shareTargetsLoader.getQuery().isEmpty();
		List noQueryTargets;
		if (isEmpty) {
			noQueryTargets = StoryRecipientSource.getInstance(this.userSession).getCachedTargets().targets;
		} else {
			noQueryTargets = this.shareTargetsLoader.getResults().targets;
		}
		List<DirectShareTarget> allTargets = new ArrayList(this.recentTargets.size() + noQueryTargets.size());
		allTargets.addAll(this.recentTargets);
		// The reverse runs before the other targets are appended, so only the recent part is
		// reversed.
		Collections.reverse(allTargets);
		allTargets.addAll(noQueryTargets);
		ShareSheetAdapter adapter = getAdapter(this);
		adapter.displayedTargets.clear();
		if (isEmpty) {
			List<DirectShareTarget> selectedTargets = new ArrayList(adapter.selectedTargets);
			Collections.reverse(selectedTargets);
			adapter.displayedTargets.addAll(selectedTargets);
		}
		for (DirectShareTarget target : allTargets) {
			if (!adapter.selectedTargets.contains(target)) {
				adapter.displayedTargets.add(target);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2001 is the request code NewGroupClickListener starts the create-group flow with; the
		// extra is read only on RESULT_OK.
		if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
			DirectShareTarget target = (DirectShareTarget) data.getParcelableExtra("bundle_extra_share_target");
			this.recentTargets.add(target);
			// The list is rebuilt before the new target is selected, so it lands in the recent
			// section and is then marked selected.
			rebuildRecipientList();
			getAdapter(this).setTargetSelected(target, true);
			updateActionButton(this);
			if (this.shareTargetsLoader.getQuery().isEmpty()) {
				// The exposure is only logged while no query is active.
				AccessExperiments.shareSheetsThreadCountEnabled.logExposure();
			}
		}
	}

	@Override
	public final boolean onBackPressed() {
		// The exit event records the source module and the targets selected at that moment.
		AnalyticsEvent event = AnalyticsEvent.obtain("direct_reshare_exit_flow", this).addString("source_of_reshare", this.sourceModule);
		DirectAnalytics.addTargets(event, Collections.unmodifiableList(new ArrayList(getAdapter(this).selectedTargets)));
		AnalyticsReporter.getInstance().report(event);
		if (this.rootView != null) {
			DisplayUtil.hideKeyboard(this.rootView);
		}
		// Returns false in every case after logging and hiding the keyboard.
		return false;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// The profiling start call returns traceId, which the closing call at the end of the
		// method must receive.
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 114599462);
		super.onCreate(bundle);
		// The session comes from the user id argument and must be set before getAdapter or the
		// loader use it.
		this.userSession = UserSessionManager.instance.getSession(this.getArguments().getString("AuthHelper.USER_ID"));
		this.messageId = this.getArguments().getString("DirectShareSheetFragment.message_id");
		this.shareType = DirectItemType.fromString(this.getArguments().getString("DirectShareSheetFragment.message_type"));
		this.carouselIndex = this.getArguments().getInt("DirectShareSheetFragment.carousel_index");
		// Only shopping-product shares carry a parent media id.
		if (this.shareType.equals(DirectItemType.SHOPPING_PRODUCT)) {
			this.parentMediaId = this.getArguments().getString("DirectShareSheetFragment.parent_media_id");
		}
		if (this.shareType.equals(DirectItemType.MEDIA_SHARE) || this.shareType.equals(DirectItemType.STORY_SHARE)) {
			// Media and story shares look up the item by messageId; when the store has no such
			// item, mediaItem and mediaAuthor stay null and the private label is hidden.
			this.mediaItem = MediaStore.instance.getMedia(this.messageId);
			if (this.mediaItem != null) {
				this.mediaAuthor = this.mediaItem.getUser();
			}
		}
		if (this.shareType.equals(DirectItemType.STORY_SHARE)) {
			// Only story shares carry a reel id.
			this.reelId = this.getArguments().getString("DirectShareSheetFragment.reel_id");
		}
		this.sourceModule = this.getArguments().getString("DirectShareSheetFragment.source_module");
		// Each onCreate starts a new random share session id.
		this.shareSessionId = UUID.randomUUID().toString();
		this.preferFullNames = ThemeUtils.getBoolean(getContext(), R.attr.directPreferFullnames, false);
		if (this.shareType == DirectItemType.LIVE_VIEWER_INVITE) {
			// Only live invites get a tracker; onCreateView reports its opened event.
			this.liveShareTracker = new LiveShareTracker(this, this.messageId, this.getArguments().getString("DirectShareSheetFragment.media_id"), this.getArguments().getString("DirectShareSheetFragment.media_owner_id"), this.getArguments().getString("DirectShareSheetFragment.live_share_type"), this.getArguments().getString("DirectShareSheetFragment.live_entry_point"), this.sourceModule);
		}
		this.reelsSource = new ReelHost();
		this.shareController = new ReelScrollController(this, this.getFragmentManager(), this.userSession);
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, -936157659, traceId);
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1804279029);
		this.rootView = layoutInflater.inflate(R.layout.fragment_direct_private_share, viewGroup, false);
		this.privateUserLabel = (TextView) this.rootView.findViewById(R.id.direct_private_share_action_bar_private_user);
		this.newGroupButton = (TextView) this.rootView.findViewById(R.id.direct_private_share_new_group_button);
		this.recipientsList = (RecyclerView) this.rootView.findViewById(R.id.direct_private_share_recipients_recycler_view);
		this.bottomControls = (ViewGroup) this.rootView.findViewById(R.id.direct_private_share_bottom_control_container);
		this.messageView = (TextView) this.rootView.findViewById(R.id.direct_private_share_message);
		this.actionButton = (TextView) this.rootView.findViewById(R.id.direct_private_share_action_button);
		this.recipientsList.setItemAnimator(null);
		// Vertical (1) and not reversed.
		this.recipientsList.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
		this.recipientsList.setHasFixedSize(true);
		this.recipientsList.setAdapter(getAdapter(this));
		// A reel share of this post that gets queued marks the list's story row done (ReelShareResultListener).
		if (this.pendingMediaLoader == null) {
			this.pendingMediaLoader = new com.dalnera.common.broadcast.BroadcastRegistrationBuilder(getContext()).addAction(com.bririnix.pendingmedia.sharing.PendingMediaStore.INTENT_ACTION_PENDING_MEDIA_CHANGED, new ReelShareResultListener(this)).register();
		}
		// The label shows only for a known private author: a first line naming the author's
		// userId, a newline, then a second line chosen by share type, with the post text as the
		// default.
		if (this.mediaAuthor == null || this.mediaAuthor.privacyStatus != PrivacyStatus.PrivacyStatusPrivate) {
			this.privateUserLabel.setVisibility(View.GONE);
		} else {
			this.privateUserLabel.setVisibility(View.VISIBLE);
			String privateWarnTitle = getString(R.string.direct_private_share_private_media_1, this.mediaAuthor.userId);
			StringBuilder append = new StringBuilder(privateWarnTitle).append("\n");
			int privateWarnText = R.string.direct_private_share_private_media_2_post;
			if (this.shareType == DirectItemType.STORY_SHARE) {
				privateWarnText = R.string.direct_private_share_private_story_2_post;
			} else if (this.shareType == DirectItemType.LIVE_VIEWER_INVITE) {
				privateWarnText = R.string.direct_private_share_private_live_2_post;
			}
			append = append.append(getString(privateWarnText));
			this.privateUserLabel.setText(append.toString());
		}
		this.newGroupButton.setOnClickListener(new NewGroupClickListener(this));
		// The sheet starts in cancel mode with the message field hidden, which matches an empty
		// selection.
		applyActionButtonMode(ActionButtonMode.CANCEL);
		this.actionButton.setOnClickListener(new ActionButtonClickListener(this));
		setMessageVisible(false);
		this.shareTargetsLoader = DirectLoaderFactory.createLoader(getContext(), this.userSession, new LoaderHelper(getContext(), getLoaderManager()), AccessExperiments.directSearchShareSheetSurfaceName.get(), false, "reshare", true, AccessExperiments.directShareSheetOrderThreadsFirst.get().booleanValue(), AccessExperiments.directShareSheetPrioritizeThreadNameMatch.get().booleanValue(), this.preferFullNames);
		// The observer is set only after shareTargetsLoader is assigned, because
		// rebuildRecipientList reads that field on each page change.
		this.shareTargetsLoader.setObserver(this);
		// The suggestions without a query come from the story recipients, which may still be loading.
		EventBus.instance.register(StoryRecipientsChangedEvent.class, this.recipientsListener);
		if (this.liveShareTracker != null) {
			AnalyticsReporter.getInstance().report(this.liveShareTracker.createEvent(ShareSheetEvent.SHARE_SHEET_OPENED));
		}
		// Tapping the bottom controls focuses the message field and opens the keyboard.
		this.bottomControls.setOnClickListener(new MessageFocusClickListener(this));
		View view = this.rootView;
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1357729334, traceId);
		return view;
	}

	@Override
	public final void onDestroy() {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1681097104);
		super.onDestroy();
		// Undoes the registrations made in onCreateView, so events and broadcasts stop reaching
		// this fragment.
		EventBus.instance.unregister(StoryRecipientsChangedEvent.class, this.recipientsListener);
		this.liveShareTracker = null;
		if (this.pendingMediaLoader != null) {
			this.pendingMediaLoader.unsubscribe();
			this.pendingMediaLoader = null;
		}
		Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1634731723, traceId);
	}

	/**
	 * Clears the pending-dismiss flag and always returns false.
	 */
	public static boolean clearPendingDismiss(DirectReshareSheetFragment sheet) {
		sheet.dismissPending = false;
		return false;
	}
}
