/*
 * Shows the close-friends intro screen: three numbered steps, a cover image that opens a
 * promotional video in a full-screen dialog, and a next button. On view creation it builds the
 * dialog and the player holder, binds the steps and posts a request whose callback stores the
 * video and thumbnail URLs. Playback state lives in public fields written by the click listeners
 * and the player listener. finishVideo reads that state to close the dialog, reset and release the
 * player and log one view event per session.
 */
package com.bririnix.audience;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.bririnix.audience.model.NuxAssetsResponseParser;
import com.bririnix.video.player.analytics.PlaybackAnalytics;
import com.bririnix.video.player.playback2.VideoPlayer;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.statusbar.StatusBarUtil;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import java.util.ArrayList;
import java.util.List;

public final class FavoritesNuxFragment extends BaseFragment {
    public BackStackRequest fragmentController;
    /**
     * Stays OTHER unless the arguments carry an entry point; NextButtonClickListener branches on
     * it.
     */
    public EntryPoint entryPoint = EntryPoint.OTHER;
    View rootView;
    ImageView headerStar;
    View nextButton;
    MediaFrameLayout coverFrame;
    IgImageButton coverButton;
    public VideoPlayer<FavoritesVideoSource, VideoPlayerHolder> player;
    public VideoPlayerHolder playerHolder;
    private UserSession userSession;
    public Dialog videoDialog;
    public FavoritesVideoSource videoSource;
    public String videoUrl;
    public String thumbnailUrl;
    /**
     * Playback positions in milliseconds, appended by FavoritesPlayerListener on each position
     * change and resume, and cleared when a cover tap starts a new session.
     */
    public final ArrayList<Integer> pauseTimesMs = new ArrayList<>();
    /**
     * -1 means no position yet; finishVideo sets it to the last entry of pauseTimesMs unless the
     * player listener already set it.
     */
    public int tickerTimeMs = -1;
    /**
     * Set to true only when playback ends or the player reports a seek position, and logged by
     * finishVideo as did_finish_video; a cover tap resets it to false.
     */
    public boolean paused;
    /**
     * Wall-clock time at which a session began, set on the cover tap; finishVideo subtracts it
     * from the current time to get time_spent_ms.
     */
    public long startTimeMillis;

