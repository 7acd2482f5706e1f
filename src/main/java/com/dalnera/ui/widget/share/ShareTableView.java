/*
 * Builds a table of share rows, one per ShareTarget, each holding a ShareTableButton and an
 * IgSwitch that carry that target as their tag. Button taps go through one shared
 * ShareClickListener to toggleListener. refreshSelection pushes each target's selected and
 * available state for a media type into every button and switch. A quarantine flag cached in
 * QuarantineState hides the whole view, and onMeasure sizes the divider from the view's height and
 * the last row added.
 */
package com.dalnera.ui.widget.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.persistentcookiestore.CookieStore;
import com.dalnera.service.quarantine.QuarantineState;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.target.ShareTarget;
import com.dalnera.ui.widget.switchbutton.IgSwitch;
import com.dalnera.user.account.User;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public final class ShareTableView extends FrameLayout {
    /**
     * Filled by addRows in step with switches, one entry per target.
     */
    private final List<CompoundButton> buttons;
    private final View divider;
    private final ViewGroup buttonContainer;
    private final List<IgSwitch> switches;
    private final OnClickListener buttonClickListener;
    public UserSession session;
    public OnSharingToggleListener toggleListener;
    /**
     * The last row inflated by addRows; onMeasure reads its height, so at least one target must be
     * added before the view is measured.
     */
    private View currentRow;

    public ShareTableView(Context context, List<ShareTarget> shares, UserSession mSession) {
        super(context);
        this.buttons = new ArrayList();
        this.switches = new ArrayList();
        this.buttonClickListener = new ShareClickListener(this);
        this.session = mSession;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.widget_share_table, this);
        this.buttonContainer = (ViewGroup) findViewById(R.id.share_table_button_container);
        this.divider = findViewById(R.id.share_table_divider);
        addRows(inflater, shares);
        // The quarantine flag is read once from the persistent cookie store and then cached.
        if (QuarantineState.quarantined == null) {
            HttpCookie cookie = CookieStore.getCookie(this.session.userId, "quarantined");
            QuarantineState.quarantined = cookie != null && "yes".equals(cookie.getValue());
        }
        // When quarantined, the rows are still built but the view is hidden, and the title is
        // looked up from the root view, not from this layout.
        if (QuarantineState.quarantined) {
            ((TextView) getRootView().findViewById(R.id.share_title)).setText(R.string.sharing_disabled);
            setVisibility(View.GONE);
        }
        this.divider.setVisibility(View.GONE);
    }

    private void addRows(LayoutInflater inflater, List<ShareTarget> shares) {
        for (ShareTarget target : shares) {
            View container = LayoutInflater.from(getContext()).inflate(R.layout.widget_share_table_row, this.buttonContainer, false);
            // Each row's own divider is hidden, leaving only the table-level divider, which the
            // constructor also hides.
            container.findViewById(R.id.row_divider).setVisibility(View.GONE);
            this.buttonContainer.addView(container);
            ViewGroup buttonParent = (ViewGroup) container.findViewById(R.id.share_table_row_button_container);
            this.currentRow = inflater.inflate(R.layout.widget_share_table_row_redesign, buttonParent, false);
            ShareTableButton shareButton = (ShareTableButton) this.currentRow.findViewById(R.id.share_table_button);
            IgSwitch shareSwitch = (IgSwitch) this.currentRow.findViewById(R.id.share_switch);
            shareSwitch.onToggleListener = new ShareSwitchListener(this, shareButton);

            User user = this.session.user;
            // The page name line is inflated only for the Facebook target when the user has a page
            // with a non-empty name; in every other case the stub stays uninflated.
            if (target.titleResId == R.string.facebook && !TextUtils.isEmpty(user.facebookPageName) && user.hasFacebookPage()) {
                ((TextView) ((ViewStub) this.currentRow.findViewById(R.id.page_name_stub)).inflate()).setText(user.facebookPageName);
            }

            shareButton.setText(target.titleResId);
            // Both views carry the target as their tag so ShareClickListener and refreshSelection
            // can read it back by cast.
            shareButton.setTag(target);

            shareSwitch.setTag(target);

            shareButton.setOnClickListener(this.buttonClickListener);
            this.buttons.add(shareButton);
            this.switches.add(shareSwitch);
            buttonParent.addView(this.currentRow);
        }
    }

    public final void refreshSelection(MediaType mediaType) {
        for (CompoundButton button : this.buttons) {
            // An unavailable target stays in the table but is dimmed to 30% alpha; setChecked also
            // refreshes the button's drawable state, which restyles its text and icon.
            button.setChecked(((ShareTarget) button.getTag()).isSelected(mediaType));
            button.setAlpha(((ShareTarget) button.getTag()).isAvailable(mediaType) ? 1.0F : 0.3F);
        }
        for (IgSwitch shareSwitch : this.switches) {
            shareSwitch.setChecked(((ShareTarget) shareSwitch.getTag()).isSelected(mediaType));
            shareSwitch.setAlpha(((ShareTarget) shareSwitch.getTag()).isAvailable(mediaType) ? 1.0F : 0.3F);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The divider gets whatever height is left after padding and the last row: a 300 px view
        // with 10 px top and bottom padding and a 60 px last row gives 220 px.
        this.divider.measure(MeasureSpec.makeMeasureSpec(this.divider.getLayoutParams().width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((getMeasuredHeight() - getPaddingTop()) - getPaddingBottom() - this.currentRow.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    public final void setOnSharingToggleListener(OnSharingToggleListener listener) {
        this.toggleListener = listener;
    }
}
