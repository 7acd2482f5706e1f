/*
 * Supplies the child views of one carousel post to an Android list widget, where each child of the
 * parent FeedItem becomes an image, video or static map row. configure builds the three binders.
 * getView then creates a view for the child's type when no recycled one is given, and binds the
 * child into it. Every binder gets the post's shared FeedItemViewState. For video, the slot index
 * in that state picks the child whose playback state and settings drive binding, and only that
 * child's view is synced with the player.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.android.maps.StaticMapView;
import com.facebook.android.maps.model.LatLng;
import com.bririnix.android.R;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.GeoLocation;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.header.MediaDebugLines;
import com.bririnix.feed.ui.header.SlideInIconHolder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.maps.ui.IgStaticMapView;
import com.dalnera.analytics.logging.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CarouselAdapter extends BaseAdapter {
    private Context context;
    private boolean autoPlay;
    /**
     * The parent post. Its carousel children, not the post itself, are the adapter's entries.
     */
    FeedItem items;
    private final AnalyticsSession analyticsSession;
    /**
     * Feed row position of the parent post, passed unchanged to each binder and to the map touch
     * handler.
     */
    private int position;
    private CarouselMediaBinder photoRenderer;
    private CarouselVideoMediaBinder videoRenderer;
    private MapViewConfig mapRenderer;
    private FeedItemViewState postState;
    private VideoAutoplayController binder;
    private SlideInIconHolder actions;
    private com.dalnera.analytics.session.AnalyticsSession analyticsLogger;
    private boolean showLikes;
    private boolean showComments;
    private boolean useNewTouch;
    private boolean useNewLayout;

    /**
     * autoPlay, showLikes and showComments are stored before configure runs, because configure
     * passes them into the new binders. The two experiment flags are read once here and are used
     * only later, by getView, for video binding.
     */
    public CarouselAdapter(Context context, FeedItem item, FeedItemViewState postState,
            int position, VideoAutoplayController binder, SlideInIconHolder actions,
            CarouselCallbacks callbacks, UserSession userSession, boolean autoPlay,
            AnalyticsSession analyticsSession, com.dalnera.analytics.session.AnalyticsSession analyticsLogger,
                           boolean showLikes, boolean showComments) {
        this.context = context;
        this.items = item;
        this.autoPlay = autoPlay;
        this.analyticsSession = analyticsSession;
        this.analyticsLogger = analyticsLogger;
        this.showLikes = showLikes;
        this.showComments = showComments;
        configure(postState, position, binder, actions, callbacks, userSession);

        this.useNewTouch = AccessExperiments.showControlsOnAds.getValue().booleanValue();
        this.useNewLayout = AccessExperiments.showPlayerControls.getValue().booleanValue();
    }

    /**
     * Can be called again to point the adapter at another row: it replaces the state, position,
     * controller and icon holder and builds fresh binders with the current autoPlay, showLikes and
     * showComments. userSession is dereferenced first, so a null session throws before any field
     * changes.
     */
    public final void configure(FeedItemViewState postState, int position,
            VideoAutoplayController binder, SlideInIconHolder actions, CarouselCallbacks callbacks,
            UserSession userSession) {
        User user = userSession.user;
        this.postState = postState;
        this.position = position;
        this.photoRenderer = new CarouselMediaBinder(this.context, callbacks, user, this.autoPlay);
        this.videoRenderer = new CarouselVideoMediaBinder(this.context, callbacks, userSession, this.autoPlay, this.showLikes, this.showComments);
        this.mapRenderer = new MapViewConfig(this.context, callbacks);
        this.binder = binder;
        this.actions = actions;
    }

    @Override
    public final int getCount() {
        return this.items.getCarouselChildCount();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.getCarouselChild(i);
    }

    @Override
    public final long getItemId(int i) {
        // Id comes from the child id's hashCode widened to long; getItem's result is cast to
        // FeedItem.
        return (long) ((FeedItem) getItem(i)).id.hashCode();
    }

    @Override
    public final int getItemViewType(int i) {
        // VIDEO gives type 2, AD_MAP gives 3, and any other media type gives 1; getView switches
        // on these same values.
        MediaType mediaType = ((FeedItem) getItem(i)).mediaType;
        if (mediaType == MediaType.VIDEO) {
            return 2;
        }
        if (mediaType == MediaType.AD_MAP) {
            return 3;
        }
        return 1;
    }

    @Override
    public final int getViewTypeCount() {
        // Four keeps the highest returned type, 3, below the count, as BaseAdapter expects every
        // type to lie in the range 0 to count minus 1.
        return 4;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The list widget only hands back a recycled view of the same view type, so creation runs
        // only when nothing can be reused and the bind step can trust the view's layout and tag.
        if (view == null) {
            switch (getItemViewType(i)) {
                case 1:
                    view = this.photoRenderer.createView(this.context, viewGroup);
                    break;
                case 2:
                    view = this.videoRenderer.createView(this.context, viewGroup);
                    break;
                case 3:
                    view = LayoutInflater.from(this.context).inflate(R.layout.row_feed_carousel_map, viewGroup, false);
                    // The holder goes into the tag so the bind step can reach the map view and
                    // overlay without new lookups.
                    view.setTag(new MediaViewHolder((MediaFrameLayout) view.findViewById(R.id.carousel_map_media_group), (IgStaticMapView) view.findViewById(R.id.carousel_map_view), MediaDebugLines.createDebugLines((ViewGroup) view)));
                    break;
                default:
                    throw new UnsupportedOperationException("Unhandled carousel view type");
            }
        }
        View rowView;
        switch (getItemViewType(i)) {
            case 1:
                rowView = view;
                this.photoRenderer.bindView(view, this.items, this.postState, this.position, i, "", false, this.analyticsSession, this.analyticsLogger);
                break;
            case 2:
                // The slot index from the shared state, not i, picks the child whose playback
                // state and settings are used; e.g. with slotIndex 1, binding child 0 still reads
                // the settings of child 1, and getPlaybackState gets both 0 and that child.
                int slotIndex = this.postState.slotIndex;
                FeedItem slotItem = this.items.getCarouselChild(slotIndex);
                this.videoRenderer.bindView(view, this.items, this.postState, this.position, i, this.binder.getPlaybackState(i, slotItem), this.actions, this.analyticsSession, this.binder.getPlaybackSettings(slotItem), PrefetchUtils.resolveVideoFlag(slotItem, useNewLayout, useNewTouch));
                // Only the view at the current slot is synced with the player, so the other video
                // children are bound without driving playback; the view's tag is cast to
                // FeedItemHolder.
                if (i == slotIndex) {
                    this.binder.syncPlayerState((FeedItemHolder) view.getTag(), slotItem);
                }
                rowView = view;
                break;
            case 3:
                // Fields are copied into locals and handed to the touch handler below, which keeps
                // the bind-time values.
                MapViewConfig mapViewConfig = this.mapRenderer;
                FeedItem feedItem = this.items;
                FeedItemViewState feedItemViewState = this.postState;
                int rowPosition = this.position;
                MediaViewHolder mediaViewHolder = (MediaViewHolder) view.getTag();
                FeedItem mapItem = feedItem.getCarouselChild(i);
                // Enabled again on every bind because a recycled map view keeps whatever enabled
                // state it last had.
                mediaViewHolder.mapView.setEnabled(true);
                GeoLocation geoLocation = mapItem.mapCenter;
                List arrayList = new ArrayList();
                StaticMapView.StaticMapOptions options = MapViewConfig.mapOptions.a();
                // options.b gets the latitude, a comma and a space, then the longitude; e.g. 48.1
                // and 11.5 give "48.1, 11.5".
                options.b = geoLocation.latitude + ", " + geoLocation.longitude;
                for (GeoLocation marker : mapItem.mapMarkers) {
                    arrayList.add(new LatLng(marker.latitude, marker.longitude));
                }
                // With no markers options.c is set to null instead of to a string.
                if (arrayList.isEmpty()) {
                    options.c = null;
                } else {
                    // Marker spec: optional color, then "|lat,lng" pairs; the leading '|' is dropped.
                    StringBuilder stringBuilder = new StringBuilder();
                    // The tested string is a non-empty literal, so the color part is always
                    // written first.
                    if (!TextUtils.isEmpty("red")) {
                        stringBuilder.append("|color:").append("red");
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        LatLng latLng = (LatLng) it.next();
                        // Each marker adds '|', its a value, ',' and its b value; with two markers
                        // the builder holds "|color:red" followed by two '|'-prefixed pairs.
                        stringBuilder.append('|').append(latLng.a).append(',').append(latLng.b);
                    }
                    options.c = stringBuilder.toString().substring(1);
                }
                // The zoom is stored as its decimal string from String.valueOf.
                options.a = String.valueOf(mapItem.mapZoom);
                MediaDebugLines.setupDebugLines(mediaViewHolder.overlay);
                mediaViewHolder.mapView.setMapOptions(options);
                // A new listener is set on each bind, replacing the one from the view's previous
                // child, so touches report this row's post, state and position.
                mediaViewHolder.mapView.setOnTouchListener(new MediaTouchHandler(mapViewConfig, mediaViewHolder, rowPosition, feedItem, feedItemViewState));
                rowView = view;
                break;
            default:
                // Reached only if getItemViewType returns a value other than 1, 2 or 3.
                throw new UnsupportedOperationException("Unhandled carousel view type");
        }
        return rowView;
    }
}
