package com.bririnix.reels.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.menu.EditableMenuItem;
import com.dalnera.ui.menu.HeaderItem;
import com.dalnera.ui.menu.MenuFragment;
import com.dalnera.ui.menu.MenuItem;
import com.dalnera.ui.menu.OnValueEnteredListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "more options" of a story being made (the modal "reel_more options", opened by the camera's
 * BrandedContentTagController for result 4217): a web link for the story, checked by the server
 * (media/validate_reel_url/) before the screen closes with it, and the business partner tag. The
 * arguments hold the current values ("WEBLINK_URL", "BRANDED_CONTENT_TAG"); the result intent
 * gives them back. Leaving with unsaved changes asks first.
 */
public final class ReelMoreOptionsFragment extends MenuFragment {
    /** The link as typed. */
    public static final class Weblink {
        public String url;
    }

    /** What the screen counts for its analytics event, logged when it closes. */
    public static final class Analytics {
        public int failedRequests;
        public int successfulRequests;
        public int weblinkClicks;
        public boolean learnMoreClicked;
        public boolean hasBrandedContent;
        public boolean brandedContentSkipped;
    }

    public UserSession userSession;
    public Weblink weblink;
    public final Analytics analytics = new Analytics();
    public BrandedContentTag brandedContentTag;
    public boolean hasUnsavedChanges;
    public boolean requestInFlight;
    public ApiRequest validateRequest;
    public Intent resultIntent;
    /** The header's done button; null once the screen is being discarded. */
    public View holder;
    public TextView titleView;
    public ListView optionsList;
    public ListAdapter optionsAdapter;
    /** Options chosen in the screen's menus, by the menu's label. */
    final Map<String, String> selections = new HashMap<String, String>();

    @Override
    public String getModuleName() {
        return "reel_more_options";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.weblink = new Weblink();
        this.weblink.url = arguments.getString("WEBLINK_URL");
        Parcelable tag = arguments.getParcelable("BRANDED_CONTENT_TAG");
        this.brandedContentTag = (BrandedContentTag) tag;
        this.analytics.hasBrandedContent = this.brandedContentTag != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout header = new LinearLayout(inflater.getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.row_padding);
        header.setPadding(padding, padding, padding, padding);
        TextView cancel = new TextView(inflater.getContext());
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new BackPressClickListener(this));
        this.titleView = new TextView(inflater.getContext());
        this.titleView.setText(R.string.reel_more_options_title);
        this.titleView.setGravity(Gravity.CENTER);
        TextView done = new TextView(inflater.getContext());
        done.setText(R.string.done);
        done.setOnClickListener(new ValidateUrlClickListener(this));
        this.holder = done;
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(this.titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rebuildItems();
        this.optionsList = getListView();
        this.optionsAdapter = getListAdapter();
        updateLoadingState(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the partner picker: show the tag it left.
        rebuildItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ReelMoreOptionsFragmentLifecycleUtil.cleanupReferences(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtain("reel_more_options_exit", this)
                .putInt("failed_requests", this.analytics.failedRequests)
                .putInt("successful_requests", this.analytics.successfulRequests)
                .putInt("weblink_clicks", this.analytics.weblinkClicks)
                .putBoolean("learn_more_clicked", this.analytics.learnMoreClicked)
                .putBoolean("has_branded_content", this.analytics.hasBrandedContent)
                .putBoolean("branded_content_skipped", this.analytics.brandedContentSkipped));
    }

    /** The link row (with a preview link under it) and the partner row with its learn more. */
    void rebuildItems() {
        List<Object> items = new ArrayList<Object>();
        items.add(new HeaderItem(R.string.weblink_label));
        items.add(new EditableMenuItem(null, this.weblink.url, new OnValueEnteredListener() {
            @Override
            public void onValueEntered(String value) {
                setWeblinkUrl(value);
            }
        }, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setWeblinkUrl(s.toString());
            }
        }, null, false));
        if (!TextUtils.isEmpty(this.weblink.url)) {
            items.add(new MenuItem(getString(R.string.weblink_preview), true, spanClick(new WeblinkSpan(this))));
        }
        items.add(new HeaderItem(R.string.tag_business_partner));
        String partner = this.brandedContentTag == null ? getString(R.string.tag_business_partner)
                : getString(R.string.business_partner_and_user_name, this.brandedContentTag.username);
        items.add(new MenuItem(partner, true, new BrandedContentTagClickListener(this, new BrandedContentTagListener(this))));
        items.add(new MenuItem(getString(R.string.learn_more), true, spanClick(new LearnMoreSpan(this))));
        setItems(items);
    }

    /** A row that does what the link span does when tapped. */
    private static View.OnClickListener spanClick(final ClickableSpan span) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                span.onClick(view);
            }
        };
    }

    void setWeblinkUrl(String url) {
        if (!TextUtils.equals(url, this.weblink.url)) {
            this.weblink.url = url;
            this.hasUnsavedChanges = true;
        }
    }

    /** The done button waits while a link is being checked. */
    public static void updateLoadingState(ReelMoreOptionsFragment fragment) {
        if (fragment.holder != null) {
            fragment.holder.setEnabled(!fragment.requestInFlight);
            fragment.holder.setAlpha(fragment.requestInFlight ? 0.3f : 1f);
        }
    }

    /** Closes the screen with the link (already in resultIntent) and the partner tag. */
    public static void finishWithResult(ReelMoreOptionsFragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.resultIntent.putExtra("BRANDED_CONTENT_TAG", (Parcelable) fragment.brandedContentTag);
        fragment.hasUnsavedChanges = false;
        activity.setResult(Activity.RESULT_OK, fragment.resultIntent);
        activity.finish();
    }

    /** The link as sent: trimmed, with http:// when it names no scheme; empty stays empty. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.isEmpty() || trimmed.contains("://")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }

    /** The partner is about to change (picked again or removed). */
    public static void resetBrandedContentTag(ReelMoreOptionsFragment fragment) {
        fragment.brandedContentTag = null;
        fragment.analytics.hasBrandedContent = false;
        fragment.hasUnsavedChanges = true;
    }

    /** An option picked in one of the screen's menus: kept under the menu's label. */
    public static void applyMenuSelection(ReelMoreOptionsFragment fragment, String key, String label) {
        if (!TextUtils.equals(fragment.selections.get(label), key)) {
            fragment.selections.put(label, key);
            fragment.hasUnsavedChanges = true;
        }
    }
}
