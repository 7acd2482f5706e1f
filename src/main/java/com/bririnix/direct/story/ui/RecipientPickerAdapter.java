/*
 * Builds the direct recipient picker as one composite adapter over thirteen row sections, and
 * implements SectionIndexer for fast scrolling. populate clears all rows and adds them again in a
 * fixed order: optional placeholder, share rows, header, suggestions, recent targets newest first,
 * up to ten top and eight frequent targets, letter sections, footer and spacer. Selection lives in
 * two maps, by user id for single-recipient targets and by thread key otherwise, capped at fifty
 * combined. Sent sets filled during populate make the top and frequent passes skip targets already
 * listed, and the letter pass fills the maps the indexer reads.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.widget.SectionIndexer;

import com.bririnix.android.R;
import com.bririnix.audience.AudienceController;
import com.bririnix.direct.fragment.recipientpicker.AudienceToggleListener;
import com.bririnix.direct.fragment.recipientpicker.CallbackHolder;
import com.bririnix.direct.fragment.recipientpicker.FavoritesAudienceListener;
import com.bririnix.direct.fragment.recipientpicker.FragmentHolder;
import com.bririnix.direct.fragment.recipientpicker.MediaPreviewOpener;
import com.bririnix.direct.fragment.recipientpicker.StoryAudienceListener;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.ad.PresenceManager;
import com.bririnix.ad.PresenceStatusFormatter;
import com.bririnix.ad.model.UserPresence;
import com.bririnix.ad.settings.PresenceSettings;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.adapter.section.SpacerSection;
import com.dalnera.common.util.app.AppInstallChecker;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.rows.FooterRowAdapter;
import com.dalnera.ui.rows.HeaderModel;
import com.dalnera.ui.rows.HeaderVisibility;
import com.dalnera.ui.rows.PlaceholderRowAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for the direct recipient picker: share rows, recipient rows and alphabetical sections.
 */
public final class RecipientPickerAdapter extends com.dalnera.common.adapter.CompositeAdapter implements SectionIndexer, com.dalnera.ui.widget.search.SearchFilterable {

    /**
     * Cap on the combined size of targetsByUserId and targetsByThreadKey; once it is reached,
     * addTarget refuses any new selection.
     */
    private static final int SELECTED_TARGET_LIMIT = 50;

    private final boolean storyEnabled;
    private final boolean showFavoritesSection;
    private final boolean showPlaceholder;
    public final Context context;
    public final UserSession userSession;
    private final RecipientPickerListener listener;
    /**
     * Read once at construction; when false, subtitleFor returns null and no row gets a presence
     * subtitle.
     */
    private final boolean irFlagEnabled;
    private final PresenceManager presenceManager;
    private final boolean whatsappEnabled;
    
    public final TitleRowAdapter sectionTitles;
    private final StoryRowAdapter storyRow;
    private final CloseFriendsRowAdapter closeFriendsRow;
    private final FacebookStoryRowAdapter closeFriendsRowAlt;
    private final WhatsAppRowAdapter whatsAppRow;
    private final HighlightsRowAdapter highlightsRow;
    private final RecipientHeaderAdapter recipientHeader;
    private final PlaceholderRowAdapter placeholderRow;
    private final FooterRowAdapter footerRow;
    private final SpacerSection spacerSection;
    
    private final TitleRowAdapter shareTitle;
    
    /**
     * A null key hides the WhatsApp row whatever the other checks say.
     */
    private final String shareKey;
    /**
     * Holds the recent, top, frequent and alphabetical rows, and its selection handler reports to
     * primaryListener.
     */
    public final RecipientRowAdapter topRows;
    /**
     * Holds only the suggestion rows, whose handler reports to suggestionsListener instead.
     */
    private final RecipientRowAdapter suggestionRows;
    
