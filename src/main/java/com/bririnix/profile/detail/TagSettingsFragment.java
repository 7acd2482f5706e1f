package com.bririnix.profile.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * The settings of the photos the user is tagged in: whether tags are added to the profile
 * automatically or only after approval, with a link to hide tagged photos. The choice is saved on
 * the server and kept on the session's user.
 */
public class TagSettingsFragment extends BaseFragment {
    /** The session whose user these settings are. */
    public UserSession userInfo;
    public OptionRow allowAllRow;
    public OptionRow approvalRow;

    /** One choice of the screen: a radio button, its label, and a spinner while it is saved. */
    public static final class OptionRow extends LinearLayout {
        public final RadioButton radioButton;
        private final ProgressBar progress;

        OptionRow(Context context, int labelRes, View.OnClickListener listener) {
            super(context);
            setOrientation(HORIZONTAL);
            this.radioButton = new RadioButton(context);
            this.radioButton.setText(labelRes);
            this.radioButton.setClickable(false);
            this.progress = new ProgressBar(context);
            this.progress.setVisibility(View.GONE);
            addView(this.radioButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            addView(this.progress);
            setOnClickListener(listener);
        }

        /** While the choice is being saved, the spinner shows in place of the button. */
        public void setIndeterminate(boolean indeterminate) {
            this.progress.setVisibility(indeterminate ? View.VISIBLE : View.GONE);
            this.radioButton.setVisibility(indeterminate ? View.INVISIBLE : View.VISIBLE);
            setEnabled(!indeterminate);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userInfo = UserSessionManager.instance.getSession(getArguments() != null ? getArguments().getString("AuthHelper.USER_ID") : null);
        if (this.userInfo == null) {
            this.userInfo = UserSessionManager.instance.getSession();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.allowAllRow = new OptionRow(context, R.string.tag_settings_allow_all, new SetAllowAllClickListener(this));
        this.approvalRow = new OptionRow(context, R.string.tag_settings_require_approval, new SetApprovalClickListener(this));
        root.addView(this.allowAllRow);
        root.addView(this.approvalRow);
        TextView help = new TextView(context);
        SpannableString helpText = new SpannableString(getString(R.string.tag_settings_help));
        helpText.setSpan(new HelpLinkSpan(this), 0, helpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        help.setText(helpText);
        help.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(help);
        TextView hidePhotos = new TextView(context);
        hidePhotos.setText(R.string.tag_settings_hide_photos);
        hidePhotos.setOnClickListener(new EditPhotosOfYouClickListener(this));
        root.addView(hidePhotos);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh(this);
    }

    @Override
    public String getModuleName() {
        return "tag_settings";
    }

    /** Checks the row of the option the user has now: approval when tags wait for it. */
    public static void refresh(TagSettingsFragment fragment) {
        if (fragment.allowAllRow == null) {
            return;
        }
        boolean approval = fragment.userInfo.user.isPendingRelationship;
        fragment.approvalRow.radioButton.setChecked(approval);
        fragment.allowAllRow.radioButton.setChecked(!approval);
    }

    /** Saves a PeopleTaggingOption on the server; TagSettingCallback keeps it on the user. */
    public static void setTaggingOption(TagSettingsFragment fragment, int option) {
        fragment.allowAllRow.setIndeterminate(option == PeopleTaggingOption.ALLOW_ALL);
        fragment.approvalRow.setIndeterminate(option == PeopleTaggingOption.REQUIRE_APPROVAL);
        ApiRequest request = new ApiRequest(fragment.userInfo);
        request.method = HttpMethod.POST;
        request.path = option == PeopleTaggingOption.REQUIRE_APPROVAL ? "usertags/review_preference/enable/" : "usertags/review_preference/disable/";
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        request.signed = true;
        request = request.build();
        request.callback = new TagSettingCallback(fragment, option);
        fragment.schedule(request);
    }
}
