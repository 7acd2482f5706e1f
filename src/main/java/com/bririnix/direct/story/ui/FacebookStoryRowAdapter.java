/*
 * Supplies the single row that offers sharing to a Facebook story inside a sectioned recipient
 * list. On first use a row view is inflated and styled once, and a holder is stored in its tag.
 * Every bind logs a one-time impression on the picker fragment. Each bind also labels the row for
 * either a selected Facebook page or the personal story. Depending on shareEnabled, the row shows
 * either a one-tap send button bound to the Facebook send state, or a checkbox whose row click
 * toggles selection through the picker state.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.recipientpicker.AudienceToggleListener;
import com.bririnix.direct.send.task.SendTaskManager;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.util.TypefaceUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.ui.theme.ThemeUtils;

public final class FacebookStoryRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final SendTaskManager sendManager;
    private final boolean shareEnabled;
    private final UserSession session;
    private final AudienceToggleListener pickerState;

    public FacebookStoryRowAdapter(Context context, UserSession session, AudienceToggleListener audienceToggleListener, SendTaskManager sendManager, boolean shareEnabled) {
        this.context = context;
        this.session = session;
        this.pickerState = audienceToggleListener;
        this.sendManager = sendManager;
        this.shareEnabled = shareEnabled;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        FacebookStoryViewHolder facebookStoryViewHolder;
        CheckBox checkBox;
        Context context;
        int checkColor;
        Resources resources;
        // Styling happens only when a new view is created. A recycled view keeps its checkbox
        // drawable, avatar size, text sizes and typefaces.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recipient_picker_add_to_fb_story, viewGroup, false);
            facebookStoryViewHolder = new FacebookStoryViewHolder(view);
            checkBox = facebookStoryViewHolder.checkBox;
            context = viewGroup.getContext();
            // The checked color comes from the current theme's palette attribute, so the check
            // tint follows the theme.
            checkColor = ThemeUtils.resolveColor(viewGroup.getContext(), R.attr.directPaletteColor5);
            checkBox.setBackground(DrawableUtils.createCheckboxDrawable(context, R.drawable.checkbox, DrawableUtils.STATE_CHECKED, R.drawable.circle_check, checkColor));
            ViewGroup.LayoutParams layoutParams = facebookStoryViewHolder.icon.getLayoutParams();
            resources = viewGroup.getResources();
            // Width and height get the same pixel size, keeping the avatar square.
            layoutParams.height = layoutParams.width = resources.getDimensionPixelSize(com.gb.atnfas.R.dimen.facebook_story_avatar_size);
            facebookStoryViewHolder.icon.setLayoutParams(layoutParams);
            // getDimensionPixelSize already returns pixels, so the size is applied in px units
            // rather than scaled again as sp.
            facebookStoryViewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_medium));
            facebookStoryViewHolder.label.setTypeface(TypefaceUtils.getTypeface());
            facebookStoryViewHolder.targetName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_medium));
            facebookStoryViewHolder.targetName.setTypeface(TypefaceUtils.getTypeface());
            view.setTag(facebookStoryViewHolder);
        }
        // The holder is read back from the tag for both new and recycled views, so the binding
        // below always uses the same path.
        facebookStoryViewHolder = (FacebookStoryViewHolder) view.getTag();
        RecipientRowData recipientRowData = (RecipientRowData) item;
        UserSession session = this.session;
        AudienceToggleListener audienceToggleListener = this.pickerState;
        boolean shareEnabled = this.shareEnabled;
        SendTaskManager sendTaskManager = this.sendManager;
        // The impression is logged only once per picker fragment.
        if (!audienceToggleListener.fragment.facebookStoryRowImpressionLogged) {
            audienceToggleListener.fragment.facebookStoryRowImpressionLogged = true;
            AnalyticsEvent event = AnalyticsEvent.obtain("direct_share_sheet_facebook_story_row_impression", audienceToggleListener.fragment);
            ForwardingAnalyticsLogger.getInstance().log(event);
        }
        // With a page selected, the target line says it is a page story and the label shows the
        // page name. Otherwise the target line is hidden and the label names the user's own story.
        if (FacebookSession.hasSelectedPage()) {
            facebookStoryViewHolder.targetName.setVisibility(View.VISIBLE);
            facebookStoryViewHolder.targetName.setText(R.string.direct_recipient_your_fb_page_story);
            facebookStoryViewHolder.label.setText(FacebookSession.getSelectedPage().name);
        } else {
            facebookStoryViewHolder.targetName.setVisibility(View.GONE);
            facebookStoryViewHolder.label.setText(R.string.direct_recipient_your_fb_story);
        }
        // The row data's icon is used as the row background. A null icon leaves whatever
        // background the view already had.
        if (recipientRowData.icon != null) {
            facebookStoryViewHolder.rootView.setBackground(recipientRowData.icon);
        }
        // The two modes are exclusive per bind. In share mode the checkbox is hidden and sending
        // is driven by the button. In the other mode the checkbox mirrors
        // recipientRowData.selected.
        if (shareEnabled) {
            facebookStoryViewHolder.oneTapButtonStub.inflate();
            // The button starts from the send manager's current state for the Facebook share type,
            // so a send already in progress is shown on rebind.
            facebookStoryViewHolder.actionButton.bind(sendTaskManager.stateOf(ReelShareType.FACEBOOK), new FacebookStoryShareCallback(sendTaskManager, audienceToggleListener, session, facebookStoryViewHolder));
            facebookStoryViewHolder.checkBox.setVisibility(View.GONE);
        } else {
            facebookStoryViewHolder.checkBox.setVisibility(View.VISIBLE);
            facebookStoryViewHolder.checkBox.setChecked(recipientRowData.selected);
            facebookStoryViewHolder.rootView.setOnClickListener(new FacebookToggleClickListener(facebookStoryViewHolder, recipientRowData, audienceToggleListener, session));
        }
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        // Each item gets view type 0, matching the single type reported by getViewTypeCount.
        adapterPosition.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