    /**
     * The insertion order of these sets is the order populate shows them in, and adding a target
     * that is already present keeps its first place.
     */
    public final LinkedHashSet<DirectShareTarget> suggestions = new LinkedHashSet<>();
    public final LinkedHashSet<DirectShareTarget> topTargets = new LinkedHashSet<>();
    /**
     * recentTargets is ordered from oldest to newest, so it is iterated in reverse
     */
    public final LinkedHashSet<DirectShareTarget> recentTargets = new LinkedHashSet<>();
    /**
     * Frequent targets appear only when they are not already shown higher in the list, and at most
     * eight of them.
     */
    public final Set<DirectShareTarget> frequentTargets = new LinkedHashSet<>();
    /**
     * Suggestion rows mark these sets, but clearSent empties them right after. As a result only
     * recent, top and frequent rows hold back later top and frequent rows, and the alphabetical
     * pass ignores the sets.
     */
    private final Set<String> sentUserIds = new HashSet<>();
    private final Set<DirectThreadKey> sentThreadKeys = new HashSet<>();
    
    /**
     * Public and mutable; populate passes these same objects to the footer row, so a change shows
     * on the next populate that runs with showFooter set.
     */
    public final HeaderModel headerModel = new HeaderModel();
    public final HeaderVisibility headerVisibility = new HeaderVisibility();
    
    /**
     * Targets listed in the alphabetical sections.
     */
    public List<DirectShareTarget> sortedTargets = new ArrayList<>();
    public final SectionTitle recentTitle;
    /**
     * Returned as is by getSections; empty until a letter pass runs with topTargets non-empty, and
     * reset by clearSections.
     */
    public String[] sectionNames = new String[0];
    
    /**
     * Maps the section index (i.e. A, B, C) to the first position of that section (i.e. start of A, B, C, etc.)
     */
    public final Map<Integer, Integer> sectionStartPositions = new HashMap();
    /**
     * Maps a position to its corresponding section index (i.e. A, B, C, etc.)
     */
    public final Map<Integer, Integer> positionToSection = new HashMap();
    /**
     * Maps an input user_id to a target
     */
    public final Map<String, DirectShareTarget> targetsByUserId = new HashMap();
    /**
     * Maps an input thread key to a target
     */
    public final Map<DirectThreadKey, DirectShareTarget> targetsByThreadKey = new HashMap();
    
    /**
     * Read only inside populate, so a change takes effect on the next rebuild.
     */
    public boolean showFooter;
    public final boolean showCheckBox;
    
    public RecipientPickerAdapter(Context context, UserSession userSession, 
            RecipientPickerListener primaryListener, // listener for the main recipient rows
            RecipientPickerListener suggestionsListener, // listener for the suggestion rows
            StoryAudienceListener storyAudienceListener, 
            FavoritesAudienceListener favoritesAudienceListener, 
            AudienceToggleListener audienceToggleListener,
            CallbackHolder callbackHolder, 
            MediaPreviewOpener mediaPreviewOpener,
            FragmentHolder fragmentHolder, 
            boolean showFavoritesSection, 
            boolean storyEnabled, 
            boolean whatsappEnabled, 
            boolean showCheckBox,
            boolean selectable, 
            boolean showPlaceholder, 
            boolean favoritesEnabled,
            AudienceController audienceController,
            SendTaskManager sendTaskManager, 
            String shareKey) {
        this.showFavoritesSection = showFavoritesSection;
        this.storyEnabled = storyEnabled;
        this.whatsappEnabled = whatsappEnabled;
        this.showPlaceholder = showPlaceholder;
        this.showCheckBox = showCheckBox;
        this.context = context;
        this.userSession = userSession;
        this.presenceManager = PresenceManager.getInstance(userSession);
        this.listener = primaryListener;
        this.irFlagEnabled = PresenceSettings.isIrFlagEnabled(userSession);
        this.shareKey = shareKey;
        
        // Init rows
        this.sectionTitles = new TitleRowAdapter(context);
        this.storyRow = new StoryRowAdapter(context, storyAudienceListener, sendTaskManager, selectable, favoritesEnabled);
        this.closeFriendsRow = new CloseFriendsRowAdapter(context, favoritesAudienceListener, audienceController, sendTaskManager, selectable);
        this.closeFriendsRowAlt = new FacebookStoryRowAdapter(context, userSession, audienceToggleListener, sendTaskManager, selectable);
        this.whatsAppRow = new WhatsAppRowAdapter(context, callbackHolder, selectable);
        this.highlightsRow = new HighlightsRowAdapter(context, userSession, mediaPreviewOpener);
        this.recipientHeader = new RecipientHeaderAdapter(fragmentHolder);
        // Each RecipientSelectionHandler pairs this adapter with one listener, so taps in the two
        // row groups reach different listeners.
        this.topRows = new RecipientRowAdapter(context, userSession, new RecipientSelectionHandler(this, primaryListener), sendTaskManager, selectable);
        this.shareTitle = new TitleRowAdapter(context);
        this.suggestionRows = new RecipientRowAdapter(context, userSession, new RecipientSelectionHandler(this, suggestionsListener), sendTaskManager, selectable);
        this.placeholderRow = new PlaceholderRowAdapter(primaryListener, null);
        this.recentTitle = new SectionTitle(context.getResources().getString(R.string.recent));
        this.footerRow = new FooterRowAdapter(context, primaryListener);
        this.spacerSection = new SpacerSection(context);
        // populate adds rows only to the thirteen sections registered here.
        init(new AdapterSection[]{
                sectionTitles,
                storyRow,
                closeFriendsRow,
                closeFriendsRowAlt,
                whatsAppRow,
                highlightsRow, 
                suggestionRows,
                shareTitle,
                placeholderRow,
                recipientHeader,
                topRows,
                footerRow,
                spacerSection});
    }
    
