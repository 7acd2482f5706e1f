package com.dalnera.nux.signup;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.nux.host.SignupHost;
import com.dalnera.nux.registration.SignupFacebookState;

/**
 * The profile photo step after a sign-up: shows the picture of the linked Facebook account (it
 * arrives through SignupFacebookState, possibly after the step opened, and is then shown by
 * refresh) and ends with the photo (next) or without it (skip).
 */
public final class FragmentRefresher extends BaseFragment {
    public Bitmap profileBitmap;
    private ImageView photoView;

    /** Shows the current picture, when there is one and the view exists. */
    public static void refresh(FragmentRefresher fragment) {
        if (fragment.photoView != null && fragment.profileBitmap != null) {
            fragment.photoView.setImageBitmap(fragment.profileBitmap);
        }
    }

    /** Takes the shown photo away (the user removed it). */
    final void clearPhoto() {
        if (this.photoView != null) {
            this.photoView.setImageDrawable(null);
        }
    }

    /**
     * Ends the step: reported to a SignupHost activity as 1 with the photo and 0 without it; with
     * no host the step is just closed.
     */
    public static void refresh(FragmentRefresher fragment, boolean withPhoto) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof SignupHost) {
            ((SignupHost) activity).onStepComplete(withPhoto && fragment.profileBitmap != null ? 1 : 0);
            return;
        }
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public final String getModuleName() {
        return "profile_photo";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignupFacebookState state = SignupFacebookState.getInstance();
        state.setFragmentHolder(new FragmentHolder(this));
        this.profileBitmap = state.getProfileBitmap();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reg_container, container, false);
        this.photoView = (ImageView) view.findViewById(R.id.image_icon);
        this.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ProfilePhotoPresenter(FragmentRefresher.this).show();
            }
        });
        ((TextView) view.findViewById(R.id.field_title)).setText(R.string.reg_profile_photo_title);
        ((TextView) view.findViewById(R.id.field_detail)).setText(R.string.reg_profile_photo_detail);
        view.findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvent.RegNextPressed.createBuilder(SignupStep.PROFILE_PHOTO, null).log();
                refresh(FragmentRefresher.this, true);
            }
        });
        TextView skip = (TextView) view.findViewById(R.id.log_in_button);
        skip.setText(R.string.skip_text);
        skip.setOnClickListener(new SkipPhotoClickListener(this));
        AnalyticsEvent.RegScreenLoaded.createBuilder(SignupStep.PROFILE_PHOTO, null).log();
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        refresh(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.photoView = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SignupFacebookState.getInstance().setFragmentHolder(null);
    }
}
