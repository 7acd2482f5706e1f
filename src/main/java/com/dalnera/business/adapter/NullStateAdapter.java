/*
 * Shows one full-screen empty-state view with a fixed image and text. On first inflation the image
 * and text views are cached in a NullStateViewHolder stored as the tag. Every bind then sets the
 * text, image and visibility to the same fixed values, so the item and state arguments are
 * ignored.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class NullStateAdapter extends SectionAdapterBase
{
    private final Context context;
    
    public NullStateAdapter(final Context context) {
        this.context = context;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 1;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        View inflate;
        if ((inflate = view) == null) {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.full_screen_null_state, viewGroup, false);
            final ImageView imageView = (ImageView)inflate.findViewById(R.id.image);
            final TextView textView = (TextView)inflate.findViewById(R.id.image_text);
            inflate.setTag((Object)new NullStateViewHolder(imageView, textView));
        }
        final NullStateViewHolder viewHolder = (NullStateViewHolder)inflate.getTag();
        viewHolder.textView.setText(R.string.insights_grid_view_null_state_text);
        viewHolder.textView.setVisibility(View.VISIBLE);
        viewHolder.imageView.setImageResource(R.drawable.nullstate_camera);
        // The null check guards against the image view having no drawable, so the alpha step is
        // skipped in that case.
        if (viewHolder.imageView.getDrawable() != null) {
            // mutate gives this view its own drawable state. The alpha of 64, on the 0 to 255
            // scale, therefore does not fade other uses of the same drawable resource.
            viewHolder.imageView.getDrawable().mutate().setAlpha(64);
        }
        viewHolder.imageView.setVisibility(View.VISIBLE);
        return inflate;
    }
    
    @Override
    public final void buildViewTypes(final AdapterPosition adapterPosition, final Object item, final Object state) {
        adapterPosition.addViewType(0);
    }
}
