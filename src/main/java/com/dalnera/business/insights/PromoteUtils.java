/*
 * Null-checked readers over promotion GraphQL models. Most methods walk a chain of nested objects
 * and return null, or false, as soon as one link is missing. getStatusText turns a boosted
 * component's status into display text, and isAppealable decides whether a rejected promotion
 * shows as an appeal in progress.
 */
package com.dalnera.business.insights;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.dalnera.common.util.StringUtils;
import com.dalnera.graphql.facebook.MediaPromotionInfo;
import com.dalnera.graphql.facebook.PromotionNode;
import com.dalnera.graphql.facebook.enums.AppealStatus;
import com.dalnera.graphql.facebook.enums.BoostedPostStatus;

public final class PromoteUtils {
    public static BoostedPostStatus getBoostStatus(MediaPromotionInfo promotionInfo) {
        return (promotionInfo == null || promotionInfo.promotion == null || promotionInfo.promotion.status == null) ? null : promotionInfo.promotion.status;
    }

    public static CharSequence getStatusText(PromotionNode promotionNode, Resources resources) {
        CharSequence text;
        text = null;
        // Returns null when the node, its boosted component or its status is missing, and also for
        // any status not listed below.
        if (!(promotionNode == null || promotionNode.getBoostedComponent() == null || promotionNode.getBoostedComponent().getStatus() == null)) {
            switch (promotionNode.getBoostedComponent().getStatus()) {
                case ACTIVE:
                    // Only ACTIVE takes its text from the server. The other statuses use local
                    // string resources.
                    text = promotionNode.getBoostedComponent().getActiveStatusText();
                    break;
                case PAUSED:
                    text = resources.getText(R.string.paused);
                    break;
                case PENDING:
                    text = resources.getText(R.string.waiting_for_approval);
                    break;
                // FINISHED and EXTENDABLE both show the click count, for example 12 formatted into
                // num_clicks. With no insights the text stays null.
                case FINISHED:
                case EXTENDABLE:
                    if (promotionNode.getBoostedComponent().getInsights() != null) {
                        int i = promotionNode.getBoostedComponent().getInsights().clicks;
                        text = StringUtils.formatString(resources.getString(R.string.num_clicks), Integer.valueOf(i));
                        break;
                    }
                    break;
                // A rejected promotion shows appeal_in_progress when isAppealable holds, and
                // not_approved otherwise.
                case REJECTED:
                    if (!isAppealable(promotionNode)) {
                        text = resources.getText(R.string.not_approved);
                        break;
                    }
                    text = resources.getText(R.string.appeal_in_progress);
                    break;
                default:
                    break;
            }
        }
        return text;
    }

    public static String getPromotionUrl(PromotionNode promotionNode) {
        // Returns null when any link from the node to the URL is missing: the boosted component,
        // the link info or the link. The URL itself may still be null.
        return (promotionNode == null || promotionNode.getBoostedComponent() == null || promotionNode.getBoostedComponent().getLinkInfo() == null || promotionNode.getBoostedComponent().getLinkInfo().getLink() == null) ? null : promotionNode.getBoostedComponent().getLinkInfo().getLink().getUrl();
    }

    /**
     * Appends "_" and userId only when mediaId has no underscore: "123" with "456" gives "123_456",
     * while "123_456" and null come back unchanged.
     */
    public static String appendIdSuffix(String mediaId, String userId) {
        if (mediaId == null || mediaId.contains("_")) {
            return mediaId;
        }
        return mediaId + "_" + userId;
    }

    public static String getPostId(MediaPromotionInfo promotionInfo) {
        if (promotionInfo == null || promotionInfo.promotion == null || promotionInfo.promotion.id == null) {
            return null;
        }
        return promotionInfo.promotion.id;
    }

    public static boolean isAppealable(PromotionNode promotionNode) {
        // True only for a REJECTED status with a non-null appeal status that is neither
        // WAITING_FOR_ADVERTISER nor PERMANENTLY_CLOSED. For example, REJECTED with no appeal
        // status gives false.
        if (promotionNode == null || promotionNode.getBoostedComponent() == null || promotionNode.getBoostedComponent().getStatus() == null || !promotionNode.getBoostedComponent().getStatus().equals(BoostedPostStatus.REJECTED) || promotionNode.getBoostedComponent().getAppealStatus() == null || promotionNode.getBoostedComponent().getAppealStatus().equals(AppealStatus.WAITING_FOR_ADVERTISER) || promotionNode.getBoostedComponent().getAppealStatus().equals(AppealStatus.PERMANENTLY_CLOSED)) {
            return false;
        }
        return true;
    }

    public static String getPromotionLabel(MediaPromotionInfo promotionInfo) {
        // Labels and post ids are returned as stored, with no formatting.
        if (promotionInfo == null || promotionInfo.promotion == null || promotionInfo.promotion.label == null) {
            return null;
        }
        return promotionInfo.promotion.label;
    }
}