    @Override
    public final void setBottomInset(int inset) {
        // The spacer is the last row populate adds, so its height pads the bottom of the list by
        // the inset.
        this.spacerSection.height = inset;
        updateListView();
    }
    
    public final void populate(boolean showTopRows, boolean showSuggestions, boolean showRecentRows) {
        // Runs across all recipient groups without reset; e.g. two suggestions take 0 and 1, so
        // the first recent row gets 2. Share, title and header rows take no index.
        int rowIndex = 0; // position passed to each recipient row
        // Every call rebuilds from scratch, so the show flags must be passed again each time.
        clear();
        
        if (this.showPlaceholder) {
            addModel(null, this.placeholderRow);
        }
        
        // Share rows: story, favorites, highlights, story alternative and WhatsApp
        if (showTopRows) {
            // The story row always shows with the top rows, and its flag is true when the
            // listener's audience is ALL. The favorites row below gets true for FAVORITES.
            addModel(RecipientRowData.createYourStory(this.context, this.userSession.user,
                    this.listener.getAudience() == ReelShareType.ALL),
                    this.storyRow);
            if (this.showFavoritesSection) {
                addModel(RecipientRowData.createYourStory(this.context, this.userSession.user,
                        this.listener.getAudience() == ReelShareType.FAVORITES),
                        this.closeFriendsRow);
            }
            // The Share title appears when at least one of the three rows below does. All three
            // need audience ALL, so the title never shows for FAVORITES.
            if (canShowStory() || canShareToWhatsApp() || canShowHighlights()) {
                addModel(new SectionTitle(this.context.getString(R.string.share)), this.shareTitle);
            }
            if (canShowHighlights()) {
                addModel(null, this.highlightsRow);
            }
            if (canShowStory()) {
                addModel(RecipientRowData.createYourStory(this.context, this.userSession.user, this.listener.getAudience() == ReelShareType.ALL),
                        this.closeFriendsRowAlt);
            }
            if (canShareToWhatsApp()) {
                addModel(null, this.whatsAppRow);
            }
        }
        
        // Header only when there are top or recent targets to show
        if (showRecentRows && !(this.topTargets.isEmpty() && this.recentTargets.isEmpty())) {
            addModel(null, this.recipientHeader);
        }
        
        if (showSuggestions) {
            for (DirectShareTarget ts : this.suggestions) {
                addModel(RecipientRowData.create(this.context, ts, this.userSession.user, 5, isSelected(ts),
                        rowIndex, subtitleFor(this, ts), this.showCheckBox), this.suggestionRows);
                rowIndex++;
                markSent(this, ts);
            }
        }
        // Drops the marks the suggestion rows just made, so a suggested target can still show
        // again as a recent, top or frequent row.
        clearSent();
        
        // add topRows for each of the recentTargets (reverse order since most recent is at the end)
        List<DirectShareTarget> list = new ArrayList<>(this.recentTargets);
        Collections.reverse(list);
        // Recent rows are added without a wasSent check, so every recent target shows; markSent
        // then keeps them out of the top and frequent groups.
        for (DirectShareTarget ts : list) {
            addModel(RecipientRowData.create(this.context, ts, this.userSession.user, 4,
                    isSelected(ts), rowIndex, subtitleFor(this, ts), this.showCheckBox),
                    this.topRows);
            rowIndex++;
            markSent(this, ts);
        }
        
        // add topRows for each top target not shown yet, up to 10
        int addedCount = 0; // count of top targets added
        for (DirectShareTarget ts : this.topTargets) {
            if (!wasSent(this, ts)) {
                addedCount++;
                // The count rises before the check, so the eleventh unsent target ends the loop
                // and at most ten are added; targets already sent do not count.
                if (((double) addedCount) > 10.0d) {
                    break;
                }
                addModel(RecipientRowData.create(this.context, ts, this.userSession.user, 5, isSelected(ts),
                        rowIndex, subtitleFor(this, ts), this.showCheckBox), this.topRows);
                rowIndex++;
                markSent(this, ts);
            }
        }
        
        // add recentTitle and topRows for each frequent target not shown yet, up to 8
        boolean sectionTitleAdded = false;
        addedCount = 0;
        for (DirectShareTarget ts : this.frequentTargets) {
            if (!wasSent(this, ts)) {
                addedCount++;
                // Same pattern with eight. sectionTitleAdded puts the Recent title before the
                // first frequent row only, and adds no title when every frequent target was
                // already shown.
                if (((double) addedCount) > 8.0d) {
                    break;
                }
                if (!sectionTitleAdded) {
                    addModel(this.recentTitle, this.sectionTitles);
                    sectionTitleAdded = true;
                }
                addModel(RecipientRowData.create(this.context, ts, this.userSession.user, 6, isSelected(ts),
                        rowIndex, subtitleFor(this, ts), this.showCheckBox), this.topRows);
                rowIndex++;
                markSent(this, ts);
            }
        }
        
        // The section maps are emptied on every pass, so without topTargets getSections returns an
        // empty array.
        clearSections();
        
        // if topTargets is not empty, add sectionTitles and topRows for each letter bucket
        if (!this.topTargets.isEmpty()) {
            List<String> sections = new LinkedList();
            sections.add("★"); // section index 0 starts at the top of the list
            this.sectionStartPositions.put(0, 0);
            this.positionToSection.put(0, 0);
            String oldSectionKey = null;
            // Letter rows start after every row added so far, and position advances once per title
            // and once per target. Example: getCount() 5 and names Ann, Amy, Bob give sections ★,
            // A, B. A's title sits at 5, Ann at 6, Amy at 7, B's title at 8 and Bob at 9, so
            // sectionStartPositions is {0:0, 1:5, 2:8}.
            int position = getCount();
            // Each key is compared only with the previous one, so sortedTargets must be grouped by
            // first letter, or one letter gets several sections.
            for (DirectShareTarget ts : this.sortedTargets) {
                String sectionKey = sectionKey(ts);
                if (!sectionKey.equals(oldSectionKey)) {
                    sections.add(sectionKey);
                    this.sectionStartPositions.put(sections.size() - 1, position);
                    // The title row's position maps to its own new section, as do the target rows
                    // that follow it.
                    this.positionToSection.put(position++, sections.size() - 1);
                    oldSectionKey = sectionKey;
                    addModel(new SectionTitle(sectionKey), this.sectionTitles);
                }
                addModel(RecipientRowData.create(this.context, ts, this.userSession.user, 7, isSelected(ts), rowIndex,
                        subtitleFor(this, ts), this.showCheckBox), this.topRows);
                rowIndex++;
                this.positionToSection.put(position++, sections.size() - 1);
            }
            // The names are copied into an array for getSections, and array index i matches key i
            // of sectionStartPositions.
            this.sectionNames = new String[sections.size()];
            sections.toArray(this.sectionNames);
        }
        
        if (this.showFooter) {
            addModel(this.headerModel, this.headerVisibility, this.footerRow);
        }
        // The spacer is added even when no other row is, so the bottom inset always applies.
        addModel(null, this.spacerSection);
        updateListView();
    }
    
