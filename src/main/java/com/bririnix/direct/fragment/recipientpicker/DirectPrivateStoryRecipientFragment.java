/*
 * Runs the screen where the user chooses where a pending story item goes: a story audience
 * (storyAudience), direct recipients and groups, and an optional one-tap mode in which
 * oneTapSender holds a send task per target. onCreate reads the arguments and the pending media to
 * seed storyAudience and oneTapSender. onViewCreated then builds the adapter, the search
 * controllers and the data source, and fills the list from StoryRecipientSource. The static
 * helpers take a fragment and refresh its send button, option rows, list margin and
 * add-to-shared-story bar after a selection changes. Search text goes to recipientsDataSource, and
 * onPageLoaded swaps the top list between inbox targets and search results. finishWithResult
 * closes the activity with an intent that carries the chosen targets, the audience and the
 * counters.
 */
package com.bririnix.direct.fragment.recipientpicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.audience.AudienceController;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.TargetListResult;
import com.bririnix.direct.inbox.StoryRecipientSource;
import com.bririnix.direct.inbox.StoryRecipientsChangedEvent;
import com.bririnix.direct.send.task.DelayedSendTask;
import com.bririnix.direct.send.task.TargetKey;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.direct.send.task.StorySendTask;
import com.bririnix.direct.send.task.TargetKeyFactory;
import com.bririnix.direct.send.task.VisualMessageSendTask;
import com.bririnix.direct.story.ui.AddToMultiAuthorStoryView;
import com.bririnix.direct.story.ui.RecipientPickerAdapter;
import com.bririnix.direct.story.ui.RecipientPickerListener;
import com.bririnix.direct.story.ui.DirectThread;
import com.bririnix.direct.story.ui.ShareTargetListener;
import com.bririnix.direct.messaging.DirectLoaderFactory;
import com.bririnix.direct.messaging.RecipientPickerLogger;
import com.bririnix.feed.prefetch.CompositeScrollListener;
import com.bririnix.modal.ModalLauncher;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.reels.multiauthor.MultiAuthorStoryInfo;
import com.bririnix.reels.options.AddToMasOption;
import com.bririnix.reels.share.model.ReelShareEntry;
import com.bririnix.reels.data.model.ReelShareType;
import com.bririnix.cache.store.PageObserver;
import com.bririnix.cache.store.PageSource;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarProvider;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.base.scroll.SearchBarScrollListener;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.threading.ThreadChecks;
import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.common.ui.widget.offset.HeaderOffsetListener;
import com.dalnera.ui.stub.ViewStubHolder;
import com.dalnera.common.util.ActivityLookup;
import com.dalnera.common.util.ViewUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.pending.PendingShareTarget;
import com.dalnera.model.reelpresharemediainfo.ReelPreShareMediaInfo;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookStorySharing;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.listview.EmptyStateHelper;
import com.dalnera.ui.row.SearchRowModel;
import com.dalnera.ui.rows.HeaderModel;
import com.bririnix.direct.inbox.ShareTargetSearch;
import com.dalnera.ui.statusbar.StatusBarUtil;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.search.SearchAnimation;
import com.dalnera.ui.widget.search.SearchController;
import com.dalnera.ui.widget.search.SearchEventListener;
import com.dalnera.ui.widget.search.SearchHeaderController;
import com.dalnera.ui.widget.search.SearchState;
import com.dalnera.util.screenshot.ScreenshotHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import com.dalnera.actionbar.ActionBarButton;
import com.dalnera.actionbar.ActionBarService;

/**
 * Acts as the list's scroll listener, the action bar configurer, an event subscriber for
 * StoryRecipientsChangedEvent, the back handler, the header offset listener, a page observer for
 * share-target results and the search event listener. All UI state lives in the fields below, so
 * every method here runs on the UI thread against the same adapter and views.
 */
