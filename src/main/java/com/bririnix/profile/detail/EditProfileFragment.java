/*
 * Loads the current user's profile and lets them edit name, username, website, bio, gender, email
 * and phone, plus business rows for some accounts. onCreate resolves the session from the
 * "AuthHelper.USER_ID" argument, schedules the profile fetch and registers four bus listeners that
 * onDestroy removes. onViewCreated looks up the views and shows either the form or a loading
 * spinner, depending on whether profileInfo is already set. populateFields copies profileInfo, or
 * a saved Bundle after recreation, into the views with textWatcher muted, and saveFieldsToProfile
 * copies the views back. Text and focus listeners live only between onResume and onPause, and a
 * username is looked up in userCache before a check request is scheduled.
 */
package com.bririnix.profile.detail;

import com.dalnera.business.analytics.flow.BusinessFlowTracker;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.base.activity.tabactivity.TabBarController;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.ar.ProfilePictureController;
import com.bririnix.feed.ui.text.MentionLinker;
import com.bririnix.flow.AnalyticsEvents;
import com.bririnix.login.state.LoginReadiness;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionButton;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.fragment.BusinessPagesFragment;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.profile.AddressEvent;
import com.dalnera.model.profile.ContactEvent;
import com.dalnera.model.profile.PhoneEvent;
import com.dalnera.model.profile.ProfileInfo;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookAuthCallback;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.filter.UsernameCharacterFilter;
import com.dalnera.ui.text.FormattingTextWatcher;
import com.dalnera.ui.text.TextFormatter;
import com.dalnera.ui.widget.textview.ImageWithTitleTextView;
import com.dalnera.user.account.Biography;
import com.dalnera.user.account.FollowChangedEvent;
import com.dalnera.user.account.User;
import com.dalnera.user.api.lookup.UserRequestSource;
import com.dalnera.user.lookup.UserRequestFactory;
import com.dalnera.user.lookup.UsernameCheckResult;
import com.dalnera.util.Toasts;

import java.util.HashMap;
import java.util.Map;
import com.dalnera.actionbar.ActionBarService;

/**
 * Retained across configuration changes (setRetainInstance in onCreate), so data fields such as
 * profileInfo, hasFetched and userCache outlive each view hierarchy, while onDestroyView nulls
 * most view references.
 */
public class EditProfileFragment extends BaseFragment implements ActionBarConfigurer, LoginReadiness {
    public static final Class<EditProfileFragment> TAG = EditProfileFragment.class;

    private EditText nameField;
    public EditText usernameField;
    private EditText websiteField;
    public EditText bioField;
    private TextView emailText;
    private TextView phoneText;
    private Spinner genderSpinner;

    private IgImageView avatarView;
    private View changeAvatarButton;

    public View usernameSpinner;

    /**
     * One watcher shared by the name, username, website and bio fields; its listening flag is
     * switched off around every setText the code does itself, in populateFields, updateBioSection
     * and setBioWithLinks.
     */
    private final DirtyTextWatcher textWatcher = new DirtyTextWatcher(this);

    /**
     * Null means not loaded yet: configureActionBar then shows only a hidden refresh button,
     * onViewCreated shows the spinner, and populateFields and the bind helpers return without
     * doing anything.
     */
    public ProfileInfo profileInfo;
    /**
     * Kept from onCreate and used once by populateFields, which nulls it, so later refreshes read
     * from profileInfo instead.
     */
    private Bundle savedState;
    public User user;

    /**
     * fetchProfile schedules a request only while this is false; while profileInfo is null,
     * configureActionBar passes it to setIsLoading.
     */
    public boolean hasFetched;
    /**
     * The activity's requested orientation, captured in onResume before it is unlocked and put
     * back in onPause.
     */
    private int savedOrientation;

    /**
     * Created in onCreate; checkUsernameAvailability removes its what=1 messages, updateBioSection
     * hands it the tooltip runnable, and onDestroyView clears everything queued on it.
     */
    public RefreshHandler usernameCheckHandler;
    private View rootView;

