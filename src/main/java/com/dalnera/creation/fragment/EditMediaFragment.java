/*
 * Fetches a posted media by its id, shows its author, its photo or carousel and its place, and
 * lets its caption, place and tags be edited before Done sends them. onViewCreated schedules the
 * fetch unless feedItem is already held; onMediaLoaded copies the media's place, tags and caption
 * into the fields the edit works on, then calls performAction. performAction binds the header and
 * media and enables Done, and it needs both feedItem and the views built in onCreateView, so it
 * does nothing until both exist. createRequest turns the edited caption and place into the POST,
 * and onEditSaved pops this screen once the server has answered.
 */
package com.dalnera.creation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.CarouselMediaBinder;
import com.bririnix.feed.carousel.CarouselPageChangeListener;
import com.bririnix.feed.carousel.CarouselVideoMediaBinder;
import com.bririnix.feed.carousel.CarouselViewHolder;
import com.bririnix.feed.carousel.FeedBindingContext;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.FeedImageBinder;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.bririnix.shopping.model.ProductTag;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Edits a posted media (the feed's "Edit" option): its caption, its place and its tags. The media
 * is fetched by id; Done sends media/{id}/edit_media/ (SubmitEditClickListener) and the screen
 * closes once the server has it (EditMediaCallback).
 */
public class EditMediaFragment extends BaseFragment implements SponsoredInfo {
    /**
     * Argument keys. The media id is read in onCreate and drives the fetch; the carousel index
     * selects the page bindMedia opens on.
     */
    public static final String ARGUMENT_MEDIA_ID = "EditMediaFragment.ARGUMENT_MEDIA_ID";
    public static final String ARGUMENT_MEDIA_TYPE = "EditMediaFragment.ARGUMENT_MEDIA_TYPE";
    public static final String ARGUMENT_MEDIA_CAROUSEL_INDEX = "EditMediaFragment.ARGUMENT_MEDIA_CAROUSEL_INDEX";

    UserSession userSession;
    String mediaId;
    int carouselIndex;
    /**
     * Null until the fetch lands, unless it was set before the view was created, in which case
     * onViewCreated skips the fetch. EditMediaCallback replaces it with the server's edited copy
     * on success.
     */
    FeedItem feedItem;
    /**
     * The place the edit will send: the media's location, else its venue. Null means createRequest
     * sends an empty JSON object for it.
     */
    Venue venue;
    /**
     * Starts empty and is replaced by a new list on each load, so a second fetch drops changes
     * made to the earlier one.
     */
    ArrayList<PeopleTag> selectedPeopleTags = new ArrayList<>();
    ArrayList<ProductTag> selectedProductTags;
    BrandedContentTag selectedBrandedContentTag;
    /** The people tags of each carousel child as fetched, by child id. */
    HashMap originalTagsMap = new HashMap();

    AutoCompleteTextView captionEditText;
    ViewGroup headerView;
    ImageView avatarView;
    TextView leftView;
    TextView rightView;
    private TextView locationTextView;
    private TextView retryView;
    /**
     * The same view as rightView, held under its role. It stays disabled until performAction,
     * because createRequest reads feedItem.id.
     */
    private View doneButton;
    /** The post's media, under the header (performAction binds it). */
    private FrameLayout mediaView;
    private VideoAutoplayController autoplay;

    @Override
    public String getModuleName() {
        return "edit_media";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mediaId becomes null and carouselIndex becomes -1.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        this.userSession = UserSessionManager.instance.getSession();
        this.mediaId = args.getString(ARGUMENT_MEDIA_ID);
        // A value of -1 means no carousel page was given; bindMedia clamps it to page 0.
        this.carouselIndex = args.getInt(ARGUMENT_MEDIA_CAROUSEL_INDEX, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout headerFrame = new FrameLayout(context);
        LinearLayout header = new LinearLayout(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.feed_header_padding);
        header.setPadding(padding, padding, padding, padding);
        this.avatarView = new ImageView(context);
        // 32 dp in pixels; at density 2.0 the avatar is 64 px square.
        int avatarSize = (int) (32 * getResources().getDisplayMetrics().density);
        header.addView(this.avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        this.leftView = new TextView(context);
        this.leftView.setPadding(padding, 0, padding, 0);
        // A zero width with weight 1 gives the author name all the leftover width, which pushes
        // Done to the row's end.
        header.addView(this.leftView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        this.rightView = new TextView(context);
        this.rightView.setText(R.string.done);
        this.rightView.setOnClickListener(new SubmitEditClickListener(this));
        this.doneButton = this.rightView;
        header.addView(this.rightView);
        this.headerView = header;
        headerFrame.addView(header);
        this.locationTextView = new TextView(context);
        // It is INVISIBLE rather than GONE, so it keeps its measured size in the frame it shares
        // with the header.
        this.locationTextView.setVisibility(View.INVISIBLE);
        headerFrame.addView(this.locationTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(headerFrame);
        this.mediaView = new FrameLayout(context);
        root.addView(this.mediaView);
        this.captionEditText = new AutoCompleteTextView(context);
        this.captionEditText.setHint(R.string.write_a_caption);
        this.captionEditText.addOnLayoutChangeListener(new DropDownLayoutListener(this));
        root.addView(this.captionEditText);
        TextView tagsView = new TextView(context);
        tagsView.setPadding(padding, padding, padding, padding);
        tagsView.setText(R.string.tag_people);
        tagsView.setOnClickListener(new TagDialogClickListener(this));
        root.addView(tagsView);
        this.retryView = new TextView(context);
        this.retryView.setText(R.string.tap_to_retry);
        this.retryView.setVisibility(View.GONE);
        this.retryView.setOnClickListener(new FetchRequestClickListener(this));
        root.addView(this.retryView);
        // Disabled here and enabled only by performAction once a media is loaded.
        this.doneButton.setEnabled(false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch runs only while no media is held. A view recreated after a load rebinds
        // straight from the held item.
        if (this.feedItem == null) {
            ApiRequest request = FeedRequestHelper.createFetchRequest(this.mediaId, this.userSession).build();
            request.callback = new FetchRequestCallback(this);
            schedule(request);
        } else {
            performAction();
        }
    }

    /** The edit's events (a product tag taken off) are logged for the media as an organic post. */
    @Override
    public boolean isOrganicEligible() {
        return true;
    }

    @Override
    public boolean isSponsoredEligible() {
        return false;
    }

    public TextView getLocationTextView() {
        return this.locationTextView;
    }

    /** The people tagged in the edit, live: the tag dialog takes tags off it. */
    public List<PeopleTag> getSelectedPeopleTags() {
        return this.selectedPeopleTags;
    }

    /** The products tagged in the edit (null when the post has none), live like the people. */
    public List<ProductTag> getSelectedProductTags() {
        return this.selectedProductTags;
    }

    /** The fetched media: the edit starts from what it holds. */
    void onMediaLoaded(FeedItem item) {
        this.feedItem = item;
        // The media's location wins. For example, a post with both a location and a venue edits
        // the location.
        this.venue = item.location != null ? item.location : item.venue;
        this.selectedPeopleTags = new ArrayList<>();
        if (item.getUserTags() != null) {
            this.selectedPeopleTags.addAll(item.getUserTags());
        }
        // A copy, so removing tags during the edit leaves the item's own list untouched. A post
        // without product tags keeps null here.
        this.selectedProductTags = item.getProductTags() == null ? null : new ArrayList<>(item.getProductTags());
        this.selectedBrandedContentTag = item.hasBrandedContentTag() ? new BrandedContentTag(item.getBrandedContentTag()) : null;
        if (item.hasCarouselChildren()) {
            // Only carousels refresh the map; a single media keeps the previous map, which starts
            // empty.
            this.originalTagsMap = new HashMap(item.getChildrenUserTags());
        }
        // The view may not exist yet when the fetch returns, so the caption is set only when it
        // does.
        if (this.captionEditText != null) {
            this.captionEditText.setText(item.caption == null ? "" : item.caption.text);
        }
        performAction();
    }

    /** The media could not be fetched: a tap retries. */
    void onMediaLoadFailed() {
        if (this.retryView != null) {
            this.retryView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the media as it now stands: the author, the place under the header, Done. */
    void performAction() {
        // Both the loaded media and the header are needed. Whichever arrives first waits for the
        // other, via onMediaLoaded or onViewCreated.
        if (this.feedItem == null || this.headerView == null) {
            return;
        }
        // A successful load after a failed one hides the retry prompt that onMediaLoadFailed
        // showed.
        this.retryView.setVisibility(View.GONE);
        this.doneButton.setEnabled(true);
        this.leftView.setText(this.feedItem.getUser() == null ? null : this.feedItem.getUser().username);
        bindMedia();
        // Added before the invalidate, so the listener runs ahead of the header's next draw.
        this.headerView.getViewTreeObserver().addOnPreDrawListener(new HeaderPreDrawListener(this));
        this.headerView.invalidate();
    }

    /** The post's media, display only: its photo, or a carousel at the page the edit was opened on. */
    private void bindMedia() {
        final Context context = getContext();
        // performAction runs again after a reload or a place removal. Clearing first keeps the old
        // media views from stacking under the new ones.
        this.mediaView.removeAllViews();
        if (!this.feedItem.hasCarouselChildren()) {
            IgProgressImageView photo = new IgProgressImageView(context);
            FeedImageBinder.bindMedia(this.feedItem, photo, this, false);
            this.mediaView.addView(photo);
            return;
        }
        // Created once and reused by later rebinds of the carousel.
        if (this.autoplay == null) {
            this.autoplay = new VideoAutoplayController(context, this.userSession, this, null, null);
        }
        FeedBindingContext binding = new FeedBindingContext(context, this.autoplay, new FeedCallbacksAdapter(this), this.userSession);
        // Shared by the binders and the page listener, so they agree on which child is current.
        final FeedItemViewState state = new FeedItemViewState(this.feedItem);
        final CarouselMediaBinder photos = new CarouselMediaBinder(context, binding.creationFragment, this.userSession.user, false);
        final CarouselVideoMediaBinder videos = new CarouselVideoMediaBinder(context, binding.creationFragment, this.userSession, false, false, false);
        ViewStub iconStub = new ViewStub(context, R.layout.media_indicator_view_stub);
        this.mediaView.addView(iconStub);
        final SlideInIconHolder icon = new SlideInIconHolder(iconStub);
        ReboundViewPager pager = new ReboundViewPager(context);
        pager.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return feedItem.getCarouselChildCount();
            }

            @Override
            public Object getItem(int i) {
                return feedItem.getCarouselChild(i);
            }

            @Override
            public long getItemId(int i) {
                // Children have no ids of their own here, so the position serves as the id.
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup parent) {
                // Any child that is not a video goes to the photo binder; videos also get
                // autoplay's playback state and settings for that child.
                if (feedItem.getCarouselChild(i).mediaType != MediaType.VIDEO) {
                    view = photos.createView(context, parent);
                    photos.bindView(view, feedItem, state, 0, i, getModuleName(), false, EditMediaFragment.this, null);
                } else {
                    view = videos.createView(context, parent);
                    FeedItem slot = feedItem.getCarouselChild(i);
                    videos.bindView(view, feedItem, state, 0, i, autoplay.getPlaybackState(i, slot), icon, EditMediaFragment.this, autoplay.getPlaybackSettings(slot), true);
                }
                return view;
            }
        });
        // The same clamped page goes to the pager and to the shared state. An index of -1 opens
        // page 0, and an index of 2 opens page 2.
        pager.scrollToPosition(Math.max(this.carouselIndex, 0), 0, false);
        state.setPosition(Math.max(this.carouselIndex, 0));
        // A carousel holder is taken from a fresh video view's tag and pointed at this pager for
        // the page listener.
        CarouselViewHolder holder = (CarouselViewHolder) videos.createView(context, pager).getTag();
        holder.pager = pager;
        pager.addPageListener(new CarouselPageChangeListener(binding, state, this.feedItem, holder));
        this.mediaView.addView(pager);
    }

    /** Takes the place off the media. */
    void performSecondAction() {
        // Clearing the venue and rebinding redraws the screen without the place. The next submit
        // then sends "{}" for location.
        this.venue = null;
        performAction();
    }

    /** The place line: its name, and a link that removes it. */
    static CharSequence buildLocationText(final EditMediaFragment fragment) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // With no venue, the line is empty, so there is no remove link.
        if (fragment.venue == null) {
            return text;
        }
        text.append(fragment.venue.name).append("  ");
        // The start is taken after the two-space separator, so only the remove text is clickable.
        int start = text.length();
        text.append(fragment.getString(R.string.remove_location));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link does the same as SecondActionClickListener, which is built fresh for
                // each tap.
                new SecondActionClickListener(fragment).onClick(widget);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** The edit of the media: POST media/{id}/edit_media/ with the caption and the place. */
    static ApiRequest createRequest(FeedItem feedItem, UserSession userSession, String caption, Venue venue) {
        ApiRequest request = new ApiRequest(userSession);
        request.method = HttpMethod.POST;
        // The id goes both into the path and into the media_id parameter.
        request.setPath("media/%s/edit_media/", feedItem.id);
        request.addParam("media_id", feedItem.id);
        request.addParam("caption_text", caption);
        if (venue != null) {
            try {
                // The venue is serialized to a JSON string and sent as one form parameter.
                StringWriter writer = new StringWriter();
                JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
                Venue.serializeToJson(generator, venue);
                generator.close();
                request.addParam("location", writer.toString());
            } catch (IOException e) {
                // The edit goes without the place.
            }
        } else {
            // An empty JSON object is sent when there is no venue, which covers both a post
            // without a place and a place removed in the edit.
            request.addParam("location", "{}");
        }
        // The reply is parsed into the EditMediaResponse that EditMediaCallback reads.
        request.responseHandler = new JsonResponseHandler<>(com.bririnix.api.EditMediaResponse.class);
        request.authenticated = true;
        return request;
    }

    /** The server took the edit: the screen closes now, and the screen under it is back. */
    void onEditSaved() {
        // Outside this guard, getFragmentManager is null when the fragment is not added, and
        // popping after the state is saved throws IllegalStateException. In either case the screen
        // stays open.
        if (isAdded() && !getFragmentManager().isStateSaved()) {
            getFragmentManager().popBackStackImmediate();
        }
    }
}
