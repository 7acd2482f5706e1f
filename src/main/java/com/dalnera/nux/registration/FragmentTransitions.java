/*
 * Static helpers shared by the registration screens. They cover navigation in the main layout
 * container, keyboard and focus handling for step inputs, notification bar messages, and the terms
 * text with its links. They also hold the password rules, phone and email helpers, and analytics
 * flags for installed apps. Several public methods only delegate, for example pushFragment to
 * addFragment and switchToLogin to resetToRecovery, so behavior changes belong in the target
 * method. No state is kept between calls.
 */
package com.dalnera.nux.registration;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.android.R;
import com.bririnix.flow.FlowEventBuilder;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.RegistrationFlowExtras;
import com.bririnix.login.flow.LoginErrorListener;
import com.bririnix.login.validation.WeakPasswordChecker;
import com.dalnera.api.form.FormField;
import com.dalnera.api.url.UrlHelper;
import com.dalnera.common.util.app.AppInstallUtil;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.nux.model.PhoneNumber;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.nux.ui.UrlClickableSpan;
import com.dalnera.ui.text.SpanUtil;
import com.dalnera.ui.widget.inlineerror.InlineErrorMessageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FragmentTransitions {
    public static FlowEventBuilder addInstalledApps(FlowEventBuilder builder) {
        // Adds four booleans, one per app package checked, and returns the builder the chain ends
        // with.
        return builder.putBoolean("fb_lite_installed", AppInstallUtil.isInstalled("com.facebook.lite")).putBoolean("messenger_installed", AppInstallUtil.isInstalled("com.facebook.orca")).putBoolean("messenger_lite_installed", AppInstallUtil.isInstalled("com.facebook.mlite")).putBoolean("whatsapp_installed", AppInstallUtil.isInstalled("com.whatsapp"));
    }

    public static String getPhoneOrEmail(RegistrationFlowExtras extras) {
        if (extras != null) {
            List<String> emails = extras.emails;
            List<PhoneNumber> phones = extras.getPhoneNumbers();
            // A phone number wins over an email. With both present, the first phone's number is
            // returned. The result is null when extras is null or both lists are null or empty.
            if (!(phones == null || phones.isEmpty())) {
                return phones.get(0).number;
            }
            if (!(emails == null || emails.isEmpty())) {
                return emails.get(0);
            }
        }
        return null;
    }

    public static String combinePhoneNumber(String countryCode, String number) {
        // An empty number gives an empty string whatever the country code. Otherwise code 1 and
        // number 555 1234 join as 1 555 1234, and stripSeparators drops the spaces to give
        // 15551234.
        return TextUtils.isEmpty(number) ? "" : PhoneNumberUtils.stripSeparators(countryCode + " " + number);
    }

    public static String formatPhoneNumber(String phone, String countryCode) {
        // The country-aware overload is used only on API 21 or later with a non-null country code;
        // in every other case the single-argument formatter runs.
        return (countryCode == null || Build.VERSION.SDK_INT < 21) ? PhoneNumberUtils.formatNumber(phone) : PhoneNumberUtils.formatNumber(phone, countryCode);
    }

    public static List<String> getAccountEmails(Context context) {
        Account[] accounts = AccountManager.get(context).getAccounts();
        List<String> emails = new ArrayList();
        for (Account account : accounts) {
            // Only account names that look like email addresses are kept, and a name already
            // collected is skipped even when it appears under another account type.
            if (StringUtils.isEmailAddress(account.name) && !emails.contains(account.name)) {
                // Accounts of type com.google are inserted at the front. With account A of another
                // type followed by Google account B, the result is B, A. A later Google account
                // goes in front of an earlier one.
                if ("com.google".equalsIgnoreCase(account.type)) {
                    emails.add(0, account.name);
                } else {
                    emails.add(account.name);
                }
            }
        }
        return emails;
    }

    public static void resizeImage(Context context, ImageView imageView, View view) {
        int fullWidth = DisplayUtil.getScreenWidth(context);
        int imageWidth = imageView.getDrawable().getIntrinsicWidth();
        // The width is the smaller of the drawable's intrinsic width and 45% of the screen. On a
        // 1080-pixel screen the cap is 486, so a 600-pixel image shrinks to 486 and a 300-pixel
        // image keeps 300.
        imageView.getLayoutParams().width = Math.min(imageWidth, (int) (((float) fullWidth) * 0.45f));
        if (view != null) {
            // The optional companion view is made 48dp, converted to pixels, wider than the
            // image's new width.
            view.getLayoutParams().width = imageView.getLayoutParams().width + ((int) DisplayUtil.dpToPixels(context, 48));
        }
    }

    public static void setTermsText(Context context, TextView textView) {
        String terms = context.getString(R.string.landing_terms);
        String privacyPolicy = context.getString(R.string.landing_privacy_policy);
        String fullPolicyText = context.getString(R.string.landing_bottom_policy, new Object[]{terms, privacyPolicy});
        int highlightColor = context.getResources().getColor(R.color.grey_5);
        // A highlight color of 0 is fully transparent, so tapping a link shows no highlight box.
        textView.setHighlightColor(0);
        // The terms string and then the privacy string get clickable spans inside the formatted
        // sentence. Each span opens its legal path, built by UrlHelper, and uses the grey color.
        CharSequence styledText = SpanUtil.applySpan(privacyPolicy, SpanUtil.applySpan(terms, new SpannableStringBuilder(fullPolicyText), new UrlClickableSpan(Uri.parse(UrlHelper.buildUrl("/legal/terms/")), highlightColor)), new UrlClickableSpan(Uri.parse(UrlHelper.buildUrl("/legal/privacy/")), highlightColor));
        textView.setText(styledText);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(highlightColor);
    }

    public static void showErrorBar(String error, NotificationBar notificationBar) {
        Resources resources = notificationBar.getContext().getResources();
        notificationBar.show(error, resources.getColor(R.color.error_state), resources.getColor(R.color.white));
    }

    public static void showSuccessBar(String message, NotificationBar notificationBar) {
        Resources resources = notificationBar.getContext().getResources();
        notificationBar.show(message, resources.getColor(R.color.green_5), resources.getColor(R.color.white));
    }

    public static boolean validatePassword(String password, Context context, LoginErrorListener errorListener, InlineErrorMessageView errorView, String emojiPattern, boolean showMessage) {
        boolean valid = false;
        // The rules are checked in order and only the first failure is reported: length from 6 to
        // 30 inclusive, then the weak-password check, then the emoji pattern. A 3-character
        // password reports only the six-character message.
        if (password.length() < 6) {
            // When showMessage is false, a failure just returns false and the inline error view is
            // left as it is.
            if (showMessage) {
                errorListener.showError(context.getString(R.string.password_must_be_six_characters), FormField.PASSWORD);
            }
        } else if (password.length() > 30) {
            if (showMessage) {
                errorListener.showError(context.getString(R.string.password_must_not_exceed_thirty_characters), FormField.PASSWORD);
            }
        } else if (WeakPasswordChecker.isWeak(password)) {
            if (showMessage) {
                errorListener.showError(context.getString(R.string.password_too_easy_to_guess), FormField.PASSWORD);
            }
        } else if (Pattern.compile(emojiPattern).matcher(password).find()) {
            if (showMessage) {
                errorListener.showError(context.getString(R.string.emoji_not_allowed), FormField.PASSWORD);
            }
        } else {
            // The inline error is cleared only on success, whatever showMessage is.
            errorView.hideError();
            valid = true;
        }
        return valid;
    }

    public static void resetToRecovery(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every back stack entry is popped, and the start fragment then replaces the main
        // container without being added to the back stack, so nothing stays below it.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.replace(R.id.layout_container_main, NuxPlugin.getInstance().getFragmentFactory().createStartFragment());
        fragmentTransaction.commit();
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        // When no fragment has this tag, the new one is pushed on top. When one exists, the whole
        // back stack is cleared and the fragment becomes the new root without a back stack entry.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.layout_container_main, fragment, tag);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
            return;
        }
        FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction2.replace(R.id.layout_container_main, fragment, tag);
        fragmentTransaction2.commitAllowingStateLoss();
    }

    public static void setLoginButton(View rootView, Fragment fragment, int stringToFormat, SignupStep currentStep, SignupMethod signupMethod, boolean usernameOnlySignin) {
        TextView loginButton = (TextView) rootView.findViewById(R.id.log_in_button);
        // The string resource is parsed as HTML, and the click listener gets the step, the method
        // and the username-only flag.
        loginButton.setText(Html.fromHtml(fragment.getString(stringToFormat)));
        loginButton.setOnClickListener(new SwitchToLoginClickListener(fragment, signupMethod, currentStep, usernameOnlySignin));
    }

    /** The focused step field's keyboard, as the contact-point controller calls it. */
    public static void focusAndShowKeyboard(TextView input) {
        // This goes through showOrHideKeyboard, so the keyboard opens only while the field is
        // empty and is hidden once the field has text.
        showOrHideKeyboard(input);
    }

    /** Gives the step's field its focus (and keyboard) back while it is empty. */
    public static void focusField(TextView input) {
        showOrHideKeyboard(input);
    }

    /** An error of a field the step cannot show inline, in the notification bar. */
    public static void showNotificationError(String error, NotificationBar notificationBar) {
        showErrorBar(error, notificationBar);
    }

    /** Pushes the fragment under the tag, as addFragment does. */
    public static void pushFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        addFragment(fragmentManager, fragment, tag);
    }

    /** Back to the screen under the current one. */
    public static void popBackStack(FragmentManager fragmentManager) {
        // Pops only the top entry, whereas resetToRecovery clears the whole stack.
        fragmentManager.popBackStack();
    }

    /** The terms and privacy-policy line of a step, with its links. */
    public static void setupPrivacyPolicy(Context context, TextView textView) {
        setTermsText(context, textView);
    }

    /** Focuses the field and shows the keyboard for it. */
    public static void focusWithKeyboard(TextView input) {
        input.requestFocus();
        // Focuses the field and shows the keyboard whether or not the field has text.
        DisplayUtil.showKeyboard((View) input);
    }

    /** Back to the first screen of a logged-out app, where the user logs in. */
    public static void switchToLogin(FragmentManager fragmentManager) {
        resetToRecovery(fragmentManager);
    }

    public static void showOrHideKeyboard(TextView input) {
        // An empty field takes focus and opens the keyboard. A field with text only has the
        // keyboard hidden, and its focus is left unchanged.
        if (TextUtils.isEmpty(input.getText().toString())) {
            input.requestFocus();
            DisplayUtil.showKeyboard((View) input);
            return;
        }
        DisplayUtil.hideKeyboard((View) input);
    }

    public static void postFragmentShow(RegistrationFlowExtras extras, FragmentManager fragmentManager) {
        // Posting to a main-looper handler runs the runnable on the main thread after the current
        // message, so this method can be called from any thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = new FragmentShowRunnable(extras, fragmentManager);
        HandlerDetour.post(handler, runnable, -527707691);
    }
}
