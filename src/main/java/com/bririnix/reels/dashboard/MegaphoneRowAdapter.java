/*
 * Binds a DashboardCta item into a reusable megaphone row: an optional title, an optional
 * learn-more link, a description chosen from the item's kind, and a dismiss button wired to the
 * dashboard fragment. ReelViewersAdapter adds its multi-author, screenshot and internal-only
 * megaphones through this adapter. Each bind resets the optional views first, so a recycled row
 * never carries values from an earlier item.
 */
package com.bririnix.reels.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.bririnix.reels.model.CtaKind;
import com.bririnix.reels.model.DashboardCta;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.ui.text.DrawableSpan;

public final class MegaphoneRowAdapter extends SectionAdapterBase
{
  private final Context context;
  private final ReelDashboardFragment fragment;

  public MegaphoneRowAdapter(Context context, ReelDashboardFragment fragment)
  {
    this.context = context;
    this.fragment = fragment;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent, Object item, Object groupContext)
  {
    DashboardCta megaphone;
    // The first use of a row inflates the layout and caches its holder in the view tag. Later
    // binds read that holder back through getTag.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(context).inflate(R.layout.layout_reel_megaphone, parent, false);
      convertView.setTag(new DashboardHeaderViewHolder(convertView));
    }
    Context context = this.context;
    ReelDashboardFragment fragment = this.fragment;
    final DashboardHeaderViewHolder holder = (DashboardHeaderViewHolder) convertView.getTag();
    megaphone = (DashboardCta) item;

    // Title and learn-more start hidden on every bind and are shown only when the item has a value
    // for them.
    holder.titleView.setVisibility(View.GONE);
    holder.learnMoreView.setVisibility(View.GONE);

    holder.dismissButton.setOnClickListener(new DashboardRowClickListener(fragment, megaphone));
    if (megaphone.link != null)
    {
      holder.learnMoreView.setOnClickListener(new OpenLinkClickListener(megaphone, context, fragment));
      holder.learnMoreView.setVisibility(View.VISIBLE);
    }

    if (megaphone.title != null)
    {
      holder.titleView.setText(megaphone.title);
      holder.titleView.setVisibility(View.VISIBLE);
    }

    // CtaSwitchMaps turns the kind, offset by one, into case 1, 2 or 3. A kind mapped to any other
    // value sets no description text here.
    switch (CtaSwitchMaps.ctaKindOrdinals[megaphone.kind - 1])
    {
      case 1:
        holder.descriptionView.setText(R.string.multi_author_story_viewer_list_megaphone_description);
        break;
      case 2:
        TextView textView = holder.descriptionView;
        // The text is built as before-text, a space, a one-space placeholder that the DrawableSpan
        // draws as the icon, a space, then after-text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(context.getResources().getString(R.string.viewer_list_screenshot_megaphone_before_icon));
        spannableStringBuilder.append(" ");
        // mutate() gives this row its own drawable state, so the grey tint does not change the
        // shared screenshot_icon drawable. The bounds are set to the intrinsic size because a span
        // draws with whatever bounds it is given.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.screenshot_icon).mutate();
        drawable.setColorFilter(ColorFilters.ofColor(ContextCompat.getColor(context, R.color.grey_5)));
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        DrawableSpan drawableSpan = new DrawableSpan(drawable);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.setSpan(drawableSpan, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(context.getResources().getString(R.string.viewer_list_screenshot_megaphone_after_icon));
        textView.setText(spannableStringBuilder);
        break;
      case 3:
        holder.descriptionView.setText(R.string.viewer_list_internal_only_media_megaphone_description);
        break;
    }

    // 0 and 4 are View.VISIBLE and View.INVISIBLE. Internal-only megaphones therefore hide the
    // dismiss button but keep its space in the layout.
    boolean dismissible = megaphone.kind != CtaKind.INTERNAL_ONLY;
    holder.dismissButton.setVisibility(dismissible ? 0 : 4);

    return convertView;
  }

  @Override
  public final void buildViewTypes(AdapterPosition holder, Object item, Object groupContext)
  {
    holder.setPosition(0);
  }

  @Override
  public final int getViewTypeCount()
  {
    return 1;
  }
}
