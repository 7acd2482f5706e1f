package com.dalnera.nux.signup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.dalnera.api.form.FormField;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.nux.deviceverification.event.DeviceVerificationEvent;
import com.dalnera.nux.model.PrototypeResponse;
import com.dalnera.nux.model.UsernameSuggestion;
import com.dalnera.nux.registration.ConfirmationSucceededEvent;
import com.dalnera.nux.registration.GoogleTokenEvent;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;
import com.dalnera.ui.widget.progressbutton.ProgressButton;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of the one-page sign-up form (full name and password): it shows the fields'
 * inline errors, asks the server for username suggestions for the name once typing pauses, keeps
 * what the other steps hand in by events (the confirmation code, the Google token, the device
 * verification), restores the focus of the field last used, and shows the form's progress.
 * Registered on the form's fragment.
 */
public final class LoginController implements LifecycleListener {
    /** What the sign-up gets from outside the form, sent with the new account. */
    public static final class SignupData {
        public String confirmationCode;
        public String googleToken;
        public String deviceId;
        public String deviceSecret;
    }

    /** The prompt to add a profile photo, shown on the form until dismissed. */
    public static final class PhotoPrompt {
        final View view;

        PhotoPrompt(View view) {
            this.view = view;
        }

        public void setVisible(boolean visible) {
            this.view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    final BaseFragment fragment;
    final SearchEditText fullNameView;
    final SearchEditText passwordView;
    private final InlineErrorMessageView fullNameError;
    private final InlineErrorMessageView passwordError;
    private final ProgressButton nextButton;
    final PhotoPrompt photoPromptView;
    boolean showPhotoPrompt = true;
    final SignupData signupData = new SignupData();
    final ReloadHandler textChangeHandler = new ReloadHandler(this, Looper.getMainLooper());
    /** The username suggestions for the name typed, with their prototypes. */
    final List<UsernameSuggestion> prototypeItems = new ArrayList<>();
    /** The username suggestions of servers that send no prototypes. */
    final List<String> prototypeNames = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ContactPointListener confirmationListener = new ContactPointListener(this);
    private final GoogleTokenListener googleTokenListener = new GoogleTokenListener(this);
    private final DeviceVerificationListener deviceVerificationListener = new DeviceVerificationListener(this);
    private boolean passwordFocused;
    private FormField focusedField;

    /**
     * photoPrompt holds the photo prompt (its dismiss button photoPromptDismiss) and learnMore the
     * link to the contacts help; both may be null.
     */
    public LoginController(BaseFragment fragment, SearchEditText fullNameView, InlineErrorMessageView fullNameError, SearchEditText passwordView, InlineErrorMessageView passwordError, ProgressButton nextButton, View photoPrompt, View photoPromptDismiss, View learnMore) {
        this.fragment = fragment;
        this.fullNameView = fullNameView;
        this.fullNameError = fullNameError;
        this.passwordView = passwordView;
        this.passwordError = passwordError;
        this.nextButton = nextButton;
        this.photoPromptView = new PhotoPrompt(photoPrompt != null ? photoPrompt : new View(fragment.getContext()));
        fullNameView.addTextChangedListener(new SearchTextWatcher(this));
        fullNameView.setOnFocusChangeListener(new FullNameFocusListener(this));
        fullNameView.setFilters(new InputFilter[]{new FullNameInputListener(this, fragment.getContext())});
        passwordView.setOnFocusChangeListener(new PasswordFocusListener(this));
        if (photoPromptDismiss != null) {
            photoPromptDismiss.setOnClickListener(new DismissClickListener(this));
        }
        if (learnMore != null) {
            learnMore.setOnClickListener(new LearnMoreClickListener(this));
        }
    }

    public Context getContext() {
        return this.fragment.getContext();
    }

    public String getString(int resId) {
        return this.fragment.getString(resId);
    }

    /** The inline error view of the field, or null for a field the form does not have. */
    static InlineErrorMessageView inlineErrorFor(LoginController controller, FormField field) {
        switch (field) {
            case FULL_NAME:
                return controller.fullNameError;
            case PASSWORD:
                return controller.passwordError;
            default:
                return null;
        }
    }

    /** Shows the message under the field; a field the form does not have shows nothing. */
    public void showFieldError(String message, FormField field) {
        InlineErrorMessageView view = inlineErrorFor(this, field);
        if (view != null) {
            view.showError(message);
        }
    }

    static void setPasswordFocused(LoginController controller, boolean focused) {
        controller.passwordFocused = focused;
    }

    /** Shows or hides the form's progress; the fields are locked while it shows. */
    public static void setProgressVisible(LoginController controller, boolean visible) {
        controller.nextButton.setShowProgressBar(visible);
        controller.nextButton.setEnabled(!visible);
        controller.fullNameView.setEnabled(!visible);
        controller.passwordView.setEnabled(!visible);
    }

    /** Asks for username suggestions for the full name typed; nothing for an empty name. */
    static void reload(LoginController controller) {
        String fullName = DisplayUtil.getText(controller.fullNameView);
        if (TextUtils.isEmpty(fullName)) {
            return;
        }
        ApiRequest<PrototypeResponse> request = new ApiRequest<>((com.dalnera.service.session.UserSession) null);
        request.method = HttpMethod.POST;
        request.path = "accounts/username_suggestions/";
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<>(PrototypeResponse.class);
        request.params.add("name", fullName);
        request.params.add("device_id", DeviceIdProvider.getDeviceId(controller.getContext()));
        ApiRequest<PrototypeResponse> built = request.build();
        built.callback = new PrototypeListCallback(controller);
        controller.fragment.schedule(built);
    }

    /** Asked to load again (a retry): the suggestions are fetched anew. */
    static void onReload(LoginController controller) {
        reload(controller);
    }

    @Override
    public void onCreate() {
        EventBus.instance.register(ConfirmationSucceededEvent.class, this.confirmationListener);
        EventBus.instance.register(GoogleTokenEvent.class, this.googleTokenListener);
        EventBus.instance.register(DeviceVerificationEvent.class, this.deviceVerificationListener);
    }

    @Override
    public void onResume() {
        this.photoPromptView.setVisible(this.showPhotoPrompt);
        if (this.focusedField != null) {
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, new FocusFieldRunnable(this, this.focusedField), 1478392017);
        }
    }

    @Override
    public void onPause() {
        if (this.fullNameView.hasFocus()) {
            this.focusedField = FormField.FULL_NAME;
        } else if (this.passwordFocused || this.passwordView.hasFocus()) {
            this.focusedField = FormField.PASSWORD;
        } else {
            this.focusedField = null;
        }
    }

    @Override
    public void onDestroyView() {
        this.textChangeHandler.removeMessages(1);
    }

    @Override
    public void onDestroy() {
        EventBus.instance.unregister(ConfirmationSucceededEvent.class, this.confirmationListener);
        EventBus.instance.unregister(GoogleTokenEvent.class, this.googleTokenListener);
        EventBus.instance.unregister(DeviceVerificationEvent.class, this.deviceVerificationListener);
    }
}