    private ViewStub businessCategoryStub;
    private ViewStub businessContactStub;
    private View businessRowDivider;
    private View businessConversionSection;
    private ViewStub businessPageStub;
    private View businessHeader;

    private TextView pageText;
    private TextView categoryText;
    private TextView contactText;
    public boolean isLoaded;
    /**
     * Survives recreation under "bundle_request_business_pages"; onActivityResult handles request
     * code 64206 only while this is true, then resets it.
     */
    public boolean pendingFacebookLogin;
    public UserSession userSession;
    /**
     * Set only through markChangeSaved, saved under "bundle_saved_change" and restored from
     * savedState in populateFields.
     */
    public boolean hasSavedChange;
    public ActionButton doneButton;
    public ProfilePictureController profilePictureController;
    private ImageWithTitleTextView confirmEmailRow;
    private ImageWithTitleTextView confirmPhoneRow;
    /**
     * When true, onActivityResult stops forwarding results to profilePictureController.
     */
    public boolean skipPictureResult;

    @Override
    public final boolean isLoginEnabled() {
        return false;
    }

    /**
     * Starts business flow tracking, then pushes a BusinessPagesFragment with entry_point
     * "edit_profile" onto the back stack using the default transition.
     */
    public final void openBusinessFragment() {
        BusinessFlowTracker.start();
        Bundle bundle = new Bundle();
        bundle.putString("entry_point", "edit_profile");
        Fragment businessPagesFragment = new BusinessPagesFragment();
        businessPagesFragment.setArguments(bundle);
        BackStackRequest backStackRequest = new BackStackRequest(getFragmentManager());
        backStackRequest.fragment = businessPagesFragment;
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }

    /**
     * Takes a View visibility int: 8 (GONE) hides the tab bar in onResume and
     * onConfigurationChanged, 0 (VISIBLE) shows it again in onPause; no-op when the root activity
     * is not a TabBarController.
     */
    private void setTabBarVisibility(int visibility) {
        if (getRootActivity() instanceof TabBarController) {
            ((TabBarController) getRootActivity()).setTabBarVisibility(visibility);
        }
    }

    @Override
    public String getModuleName() {
        return "edit_profile";
    }

    /**
     * Shows the form and the spinner opposite each other: visible=true gives the fields 0
     * (VISIBLE) and the spinner 8 (GONE), false the reverse. Does nothing while the fragment has
     * no view.
     */
    public static void setFieldsVisibility(EditProfileFragment fragment, boolean visible) {
        int spinnerVisibility = 0;
        if (fragment.getView() != null) {
            View findViewById = fragment.getView().findViewById(R.id.edit_profile_fields);
            int fieldsVisibility = visible ? 0 : 8;
            findViewById.setVisibility(fieldsVisibility);
            View findViewById2 = fragment.getView().findViewById(R.id.loading_spinner);
            if (visible) {
                spinnerVisibility = 8;
            }
            findViewById2.setVisibility(spinnerVisibility);
        }
    }

    static void logBusinessAction(String step) {
        BusinessLogger.logEvent("edit_profile", "edit_profile", step);
    }

    /**
     * Always returns true, so the result carries no information beyond the flag being set.
     */
    static boolean markChangeSaved(EditProfileFragment fragment) {
        fragment.hasSavedChange = true;
        return true;
    }

    /** A field was edited: the same as markChangeSaved. */
    static void markDirty(EditProfileFragment fragment) {
        markChangeSaved(fragment);
    }

    private final TextWatcher usernameWatcher = new DelayedTextWatcher(this);

    private final View.OnFocusChangeListener usernameFocusListener = new UsernameFocusListener(this);

    private final EventReceiver<? super ContactEvent> profileEventListener = new ContactEventListener(this);

    private final EventReceiver<? super PhoneEvent> privacyEventListener = new PhoneEventListener(this);

    private final EventReceiver<? super AddressEvent> changeEventListener = new AddressEventListener(this);

    private final EventReceiver<FollowChangedEvent> userUpdateListener = new UserChangedEventListener(this);

    protected final FacebookAuthCallback facebookShareCallback = new FacebookShareCallback(this);