    /**
     * Highlights need audience ALL and the experiment flag. populate calls this twice per pass,
     * once for the Share title and once for the row.
     */
    private boolean canShowHighlights() {
        return this.listener.getAudience() == ReelShareType.ALL && AccessExperiments.shareSheetAddHighlightsEnabled.get().booleanValue();
    }
    
    private boolean canShowStory() {
        return this.storyEnabled && this.listener.getAudience() == ReelShareType.ALL;
    }
    
    private boolean canShareToWhatsApp() {
        // The && checks short-circuit from left to right, so the package manager is queried for
        // "com.whatsapp" only after the shareKey, setting and audience checks pass.
        return this.shareKey != null && this.whatsappEnabled && this.listener.getAudience() == ReelShareType.ALL
                && AppInstallChecker.isInstalled(this.context.getPackageManager(), "com.whatsapp")
                && AccessExperiments.whatsappShareEnabled.get().booleanValue();
    }
    
    /** The picker's rows again, with these parts (populate). */
    public final void updateOptions(boolean showTopRows, boolean showSuggestions, boolean showRecentRows) {
        populate(showTopRows, showSuggestions, showRecentRows);
    }

    /**
     * Same as updateOptions; both only call populate.
     */
    public final void refresh(boolean showTopRows, boolean showSuggestions, boolean showRecentRows) {
        populate(showTopRows, showSuggestions, showRecentRows);
    }

