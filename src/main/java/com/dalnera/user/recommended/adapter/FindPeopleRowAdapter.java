/*
 * Builds the single row of find-people buttons: Facebook, contacts and scan. Each button shows
 * only when its constructor flag is set and its own runtime check passes. Each shown button gets a
 * click listener that carries the fragment. The row view is inflated once, and its children are
 * cached in a FindPeopleViewHolder stored as the view's tag, so each getView call only rebinds
 * visibility, text and listeners.
 */
package com.dalnera.user.recommended.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.explore.people.FindPeopleFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.contacts.sync.ContactsSync;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.quarantine.QuarantineState;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.widget.FindPeopleButton;

public final class FindPeopleRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final FindPeopleFragment fragment;
    /**
     * This field is public and not final, so it can be switched after construction. It is read on
     * every getView, so a change shows on the next bind.
     */
    public boolean showFacebookButton;
    private final boolean showContactsButton;
    private final boolean showScanButton;
    private final UserSession userSession;

    public FindPeopleRowAdapter(Context context, UserSession userSession, FindPeopleFragment fragment, boolean showFacebookButton, boolean showContactsButton, boolean showScanButton) {
        this.context = context;
        this.userSession = userSession;
        this.fragment = fragment;
        this.showFacebookButton = showFacebookButton;
        this.showContactsButton = showContactsButton;
        this.showScanButton = showScanButton;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        // Every item gets view type 0, which matches the count of 1 above.
        adapterPosition.addViewType(0);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object extra) {
        if (view == null) {
            // A recycled view already carries its holder as its tag, so the lookups by id run only
            // for new views.
            view = LayoutInflater.from(this.context).inflate(R.layout.row_find_people_buttons, null);
            FindPeopleViewHolder holder = new FindPeopleViewHolder();
            holder.facebookButton = (FindPeopleButton) view.findViewById(R.id.facebook_button);
            holder.contactsButton = (FindPeopleButton) view.findViewById(R.id.contacts_button);
            holder.scanButton = (FindPeopleButton) view.findViewById(R.id.scan_button);
            holder.bottomDivider = view.findViewById(R.id.row_find_people_buttons_bottom_divider);
            view.setTag(holder);
        }
        boolean showButton;
        Context context = this.context;
        UserSession userSession = this.userSession;
        FindPeopleViewHolder findPeopleViewHolder = (FindPeopleViewHolder) view.getTag();
        FindPeopleFragment findPeopleFragment = this.fragment;
        boolean showFacebook = this.showFacebookButton;
        boolean showContacts = this.showContactsButton;
        boolean showScan = this.showScanButton;
        // The divider starts hidden and each button that shows turns it on. It is therefore
        // visible exactly when at least one of the three buttons is.
        findPeopleViewHolder.bottomDivider.setVisibility(View.GONE);
        if (showFacebook) {
            // With the flag on, the Facebook button shows only while no Facebook account is
            // linked.
            showButton = !FacebookSession.isLinked();
        } else {
            showButton = false;
        }
        if (showButton) {
            findPeopleViewHolder.bottomDivider.setVisibility(View.VISIBLE);
            findPeopleViewHolder.facebookButton.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind.
            findPeopleViewHolder.facebookButton.setActionButtonOnClickListener(new FacebookFollowClickListener(findPeopleFragment));
        } else {
            findPeopleViewHolder.facebookButton.setVisibility(View.GONE);
        }
        if (showContacts) {
            // The contacts button follows the same pattern: it shows while contacts sync is off
            // for this context and session.
            showButton = !ContactsSync.isEnabled(context, userSession);
        } else {
            showButton = false;
        }
        if (showButton) {
            findPeopleViewHolder.bottomDivider.setVisibility(View.VISIBLE);
            findPeopleViewHolder.contactsButton.setVisibility(View.VISIBLE);
            findPeopleViewHolder.contactsButton.setActionButtonOnClickListener(new ContactsSyncClickListener(findPeopleFragment));
        } else {
            findPeopleViewHolder.contactsButton.setVisibility(View.GONE);
        }
        // Scan needs both the constructor flag and QuarantineState.isQuarantined(context).
        if (showScan && QuarantineState.isQuarantined(context)) {
            findPeopleViewHolder.bottomDivider.setVisibility(View.VISIBLE);
            findPeopleViewHolder.scanButton.setVisibility(View.VISIBLE);
            // The scan button's icon, title, subtitle and action text are looked up by resource
            // name at run time through getIdentifier, which returns 0 for a name that is not in
            // the package.
            String packageName = context.getPackageName();
            FindPeopleButton findPeopleButton = findPeopleViewHolder.scanButton;
            String packageName2 = context.getPackageName();
            findPeopleButton.setIcon(context.getResources().getIdentifier("nametag_scan", "drawable", packageName2));
            findPeopleViewHolder.scanButton.setTitle(context.getResources().getIdentifier("title_default_scan_nametag", "string", packageName));
            findPeopleViewHolder.scanButton.setSubtitle(context.getResources().getIdentifier("subtitle_default_scan_nametag", "string", packageName));
            findPeopleViewHolder.scanButton.setButtonText(context.getResources().getIdentifier("scan", "string", packageName));
            findPeopleViewHolder.scanButton.setActionButtonOnClickListener(new NametagClickListener(findPeopleFragment));
        } else {
            findPeopleViewHolder.scanButton.setVisibility(View.GONE);
        }
        return view;
    }
}