    /**
     * Username string to the last check result; checkUsernameAvailability reads it and schedules a
     * server request only when the name is absent.
     */
    public final Map<String, UsernameCheckResult> userCache = new HashMap<>();
    
    /**
     * With a server message it shows that text as a toast; without one nothing is shown and the
     * event is reported to ErrorLogger under "check_username" instead.
     */
    public static void showUsernameError(UsernameCheckResult usernameCheckResult) {
        if (usernameCheckResult.errorMessage != null) {
            String message = usernameCheckResult.errorMessage;
            Toasts.showToastText(AppContextHolder.context, message);
            return;
        }
        ErrorLogger.getInstance().report("check_username", "no server error message", false, 1000);
    }

    @Override
    public void configureActionBar(ActionBarService builder) {
        // doneButton must be assigned before updateDoneButton below, which dereferences it.
        this.doneButton = builder.setTitleAndButton(R.string.edit_profile, new SaveClickListener(this), R.string.done);
        builder.setLeftButton(R.drawable.nav_cancel, new BackClickListener(this));
        // Before the profile arrives the done button carries a refresh icon with no background but
        // stays GONE, and the loading indicator follows hasFetched.
        if (this.profileInfo == null) {
            builder.setIsLoading(this.hasFetched);
            this.doneButton.setBackground(null);
            this.doneButton.setButtonResource(R.drawable.nav_refresh);
            this.doneButton.setVisibility(View.GONE);
            return;
        }
        // Once loaded, loading follows isLoaded, done is enabled only for a non-empty username,
        // and the current username is checked again on each action bar rebuild.
        builder.setIsLoading(this.isLoaded);
        updateDoneButton(this);
        checkUsernameAvailability(this);
    }

    /**
     * Runs from onViewCreated and again from onResume; only for users where isPrivateAndFollowed()
     * is true. setVisibility(View.VISIBLE) on a ViewStub inflates it. Each findViewById below depends on that
     * having happened first, so keep the order.
     */
    private void bindBusinessSection() {
        if (this.user.isPrivateAndFollowed()) {
            this.businessPageStub.setVisibility(View.VISIBLE);
            this.pageText = (TextView) this.rootView.findViewById(R.id.page_text);
            // Shows the claim-page string when isFollowingNotified is true, otherwise the user's
            // pageName.
            this.pageText.setText(this.user.isFollowingNotified() ? getString(R.string.claim_facebook_page) : this.user.pageName);
            this.rootView.findViewById(R.id.business_page).setOnClickListener(new BusinessPageClickListener(this));
            this.businessCategoryStub.setVisibility(View.VISIBLE);
            this.categoryText = (TextView) this.rootView.findViewById(R.id.category_text);
            this.categoryText.setText(this.user.category);
            this.rootView.findViewById(R.id.business_category).setOnClickListener(new BusinessCategoryClickListener(this));
            this.businessContactStub.setVisibility(View.VISIBLE);
            this.contactText = (TextView) this.rootView.findViewById(R.id.contact_text);
            this.contactText.setOnClickListener(new BusinessContactClickListener(this));
        }
    }

