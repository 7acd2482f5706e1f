/*
 * Binds a ViewerRow into a reusable viewer row, either as a single user or as an aggregate of
 * views from another reel, chosen through ViewerKindSwitchMap. Each bind first resets the parts
 * the two cases set differently. It then fills text, avatar and click listeners for its case, and
 * passes the hidden state to ViewerRowHelper.applyRowState. Clicks reach the ViewerActionListener
 * given at construction through the small listener classes.
 */
package com.bririnix.reels.dashboard;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.locale.LocaleUtils;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelAggregate;
import com.bririnix.reels.model.ReelMedia;
import com.bririnix.reels.model.ViewerRow;
import com.bririnix.reels.tray.PollVoters;
import com.bririnix.reels.ui.badge.ReelBrandingBadgeView;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.user.account.User;

import java.text.NumberFormat;
import java.util.Locale;

public final class ViewerRowAdapter extends SectionAdapterBase
{
  private final Context context;
  private final ViewerActionListener listener;

  public ViewerRowAdapter(Context context, ViewerActionListener listener)
  {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent, Object item, Object groupContext)
  {
    // The first use inflates row_reel_viewer and stores a ViewerRowHolder as its tag. Recycled
    // rows reuse that holder.
    if (convertView == null)
    {
      ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.row_reel_viewer, parent, false);
      convertView = view;
      ViewerRowHolder holder = new ViewerRowHolder(view);
      convertView.setTag(holder);
    }
    final ViewerRowHolder holder = (ViewerRowHolder) convertView.getTag();
    final ViewerRow viewer = (ViewerRow) item;
    ViewerActionListener listener = this.listener;
    Context context = this.context;

    // These resets run before the switch because a recycled row may last have shown the other
    // kind: subtitle visible, no verified badge, no listeners and no branding.
    holder.subtitleView.setVisibility(View.VISIBLE);

    TextSpanUtil.setVerifiedBadge(holder.titleView, false);

    holder.hideButton.setOnClickListener(null);
    holder.unhideButton.setOnClickListener(null);
    holder.viewerContainer.setOnClickListener(null);

    if (holder.brandingContainer != null)
    {
      holder.brandingContainer.setVisibility(View.GONE);
    }

    switch (ViewerKindSwitchMap.ordinalMap[viewer.kind - 1])
    {
      case 1:
        final User viewerUser = viewer.user;
        holder.avatarView.setUrl(viewerUser.profilePicUrl);
        String viewerName = null;
        // Falls back to the display name when the full name is empty. If both are empty, the
        // subtitle starts out blank.
        if (!TextUtils.isEmpty(viewerUser.fullName))
        {
          viewerName = viewerUser.fullName;
        }
        else
        {
          viewerName = viewerUser.displayName;
        }
        SpannableStringBuilder subtitle = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(viewerName))
        {
          subtitle.append(viewerName);
        }
        if (viewer.highlighted && AccessExperiments.producerViewerListScreenshotEnabled.get().booleanValue())
        {
          ViewerRowHelper.appendScreenshotIcon(subtitle, context);
        }
        // Poll voters also get their option. A non-empty name is followed by " • ", then
        // polling_voter_subtitle_text formatted with the option's names, lowercased for the
        // locale, with newlines turned into spaces, and trimmed.
        if (viewer.optionId != null)
        {
          Locale locale = LocaleUtils.getLocale();
          PollVoters votersForReel = PollVoters.forReel(viewer.reel);
          // The option id must be a key in the reel's voters map, because the entry's names are
          // read directly.
          String optionName = votersForReel.voters.get(viewer.optionId).names;
          if (subtitle.length() > 0)
          {
            subtitle.append(" \u2022 ");
          }
          Object[] objArr = new Object[1];
          objArr[0] = optionName;
          subtitle.append(holder.subtitleView.getResources()
              .getString(R.string.polling_voter_subtitle_text, objArr)
              .toLowerCase(locale)
              .replace('\n', ' ')
              .trim());
        }
        // An empty subtitle is hidden rather than left blank, so the username stands alone.
        if (TextUtils.isEmpty(subtitle))
        {
          holder.subtitleView.setVisibility(View.GONE);
        }
        else
        {
          holder.subtitleView.setVisibility(View.VISIBLE);
          holder.subtitleView.setText(subtitle);
        }
        holder.titleView.setText(viewerUser.username);
        TextSpanUtil.setVerifiedBadge(holder.titleView, viewerUser.isVerified());
        // Both the hide button and the whole row call onUserHide. Only the unhide button calls
        // onUserUnhide.
        holder.hideButton.setOnClickListener(new UserHideClickListener(listener, viewerUser));
        holder.unhideButton.setOnClickListener(new UserUnhideClickListener(listener, viewerUser));
        holder.viewerContainer.setOnClickListener(new UserRowClickListener(listener, viewerUser));
        ViewerRowHelper.applyRowState(viewer, viewerUser.reelHidden, holder);
        holder.bottomDivider.setVisibility(View.GONE);
        break;
      case 2:
        // An aggregate row describes another reel: its avatar, a title built from its owner's
        // name, and its view count.
        final ReelAggregate aggregate = viewer.aggregate;
        Reel aggregateReel = aggregate.item;
        holder.avatarView.setUrl(aggregateReel.getAvatarUrl());
        ReelMedia media = aggregateReel.owner;
        String title = holder.titleView.getResources().getString(R.string.multi_author_story_viewers_title, media.getOwnerName());
        holder.titleView.setText(title);
        SpannableStringBuilder subtitleMulti = new SpannableStringBuilder();