    /** The number of selected targets (trackedCount). */
    public final int getSelectedCount() {
        return trackedCount();
    }

    /** Selects the target unless 50 are selected already (addTarget). */
    public final boolean select(DirectShareTarget ts) {
        return addTarget(ts);
    }

    /**
     * Same as select; returns true only when the target was recorded.
     */
    public final boolean trySelect(DirectShareTarget ts) {
        return addTarget(ts);
    }

    /** The target lists change: the next populate shows every target again (clearSent). */
    public final void invalidateTargetRows() {
        clearSent();
    }

    /** The extra lists change: the letter sections are built again (clearSections). */
    public final void invalidateExtraRows() {
        clearSections();
    }

    /**
     * Empties both sent sets; populate also calls this itself after the suggestion rows.
     */
    public final void clearSent() {
        this.sentThreadKeys.clear();
        this.sentUserIds.clear();
    }
    
    /**
     * Also resets sectionNames to a new empty array, so getSections returns no old letters after a
     * clear.
     */
    public final void clearSections() {
        this.positionToSection.clear();
        this.sectionStartPositions.clear();
        this.sectionNames = new String[0];
    }
    
    /**
     * Counts one per selected target: single-recipient targets in one map and all others in the
     * other.
     */
    public final int trackedCount() {
        return this.targetsByThreadKey.size() + this.targetsByUserId.size();
    }
    
    public final void rememberTarget(DirectShareTarget ts) {
        // A target with exactly one recipient is keyed by that recipient's id, and any other
        // count, including zero, is keyed by threadKey. markSent, wasSent and isSelected use the
        // same rule, so changing it in one place splits selection from de-duplication.
        List list = Collections.unmodifiableList(ts.recipients);
        if (list.size() == 1) {
            this.targetsByUserId.put(((PendingRecipient) list.get(0)).id, ts);
        } else {
            this.targetsByThreadKey.put(ts.threadKey, ts);
        }
    }
    
    /**
     * Static helper that takes the adapter explicitly and records the target under the same key
     * rule as rememberTarget.
     */
    public static void markSent(RecipientPickerAdapter adapter, DirectShareTarget ts) {
        List list = Collections.unmodifiableList(ts.recipients);
        if (list.size() == 1) {
            adapter.sentUserIds.add(((PendingRecipient) list.get(0)).id);
        } else {
            adapter.sentThreadKeys.add(ts.threadKey);
        }
    }
    
    /**
     * True when markSent recorded this target's key since the last clearSent.
     */
    public static boolean wasSent(RecipientPickerAdapter adapter, DirectShareTarget ts) {
        List list = Collections.unmodifiableList(ts.recipients);
        return list.size() == 1 ? adapter.sentUserIds.contains(((PendingRecipient) list.get(0)).id) : adapter.sentThreadKeys.contains(ts.threadKey);
    }
    
