/*
 * Manages the link and branded-partner tag attached to the media being edited, and the link button
 * that shows them. The constructor finds the button in rootView and wires its tap to
 * onEditClicked. That either opens an options dialog, handled by WeblinkDialogListener or
 * BusinessPartnerDialogListener, or launches a transparent modal carrying the current tag and URL.
 * Those listeners and setWeblink change brandedContentTag and weblinkUrl, and updateIcon turns
 * that state into the button's drawable. Without the button, setWeblink and the icon methods
 * change nothing.
 */
package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.bririnix.android.R;
import com.bririnix.feed.items.StoryCta;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.common.util.ActivityLookup;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.link.Link;
import com.dalnera.model.mediatype.AdDestinationType;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BrandedContentTagController {
    WeblinkDialogListener weblinkListener;
    /**
     * Option labels for whichever dialog asked first: getWeblinkOptions and getPartnerOptions both
     * fill and return this same array.
     */
    private CharSequence[] cachedLabels;
    public BrandedContentTag brandedContentTag;
    /**
     * Null when no URL is set; otherwise setWeblink makes it one StoryCta holding a single
     * web-destination Link for weblinkUrl.
     */
    List<StoryCta> taggedMedia;
    public String weblinkUrl;
    ImageView weblinkIcon;
    BusinessPartnerDialogListener partnerListener;
    /**
     * WeblinkDialogListener counts link clears and edits on this stack's active overlay.
     */
    final MediaStack host;
    final View rootView;
    final BaseFragment fragment;
    /**
     * Told through onOptionHandled after a dialog option clears the partner tag or the link.
     */
    final EditorPresenter editorPresenter;
    private final UserSession userSession;
    /** The post-capture more options button, once inflated, and the menu it opens while shown. */
    public ImageView moreOptionsButton;
    MoreOptionsMenuListener menuListener;
    MoreOptionsDismissListener dismissListener;
    PopupMenu menu;
    /** The people tagged in the media, or null when none are. */
    public List<PeopleTag> tags;
    /** Where the tagging upsell tooltip points: the more options button, once inflated. */
    public View tagAnchor;

    /**
     * Both dialog listeners are made even without a link button; the tap handler and the first
     * icon update happen only when R.id.weblink_button exists in rootView.
     */
    public BrandedContentTagController(MediaStack mediaStack, View rootView, BaseFragment fragment, EditorPresenter editorPresenter, UserSession userSession) {
        this.host = mediaStack;
        this.fragment = fragment;
        this.editorPresenter = editorPresenter;
        this.userSession = userSession;
        this.rootView = rootView;
        // The link button of the edit buttons: its tap opens the link's options or the modal.
        this.weblinkIcon = (ImageView) rootView.findViewById(R.id.weblink_button);
        this.weblinkListener = new WeblinkDialogListener(this);
        this.partnerListener = new BusinessPartnerDialogListener(this);
        if (this.weblinkIcon != null) {
            DragStateBuilder builder = new DragStateBuilder(this.weblinkIcon);
            builder.clickListener = new WeblinkClickListener(this);
            builder.build();
            updateIcon();
        }
    }

    /**
     * Shows the plain drawable only when there is no partner tag and the URL is null or empty. For
     * example, a tag with an empty URL still shows weblink_selected.
     */
    public final void updateIcon() {
        if (this.weblinkIcon != null) {
            Resources resources = this.weblinkIcon.getResources();
            this.weblinkIcon.setImageDrawable((this.brandedContentTag == null && TextUtils.isEmpty(this.weblinkUrl)) ? resources.getDrawable(R.drawable.weblink) : resources.getDrawable(R.drawable.weblink_selected));
        }
    }

    /**
     * Replaces both the tag and the URL, so a caller that only changes the link passes the current
     * tag back in, as WeblinkDialogListener does when clearing.
     */
    public final void setWeblink(BrandedContentTag brandedContentTag, String url) {
        if (this.weblinkIcon != null) {
            this.brandedContentTag = brandedContentTag;
            this.weblinkUrl = url;
            // TextUtils.isEmpty treats null and empty alike, so both drop taggedMedia.
            if (TextUtils.isEmpty(this.weblinkUrl)) {
                this.taggedMedia = null;
            } else {
                StoryCta item = new StoryCta();
                item.links = new ArrayList();
                Link destination = new Link();
                destination.type = AdDestinationType.AD_DESTINATION_WEB;
                destination.url = url;
                item.links.add(destination);
                this.taggedMedia = Collections.singletonList(item);
            }
            updateIcon();
        }
    }

    /** Shows or hides the more options button, once it exists. */
    public final void setButtonVisible(boolean visible) {
        if (this.moreOptionsButton != null) {
            if (visible) {
                AnimationBuilder.show(false, this.moreOptionsButton);
            } else {
                AnimationBuilder.hide(false, this.moreOptionsButton);
            }
        }
    }

    /** Closes the more options menu if it is open. */
    public final void dismiss() {
        if (this.menu != null) {
            this.menu.dismiss();
        }
    }

    public final void setIconVisible(boolean iconVisible) {
        if (this.weblinkIcon != null) {
            if (iconVisible) {
                AnimationBuilder.show(false, this.weblinkIcon);
            } else {
                AnimationBuilder.hide(false, this.weblinkIcon);
            }
        }
    }

    /**
     * Builds a list dialog whose item taps reach the given listener with the tapped index; back
     * press or a touch outside closes it with no choice.
     */
    private void showOptionsDialog(CharSequence[] options, DialogInterface.OnClickListener listener, String title) {
        DialogBuilder dialogBuilder = new DialogBuilder(this.fragment.getContext()).setItems(options, listener).setTitle(title);
        dialogBuilder.dialog.setCancelable(true);
        dialogBuilder.dialog.setCanceledOnTouchOutside(true);
        dialogBuilder.create().show();
    }

    /**
     * With the weblink experiment on, a non-business user and a URL set, the link options dialog
     * opens, titled with the URL. Otherwise the modal opens when the experiment is on, the user is
     * not a business account, or there is no partner tag. Only a business account with the
     * experiment off and a tag set gets the partner dialog. Example: experiment on, non-business
     * user, no URL fails the first test on the URL and passes the second on the experiment, so the
     * modal opens.
     */
    public final void onEditClicked() {
        if (AccessExperiments.storiesWeblinkCreationEnabled.get().booleanValue() && !this.userSession.user.isBusinessAccount() && !TextUtils.isEmpty(this.weblinkUrl)) {
            showOptionsDialog(getWeblinkOptions(), this.weblinkListener, this.weblinkUrl);
        } else if (AccessExperiments.storiesWeblinkCreationEnabled.get().booleanValue() || !this.userSession.user.isBusinessAccount() || this.brandedContentTag == null) {
            launchModal();
        } else {
            showOptionsDialog(getPartnerOptions(), this.partnerListener, this.fragment.getResources().getString(R.string.business_partner_and_user_name, new Object[]{this.brandedContentTag.username}));
        }
    }

    /** Opens tagging: the branded content modal, prefilled with the current tag and link. */
    public final void openTagging() {
        launchModal();
    }

    /**
     * Puts the current tag and URL into the extras, null included, so the modal opens prefilled;
     * its result returns to the fragment under request code 4217.
     */
    final void launchModal() {
        Bundle extras = new Bundle();
        extras.putParcelable("BRANDED_CONTENT_TAG", this.brandedContentTag);
        extras.putString("WEBLINK_URL", this.weblinkUrl);
        new TransparentModalRequest(TransparentModalActivity.class, "reel_more options", extras, ActivityLookup.findActivity(this.fragment.getContext(), Activity.class), this.userSession.userId).startForResult(this.fragment, 4217);
    }

    /**
     * Index 0 is clear and index 1 is edit, matching the label checks in WeblinkDialogListener.
     */
    final CharSequence[] getWeblinkOptions() {
        if (this.cachedLabels == null) {
            this.cachedLabels = new CharSequence[]{this.fragment.getString(R.string.weblink_clear), this.fragment.getString(R.string.weblink_edit)};
        }
        return this.cachedLabels;
    }

    /**
     * Index 0 removes the partner and index 1 edits it, matching BusinessPartnerDialogListener.
     */
    final CharSequence[] getPartnerOptions() {
        if (this.cachedLabels == null) {
            this.cachedLabels = new CharSequence[]{this.fragment.getString(R.string.remove_business_partner), this.fragment.getString(R.string.edit_partner)};
        }
        return this.cachedLabels;
    }
}
