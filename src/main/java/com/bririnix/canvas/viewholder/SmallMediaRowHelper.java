package com.bririnix.canvas.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

/**
 * The row of a canvas video block (layout canvas_media_block): the frame the player draws into,
 * the cover photo shown until the video plays, and the dimmer laid over it while scrolling.
 */
public class SmallMediaRowHelper extends RecyclerView.ViewHolder {
    /** The block's background, padded by the block's style. */
    public final ViewGroup mediaGroup;
    /** The frame the player draws the video into; it keeps the video's aspect ratio. */
    public final MediaFrameLayout videoView;
    /** The same frame, as handed to the player. */
    public final MediaFrameLayout mediaFrame;
    /** The cover photo of the video. */
    public final IgProgressImageView mediaImage;
    /** The same cover photo, as the playback controller fades it. */
    public final IgProgressImageView coverPhoto;
    /** The view that takes the touches over the video. */
    public final View mediaView;
    public final View dimmerView;

    public SmallMediaRowHelper(View itemView) {
        super(itemView);
        this.mediaGroup = (ViewGroup) itemView.findViewById(R.id.canvas_media_group);
        this.videoView = (MediaFrameLayout) itemView.findViewById(R.id.canvas_media_frame);
        this.mediaFrame = this.videoView;
        this.mediaImage = (IgProgressImageView) itemView.findViewById(R.id.canvas_media_cover);
        this.coverPhoto = this.mediaImage;
        this.mediaView = this.videoView;
        this.dimmerView = itemView.findViewById(R.id.canvas_media_dimmer);
    }
}