    /**
     * LinkedHashSet.add keeps an existing element in its place, so the remove is needed to move a
     * target to the end. populate reverses the set, so the moved target becomes the first recent
     * row.
     */
    public final void moveToEnd(DirectShareTarget ts) {
        this.recentTargets.remove(ts);
        this.recentTargets.add(ts);
    }
    
    /**
     * Selecting a target makes it the most recent and records it. At 50 tracked targets nothing
     * changes and false is returned, even for a target already selected. Below the cap, a repeat
     * selection puts the same key again and the count stays the same.
     */
    public final boolean addTarget(DirectShareTarget ts) {
        boolean added = false;
        if (trackedCount() < SELECTED_TARGET_LIMIT) {
            moveToEnd(ts);
            rememberTarget(ts);
            added = true;
        }
        return added;
    }
    
    /**
     * Uses the same key rule as rememberTarget, so any one-recipient target whose recipient id is
     * stored reads as selected, whatever its thread key.
     */
    public final boolean isSelected(DirectShareTarget ts) {
        boolean isSelected;
        List list = Collections.unmodifiableList(ts.recipients);
        if (list.size() == 1) {
            isSelected = this.targetsByUserId.containsKey(((PendingRecipient) list.get(0)).id);
        } else {
            isSelected = this.targetsByThreadKey.containsKey(ts.threadKey);
        }
        return isSelected;
    }
    
    /**
     * The first character of the name decides the bucket: a letter is upper-cased, e.g. "bob"
     * gives "B", and anything else, such as "7x", gives "…". An empty name makes charAt(0) throw
     * StringIndexOutOfBoundsException.
     */
    public static String sectionKey(DirectShareTarget ts) {
        String sectionKey;
        if (Character.isLetter(ts.name.charAt(0))) {
            sectionKey = ts.name.substring(0, 1).toUpperCase();
        } else {
            sectionKey = "…";
        }
        return sectionKey;
    }
    
    @Override
    public final int getPositionForSection(int sectionIndex) {
        // A missing section index falls back to sectionStartPositions.size() - 1, e.g. 2 when
        // three sections exist and -1 when there are none.
        if (this.sectionStartPositions.containsKey(sectionIndex)) {
            Integer position = this.sectionStartPositions.get(sectionIndex);
            if (position != null) {
                return position;
            }
        }
        return this.sectionStartPositions.size() - 1;
    }
    
    @Override
    public final int getSectionForPosition(int position) {
        // Positions not in the map, such as rows above the letter sections, return
        // positionToSection.size() - 1; e.g. six entries give 5.
        if (this.positionToSection.containsKey(position)) {
            Integer section = this.positionToSection.get(position);
            if (section != null) {
                return section;
            }
        }
        return this.positionToSection.size() - 1;
    }
    
    @Override
    public final Object[] getSections() {
        // Returns the field itself, not a copy.
        return this.sectionNames;
    }
    
    /**
     * Returns null when the presence flag is off, the target has no thread key, or the key has no
     * recipient ids. Otherwise ids the manager has no presence for are skipped, so the formatter
     * may get fewer presences than ids, even none.
     */
    public static String subtitleFor(RecipientPickerAdapter adapter, DirectShareTarget ts) {
        String buildStatusText;
        if (!adapter.irFlagEnabled) {
            buildStatusText = null;
        } else {
            Context context = adapter.context;
            PresenceManager presenceManager = adapter.presenceManager;
            buildStatusText = null;
            if (ts.threadKey != null) {
                List<String> list = ts.threadKey.recipientIds;
                if (list != null) {
                    List<UserPresence> arrayList = new ArrayList<>();
                    for (String recipientId : list) {
                        UserPresence presence = presenceManager.getPresence(recipientId);
                        if (presence != null) {
                            arrayList.add(presence);
                        }
                    }
                    buildStatusText = PresenceStatusFormatter.buildStatusText(Collections.unmodifiableList(ts.recipients), arrayList, context.getResources());
                }
            }
        }
        return buildStatusText;
    }
}
