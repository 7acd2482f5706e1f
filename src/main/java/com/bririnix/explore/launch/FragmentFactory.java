/*
 * Builds the fragments that explore and related screens open, each with its arguments packed into
 * a Bundle under fixed string keys. A few builders fill the bundles; most public methods only
 * forward their arguments to one of them unchanged. Two choices depend on experiments read on each
 * call: createExploreFragment picks the explore grid class and createHashtagOrExploreFragment
 * picks the hashtag class. Every call returns a new fragment, and the factory has no fields, so
 * one instance can serve all callers.
 */
package com.bririnix.explore.launch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.feed.ExploreChainingFeedFragment;
import com.bririnix.explore.feed.VideoFeedFragment;
import com.bririnix.explore.feed.ExploreGridFragment;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.explore.feed.TopicalExploreFragment;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.explore.people.ExplorePeopleFragment;
import com.bririnix.feed.items.FeedMedia;
import com.bririnix.hashtag.page.ui.HashtagPageFragment;
import com.dalnera.common.ui.crop.CropType;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.QuickExperimentHoldouts;
import com.dalnera.model.explore.ExploreChainingItem;
import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.List;

public final class FragmentFactory {
    /**
     * All three values are stored unconditionally; a null item or session id is put as null rather
     * than left out, unlike newExplorePeopleFragment, which skips empty values.
     */
    public final Fragment newExploreChainingFragment(ExploreChainingItem exploreChainingItem, String sessionId, boolean hasSeenPostChaining) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ExploreChainingFeedFragment.ARGUMENT_EXPLORE_CHAINING_ITEM", exploreChainingItem);
        bundle.putString("ExploreChainingFeedFragment.ARGUMENT_SESSION_ID", sessionId);
        bundle.putBoolean("ExploreChainingFeedFragment.ARGUMENT_HAS_SEEN_POST_CHAINING", hasSeenPostChaining);
        Fragment exploreChainingFeedFragment = new ExploreChainingFeedFragment();
        exploreChainingFeedFragment.setArguments(bundle);
        return exploreChainingFeedFragment;
    }

    public final Fragment createExploreFragment() {
        // No arguments are set here; ExploreNavigator.showItem sets them after calling this, and
        // since the flag is read on each call, the chosen class can differ between calls.
        return AccessExperiments.exploreTopicalEnabled.get().booleanValue() ? new TopicalExploreFragment() : new ExploreGridFragment();
    }

    public final Fragment newHashtagFragment(Hashtag hashtag) {
        Bundle bundle = new Bundle();
        // The key keeps the HashtagFeedFragment prefix even when the chosen class is
        // HashtagPageFragment, so both classes receive the hashtag under the same name.
        bundle.putParcelable("HashtagFeedFragment.ARGUMENT_HASHTAG", hashtag);
        Fragment createHashtagOrExploreFragment = createHashtagOrExploreFragment();
        createHashtagOrExploreFragment.setArguments(bundle);
        return createHashtagOrExploreFragment;
    }

    public final Fragment newExplorePeopleFragmentDefault(String entryPoint, String title) {
        // Passes a null type and null lists, so only entry point and title can reach the bundle.
        return newExplorePeopleFragment(entryPoint, title, null, null, null);
    }

    public final Fragment newVideoFeedFragment(String videoItemId, String videoItemType, String firstMediaId, String sourceModule, String feedTitle, ViewMode serviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("VideoFeedFragment.ARGUMENT_VIDEO_ITEM_ID", videoItemId);
        bundle.putString("VideoFeedFragment.ARGUMENT_VIDEO_ITEM_TYPE", videoItemType);
        bundle.putString("VideoFeedFragment.ARGUMENT_FIRST_MEDIA_ID", firstMediaId);
        bundle.putString("VideoFeedFragment.ARGUMENT_SOURCE_MODULE", sourceModule);
        bundle.putString("VideoFeedFragment.ARGUMENT_VIDEO_FEED_TITLE", feedTitle);
        // serviceType goes in with putSerializable and the five strings with putString, each even
        // when null.
        bundle.putSerializable("VideoFeedFragment.ARGUMENT_VIDEO_FEED_SERVICE_TYPE", serviceType);
        Fragment videoFeedFragment = new VideoFeedFragment();
        videoFeedFragment.setArguments(bundle);
        return videoFeedFragment;
    }

    public final Fragment newExplorePeopleFragment(String entryPoint, String title, String type, ArrayList<String> forcedUsers, ArrayList<String> forcedUserAlgorithms) {
        Bundle bundle = new Bundle();
        // TextUtils.isEmpty is true for both null and "", so an empty entry point, title or type
        // leaves its key out; for example entryPoint "" with title "Suggested" yields a bundle
        // holding only the title key.
        if (!TextUtils.isEmpty(entryPoint)) {
            bundle.putString("ExplorePeopleFragment.ARGUMENT_ENTRY_POINT", entryPoint);
        }
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("ExplorePeopleFragment.ARGUMENT_FRAGMENT_TITLE", title);
        }
        if (!TextUtils.isEmpty(type)) {
            bundle.putString("ExplorePeopleFragment.ARGUMENT_TYPE", type);
        }
        // Lists are checked only for null: an empty list is still put under its key.
        if (forcedUsers != null) {
            bundle.putStringArrayList("ExplorePeopleFragment.ARGUMENT_FORCED_USERS", forcedUsers);
        }
        if (forcedUserAlgorithms != null) {
            bundle.putStringArrayList("ExplorePeopleFragment.ARGUMENT_FORCED_USER_ALGORITHMS", forcedUserAlgorithms);
        }
        Fragment discoverPeopleFragment = new ExplorePeopleFragment();
        discoverPeopleFragment.setArguments(bundle);
        return discoverPeopleFragment;
    }

    /** The same as newExplorePeopleFragment (the profile's discover people entry). */
    public final Fragment createDiscoverPeopleFragment(String entryPoint, String title, String type, ArrayList<String> forcedUsers, ArrayList<String> forcedUserAlgorithms) {
        return newExplorePeopleFragment(entryPoint, title, type, forcedUsers, forcedUserAlgorithms);
    }

    public final Fragment newDiscoverPeopleFragment(int mode) {
        Bundle bundle = new Bundle();
        // Builds the same ExplorePeopleFragment class as newExplorePeopleFragment but passes only
        // the mode, under a key with the DiscoverPeopleFragment prefix.
        bundle.putInt("DiscoverPeopleFragment.EXTRA_CURRENT_MODE", mode);
        Fragment discoverPeopleFragment = new ExplorePeopleFragment();
        discoverPeopleFragment.setArguments(bundle);
        return discoverPeopleFragment;
    }

    public final Fragment newClamshellFragment(String eventId, String channelType, String sourceModule, boolean requestFirstPage, boolean appendFirstPage, ViewMode serviceType, ChannelLayout channelLayout, CropType cropMode, float srcY) {
        Bundle bundle = new Bundle();
        // These seven entries are put on every call, whatever the layout.
        bundle.putString("event_id", eventId);
        bundle.putString("channel_type", channelType);
        bundle.putString("source_module", sourceModule);
        bundle.putBoolean("request_first_page", requestFirstPage);
        bundle.putBoolean("append_first_page", appendFirstPage);
        bundle.putSerializable("video_feed_service_type", serviceType);
        bundle.putSerializable("animation_style", channelLayout);
        // Crop mode and source y are added only when channelLayout is ChannelLayout.CLAMSHELL;
        // with any other layout, cropMode and srcY are ignored and the bundle has no scale_type or
        // src_y key. ClamshellController passes CLAMSHELL, so its crop mode and computed height
        // are kept.
        if (channelLayout == ChannelLayout.CLAMSHELL) {
            bundle.putSerializable("scale_type", cropMode);
            bundle.putFloat("src_y", srcY);
        }
        Fragment exploreFragment = new ExploreFragment();
        exploreFragment.setArguments(bundle);
        return exploreFragment;
    }

    public final Fragment newLocationFeedFragment(String venueId, boolean attributionVisible, ArrayList<RelatedItem> visitedItems, List<FeedMedia> forcedMedia) {
        BusinessProfileFragment businessProfileFragment = new BusinessProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("LocationFeedFragment.ARGUMENT_LOCATION_VENUE_ID", venueId);
        bundle.putBoolean("LocationFeedFragment.ARGUMENT_IS_EXPLORE_ATTRIBUTION_VISIBLE", attributionVisible);
        // visitedItems is put as given, even when null; newLocationFeedFragmentWithoutItems passes
        // a new empty list instead.
        bundle.putParcelableArrayList("LocationFeedFragment.ARGUMENT_VISITED_ITEMS", visitedItems);
        // The id list is built only for a non-null, non-empty forcedMedia; otherwise the key is
        // absent. Each element contributes its caption field in list order, so three media give a
        // three-entry list.
        if (!(forcedMedia == null || forcedMedia.isEmpty())) {
            ArrayList<String> forcedMediaIds = new ArrayList<>();
            for (FeedMedia feedMedia : forcedMedia) {
                forcedMediaIds.add(feedMedia.caption);
            }
            bundle.putStringArrayList("LocationFeedFragment.ARGUMENT_FORCED_MEDIA_ID_LIST", forcedMediaIds);
        }
        businessProfileFragment.setArguments(bundle);
        return businessProfileFragment;
    }

    public final Fragment newLocationFeedFragmentWithoutItems(String venueId, boolean attributionVisible, List<FeedMedia> forcedMedia) {
        // Supplies a fresh empty visited-items list, so the bundle always holds a non-null list
        // under that key.
        return newLocationFeedFragment(venueId, attributionVisible, new ArrayList<RelatedItem>(), forcedMedia);
    }

    /** The location feed of a venue, as the feed's location tap opens it. */
    public final Fragment newLocationFragment(String venueId, boolean attributionVisible, List<FeedMedia> forcedMedia) {
        return newLocationFeedFragmentWithoutItems(venueId, attributionVisible, forcedMedia);
    }

    /** The name search opens a place's feed by ({@link #newLocationFragment}). */
    public final Fragment createLocationFragment(String venueId, boolean attributionVisible, List<FeedMedia> forcedMedia) {
        return newLocationFragment(venueId, attributionVisible, forcedMedia);
    }

    /** The names the explore grid opens a video channel's feed by ({@link #newVideoFeedFragment}). */
    public final Fragment createChannelFeedFragment(String videoItemId, String videoItemType, String firstMediaId, String sourceModule, String feedTitle, ViewMode serviceType) {
        return newVideoFeedFragment(videoItemId, videoItemType, firstMediaId, sourceModule, feedTitle, serviceType);
    }

    /**
     * Same builder and arguments as createChannelFeedFragment; the two differ only in name.
     */
    public final Fragment createVideoChainingFragment(String videoItemId, String videoItemType, String firstMediaId, String sourceModule, String feedTitle, ViewMode serviceType) {
        return newVideoFeedFragment(videoItemId, videoItemType, firstMediaId, sourceModule, feedTitle, serviceType);
    }

    /** The name the explore grid opens a channel's viewer by ({@link #newClamshellFragment}). */
    public final Fragment createChannelFragment(String eventId, String channelType, String sourceModule, boolean requestFirstPage, boolean appendFirstPage, ViewMode serviceType, ChannelLayout channelLayout, CropType cropMode, float srcY) {
        return newClamshellFragment(eventId, channelType, sourceModule, requestFirstPage, appendFirstPage, serviceType, channelLayout, cropMode, srcY);
    }

    /** The name the explore grid opens a photo's contextual feed by ({@link #newExploreChainingFragment}). */
    public final Fragment createContextualFeedFragment(ExploreChainingItem exploreChainingItem, String sessionId, boolean hasSeenPostChaining) {
        return newExploreChainingFragment(exploreChainingItem, sessionId, hasSeenPostChaining);
    }

    /** The name the activity feed's followers screen opens the suggested people by. */
    public final Fragment createFragment(String entryPoint, String title) {
        // Like newFindFriendsFragment, this goes through newExplorePeopleFragmentDefault, so type
        // and forced lists are null.
        return newExplorePeopleFragmentDefault(entryPoint, title);
    }

    /** The names search and the suggestion carousel open a hashtag's feed by ({@link #newHashtagFragment(Hashtag)}). */
    public final Fragment createHashtagFragment(Hashtag hashtag) {
        return newHashtagFragment(hashtag);
    }

    public final Fragment openHashtag(Hashtag hashtag) {
        // Same as createHashtagFragment and getHashtagFragment: all three forward the hashtag
        // unchanged.
        return newHashtagFragment(hashtag);
    }

    /** The name the story options open a hashtag's feed by. */
    public final Fragment getHashtagFragment(Hashtag hashtag) {
        return newHashtagFragment(hashtag);
    }

    /** The find friends screen of the empty feed: the suggested people under the title. */
    public final Fragment newFindFriendsFragment(String entryPoint, String title) {
        return newExplorePeopleFragmentDefault(entryPoint, title);
    }

    /** The hashtag screen with no arguments yet, as a deep link opens it (the same as newHashtagFragment()). */
    public final Fragment reset() {
        return newHashtagFragment();
    }

    public final Fragment newHashtagFragment() {
        // No Bundle is attached here, unlike newHashtagFragment(Hashtag), so getArguments() on the
        // result is null until a caller sets arguments.
        return createHashtagOrExploreFragment();
    }

    // The new hashtag page is only used when every holdout group is outside "control" and the gate is on.
    public static Fragment createHashtagOrExploreFragment() {
        // "control".equals tolerates a null group, which counts as not control; the checks run
        // left to right and stop at the first control group, so the experiment gate is read only
        // when all three groups pass.
        return (!"control".equals(QuickExperimentHoldouts.hashtagRedesignGroup.getGroup())
                && !"control".equals(QuickExperimentHoldouts.hashtagRankingGroup.getGroup())
                && !"control".equals(QuickExperimentHoldouts.hashtagHeaderGroup.getGroup())
                && AccessExperiments.newHashtagPageEnabled.get().booleanValue())
                ? new HashtagPageFragment() : new HashtagFeedFragment();
    }
}
