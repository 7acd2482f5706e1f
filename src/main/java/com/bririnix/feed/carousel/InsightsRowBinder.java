package com.bririnix.feed.carousel;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.helpers.TooltipKeys;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaBoostStatus;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.dalnera.business.insights.InsightsHelper;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

public final class InsightsRowBinder {

    public static View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed_media_insights, parent, false);
        GB.BGRowMain(view);
        view.setTag(new InsightsHolder(view.findViewById(R.id.insights_view)));
        return view;
    }

    public static void bindInsights(InsightsHolder holder, FeedItem feedItem, FeedItemViewState state, SponsoredInfo sponsoredInfo, PromotionActions callbacks, UserSession session) {
        boolean showInsights;
        boolean showPromote;

        User user = session.user;
        if (state.source == FeedSource.PROMOTION_TOGGLED_PAGE) {
            showInsights = (feedItem.promotion != null) && (feedItem.boostStatus == null ? MediaBoostStatus.UNKNOWN : feedItem.boostStatus) == MediaBoostStatus.PENDING;
            showInsights = !showInsights;
        } else {
            showInsights = InsightsHelper.isOwnMediaEligibleForInsights(feedItem, user);
        }

        User user2 = session.user;
        if (state.source == FeedSource.PROMOTION_TOGGLED_PAGE) {
            showPromote = feedItem.promotion != null;
        } else {
            showPromote = InsightsHelper.isOwnMediaBoostable(feedItem, user2);
        }

        if (showInsights || showPromote) {
            holder.container.setVisibility(View.VISIBLE);
            holder.inlineInsights.setVisibility(showInsights ? View.VISIBLE : View.GONE);

            if ((feedItem.promotionResults != null ? Boolean.valueOf(true) : Boolean.valueOf(false)).booleanValue()) {
                holder.inlineInsights.setText(R.string.view_results);
            }

            holder.promoteButton.setVisibility(showPromote ? View.VISIBLE : View.GONE);
            if (showPromote) {
                holder.inlineInsights.setGravity(Gravity.START);
                if (!AnalyticsPrefs.getInstance(session).prefs.getBoolean("seen_promote_new_user_tooltip", false) && (feedItem.boostStatus == null ? MediaBoostStatus.UNKNOWN : feedItem.boostStatus) == MediaBoostStatus.NOT_BOOSTED && AccessExperiments.promoteNewUserTooltipEnabled.getValue().booleanValue()) {
                    callbacks.onPromotionAction(feedItem, state, holder.promoteButton, TooltipKeys.promoteNewUser);
                }

                MediaBoostStatus boostStatus = feedItem.boostStatus == null ? MediaBoostStatus.UNKNOWN : feedItem.boostStatus;
                boolean hasPromotionResults = feedItem.promotionResults != null;
                boolean isUnverified = session.user.isPromotionStatusVisible();

                PromoteButtonStyle style;
                if (hasPromotionResults) {
                    switch (boostStatus) {
                        case PENDING:
                            style = new PromoteButtonStyle(R.color.grey_5, R.color.white, R.string.pending_approval);
                            break;
                        case BOOSTED:
                            style = new PromoteButtonStyle(R.color.grey_8, com.gb.atnfas.R.drawable.promote_button_secondary_background, R.string.currently_promoted);
                            break;
                        case NOT_APPROVED:
                            style = new PromoteButtonStyle(R.color.red_5, R.color.white, R.string.not_approved);
                            break;
                        default:
                            style = new PromoteButtonStyle(R.color.grey_8, com.gb.atnfas.R.drawable.promote_button_secondary_background, R.string.edit_promotion);
                            break;
                    }
                } else {
                    switch (boostStatus) {
                        case NOT_APPROVED:
                            if (isUnverified) {
                                style = new PromoteButtonStyle(R.color.red_5, R.color.white, R.string.not_approved);
                            } else {
                                style = new PromoteButtonStyle(R.color.grey_8, com.gb.atnfas.R.drawable.promote_button_secondary_background, R.string.view_promotion);
                            }
                            break;
                        case BOOSTED:
                            style = new PromoteButtonStyle(R.color.grey_8, com.gb.atnfas.R.drawable.promote_button_secondary_background, R.string.view_promotion);
                            break;
                        case FINISHED:
                            style = new PromoteButtonStyle(R.color.white, com.gb.atnfas.R.drawable.promote_button_primary_background, R.string.promote_again);
                            break;
                        case PENDING:
                            if (isUnverified) {
                                style = new PromoteButtonStyle(R.color.grey_5, R.color.white, R.string.pending_approval);
                            } else {
                                style = new PromoteButtonStyle(R.color.grey_8, com.gb.atnfas.R.drawable.promote_button_secondary_background, R.string.view_promotion);
                            }
                            break;
                        case UNAVAILABLE:
                            style = new PromoteButtonStyle(R.color.white, com.gb.atnfas.R.drawable.promote_button_primary_background, R.string.promote, '\u0000');
                            break;
                        default:
                            style = new PromoteButtonStyle(R.color.white, com.gb.atnfas.R.drawable.promote_button_primary_background, R.string.promote);
                            break;
                    }
                }
                TextView promoteButton = holder.promoteButton;
                promoteButton.setText(style.labelRes);
                promoteButton.setTextColor(android.support.v4.content.ContextCompat.getColor(promoteButton.getContext(), style.textColorRes));
                promoteButton.setBackgroundResource(style.backgroundRes);
                promoteButton.setAlpha(style.alpha);
                promoteButton.setOnClickListener(new PromoteClickListener(callbacks, feedItem, state, holder, sponsoredInfo));
            } else {
                holder.inlineInsights.setGravity(Gravity.CENTER);
            }

            Resources resources = holder.inlineInsights.getContext().getResources();
            String eventName = feedItem.insightsSummary;
            String linkText = resources.getString(R.string.view_insights);
            ViewInsightsSpan clickListener = new ViewInsightsSpan(resources, callbacks, feedItem);
            SpannableStringBuilder spannableText = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(eventName)) {
                SpannableString name = new SpannableString(eventName);
                name.setSpan(new ForegroundColorSpan(resources.getColor(R.color.grey_9)), 0, name.length(), 0);
                spannableText.append(name);
                spannableText.append(" ");
                linkText = linkText.replace(' ', '\u00A0');
            }

            SpannableString link = new SpannableString(linkText);
            link.setSpan(clickListener, 0, link.length(), 0);
            spannableText.append(link);
            holder.inlineInsights.setMovementMethod(LinkMovementMethod.getInstance());
            holder.inlineInsights.setText(spannableText);
        } else {
            holder.container.setVisibility(View.GONE);
        }
    }
}