    @Override
    public final String getModuleName() {
        return "favorites_nux";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int traceId = Logger.a(a.b, 42, -991930191);
        super.onCreate(savedInstanceState);
        String userIdKey = "AuthHelper.USER_ID";
        this.userSession = UserSessionManager.instance.getSession(this.getArguments().getString(userIdKey));
        this.fragmentController = new BackStackRequest(this.getFragmentManager());
        // The player reports to a FavoritesPlayerListener, which writes the tracking fields above.
        this.player = new VideoPlayer(getActivity(), new FavoritesPlayerListener(this), new PlaybackAnalytics(), this.userSession, getModuleName());
        if (this.getArguments() != null && this.getArguments().containsKey("favorites_nux_entry_point")) {
            this.entryPoint = (EntryPoint) this.getArguments().getSerializable("favorites_nux_entry_point");
        }
        Logger.a(a.b, 43, 423881232, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceId = Logger.a(a.b, 42, 1270503239);
        View inflate = layoutInflater.inflate(R.layout.layout_close_friends_nux, viewGroup, false);
        Logger.a(a.b, 43, -196557917, traceId);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(a.b, 42, 1189371823);
        super.onDestroyView();
        // Stops the player before the lifecycle helper runs on this fragment.
        this.player.stop("fragment_paused");
        FavoritesNuxFragmentLifecycleUtil.cleanupReferences(this);
        Logger.a(a.b, 43, 999716792, traceId);
    }

    @Override
    public final void onPause() {
        int traceId = Logger.a(a.b, 42, 1500577538);
        super.onPause();
        // Leaving the screen while the video is open ends the session, so the view event is logged
        // and the player is reset and released.
        if (this.videoDialog.isShowing()) {
            FavoritesNuxFragment.finishVideo(this);
        }
        Logger.a(a.b, 43, -1668607303, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = Logger.a(a.b, 42, 514563853);
        super.onResume();
        StatusBarUtil.applyStatusBarColor(getActivity(), -1);
        Logger.a(a.b, 43, -1479603704, traceId);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is built first because the player holder created below looks up its views
        // inside the dialog's content.
        this.videoDialog = new Dialog(getContext(), R.style.FullScreenVideoDialog);
        this.videoDialog.setContentView(R.layout.layout_close_friends_nux_video_player);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        this.videoDialog.getWindow().setLayout(-1, -1);
        this.videoDialog.getWindow().getAttributes().windowAnimations = R.style.FullScreenVideoDialogAnimations;
        // Cancelling ends the session in the same way as the exit button; key events go to the
        // player but are not consumed.
        this.videoDialog.setOnCancelListener(new DialogCancelListener(this));
        this.videoDialog.setOnKeyListener(new DialogKeyListener(this));
        this.rootView = view;
        this.headerStar = (ImageView) this.rootView.findViewById(R.id.nux_header_star);
        this.headerStar.setImageDrawable(DrawableUtils.getColoredDrawable(getContext(), R.drawable.close_friends_star_60, R.color.green_4, R.color.green_5));
        this.nextButton = this.rootView.findViewById(R.id.nux_next_button);
        this.nextButton.setOnClickListener(new NextButtonClickListener(this));
        this.coverFrame = (MediaFrameLayout) this.rootView.findViewById(R.id.nux_video_cover_frame);
        // The frame and the cover button get the same aspect ratio, so the cover image and its
        // frame keep matching proportions.
        this.coverFrame.aspectRatio = 2.2857144f;
        this.coverButton = (IgImageButton) this.rootView.findViewById(R.id.nux_video_cover);
        ((ConstrainedImageView) this.coverButton).aspectRatio = 2.2857144f;
        this.coverButton.setOnClickListener(new VideoCoverClickListener(this));
        // The holder wires the in-dialog play toggle and exit button, so it has to exist before
        // any playback starts.
        this.playerHolder = new VideoPlayerHolder(this, this.videoDialog.findViewById(R.id.nux_video_player_container));
        // Each step layout has the same number, title and description children, and the index is
        // shown as plain text from 1 to 3.
        bindStep(R.id.nux_step_1, 1, R.string.close_friends_nux_list_title_1, R.string.close_friends_nux_list_description_1);
        bindStep(R.id.nux_step_2, 2, R.string.close_friends_nux_list_title_2, R.string.close_friends_nux_list_description_2);
        bindStep(R.id.nux_step_3, 3, R.string.close_friends_nux_list_title_3, R.string.close_friends_nux_list_description_3);
        UserSession userSession = this.userSession;
        Object[] formatArgs = new Object[0];
        String path = StringUtils.formatString("creatives/besties_nux_assets/", formatArgs);
        ApiRequest request = new ApiRequest(userSession);
        request.method = HttpMethod.POST;
        request.path = path;
        request.responseHandler = new JsonResponseHandler<>(NuxAssetsResponseParser.class);
        request.signed = true;
        // The request is posted once per view creation; until its callback sets videoSource, a
        // cover tap only shows a failure toast.
        ApiRequest task = request.build();
        task.callback = new VideoFetchCallback(this);
        schedule(task);
    }

    /**
     * Looks up a step container in the root view and fills its three text children from the given
     * index and string resources.
     */
    private void bindStep(int layoutId, int index, int titleResId, int descriptionResId) {
        View inflate = this.rootView.findViewById(layoutId);
        TextView numberView = (TextView) inflate.findViewById(R.id.nux_step_number);
        TextView titleView = (TextView) inflate.findViewById(R.id.nux_step_title);
        TextView descriptionView = (TextView) inflate.findViewById(R.id.nux_step_description);
        numberView.setText(String.valueOf(index));
        titleView.setText(titleResId);
        descriptionView.setText(descriptionResId);
    }

    /**
     * Ends a video session: it closes the dialog, hides the play button, locks the screen to
     * portrait (orientation 1) and resets and releases the player, then logs one
     * favorites_promotional_video_view event. It is called on exit, cancel, pause and the end of
     * playback.
     */
    public static void finishVideo(FavoritesNuxFragment fragment) {
        int didFinish = 1;
        fragment.videoDialog.dismiss();
        fragment.playerHolder.playButton.setVisibility(View.GONE);
        fragment.getActivity().setRequestedOrientation(1);
        fragment.player.reset("finished");
        VideoPlayer videoPlayer = fragment.player;
        if (videoPlayer.mediaEngine != null) {
            videoPlayer.mediaEngine.release();
        }
        // Playback did not reach the end: use the last recorded position.
        if (!fragment.paused) {
            // For example, positions [0, 3200, 4100] followed by a tap on the exit button give
            // ticker_time_ms 4100 and did_finish_video 0.
            fragment.tickerTimeMs = fragment.pauseTimesMs.get(fragment.pauseTimesMs.size() - 1).intValue();
        }
        boolean finished = fragment.paused;
        List<Integer> positions = fragment.pauseTimesMs;
        int tickerTimeMs = fragment.tickerTimeMs;
        // Measured from the cover tap to now, so time spent paused counts too.
        long timeSpentMs = System.currentTimeMillis() - fragment.startTimeMillis;
        List<String> pauseTimes = new ArrayList<>();
        // Positions are sent as strings, one per recorded entry, in the order they were recorded.
        for (Integer position : positions) {
            pauseTimes.add(String.valueOf(position.intValue()));
        }
        if (!finished) {
            didFinish = 0;
        }
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtain("favorites_promotional_video_view", fragment).addExtra("did_finish_video", didFinish).addExtra("pause_times_ms", pauseTimes).addExtra("ticker_time_ms", tickerTimeMs).addExtra("time_spent_ms", timeSpentMs));
    }
}
