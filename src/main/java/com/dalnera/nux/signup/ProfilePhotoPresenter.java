package com.dalnera.nux.signup;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bririnix.android.R;
import com.dalnera.nux.registration.SignupFacebookState;

/**
 * The photo dialog of the profile photo step (a tap on the photo): the picture of the linked
 * Facebook account can be taken back, or the photo removed so that the step ends without one.
 * Cancelling is logged (ProfilePhotoCancelListener).
 */
public class ProfilePhotoPresenter {
    final FragmentRefresher fragment;

    public ProfilePhotoPresenter(FragmentRefresher fragment) {
        this.fragment = fragment;
    }

    public final void show() {
        final boolean hasFacebookPhoto = SignupFacebookState.getInstance().getProfileBitmap() != null;
        CharSequence[] items = hasFacebookPhoto
                ? new CharSequence[]{this.fragment.getString(R.string.use_facebook_photo), this.fragment.getString(R.string.remove_photo)}
                : new CharSequence[]{this.fragment.getString(R.string.remove_photo)};
        new AlertDialog.Builder(this.fragment.getContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean useFacebook = hasFacebookPhoto && which == 0;
                        fragment.profileBitmap = useFacebook ? SignupFacebookState.getInstance().getProfileBitmap() : null;
                        if (!useFacebook) {
                            fragment.clearPhoto();
                        }
                        FragmentRefresher.refresh(fragment);
                    }
                })
                .setOnCancelListener(new ProfilePhotoCancelListener(this))
                .show();
    }
}