    /**
     * No-op without profileInfo or a view. A null or empty email shows "". needsEmailConfirmation
     * is a Boolean, so null counts as false and the confirm row is shown only when it is
     * explicitly TRUE.
     */
    public static void bindEmailSection(EditProfileFragment fragment) {
        if (fragment.profileInfo != null && fragment.getView() != null) {
            if (TextUtils.isEmpty(fragment.profileInfo.email)) {
                fragment.emailText.setText("");
            } else {
                fragment.emailText.setText(fragment.profileInfo.email);
            }
            boolean needsConfirmation = true;
            if (fragment.profileInfo.needsEmailConfirmation == null || !fragment.profileInfo.needsEmailConfirmation.booleanValue()) {
                needsConfirmation = false;
            }

            if (needsConfirmation) {
                fragment.getResources().getColor(R.color.white);
                fragment.confirmEmailRow.setVisibility(View.VISIBLE);
                fragment.confirmEmailRow.setOnClickListener(new EditProfileClickListener(fragment));

            } else {
                fragment.confirmEmailRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The confirm row appears only when a phone number is present and needsPhoneConfirmation is
     * true; the phone text is set separately, empty when there is no number.
     */
    public static void bindPhoneSection(EditProfileFragment fragment) {
        if (fragment.profileInfo != null && fragment.getView() != null) {
            if (TextUtils.isEmpty(fragment.profileInfo.phoneNumber) || !fragment.profileInfo.needsPhoneConfirmation) {
                fragment.confirmPhoneRow.setVisibility(View.GONE);
            } else {
                int color = fragment.getResources().getColor(R.color.white);
                // mutate() gives the icon its own drawable state, so the white color filter does
                // not tint other drawables loaded from the same resource.
                fragment.confirmPhoneRow.imageDrawable.mutate().setColorFilter(ColorFilters.forColor(color));
                fragment.confirmPhoneRow.setVisibility(View.VISIBLE);
                fragment.confirmPhoneRow.setOnClickListener(new FetchUserClickListener(fragment));
            }
            if (!TextUtils.isEmpty(fragment.profileInfo.phoneNumber)) {
                fragment.phoneText.setText(fragment.profileInfo.phoneNumber);
            } else {
                fragment.phoneText.setText("");
            }
        }
    }

    /**
     * Copies every field from the views into profileInfo; profileInfo and all views must be
     * non-null, because nothing here checks them. Gender is stored as the value
     * GenderSpinnerAdapter maps from the selected spinner position.
     */
    public static void saveFieldsToProfile(EditProfileFragment fragment) {
        fragment.profileInfo.fullName = fragment.nameField.getText().toString();
        fragment.profileInfo.username = fragment.usernameField.getText().toString();
        fragment.profileInfo.biography = fragment.bioField.getText().toString();
        fragment.profileInfo.email = fragment.emailText.getText().toString();
        fragment.profileInfo.gender = GenderSpinnerAdapter.toGenderValue(fragment.genderSpinner.getSelectedItemPosition());
        fragment.profileInfo.phoneNumber = fragment.phoneText.getText().toString();
        String trim = fragment.websiteField.getText().toString().trim();
        // Prefix a scheme when the website has none.
        if (trim.length() > 0 && !trim.matches("^https?://.+")) {
            trim = "http://" + trim;
        }
        fragment.profileInfo.website = trim;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 64206 is handled here only while a login is pending; RESULT_OK passes the
        // result to FacebookSession with facebookShareCallback, and any other result shows a
        // dialog with log-in and cancel buttons.
        if (requestCode == 64206 && this.pendingFacebookLogin) {
            if (resultCode == Activity.RESULT_OK) {
                FacebookSession.handleActivityResult(resultCode, data, this.facebookShareCallback);
            } else {
                DialogBuilder dialogBuilder = new DialogBuilder(getContext()).setMessage(R.string.please_login_to_take_action);
                int logInLabel = R.string.log_in;
                FacebookShareDialogListener logInListener = new FacebookShareDialogListener(this);
                DialogBuilder withLogIn = dialogBuilder.setPositiveButton(dialogBuilder.context.getString(logInLabel), logInListener);
                int cancelLabel = R.string.cancel;
                withLogIn.setNegativeButton(withLogIn.context.getString(cancelLabel), null).create().show();
            }
            // Cleared in both branches, so a later result with the same code goes to
            // profilePictureController instead.
            this.pendingFacebookLogin = false;
        } else if (!this.skipPictureResult) {
            this.profilePictureController.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Hides the tab bar again on rotation, matching onResume, since the retained instance
        // keeps running through the change.
        setTabBarVisibility(8);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int startRef = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -777488633);
        super.onCreate(savedInstanceState);
        // Requires arguments holding "AuthHelper.USER_ID"; user is read from that session and
        // later compared against the typed username.
        this.userSession = UserSessionManager.instance.getSession(this.getArguments().getString("AuthHelper.USER_ID"));
        this.user = this.userSession.user;
        // A retained fragment is not recreated on configuration change, so this setup and the
        // fetch below run again only when the whole fragment is created anew.
        setRetainInstance(true);
        this.usernameCheckHandler = new RefreshHandler(this);
        this.profilePictureController = new ProfilePictureController(this.userSession, this, savedInstanceState, this.user, new NewsfeedBackCallback(this), new ProfileHolder(this), AnalyticsEvents.ProfilePictureLaunchEditProfile);
        // A non-null bundle means the fragment is being recreated: the pending-login flag is
        // restored here and the field values are applied later by populateFields.
        if (savedInstanceState != null) {
            this.pendingFacebookLogin = savedInstanceState.getBoolean("bundle_request_business_pages", false);
            this.savedState = savedInstanceState;
        }
        fetchProfile(this);
        // These four registrations are undone one-for-one in onDestroy, tying the listeners to the
        // fragment's lifetime rather than its view's.
        EventBus.instance.register(ContactEvent.class, this.profileEventListener);
        EventBus.instance.register(PhoneEvent.class, this.privacyEventListener);
        EventBus.instance.register(AddressEvent.class, this.changeEventListener);
        EventBus.instance.register(FollowChangedEvent.class, this.userUpdateListener);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1001881846, startRef);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int startRef = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1699825223);
        View inflate = inflater.inflate(R.layout.fragment_edit_profile_redesign, container, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1623055572, startRef);
        return inflate;
    }

    @Override
    public void onDestroy() {
        int startRef = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 490205451);
        EventBus.instance.unregister(ContactEvent.class, this.profileEventListener);
        EventBus.instance.unregister(PhoneEvent.class, this.privacyEventListener);
        EventBus.instance.unregister(AddressEvent.class, this.changeEventListener);
        EventBus.instance.unregister(FollowChangedEvent.class, this.userUpdateListener);
        super.onDestroy();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1303108967, startRef);
    }

    @Override
    public void onDestroyView() {
        int startRef = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 953243077);
        // Unregisters the four EditTexts registered in onViewCreated and drops the view
        // references, because the retained fragment outlives this view hierarchy.
        super.onDestroyView();
        // Drops a pending username check and bio tooltip so they cannot run against the views
        // cleared below.
        this.usernameCheckHandler.removeCallbacksAndMessages(null);
        AnalyticsLogger analyticsLogger = ForwardingAnalyticsLogger.getInstance();
        analyticsLogger.unregister(this.nameField);
        analyticsLogger.unregister(this.usernameField);
        analyticsLogger.unregister(this.websiteField);
        analyticsLogger.unregister(this.bioField);
        this.avatarView = null;
        this.changeAvatarButton = null;
        this.nameField = null;
        this.usernameField = null;
        this.websiteField = null;
        this.bioField = null;
        this.emailText = null;
        this.phoneText = null;
        this.genderSpinner = null;
        this.usernameSpinner = null;
        this.confirmEmailRow = null;
        this.confirmPhoneRow = null;
        this.doneButton = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -21799988, startRef);
    }

    @Override
    public void onPause() {
        int startRef = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -616436524);
        super.onPause();
        // Mirrors onResume step for step: listeners off, orientation restored, soft input back to
        // ADJUST_NOTHING, tab bar shown again, keyboard hidden.
        this.usernameField.setOnFocusChangeListener(null);
        this.usernameField.removeTextChangedListener(this.usernameWatcher);
        this.nameField.removeTextChangedListener(this.textWatcher);
        this.usernameField.removeTextChangedListener(this.textWatcher);
        this.websiteField.removeTextChangedListener(this.textWatcher);
        this.bioField.removeTextChangedListener(this.textWatcher);
        getActivity().setRequestedOrientation(this.savedOrientation);
        getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setTabBarVisibility(0);
        DisplayUtil.hideKeyboard(getActivity().getWindow().getDecorView());
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -504425794, startRef);
    }

    @Override
    public void onResume() {
        int startRef = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1103052605);
        super.onResume();
        // Remembers the current orientation, then -1 (unspecified) lets the screen rotate freely
        // while editing; ADJUST_RESIZE makes the keyboard resize the window.
        this.savedOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(-1);
        getRootActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTabBarVisibility(8);
        // The username field gets both usernameWatcher and the shared textWatcher; all are
        // attached here, after onViewCreated and populateFields have already written their text.
        this.usernameField.setOnFocusChangeListener(this.usernameFocusListener);
        this.usernameField.addTextChangedListener(this.usernameWatcher);
        this.nameField.addTextChangedListener(this.textWatcher);
        this.usernameField.addTextChangedListener(this.textWatcher);
        this.websiteField.addTextChangedListener(this.textWatcher);
        this.bioField.addTextChangedListener(this.textWatcher);
        // The bio link spans and the business rows are rebuilt on every resume, not only once when
        // the view is created.
        setBioWithLinks();
        bindBusinessSection();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -47961345, startRef);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each field is saved only if its view still exists, since this can run after
        // onDestroyView has nulled them. The keys match those read in populateFields and onCreate.
        if (this.nameField != null) {
            outState.putString("bundle_name_field", this.nameField.getText().toString());
        }
        if (this.usernameField != null) {
            outState.putString("bundle_username_field", this.usernameField.getText().toString());
        }
        if (this.bioField != null) {
            outState.putString("bundle_bio_field", this.bioField.getText().toString());
        }
        if (this.websiteField != null) {
            outState.putString("bundle_website_field", this.websiteField.getText().toString());
        }
        if (this.emailText != null) {
            outState.putString("bundle_email_field", this.emailText.getText().toString());
        }
        if (this.genderSpinner != null) {
            // Stores the gender value rather than the spinner index; populateFields converts it
            // back with toSpinnerIndex.
            outState.putInt("bundle_gender_field", GenderSpinnerAdapter.toGenderValue(this.genderSpinner.getSelectedItemPosition()));
        }
        if (this.phoneText != null) {
            outState.putString("bundle_phone_field", this.phoneText.getText().toString());
        }
        outState.putBoolean("bundle_saved_change", this.hasSavedChange);
        outState.putBoolean("bundle_request_business_pages", this.pendingFacebookLogin);
        if (this.profilePictureController != null) {
            this.profilePictureController.saveInstanceState(outState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        this.avatarView = (IgImageView) view.findViewById(R.id.avatar_imageview);
        this.avatarView.setVisibility(View.VISIBLE);
        // The avatar and the change button each get their own ResetClickListener.
        this.avatarView.setOnClickListener(new ResetClickListener(this));
        this.changeAvatarButton = view.findViewById(R.id.change_avatar_button);
        this.changeAvatarButton.setVisibility(View.VISIBLE);
        this.changeAvatarButton.setOnClickListener(new ResetClickListener(this));
        this.nameField = (EditText) view.findViewById(R.id.full_name);
        this.usernameField = (EditText) view.findViewById(R.id.username);
        this.websiteField = (EditText) view.findViewById(R.id.website);
        this.bioField = (EditText) view.findViewById(R.id.bio);
        this.emailText = (TextView) view.findViewById(R.id.email);
        this.phoneText = (TextView) view.findViewById(R.id.phone);
        this.genderSpinner = (Spinner) view.findViewById(R.id.gender);
        this.usernameSpinner = view.findViewById(R.id.username_spinner);
        this.businessCategoryStub = (ViewStub) view.findViewById(R.id.business_category_stub);
        this.businessContactStub = (ViewStub) view.findViewById(R.id.business_contact_stub);
        this.businessRowDivider = view.findViewById(R.id.business_row_divider);
        this.businessConversionSection = view.findViewById(R.id.business_conversion_section);
        this.businessPageStub = (ViewStub) view.findViewById(R.id.business_page_stub);
        this.businessHeader = view.findViewById(R.id.business_header);
        this.confirmEmailRow = (ImageWithTitleTextView) view.findViewById(R.id.confirm_your_email);
        this.confirmPhoneRow = (ImageWithTitleTextView) view.findViewById(R.id.confirm_your_phone_number);
        // The conversion entry is shown only when isPrivateAndFollowed is false and
        // showBusinessConversion is explicitly TRUE; null counts as false.
        if (!this.user.isPrivateAndFollowed() && this.user.showBusinessConversion != null && this.user.showBusinessConversion.booleanValue()) {
            this.businessConversionSection.setVisibility(View.VISIBLE);
            ((TextView) this.businessConversionSection.findViewById(R.id.business_conversion_entry)).setOnClickListener(new EditBusinessConversionClickListener(this));
        }
        bindBusinessSection();
        AnalyticsLogger analyticsLogger = ForwardingAnalyticsLogger.getInstance();
        analyticsLogger.register(this.nameField);
        analyticsLogger.register(this.usernameField);
        analyticsLogger.register(this.websiteField);
        analyticsLogger.register(this.bioField);
        this.genderSpinner.setAdapter(new GenderSpinnerAdapter(getContext()));
        // Usernames pass the character filter and are capped at 30 characters; text beyond that
        // limit is rejected as it is typed.
        this.usernameField.setFilters(new InputFilter[]{new UsernameCharacterFilter(getContext()), new InputFilter.LengthFilter(30)});
        this.usernameField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        this.emailText.setOnClickListener(new EmailClickListener(this));
        // Attached once per view and never removed in onPause, unlike the watchers added in
        // onResume.
        this.websiteField.addTextChangedListener(new FormattingTextWatcher(this.websiteField, TextFormatter.WEBSITE));
        this.phoneText.setOnClickListener(new PhoneClickListener(this));
        // With a retained instance, profileInfo can already be set when the view is recreated, so
        // the form is filled straight away; otherwise the spinner stays up.
        if (this.profileInfo != null) {
            populateFields(this);
            setFieldsVisibility(this, true);
            return;
        }
        setFieldsVisibility(this, false);
    }

    /**
     * Runs only with a view, a loaded profile, bio linking enabled and biographyWithEntities
     * present. It builds a spannable from biography.text, lets MentionLinker apply the badges, and
     * writes it with the watcher muted.
     */
    private void setBioWithLinks() {
        if (this.getView() != null && this.profileInfo != null && this.profileInfo.isBioLinkingEnabled() && this.profileInfo.biographyWithEntities != null) {
            this.textWatcher.listening = false;
            Biography biography = this.profileInfo.biographyWithEntities;
            SpannableStringBuilder spannableInput = new SpannableStringBuilder(biography.text);
            MentionLinker.linkMentions(getContext(), null, biography.badges, spannableInput);
            this.bioField.setText(spannableInput);
            this.textWatcher.listening = true;
        }
    }

    /**
     * Cancels any queued what=1 message first. An empty field or the user's current username skips
     * the check entirely. On a cache hit an available name does nothing and an unavailable one
     * shows the error; on a miss a check request is scheduled with a CachedUserCallback keyed by
     * that name. Example: user "ann" types "bob", which is not cached, so a request is sent;
     * changing the field back to "ann" sends none.
     */
    public static void checkUsernameAvailability(EditProfileFragment fragment) {
        fragment.usernameCheckHandler.removeMessages(1);
        if (fragment.usernameField.getText().length() != 0) {
            String username = fragment.usernameField.getText().toString();
            if (!username.equals(fragment.user.username)) {
                UsernameCheckResult usernameCheckResult = fragment.userCache.get(username);
                if (usernameCheckResult != null) {
                    if (!usernameCheckResult.available) {
                        showUsernameError(usernameCheckResult);
                        return;
                    }
                    return;
                }
                ApiRequest request = UserRequestFactory.checkUsername(fragment.userSession, username);
                request.callback = new CachedUserCallback(fragment, username);
                fragment.schedule(request);
            }
        }
    }

    public static void updateDoneButton(EditProfileFragment fragment) {
        // Enabled exactly when the username field is non-empty; doneButton must already exist.
        fragment.doneButton.setEnabled(fragment.usernameField.getText().length() != 0);
    }

    /**
     * Schedules the EDIT_PROFILE user fetch with EditProfileFetchCallback only while hasFetched is
     * false; this method does not change hasFetched itself.
     */
    public static void fetchProfile(EditProfileFragment fragment) {
        if (!fragment.hasFetched) {
            ApiRequest request = UserRequestFactory.fetchUser(fragment.userSession, UserRequestSource.EDIT_PROFILE, null);
            request.callback = new EditProfileFetchCallback(fragment);
            fragment.schedule(request);
        }
    }

    /**
     * Needs a view and profileInfo. The email, phone and bio sections and the avatar are bound
     * first, then the text fields are filled with the watcher muted, either from savedState or
     * from profileInfo. Saved bio and phone values overwrite what those bind helpers just wrote.
     */
    public static void populateFields(EditProfileFragment fragment) {
        if (fragment.getView() != null && fragment.profileInfo != null) {
            bindEmailSection(fragment);
            bindPhoneSection(fragment);
            updateBioSection(fragment);
            fragment.avatarView.setUrl(fragment.profileInfo.profilePicUrl);
            fragment.textWatcher.listening = false;
            if (fragment.savedState != null) {
                String string = fragment.savedState.getString("bundle_name_field");
                if (string != null) {
                    fragment.nameField.setText(string);
                }
                string = fragment.savedState.getString("bundle_username_field");
                if (string != null) {
                    fragment.usernameField.setText(string);
                }
                string = fragment.savedState.getString("bundle_website_field");
                if (string != null) {
                    fragment.websiteField.setText(string);
                }
                string = fragment.savedState.getString("bundle_bio_field");
                if (string != null) {
                    fragment.bioField.setText(string);
                }
                string = fragment.savedState.getString("bundle_phone_field");
                if (string != null) {
                    fragment.phoneText.setText(string);
                }
                // getInt returns 0 for a missing key, so a gender value of 0 cannot be told apart
                // from nothing saved, and the spinner is left where it is.
                int i = fragment.savedState.getInt("bundle_gender_field");
                if (i != 0) {
                    fragment.genderSpinner.setSelection(GenderSpinnerAdapter.toSpinnerIndex(i));
                }
                fragment.hasSavedChange = fragment.savedState.getBoolean("bundle_saved_change");
                fragment.savedState = null;
            } else {
                fragment.nameField.setText(fragment.profileInfo.fullName);
                fragment.usernameField.setText(fragment.profileInfo.username);
                fragment.websiteField.setText(fragment.profileInfo.website);
                fragment.genderSpinner.setSelection(GenderSpinnerAdapter.toSpinnerIndex(fragment.profileInfo.gender));
            }
            fragment.textWatcher.listening = true;
            // The selection listener is attached only after the spinner's initial setSelection
            // above.
            fragment.genderSpinner.setOnItemSelectedListener(new GenderSelectedListener(fragment));
        }
    }

    public static void updateBioSection(EditProfileFragment fragment) {
        if (fragment.profileInfo != null && fragment.getView() != null) {
            // Plain path: the bio is written as plain text with the watcher muted. Linked path:
            // spans are applied, touch focus is turned off and a click listener is set, so the
            // field can no longer be typed into directly.
            if (!fragment.profileInfo.isBioLinkingEnabled() || fragment.profileInfo.biographyWithEntities == null) {
                fragment.textWatcher.listening = false;
                fragment.bioField.setText(fragment.profileInfo.biography);
                fragment.textWatcher.listening = true;
            } else {
                fragment.setBioWithLinks();
                fragment.bioField.setFocusableInTouchMode(false);
                fragment.bioField.setOnClickListener(new OpenFragmentClickListener(fragment));
            }
            // The tooltip is queued only while bio linking is enabled and the per-session pref is
            // true; an unset pref counts as true.
            if (fragment.profileInfo.isBioLinkingEnabled() && AnalyticsPrefs.getInstance(fragment.userSession).prefs.getBoolean("should_show_bio_linking_tooltip", true)) {
                Runnable showTooltip = new ShowBioLinksDialogRunnable(fragment);
                com.facebook.tools.dextr.runtime.a.e.b(fragment.usernameCheckHandler, showTooltip, 100L, -1716583727);
            }
        }
    }
}
