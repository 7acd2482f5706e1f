package com.bririnix.archive.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

/**
 * A full-width look at one photo or video that is not posted yet (a story about to be shared),
 * shown in a bottom sheet: the photo, or the video playing from its file, at the media's own
 * aspect ratio.
 */
public final class MediaPreviewFragment extends Fragment {
    static final String ARG_USER_ID = "AuthHelper.USER_ID";
    static final String ARG_MEDIA_URL = "media_url";
    static final String ARG_IS_VIDEO = "is_video";
    static final String ARG_WIDTH = "width";
    static final String ARG_HEIGHT = "height";
    static final String ARG_LOOP = "loop";

    private VideoView videoView;

    /** mediaUrl is a file path or URL; a video starts over at its end when loop is set. */
    public static MediaPreviewFragment newInstance(String userId, String mediaUrl, boolean isVideo, int width, int height, boolean loop) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_MEDIA_URL, mediaUrl);
        args.putBoolean(ARG_IS_VIDEO, isVideo);
        args.putInt(ARG_WIDTH, width);
        args.putInt(ARG_HEIGHT, height);
        args.putBoolean(ARG_LOOP, loop);
        MediaPreviewFragment fragment = new MediaPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String mediaUrl = args.getString(ARG_MEDIA_URL);
        int width = args.getInt(ARG_WIDTH);
        int height = args.getInt(ARG_HEIGHT);
        // The preview fills the sheet's width; its height follows the media's aspect ratio
        // (square when the size is unknown). Media taller than the screen is shrunk to fit it.
        int viewWidth = getResources().getDisplayMetrics().widthPixels;
        int viewHeight = width > 0 && height > 0 ? (int) ((long) viewWidth * height / width) : viewWidth;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (viewHeight > screenHeight) {
            viewWidth = (int) ((long) viewWidth * screenHeight / viewHeight);
            viewHeight = screenHeight;
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        View media;
        if (args.getBoolean(ARG_IS_VIDEO)) {
            final boolean loop = args.getBoolean(ARG_LOOP);
            this.videoView = new VideoView(inflater.getContext());
            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.setLooping(loop);
                }
            });
            this.videoView.setVideoPath(mediaUrl);
            media = this.videoView;
        } else {
            IgImageView imageView = new IgImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setUrl(mediaUrl);
            media = imageView;
        }
        root.addView(media, new FrameLayout.LayoutParams(viewWidth, viewHeight, Gravity.CENTER));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.videoView != null) {
            this.videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.videoView != null) {
            this.videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.videoView != null) {
            this.videoView.stopPlayback();
            this.videoView = null;
        }
    }
}
