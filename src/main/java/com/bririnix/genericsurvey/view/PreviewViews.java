/*
 * Inflates and binds reel preview cards. inflate4 builds the view and stores a PreviewViewHolder
 * as its tag. bind fills that holder from the first item of a cached reel and attaches a click
 * handler to the image. Sponsored items show a label subtitle with the username at the top; others
 * hide the subtitle and center the username.
 */
package com.bririnix.genericsurvey.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.util.DisplayUtil;

import java.util.List;

public final class PreviewViews {
    /**
     * inflate Reel Preview Item 图片可点击的 Reel Content View
     *
     */
    public static View inflate4(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller adds the view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.reel_preview_content_view, parent, false);
        rootView.setTag(createHolder(rootView));
        return rootView;
    }

    /**
     * 绑定视图对象到 {@link PreviewViewHolder}
     *
     */
    public static PreviewViewHolder createHolder(View rootView) {
        PreviewViewHolder holder = new PreviewViewHolder();
        holder.root = rootView;
        holder.image = (IgProgressImageView) rootView.findViewById(R.id.preview_image);
        holder.avatar = (CircularImageView) rootView.findViewById(R.id.reel_preview_profile_picture);
        holder.username = (TextView) rootView.findViewById(R.id.reel_preview_username);
        holder.subtitle = (TextView) rootView.findViewById(R.id.reel_preview_subtitle);
        return holder;
    }

    public static void bind(Context context, PreviewViewHolder holder, CachedReel itemPrediction, OnPreviewClickListener clickListener, List<CachedReel> items, boolean stories) {
        // Only the first item of the reel is shown; an empty item list makes get(0) throw.
        ReelItem item = itemPrediction.getItems().get(0);
        if (stories) {
            holder.root.setPadding(0, 0, 0, 0);
            // In stories mode padding is removed and the card takes half the screen width by
            // integer division, so a 1081 px screen gives 540 px.
            holder.root.getLayoutParams().width = DisplayUtil.getScreenWidth(context) / 2;
        }
        holder.avatar.setUrl(item.owner.profilePicUrl);
        holder.username.setText(item.owner.username);
        IgProgressImageView largestImage = holder.image;
        largestImage.setAdjustViewBounds(true);
        largestImage.setUrl(item.getImageUrl(context));
        if (item.isSponsored()) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(context.getResources().getString(R.string.default_sponsored_label));
            ((FrameLayout.LayoutParams) holder.username.getLayoutParams()).gravity = Gravity.TOP;
        } else {
            holder.subtitle.setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) holder.username.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        }
        // A new handler is set on every bind, replacing the previous one on a recycled view, so a
        // click reports the reel and list from the latest bind.
        holder.image.setOnClickListener(new PreviewClickHandler(clickListener, itemPrediction, holder, items));
    }
}