        int viewCount = aggregate.viewCount;
        // The count is formatted with the default locale for display, but the raw int picks the
        // plural form. For example, 1234 gives "1,234" in an English locale and uses the "other"
        // form.
        String viewCountStr = NumberFormat.getInstance(Locale.getDefault()).format(viewCount);
        int qcount = viewCount;
        int qid = com.gb.atnfas.R.plurals.reel_view_count;
        String qsuffix = context.getResources().getQuantityString(qid, qcount, viewCountStr);
        subtitleMulti.append(qsuffix);

        // The screenshot icon follows the count only when the screenshot count is above zero and
        // the experiment is on.
        if (aggregate.screenshotCount > 0 && AccessExperiments.producerViewerListScreenshotEnabled.get().booleanValue())
        {
          ViewerRowHelper.appendScreenshotIcon(subtitleMulti, context);
        }
        holder.subtitleView.setText(subtitleMulti);
        // A ViewStub can be inflated only once, so the branding views are inflated on the first
        // aggregate bind and kept on the holder. User binds only hide them.
        if (holder.brandingContainer == null)
        {
          holder.brandingContainer = holder.reelRingStub.inflate();
          holder.brandingBadge = (ReelBrandingBadgeView) holder.brandingContainer.findViewById(R.id.reel_badge);
        }
        holder.brandingContainer.setVisibility(View.VISIBLE);

        if (ReelBrandingBadgeView.hasBrandingType(media))
        {
          holder.brandingBadge.setVisibility(View.VISIBLE);
          holder.brandingBadge.setBrandingType(media.getBrandingType());
        }
        else
        {
          // INVISIBLE keeps the badge's space in the layout.
          holder.brandingBadge.setVisibility(View.INVISIBLE);
        }
        // Here the row container calls onAggregateHide, while the hide and unhide buttons both
        // call onAggregateClick.
        holder.viewerContainer.setOnClickListener(new AggregateHideClickListener(listener, aggregate));
        holder.hideButton.setOnClickListener(new AggregateClickListener(listener, aggregate));
        holder.unhideButton.setOnClickListener(new AggregateOpenClickListener(listener, aggregate));
        ViewerRowHelper.applyRowState(viewer, aggregate.hidden, holder);
        holder.bottomDivider.setVisibility(View.GONE);
        break;
      // Reached when ViewerKindSwitchMap holds 0 for this kind.
      default:
        throw new UnsupportedOperationException("Unknown reel dashboard viewer type");
    }
    return convertView;
  }

  @Override
  public final void buildViewTypes(AdapterPosition holder, Object item, Object groupContext)
  {
    // Uses one view type at position 0, matching the count of 1 returned by getViewTypeCount.
    holder.setPosition(0);
  }

  @Override
  public final int getViewTypeCount()
  {
    return 1;
  }
}
