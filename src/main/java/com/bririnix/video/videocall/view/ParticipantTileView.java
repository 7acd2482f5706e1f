package com.bririnix.video.videocall.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

/**
 * A participant's tile in the call's strip: their round avatar, with a muted-microphone icon in
 * the corner that the participants manager shows while their audio is off.
 */
public class ParticipantTileView extends FrameLayout {
    private final CircularImageView avatarView;
    public final ImageView muteIcon;

    public ParticipantTileView(Context context) {
        super(context);
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new LayoutParams(size, size));
        this.avatarView = new CircularImageView(context);
        addView(this.avatarView, new LayoutParams(size, size));
        this.muteIcon = new ImageView(context);
        this.muteIcon.setImageResource(R.drawable.microphone_off);
        this.muteIcon.setVisibility(View.GONE);
        addView(this.muteIcon, new LayoutParams(size / 3, size / 3, Gravity.BOTTOM | Gravity.END));
    }

    /** Shows the participant's profile picture. */
    public void setAvatarUrl(String url) {
        this.avatarView.setUrl(url);
    }
}
