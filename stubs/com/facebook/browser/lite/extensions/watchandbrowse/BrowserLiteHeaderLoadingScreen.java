package com.facebook.browser.lite.extensions.watchandbrowse;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the watch-and-browse header loading screen
 * (com.facebook.browser.lite.extensions.watchandbrowse.BrowserLiteHeaderLoadingScreen), outside code that no registry serves; the in-app browser itself is not part of this build.
 * It builds its own parts: the page's profile picture, title and address, and a top and a bottom call-to-action button.
 */
public class BrowserLiteHeaderLoadingScreen extends LinearLayout {
    public boolean loadingScreenFlag;
    public final ImageView profilePicture;
    public final TextView titleText;
    public final TextView urlText;
    public final FrameLayout topCallToActionButton;
    public final TextView topCallToActionText;
    public final FrameLayout bottomCallToActionContainer;
    public final FrameLayout bottomCallToActionButton;
    public final TextView bottomCallToActionText;
    public ValueAnimator loadingAnimator;

    public BrowserLiteHeaderLoadingScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        profilePicture = new ImageView(context);
        titleText = new TextView(context);
        urlText = new TextView(context);
        topCallToActionButton = new FrameLayout(context);
        topCallToActionText = new TextView(context);
        topCallToActionButton.addView(topCallToActionText);
        topCallToActionButton.setVisibility(GONE);
        bottomCallToActionContainer = new FrameLayout(context);
        bottomCallToActionButton = new FrameLayout(context);
        bottomCallToActionText = new TextView(context);
        bottomCallToActionButton.addView(bottomCallToActionText);
        bottomCallToActionContainer.addView(bottomCallToActionButton);
        bottomCallToActionButton.setVisibility(GONE);
        bottomCallToActionContainer.setVisibility(GONE);
        addView(topCallToActionButton);
        addView(profilePicture);
        addView(titleText);
        addView(urlText);
        addView(bottomCallToActionContainer);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setURLText(String url) {
        urlText.setText(url);
    }

    public int getBottomCallToActionButtonHeight() {
        return bottomCallToActionButton.getHeight();
    }

    public int getHeaderLoadingScreenProfilePictureHeight() {
        return profilePicture.getHeight();
    }
}