public final class DirectPrivateStoryRecipientFragment extends BaseListFragment implements AbsListView.OnScrollListener,
        ActionBarConfigurer, EventSubscriber, BackPressHandler, HeaderOffsetListener,
        PageObserver<TargetListResult>, SearchEventListener {
    /**
     * Opt-in state of the add-to-shared-story bar; finishWithResult reports it as
     * PROMPTED_AND_OPT_IN or PROMPTED_AND_OPT_OUT when the bar was eligible.
     */
    public boolean multiAuthorChecked;
    /** The Facebook story row's impression is logged once per picker. */
    public boolean facebookStoryRowImpressionLogged;
    /** The inbox's share targets that RecipientLoadTask loads (made on the first load). */
    public ShareTargetSearch recipientsProvider;
    /**
     * Set by updateAddToFbStoryOption; finishWithResult adds its extra to the result only when
     * this is true.
     */
    public boolean addToFbStoryOption;
    /**
     * The three share counters go into the result intent. Successes and cancels are counted from
     * request code 1337 in onActivityResult.
     */
    public int whatsappShareAttempts;
    private int whatsappShareSuccesses;
    private int whatsappShareCancels;
    /**
     * Last offset passed to onOffsetChanged while the search bar is off. The send button, the
     * shared-story bar and the list's bottom margin are all shifted by it.
     */
    private int headerOffset;
    public AudienceController audienceManager;
    public SendTaskManager oneTapSender;
    /**
     * Targets recovered from the pending media's PendingShareTarget models in onCreate; each gets
     * a send task, and in one-tap mode each is pre-added to the adapter.
     */
    private List<DirectShareTarget> initialTargets;
    public String pendingMediaKey;
    public PendingMedia pendingMedia;
    /**
     * True only when the screen was not opened as a share intent and the one-tap send sheet
     * experiment is on. In that mode taps queue sends right away, and the bottom button becomes a
     * Done button.
     */
    public boolean oneTapSend;
    /**
     * Tap counts reported in the result intent under the one-tap extras.
     */
    int oneTapSendTaps;
    int oneTapUndoTaps;
    TextView sendButton;
    ListView recipientsListView;
    FrameLayout recipientsContainer;
    ViewStubHolder<AddToMultiAuthorStoryView> multiAuthorStoryViewHolder;
    SearchController searchHelper;
    SearchHeaderController searchController;
    SearchBarScrollListener actionBarSearchListener;
    public UserSession userSession;
    /**
     * Assigned in onViewCreated before the first refreshRecipients call, because updateTargets
     * reads hasData() from it.
     */
    private StoryRecipientSource directInboxHelper;
    public RecipientPickerAdapter recipientsAdapter;
    public DirectThread searchAdapter;
    public PageSource<TargetListResult> recipientsDataSource;
    public DirectThreadStore inboxStore;
    public boolean showStoryButton;
    public boolean showSearchBar;
    private boolean canShowFbStoryOption;
    private boolean canShowWhatsappShareOption;
    public boolean preferFullNames;
    private boolean searchInActionBar;
    /**
     * False when the search bar sits in the action bar; passed as the third flag to updateOptions,
     * and masked off while a search query is typed.
     */
    public boolean storyRecipientsEnabled;
    public boolean multiAuthorStoryInfoUpdated;
    public MultiAuthorStoryInfo multiAuthorStoryInfo;
    private final KeyboardDetector activityObserver = new KeyboardDetector();
    public final HashSet<DirectShareTarget> selectedTargets = new HashSet<>();
    private final CompositeScrollListener scrollDelegate = new CompositeScrollListener();
    /**
     * Starts as NONE; onCreate raises it to ALL or FAVORITES from the pending media's share
     * entries, and the send button, the fb option and the shared-story bar all branch on it.
     */
    public ReelShareType storyAudience = ReelShareType.NONE;
    /**
     * Each helper below holds this fragment and is handed to the adapter or the search adapter in
     * onViewCreated.
     */
    private final FragmentHolder fragmentHolder = new FragmentHolder(this);
    private final StoryAudienceListener storyAudienceListener = new StoryAudienceListener(this);
    private final FavoritesAudienceListener favoritesAudienceListener = new FavoritesAudienceListener(this);
    private final AudienceToggleListener audienceToggleListener = new AudienceToggleListener(this);
    private final CallbackHolder callbackHolder = new CallbackHolder(this);
    private final MediaPreviewOpener mediaPreviewOpener = new MediaPreviewOpener(this);
    private final RecipientPickerListener recipientSelectionListener = new RecipientSelectionListener(this);
    private final RecipientPickerListener noopSelectionListener = new NoopRecipientSelectionListener(this);
    private final ShareTargetListener shareTargetListener = new SearchResultsListener(this);

    @Override
    public final float setRowOffset(SearchController helper, int position) {
        // Returns 0 when there is no header controller, which is the case whenever search lives in
        // the action bar.
        return searchController == null ? 0.0F : searchController.setRowOffset(helper, position);
    }

    @Override
    public final void onOffsetChanged(int offset, boolean shown) {
        // With the search bar on, the offset is ignored. Otherwise an offset of 40 moves the send
        // button up by 40 pixels, and the stored value shifts the shared-story bar by the same
        // amount.
        if (!showSearchBar) {
            headerOffset = offset;
            sendButton.setTranslationY(-offset);
            updateMultiAuthorStoryButton(false);
        }
    }

    /**
     * Opens the create-group screen in a transparent modal for request code 2001; onActivityResult
     * then adds the new group to the recent targets.
     */
    public static void openCreateGroup(DirectPrivateStoryRecipientFragment fragment) {
        new ModalLauncher(TransparentModalActivity.class, "direct_story_create_group", new Bundle(),
                ActivityLookup.getContextOfType(fragment.getContext(), Activity.class), fragment.userSession.userId)
                .launchForResult(fragment, 2001);
    }

    /**
     * Leaves the top targets as they are, since updateSecondaryTargets passes null for them.
     */
    public static void updateTargets(DirectPrivateStoryRecipientFragment fragment, List secondaryTargets,
            List tertiaryTargets) {
        updateSecondaryTargets(fragment, secondaryTargets, tertiaryTargets);
    }

    public static void updateSecondaryTargets(DirectPrivateStoryRecipientFragment fragment, List secondaryTargets,
            List tertiaryTargets) {
        // A null list tells updateTargets to keep that adapter list unchanged, so only the
        // suggestion and frequent lists can change here.
        fragment.updateTargets((List<DirectShareTarget>) null, secondaryTargets, tertiaryTargets);
    }

    /**
     * Shared handler for the recipient and story-row toggles. It logs the change, then refreshes
     * the option rows, the send button and the shared-story bar, in that order.
     */
    public static void onRecipientToggled(DirectPrivateStoryRecipientFragment fragment, boolean selected, int position) {
        // The "recipient_list" source is passed only on unselect; a select sends null there.
        DirectAnalytics.logSelection(fragment,
                selected ? "direct_compose_select_recipient" : "direct_compose_unselect_recipient", position,
                null, null, selected ? null : "recipient_list", null);
        // The option rows are rebuilt only when at least one of these optional features is on,
        // because the rows they add depend on the selection.
        if (fragment.showSearchBar || fragment.canShowFbStoryOption || fragment.canShowWhatsappShareOption
                || fragment.oneTapSend) {
            fragment.recipientsAdapter.updateOptions(fragment.showStoryButton, true, fragment.storyRecipientsEnabled);
        }
        updateSendButton(fragment);
        // Animated, because the audience may have just moved to or from ALL, which shows or hides
        // the bar.
        fragment.updateMultiAuthorStoryButton(true);
    }

    @Override
    public final void onPageLoaded(PageSource<TargetListResult> source) {
        String query = source.getQuery();
        // An empty query means the user is not searching, so the inbox targets take the top list
        // back.
        if (TextUtils.isEmpty(query)) {
            refreshRecipients();
        } else {
            // While a search is open the empty view is hidden first; updateTargets below shows it
            // again only if the inbox has data and the results are empty.
            EmptyStateHelper.showEmptyView(false, getView());
            boolean loading = source.isLoading();
            boolean canSearchRemote = source.canSearchRemote();
            // The footer has three states. Not loading and no remote search: hidden. Remote search
            // possible: "search for <query>" in the palette color. Still loading locally:
            // "searching" in grey.
            if (!loading && !canSearchRemote) {
                recipientsAdapter.showFooter = false;
            } else {
                String text;
                int textColor;
                // Remote search wins over loading. A source that is loading and can also search
                // remotely shows the "search for" text, not "searching".
                if (canSearchRemote) {
                    text = getResources().getString(R.string.search_for_x, query);
                    textColor = ThemeUtils.resolveColor(getContext().getTheme(), R.attr.directPaletteColor5);
                } else {
                    text = getContext().getString(R.string.searching);
                    textColor = getResources().getColor(R.color.grey_5);
                }
                RecipientPickerAdapter adapter = recipientsAdapter;
                adapter.showFooter = true;
                adapter.headerVisibility.visible = true;
                HeaderModel searchRow = adapter.headerModel;
                searchRow.text = text;
                searchRow.textColor = textColor;
            }
            // Only the top targets are swapped for the results; the suggestion and frequent lists
            // keep their content.
            updateTargets(source.getResult().targets, null, null);
        }
    }

    @Override
    public final void onSearchScrolled(SearchController helper, float translation, float progress, int state) {
        if (searchController != null) {
            searchController.onSearchScrolled(helper, translation, progress, state);
        }
    }

    @Override
    public final void onSearchStateChanged(SearchController helper, int newState, int previousState) {
        if (this.searchController != null) {
            SearchHeaderController controller = this.searchController;
            // The header controller is reset only when the search fully collapses; other state
            // changes leave it as it is.
            if (newState == SearchState.COLLAPSED) {
                controller.reset();
            }
        }
    }

    @Override
    public final void onSearchModeChanged(SearchController helper, boolean searching) {
        // The header controller (when present) is told first; then, with search in the action bar,
        // the bar is hidden while searching and shown again when searching ends.
        if (searchController != null) {
            searchController.onSearchModeChanged(helper, searching);
        }
        if (searchInActionBar) {
            ((ActionBarProvider) getActivity()).getActionBarService().setActionBarVisible(!searching);
            StatusBarUtil.applyStatusBarColor(getActivity(),
                    ThemeUtils.resolveColor(getContext().getTheme(), com.gb.atnfas.R.color.grey_3));
        }
    }

    @Override
    public final void onSearchTextChanged(String query) {
        // Only non-empty queries are logged, but the data source always gets the new query, so
        // clearing the text also clears the search.
        if (!TextUtils.isEmpty(query)) {
            DirectAnalytics.logSearchQuery(this, query);
        }
        recipientsDataSource.setQuery(query);
    }

    /**
     * Each non-null list replaces one adapter list: targets replace topTargets, secondaryTargets
     * replace suggestions, tertiaryTargets replace frequentTargets. A null list leaves its adapter
     * list untouched. The row caches are invalidated before the lists change, so the adapter
     * rebuilds its rows from the new content.
     */
    private void updateTargets(List<DirectShareTarget> targets, List<DirectShareTarget> secondaryTargets,
            List<DirectShareTarget> tertiaryTargets) {
        // While a query is typed, the story button and the story recipient rows are turned off,
        // and updateOptions gets false for its second flag.
        boolean queryEmpty = recipientsDataSource.getQuery().isEmpty();
        if (targets != null) {
            RecipientPickerAdapter adapter = recipientsAdapter;
            adapter.topTargets.clear();
            adapter.invalidateTargetRows();
            adapter.invalidateExtraRows();
            adapter.topTargets.addAll(targets);
        }
        if (secondaryTargets != null) {
            RecipientPickerAdapter adapter = recipientsAdapter;
            adapter.suggestions.clear();
            adapter.invalidateTargetRows();
            adapter.suggestions.addAll(secondaryTargets);
        }
        if (tertiaryTargets != null) {
            RecipientPickerAdapter adapter = recipientsAdapter;
            adapter.invalidateExtraRows();
            // The tertiary list replaces the frequent targets.
            adapter.frequentTargets.clear(); adapter.frequentTargets.addAll(tertiaryTargets);
        }
        recipientsAdapter.updateOptions(showStoryButton && queryEmpty, queryEmpty, storyRecipientsEnabled && queryEmpty);
        // Only the lists passed in this call count. For example, refreshRecipients with an empty
        // inbox list makes hasTargets false, so the empty view appears once the inbox helper
        // reports data.
        boolean hasTargets = targets != null && !targets.isEmpty()
                || secondaryTargets != null && !secondaryTargets.isEmpty()
                || tertiaryTargets != null && !tertiaryTargets.isEmpty();
        // The empty view stays hidden until StoryRecipientSource has data, so an inbox that is
        // still loading is not shown as empty.
        EmptyStateHelper.showEmptyView(directInboxHelper.hasData() && !hasTargets, getView());
    }

    /**
     * Slides the add-to-shared-story bar in or out, then recomputes the list's bottom margin. It
     * returns early without inflating when the bar should be hidden and was never inflated.
     */
    private void updateMultiAuthorStoryButton(boolean animate) {
        boolean show = shouldShowMultiAuthorStory();
        if (show || multiAuthorStoryViewHolder.inflatedView != null) {
            // The view is set up on first inflation and starts hidden below its final position
            if (multiAuthorStoryViewHolder.inflatedView == null && multiAuthorStoryInfo != null) {
                AddToMultiAuthorStoryView view = multiAuthorStoryViewHolder.getView();
                view.setTitleText(multiAuthorStoryInfo.title);
                view.setInfoText(multiAuthorStoryInfo.info);
                view.setReelOwner(multiAuthorStoryInfo.owner);
                view.setAudienceControlEnabled(showSearchBar);
                // Reads the stored flag, so a value set through setMultiAuthorChecked before
                // inflation still appears here.
                view.setChecked(multiAuthorChecked);
                view.setOnClickListener(new ToggleFlagClickListener(this));
                // measure(0, 0) uses unspecified specs to get a height before layout; that height
                // becomes the starting translation, which puts the bar just below its resting
                // place.
                view.measure(0, 0);
                view.setTranslationY(multiAuthorStoryViewHolder.getView().getMeasuredHeight());
            }
            float translationY;
            // Shown rests at -headerOffset, in line with the send button. Hidden sits a full view
            // height lower: a 120 pixel bar with headerOffset 40 hides at 80.
            if (show) {
                translationY = -headerOffset;
            } else {
                translationY = multiAuthorStoryViewHolder.getView().getHeight() - headerOffset;
            }
            // Clearing the running animation first keeps an earlier slide from fighting the new
            // target.
            multiAuthorStoryViewHolder.getView().clearAnimation();
            if (animate) {
                if (show) {
                    // The view is made visible before sliding in; HideViewRunnable gets the show
                    // flag and runs when the slide ends.
                    multiAuthorStoryViewHolder.getView().setVisibility(View.VISIBLE);
                }
                multiAuthorStoryViewHolder.getView().animate().translationY(translationY).setDuration(220L)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(new HideViewRunnable(this, show));
            } else {
                multiAuthorStoryViewHolder.getView().setTranslationY(translationY);
                // 8 is View.GONE and 0 is View.VISIBLE.
                multiAuthorStoryViewHolder.getView().setVisibility(!show ? 8 : 0);
            }
        }
        // Always runs, even when the bar was skipped, because the margin also depends on
        // headerOffset and on the one-tap state.
        updateListBottomMargin(this);
    }

    @Override
    public final boolean useCustomSearchPickerController(SearchController helper) {
        return searchController != null;
    }

    @Override
    public final boolean shouldShowSearchBar() {
        return true;
    }

    public static void updateAddToFbStoryOption(DirectPrivateStoryRecipientFragment fragment) {
        // True only when the arguments allow the option, the audience is ALL and
        // FacebookStorySharing.canShareToFacebookStory passes for this session; in every other
        // case it is false.
        if (fragment.canShowFbStoryOption) {
            fragment.addToFbStoryOption = fragment.storyAudience == ReelShareType.ALL
                    && FacebookStorySharing.canShareToFacebookStory(fragment.userSession);
        } else {
            fragment.addToFbStoryOption = false;
        }
    }

    /**
     * Builds the result intent and closes the activity. In one-tap mode the screenshot is taken
     * only when the user tapped Done.
     */
    public static void finishWithResult(DirectPrivateStoryRecipientFragment fragment, int resultCode,
            boolean userTappedDone) {
        if (!fragment.oneTapSend || userTappedDone) {
            // Half-size screenshot of the screen, shown while the activity closes
            ScreenshotHolder screenshotHolder = ScreenshotHolder.getInstance();
            Bitmap bitmap = null;
            try {
                View fragmentView = fragment.getView();
                if (fragmentView != null) {
                    View rootView = fragmentView.getRootView();
                    // The bitmap is half the root view's size in RGB_565, and the canvas is scaled
                    // by 0.5 to match. A 1080x1920 root gives a 540x960 bitmap.
                    bitmap = Bitmap.createBitmap(rootView.getWidth() / 2, rootView.getHeight() / 2,
                            Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.scale(0.5F, 0.5F);
                    rootView.draw(canvas);
                }
            } catch (OutOfMemoryError e) {
                ErrorLogger.getInstance()
                        .logException("DirectPRivateStoryRecipientFragment", "Failed to create screenshot", e, false);
            }
            screenshotHolder.bitmap = bitmap;
            ImageView imageView;
            // The holder's image view is a weak reference, so it may already be gone; the bitmap
            // is still stored in the holder.
            if (screenshotHolder.viewRef != null) {
                imageView = screenshotHolder.viewRef.get();
            } else {
                imageView = null;
            }
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setVisibility(View.VISIBLE);
            }
        }
        Intent intent = new Intent();
        ArrayList shareTargets;
        // One-tap mode reports only the active VisualMessageSendTasks, so story tasks and
        // cancelled sends are left out. Otherwise the list comes from the adapter's selections by
        // user id and by thread key.
        if (fragment.oneTapSend) {
            SendTaskManager sender = fragment.oneTapSender;
            // Reads the sender's tasks, which this check requires to happen on the UI thread.
            ThreadChecks.assertOnUiThread();
            shareTargets = new ArrayList<>(sender.tasks.size());
            for (DelayedSendTask task : sender.tasks.values()) {
                if (SendTaskManager.isActive(task) && task instanceof VisualMessageSendTask) {
                    shareTargets.add(((VisualMessageSendTask) task).shareTarget.getVisualMessageTarget());
                }
            }
        } else {
            RecipientPickerAdapter adapter = fragment.recipientsAdapter;
            shareTargets = new ArrayList<>(adapter.getSelectedCount());
            for (DirectShareTarget target : adapter.targetsByUserId.values()) {
                shareTargets.add(target.getVisualMessageTarget());
            }
            for (DirectShareTarget target : adapter.targetsByThreadKey.values()) {
                shareTargets.add(target.getVisualMessageTarget());
            }
        }
        intent.putExtra("bundle_extra_user_tapped_done_button", userTappedDone);
        AddToMasOption notPrompted = AddToMasOption.NOT_PROMPTED;
        // The option is reported as prompted only when the bar could be shown: the info is
        // eligible and the audience is ALL. The checked flag then picks opt-in or opt-out; in all
        // other cases it is NOT_PROMPTED.
        intent.putExtra("bundle_extra_add_to_multi_author_story_option",
                fragment.multiAuthorStoryInfo != null && fragment.multiAuthorStoryInfo.eligible
                        && fragment.storyAudience == ReelShareType.ALL
                        ? fragment.multiAuthorChecked ? AddToMasOption.PROMPTED_AND_OPT_IN
                                : AddToMasOption.PROMPTED_AND_OPT_OUT
                        : notPrompted)
                .putExtra("bundle_extra_one_tap_send_taps", fragment.oneTapSendTaps)
                .putExtra("bundle_extra_one_tap_undo_taps", fragment.oneTapUndoTaps)
                .putExtra("bundle_extra_pending_media_key", fragment.pendingMediaKey)
                .putParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets", shareTargets)
                .putExtra("bundle_extra_user_story_target", fragment.storyAudience)
                .putExtra("bundle_extra_is_one_tap_send", fragment.oneTapSender.hasActive());
        // The fb option extra is added only when true, so the caller sees it as missing otherwise.
        if (fragment.addToFbStoryOption) {
            intent.putExtra("bundle_extra_add_to_fb_story_option", fragment.addToFbStoryOption);
        }
        intent.putExtra("bundle_extra_num_whatsapp_share_attempts", fragment.whatsappShareAttempts);
        intent.putExtra("bundle_extra_num_whatsapp_share_successes", fragment.whatsappShareSuccesses);
        intent.putExtra("bundle_extra_num_whatsapp_share_cancels", fragment.whatsappShareCancels);
        fragment.getActivity().setResult(resultCode, intent);
        fragment.getActivity().finish();
        // A successful finish skips the window transition, which pairs with the screenshot shown
        // during close.
        if (resultCode == Activity.RESULT_OK) {
            fragment.getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Stores the flag even when the bar isn't inflated yet; the first inflation in
     * updateMultiAuthorStoryButton reads it.
     */
    static void setMultiAuthorChecked(DirectPrivateStoryRecipientFragment fragment, boolean checked) {
        fragment.multiAuthorChecked = checked;
        if (fragment.multiAuthorStoryViewHolder.inflatedView != null) {
            fragment.multiAuthorStoryViewHolder.getView().setChecked(checked);
        }
    }

    @Override
    public final void configureActionBar(ActionBarService config) {
        // "Share" title when the story button is shown, with an overflow button to edit favorites
        // when the search bar is on; otherwise "Send to".
        if (showStoryButton) {
            config.setTitle(R.string.share);
            if (showSearchBar) {
                config.addButton(ActionBarButton.OVERFLOW, new EditFavoritesClickListener(this));
            }
        } else {
            config.setTitle(R.string.direct_send_to);
        }
        config.setBackButtonVisible(true);
        config.setLeftButton(R.drawable.nav_arrow_back, new BackClickListener(this));
        // With search in the action bar, the bar gets horizontal padding and a "New group" text
        // button, and the right button is hidden.
        if (searchInActionBar) {
            int horizontalPadding = getResources()
                    .getDimensionPixelOffset(R.dimen.direct_action_bar_horizontal_padding);
            config.actionBarView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            config.addTextButton(getString(R.string.direct_new_group), new NewGroupClickListener(this));
            config.setRightButtonVisible(false);
        } else {
            config.setRightButtonVisible(true);
        }
    }

    /**
     * Counts destinations: two or more selected recipients, or one recipient plus a story
     * audience. Example: one selected with ALL gives true; one selected with NONE gives false.
     */
    private boolean hasMultipleSelection() {
        int selectedCount = recipientsAdapter.getSelectedCount();
        return selectedCount > 1 || selectedCount == 1 && storyAudience != ReelShareType.NONE;
    }

    /**
     * Sets the bottom button's look, label and clickability from the audience and the selection.
     * In one-tap mode it only slides the Done button in or out.
     */
    public static void updateSendButton(DirectPrivateStoryRecipientFragment fragment) {
        boolean clickable = true;
        if (!fragment.oneTapSend) {
            switch (fragment.storyAudience) {
                case ALL:
                    fragment.sendButton.setBackgroundResource(ThemeUtils.getResourceId(fragment.getContext(),
                            R.attr.storySendButtonGradientDrawable));
                    break;
                case FAVORITES:
                    fragment.sendButton.setBackgroundResource(R.drawable.close_friends_gradient);
                    break;
                // With no audience and nothing selected, the button turns grey and unclickable.
                // One or more selections give the palette gradient.
                case NONE:
                    if (fragment.recipientsAdapter.getSelectedCount() > 0) {
                        fragment.sendButton.setBackgroundResource(ThemeUtils.getResourceId(fragment.getContext(),
                                R.attr.directPaletteGradientSelector));
                        break;
                    }
                    fragment.sendButton.setBackgroundResource(R.drawable.none_gradient);
                    clickable = false;
                    break;
                default:
                    break;
            }
            // Label choice: with ALL or FAVORITES and at most one destination it reads "share".
            // Otherwise it reads "send separately" for several destinations and "send" for one or
            // none. Example: ALL with 0 selected gives "share"; ALL with 2 selected gives "send
            // separately".
            if (fragment.storyAudience != ReelShareType.ALL && fragment.storyAudience != ReelShareType.FAVORITES
                    || fragment.hasMultipleSelection()) {
                if (fragment.hasMultipleSelection()) {
                    fragment.sendButton.setText(R.string.direct_story_send_separately_direct_button_text);
                } else {
                    fragment.sendButton.setText(R.string.send);
                }
            } else {
                fragment.sendButton.setText(R.string.share);
            }
            fragment.sendButton.setClickable(clickable);
        } else {
            fragment.sendButton.setText(R.string.done);
            fragment.sendButton.setBackgroundResource(ThemeUtils.getResourceId(fragment.getContext(),
                    R.attr.directPaletteGradientSelector));
            // While any one-tap send is active, the Done button slides up to rest and becomes
            // visible; AnimationEndListener runs at the end of the slide.
            if (fragment.oneTapSender.hasActive()) {
                AnimationBuilder animation = AnimationBuilder.of(fragment.sendButton);
                animation.config.cancelPrevious = true;
                AnimationBuilder translation = animation.translateY(animation.view.getTranslationY(), 0.0F);
                translation.startVisibility = 0;
                translation.endListener = new AnimationEndListener(fragment);
                translation.start();
            } else {
                // The margin is updated before the slide so the list reclaims the button's space.
                // Then the button slides down by the action bar height and ends as GONE (8).
                updateListBottomMargin(fragment);
                fragment.sendButton.setClickable(false);
                AnimationBuilder animation = AnimationBuilder.of(fragment.sendButton);
                animation.config.cancelPrevious = true;
                float hiddenOffset = fragment.getResources()
                        .getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height);
                AnimationBuilder translation = animation.translateY(animation.view.getTranslationY(), hiddenOffset);
                translation.endVisibility = 8;
                translation.start();
            }
        }
    }

    private boolean shouldShowMultiAuthorStory() {
        // The bar shows only for eligible info with the audience set to everyone.
        return multiAuthorStoryInfo != null && multiAuthorStoryInfo.eligible && storyAudience == ReelShareType.ALL;
    }

    @Override
    public final String getModuleName() {
        return "direct_story_audience_picker";
    }

    private void refreshRecipients() {
        // Hides the search footer and refills the top list from the inbox helper; the other lists
        // stay as they are.
        recipientsAdapter.showFooter = false;
        updateTargets(directInboxHelper.getTargets(), null, null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1337 counts the share result as success or cancel; 2001 is the create-group modal
        // started by openCreateGroup.
        switch (requestCode) {
            case 1337:
                // WhatsApp share result
                if (resultCode == Activity.RESULT_OK) {
                    whatsappShareSuccesses++;
                    break;
                }
                whatsappShareCancels++;
                break;
            case 2001:
                if (resultCode == Activity.RESULT_OK) {
                    DirectShareTarget newGroup = (DirectShareTarget) intent.getParcelableExtra("bundle_extra_share_target");
                    RecipientPickerAdapter adapter = recipientsAdapter;
                    int position;
                    // New groups are added only while fewer than 50 targets are selected; at 50
                    // the max-recipients toast is shown.
                    if (adapter.getSelectedCount() < 50) {
                        DirectShareTarget existing = null;
                        // Any recent target equal to the new group is removed first, so the group
                        // ends up once, at the end. Example: three recents without it gives
                        // position 3.
                        for (DirectShareTarget target : adapter.recentTargets) {
                            if (target.equals(newGroup)) {
                                existing = target;
                                break;
                            }
                        }
                        if (existing != null) {
                            adapter.recentTargets.remove(existing);
                        }
                        adapter.recentTargets.add(newGroup);
                        adapter.rememberTarget(newGroup);
                        position = adapter.recentTargets.size() - 1;
                    } else {
                        position = -1;
                    }
                    if (position == -1) {
                        RecipientPickerLogger.showMaxRecipientsToast(getContext(), this);
                    } else {
                        // Logged as a select at the group's new position in the recent list.
                        RecipientPickerLogger.logRecipientToggle(true, this, newGroup, position, 3, null);
                        recipientsAdapter.updateOptions(showStoryButton, true, storyRecipientsEnabled);
                    }
                    updateSendButton(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Back counts as success while any one-tap send is active, so queued sends are reported;
        // otherwise the result is cancelled. The press is always consumed.
        finishWithResult(this, oneTapSender.hasActive() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, false);
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        List pendingShareTargets = null;
        // Each lifecycle method brackets its body with a pair of Logger.a calls, and the value
        // from the first call is passed to the second.
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1951596126);
        super.onCreate(bundle);
        showSearchBar = AccessExperiments.audienceControlEnabled.getValue().booleanValue();
        // One-tap mode needs both conditions: the screen was not opened as a share intent, and the
        // experiment is on.
        oneTapSend = !getArguments().getBoolean("DirectPrivateStoryRecipientFragment.DIRECT_IS_SHARE_INTENT", false)
                && AccessExperiments.oneTapSendSheetEnabled.getValue().booleanValue();
        canShowFbStoryOption = getArguments().getBoolean("DirectPrivateStoryRecipientFragment.CAN_SHOW_FB_STORY_OPTION", false);
        canShowWhatsappShareOption = getArguments()
                .getBoolean("DirectPrivateStoryRecipientFragment.CAN_SHOW_WHATSAPP_SHARE_OPTION", false);
        String userId = getArguments().getString("AuthHelper.USER_ID");
        userSession = UserSessionManager.instance.getSession(userId);
        audienceManager = new AudienceController(getActivity(), userSession);
        showStoryButton = getArguments().getBoolean("DirectPrivateStoryRecipientFragment.SHOW_STORY_BUTTON", true);
        pendingMediaKey = getArguments().getString("DirectPrivateStoryRecipientFragment.PENDING_MEDIA_KEY");
        preferFullNames = ThemeUtils.getBoolean(getContext(), R.attr.directPreferFullnames, false);
        searchInActionBar = ThemeUtils.getBoolean(getContext(), R.attr.directSearchInActionBar, false);
        // When search lives in the action bar, the story recipient rows are turned off.
        storyRecipientsEnabled = !searchInActionBar;
        initialTargets = new ArrayList<>();
        List shareTypes = new ArrayList<>();
        // Without a pending media key, shareTypes and initialTargets stay empty, so the audience
        // stays NONE and no send tasks are created.
        if (pendingMediaKey != null) {
            pendingMedia = PendingMediaStore.getInstance().get(pendingMediaKey);
            List shareEntries;
            if (pendingMedia == null) {
                shareEntries = null;
            } else {
                shareEntries = pendingMedia.getModels(ReelShareEntry.class);
            }
            if (shareEntries != null) {
                List entryShareTypes = new ArrayList<>();
                for (ReelShareEntry entry : (List<ReelShareEntry>) shareEntries) {
                    entryShareTypes.add(entry.shareType);
                }
                shareTypes.addAll(entryShareTypes);
            }
            if (pendingMedia != null) {
                pendingShareTargets = pendingMedia.getModels(PendingShareTarget.class);
            }
            if (pendingShareTargets != null) {
                List<DirectShareTarget> targets = initialTargets;
                List convertedTargets = new ArrayList<>();
                for (PendingShareTarget pending : (List<PendingShareTarget>) pendingShareTargets) {
                    convertedTargets.add(pending.shareTarget.toShareTarget());
                }
                targets.addAll(convertedTargets);
            }
        }
        // ALL wins over FAVORITES when the pending media carries both share types.
        if (shareTypes.contains(ReelShareType.ALL)) {
            storyAudience = ReelShareType.ALL;
        } else if (shareTypes.contains(ReelShareType.FAVORITES)) {
            storyAudience = ReelShareType.FAVORITES;
        }
        oneTapSender = new SendTaskManager(pendingMediaKey, userSession, new ViewHolderRef(this));
        // One StorySendTask per share type, keyed by "story" and that type. The trailing 2 is
        // passed as is to each task.
        for (ReelShareType shareType : (List<ReelShareType>) shareTypes) {
            SendTaskManager sender = oneTapSender;
            TargetKey key = new TargetKey<>("story", shareType);
            StorySendTask task = new StorySendTask(key, sender.namespace, shareType, sender.mainHandler,
                    sender.session, sender.recipientPicker, 2);
            sender.tasks.put(key, task);
        }
        // One VisualMessageSendTask per recovered target, keyed by TargetKeyFactory.keyFor, which
        // lets finishWithResult report them in one-tap mode.
        for (DirectShareTarget target : initialTargets) {
            SendTaskManager sender = oneTapSender;
            TargetKey key = TargetKeyFactory.keyFor(target);
            VisualMessageSendTask task = new VisualMessageSendTask(key, sender.namespace, target,
                    sender.mainHandler, sender.session, sender.recipientPicker, 2);
            sender.tasks.put(key, task);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -825577025, traceEntry);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -77714834);
        View view = inflater.inflate(R.layout.direct_private_story_recipient_fragment_layout, container, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1913991505, traceEntry);
        return view;
    }

    @Override
    public final void onDestroyView() {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1660712408);
        super.onDestroyView();
        // Undoes the event, scroll and lifecycle registrations made in onViewCreated, and cancels
        // any send button slide before the references are cleared.
        EventBus.instance.unregister(StoryRecipientsChangedEvent.class, this);
        if (searchController != null) {
            scrollDelegate.listeners.remove(searchController);
            unregisterLifecycleListener(searchController);
        }
        if (actionBarSearchListener != null) {
            scrollDelegate.listeners.remove(actionBarSearchListener);
        }
        unregisterLifecycleListener(searchHelper);
        AnimationBuilder.of(sendButton).cancel();
        DirectPrivateStoryRecipientFragmentLifecycleUtil.cleanupReferences(this);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 731140063, traceEntry);
    }

    @Override
    public final void onEvent(Event event) {
        // Inbox changes refresh the list only when no search is open, so search results are not
        // overwritten.
        if (TextUtils.isEmpty(recipientsDataSource.getQuery())) {
            refreshRecipients();
        }
    }

    @Override
    public final void onPause() {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 516034368);
        super.onPause();
        // Any open search is collapsed at once, with no animation.
        if (searchHelper.state != SearchState.COLLAPSED) {
            searchHelper.setExpanded(false, SearchAnimation.NONE, 0.0F, 0.0F);
        }
        if (oneTapSend) {
            // In one-tap mode, pausing runs every queued send.
            oneTapSender.runAll();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1432336406, traceEntry);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        scrollDelegate.onScrollStateChanged(view, scrollState);
    }

    @Override
    public final void onStart() {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -2101735711);
        super.onStart();
        activityObserver.start(getActivity());
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1475321192, traceEntry);
    }

    @Override
    public final void onStop() {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 2017906453);
        super.onStop();
        KeyboardDetector observer = this.activityObserver;
        // Stops the keyboard detector and drops its activity reference, pairing with the start
        // call in onStart.
        observer.stop();
        observer.activity = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1828154546, traceEntry);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recipientsContainer = (FrameLayout) view.findViewById(R.id.recipients_list);
        RecipientPickerAdapter adapter;
        // The adapter gets all the listener helpers and the feature flags. With search in the
        // action bar the two opposite flags are passed as false then true; otherwise as true then
        // false.
        adapter = new RecipientPickerAdapter(getContext(), userSession, recipientSelectionListener,
                noopSelectionListener, storyAudienceListener, favoritesAudienceListener, audienceToggleListener,
                callbackHolder, mediaPreviewOpener, fragmentHolder, showSearchBar, canShowFbStoryOption,
                canShowWhatsappShareOption, preferFullNames, oneTapSend, !searchInActionBar, searchInActionBar,
                audienceManager, oneTapSender, pendingMediaKey);
        recipientsAdapter = adapter;
        // In one-tap mode the targets recovered from the pending media start out selected.
        if (oneTapSend) {
            for (DirectShareTarget target : initialTargets) {
                recipientsAdapter.addTarget(target);
            }
        }
        recipientsListView = (ListView) view.findViewById(android.R.id.list);
        // The data source ranks share targets using the two thread-ordering experiments and the
        // full-name preference; its results go to searchAdapter below.
        recipientsDataSource = DirectLoaderFactory.createShareTargetSource(getContext(), userSession,
                new LoaderHelper(getContext(), getLoaderManager()),
                "coefficient_direct_recipients_ranking_variant_2", false, "raven", true,
                AccessExperiments.directOrderThreadsFirst.peek().booleanValue(),
                AccessExperiments.directPrioritizeThreadNameMatch.peek().booleanValue(), preferFullNames);
        if (!AccessExperiments.disableFastScroll.getValue().booleanValue()) {
            recipientsListView.setFastScrollEnabled(true);
            recipientsListView.setFastScrollAlwaysVisible(true);
        }
        searchAdapter = new DirectThread(getContext(), userSession, shareTargetListener, oneTapSender,
                new ControllerHolder(this), oneTapSend, preferFullNames);
        recipientsDataSource.setObserver(searchAdapter);
        searchHelper = new SearchController(getActivity(), (ViewGroup) view, searchAdapter, this, oneTapSend);
        registerLifecycleListener(searchHelper);
        // Without action bar search, a header controller sits above the list and is fed scroll
        // events together with the action bar's scroll listener. Otherwise a search bar stub is
        // inflated, and the list container is pushed down by the bar's offset.
        if (!searchInActionBar) {
            searchController = new SearchHeaderController(getActivity(), searchHelper, recipientsListView, recipientsAdapter);
            actionBarSearchListener = new SearchBarScrollListener(
                    ((ActionBarProvider) getActivity()).getActionBarService().actionBarView, searchController);
            scrollDelegate.addListener(searchController);
            scrollDelegate.addListener(actionBarSearchListener);
            registerLifecycleListener(searchController);
        } else {
            View searchBar = ((ViewStub) view.findViewById(R.id.action_bar_search_stub)).inflate()
                    .findViewById(R.id.direct_action_bar_search_bar);
            searchBar.setOnClickListener(new SearchBarClickListener(this));
            // Elevation and a background outline are set only on API 21 and later, where these
            // view methods exist.
            if (Build.VERSION.SDK_INT >= 21) {
                searchBar.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                searchBar.setElevation(getResources()
                        .getDimensionPixelSize(R.dimen.direct_action_bar_search_bar_elevation));
            }
            int containerOffset = getResources()
                    .getDimensionPixelSize(R.dimen.direct_action_bar_search_container_offset);
            ViewUtils.setTopMargin(recipientsContainer, containerOffset);
        }
        recipientsListView.setAdapter(recipientsAdapter);
        recipientsAdapter.updateOptions(showStoryButton, true, storyRecipientsEnabled);
        // Optional media info: when present, it is sent to the server to ask whether the
        // add-to-shared-story bar applies. The answer goes to FetchResultCallback.
        ReelPreShareMediaInfo mediaInfo = (ReelPreShareMediaInfo) getArguments().getParcelable("bundle_extra_reel_pre_share_media_info");
        if (mediaInfo != null) {
            // A media info that fails to serialize skips the multi-author story lookup
            try {
                UserSession session = userSession;
                StringWriter writer = new StringWriter();
                com.fasterxml.jackson.core.JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
                generator.writeStartObject();
                // Null fields are left out and null list entries are skipped. Example: caption
                // "hi" and mentions [null, "a"] write {"caption":"hi","mentions":["a"]}.
                if (mediaInfo.captureMode != null) {
                    generator.writeStringField("capture_mode", mediaInfo.captureMode);
                }
                if (mediaInfo.mediaType != null) {
                    int mediaTypeValue = mediaInfo.mediaType.value;
                    generator.writeFieldName("media_type");
                    generator.writeNumber(mediaTypeValue);
                }
                if (mediaInfo.caption != null) {
                    generator.writeStringField("caption", mediaInfo.caption);
                }
                if (mediaInfo.mentions != null) {
                    generator.writeFieldName("mentions");
                    generator.writeStartArray();
                    for (String mention : mediaInfo.mentions) {
                        if (mention != null) {
                            generator.writeString(mention);
                        }
                    }
                    generator.writeEndArray();
                }
                if (mediaInfo.hashtags != null) {
                    generator.writeFieldName("hashtags");
                    generator.writeStartArray();
                    for (String hashtag : mediaInfo.hashtags) {
                        if (hashtag != null) {
                            generator.writeString(hashtag);
                        }
                    }
                    generator.writeEndArray();
                }
                if (mediaInfo.locations != null) {
                    generator.writeFieldName("locations");
                    generator.writeStartArray();
                    for (String location : mediaInfo.locations) {
                        if (location != null) {
                            generator.writeString(location);
                        }
                    }
                    generator.writeEndArray();
                }
                if (mediaInfo.stickers != null) {
                    generator.writeFieldName("stickers");
                    generator.writeStartArray();
                    for (String sticker : mediaInfo.stickers) {
                        if (sticker != null) {
                            generator.writeString(sticker);
                        }
                    }
                    generator.writeEndArray();
                }
                generator.writeEndObject();
                generator.close();
                String mediaInfoJson = writer.toString();
                // A POST to "media/mas_opt_in_info/" with the JSON in the media_info parameter;
                // the response is parsed into MultiAuthorStoryInfo.
                ApiRequest builder = new ApiRequest<>(session);
                builder.method = HttpMethod.POST;
                builder.path = "media/mas_opt_in_info/";
                ApiRequest request = builder.addParam("media_info", mediaInfoJson);
                request.responseHandler = new JsonResponseHandler<>(MultiAuthorStoryInfo.class);
                request.authenticated = true;
                ApiRequest task = request.build();
                task.callback = new FetchResultCallback(this);
                LoaderHelper.execute(getContext(), getLoaderManager(), task);
            } catch (IOException e) {
            }
        }
        getListView().setOnScrollListener(this);
        sendButton = (TextView) view.findViewById(R.id.button_send);
        sendButton.setOnClickListener(new ClearClickListener(this));
        // In one-tap mode the button starts hidden; updateSendButton slides it in once a send is
        // active.
        if (oneTapSend) {
            sendButton.setVisibility(View.GONE);
        }
        ViewStub stub = (ViewStub) view.findViewById(R.id.multi_author_story_button);
        // The holder must exist before the calls below, because updateSendButton and
        // updateListBottomMargin can read it.
        multiAuthorStoryViewHolder = new ViewStubHolder<>(stub);
        activityObserver.listeners.add(this);
        EventBus.instance.register(StoryRecipientsChangedEvent.class, this);
        // Fetched only when the helper has no data yet. refreshRecipients shows whatever it
        // already has.
        directInboxHelper = StoryRecipientSource.getInstance(userSession);
        if (!directInboxHelper.hasData()) {
            directInboxHelper.fetch();
        }
        refreshRecipients();
        AccessExperiments.shareSheetsThreadCountEnabled.logExposure();
        // RecipientLoadTask builds recipientsProvider on its first run.
        schedule(new RecipientLoadTask(this));
        updateListBottomMargin(this);
        updateSendButton(this);
    }

    /** A story audience row or an audience toggle changed (onRecipientToggled). */
    public static void onRecipientSelected(DirectPrivateStoryRecipientFragment fragment, boolean selected, int position) {
        // Same handling as onStoryTargetToggled; both forward to onRecipientToggled.
        onRecipientToggled(fragment, selected, position);
    }

    public static void onStoryTargetToggled(DirectPrivateStoryRecipientFragment fragment, boolean selected, int position) {
        onRecipientToggled(fragment, selected, position);
    }

    /** The story rows' selection changed: the send button follows it. */
    public static void refreshSelection(DirectPrivateStoryRecipientFragment fragment) {
        updateSendButton(fragment);
    }

    /** A recipient was selected or moved: the add-to-shared-story option follows the selection. */
    static void notifySelectionChanged(DirectPrivateStoryRecipientFragment fragment) {
        fragment.updateMultiAuthorStoryButton(true);
    }

    static void updateMultiAuthorState(DirectPrivateStoryRecipientFragment fragment, boolean checked) {
        setMultiAuthorChecked(fragment, checked);
    }

    static void updateListLayoutMargins(DirectPrivateStoryRecipientFragment fragment) {
        updateListBottomMargin(fragment);
    }

    static void refreshOptions(DirectPrivateStoryRecipientFragment fragment) {
        // Restores the full option rows, ignoring any query, as onRecipientToggled does.
        fragment.recipientsAdapter.updateOptions(fragment.showStoryButton, true, fragment.storyRecipientsEnabled);
    }

    /**
     * Bottom margin equals headerOffset, plus the action bar height when the send button is on
     * screen, plus the shared-story bar's content height when that bar is shown and inflated.
     * Example: offset 0, a 48 pixel bar and 60 pixels of content give 108.
     */
    public static void updateListBottomMargin(DirectPrivateStoryRecipientFragment fragment) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.recipientsContainer.getLayoutParams();
        int bottomMargin;
        // In one-tap mode with nothing active, the Done button is hidden, so its height is not
        // reserved.
        if (fragment.oneTapSend && !fragment.oneTapSender.hasActive()) {
            bottomMargin = fragment.headerOffset;
        } else {
            bottomMargin = fragment.headerOffset + fragment.getResources()
                    .getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height);
        }
        int totalMargin = fragment.shouldShowMultiAuthorStory() && fragment.multiAuthorStoryViewHolder.inflatedView != null
                ? bottomMargin + fragment.multiAuthorStoryViewHolder.getView().getContentHeight()
                : bottomMargin;
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, totalMargin);
        fragment.recipientsContainer.setLayoutParams(layoutParams);
    }

    @Override
    public final void onSearchSubmitted() {
        // Logs the submitted query as held by the data source.
        DirectAnalytics.logSearchSubmitted(this, recipientsDataSource.getQuery());
    }
}
