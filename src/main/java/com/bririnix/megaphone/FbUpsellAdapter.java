/*
 * Section adapter that renders an upsell megaphone as a single view type. getView inflates the
 * layout only when no view is recycled and caches its children in an FbUpsellHolder stored as the
 * tag. fillHolder then rebinds text, button styling, click listeners and a facepile of profile
 * images from the item's FbUpsellContent on every call.
 */
package com.bririnix.megaphone;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.megaphone.model.FbUpsellContent;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

import java.util.List;

public final class FbUpsellAdapter extends SectionAdapterBase {

    private final Context context;
    private final FeedTextLayouts listener;

    public FbUpsellAdapter(Context context, FeedTextLayouts feedPlaceholderListener) {
        this.context = context;
        this.listener = feedPlaceholderListener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int sectionIndex, View convertView, ViewGroup parent, Object item, Object configuration) {
        // Only a new view is inflated and given a holder; a recycled convertView already carries
        // its holder as the tag, which fillHolder reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.fb_upsell_megaphone, parent, false);
            FbUpsellHolder holder = new FbUpsellHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.message = (TextView) convertView.findViewById(R.id.message);
            holder.facepile = (ViewGroup) convertView.findViewById(R.id.facepile);
            holder.primaryButton = (ImageWithTitleTextView) convertView.findViewById(R.id.primary_button);
            holder.dismissButton = convertView.findViewById(R.id.dismiss_button);
            convertView.setTag(holder);
        }
        fillHolder(this.context, (PagingInfo) item, this.listener, convertView);
        return convertView;
    }

    private static void fillHolder(Context context, PagingInfo pagingInfo, FeedTextLayouts listener, View convertView) {
        // The item's content must be an FbUpsellContent, or the cast fails.
        FbUpsellContent content = (FbUpsellContent) pagingInfo.content;
        FbUpsellHolder holder = (FbUpsellHolder) convertView.getTag();
        holder.title.setText(content.title);
        holder.message.setText(content.message);
        holder.primaryButton.setText(content.buttonText);
        // Shrinks the button's image to 80 percent on both axes and tints it white; mutate keeps
        // the tint off other users of the same drawable.
        holder.primaryButton.setImageScaleX(0.8f);
        holder.primaryButton.setImageScaleY(0.8f);
        holder.primaryButton.imageDrawable.mutate().setColorFilter(ColorFilters.fromColor(context.getResources().getColor(R.color.white)));
        // Listeners are replaced on each bind so clicks report the item currently shown in this
        // view.
        holder.primaryButton.setOnClickListener(new UpsellClickListener(listener, pagingInfo));
        holder.dismissButton.setOnClickListener(new UpsellDismissListener(listener, pagingInfo));
        List<String> faces = content.faces;
        // The facepile is built once, with six overlapping faces centred in the container.
        if (holder.facepile.getChildCount() == 0 && faces.size() == 6) {
            // Lists with other than six faces get no facepile, and a container that already has
            // children is left as it is.
            int stroke = context.getResources().getDimensionPixelSize(R.dimen.facepile_overlap);
            int imageSize = context.getResources().getDimensionPixelSize(R.dimen.facepile_diameter);
            // Neighbouring faces sit imageSize minus stroke apart, so each overlaps the next by
            // stroke pixels, and startX shifts the first left by 2.5 steps to centre the row. With
            // imageSize 40 and stroke 10 the step is 30 and startX is -75, giving left margins
            // -75, -45, -15, 15, 45, 75 around the centre.
            int startX = (int) ((imageSize - stroke) * -2.5);
            for (int i = 0; i < 6; i++) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize, imageSize);
                params.setMargins((imageSize - stroke) * i + startX, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                CircularImageView circularImageView = new CircularImageView(context);
                circularImageView.setUrl(faces.get(i));
                circularImageView.setLayoutParams(params);
                // The ring width comes from facepile_stroke_width, a separate dimension from the
                // overlap held in stroke.
                circularImageView.setStroke(context.getResources().getDimensionPixelSize(R.dimen.facepile_stroke_width), context.getResources().getColor(R.color.white));
                holder.facepile.addView(circularImageView);
            }
        }
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object configuration) {
        position.setType(0);
    }
}
