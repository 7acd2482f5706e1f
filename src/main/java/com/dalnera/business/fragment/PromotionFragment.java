/*
 * The whole view is one Promote button. A tap hands PromotionLauncher the module name, the media
 * id from the arguments, this fragment in two parameter positions, and the current user session.
 */
package com.dalnera.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.business.insights.PromotionLauncher;
import com.dalnera.service.session.UserSessionManager;

/**
 * Promotes one post: its button starts the promote flow (PromotionLauncher: Facebook login when
 * needed, then the promote screen) for the post in the arguments.
 */
public final class PromotionFragment extends BaseFragment {
    /**
     * The argument key of the post to promote. It is read on each tap, so the arguments must be
     * set before the button is pressed.
     */
    static final String MEDIA_ID_ARG = "com.bririnix.android.fragment.ARGUMENTS_KEY_EXTRA_MEDIA_ID";

    @Override
    public String getModuleName() {
        return "promotion";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button promote = new Button(inflater.getContext());
        promote.setText(R.string.promote);
        promote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The module name passed first is "promotion", from getModuleName.
                new PromotionLauncher().startPromotion(getModuleName(), getArguments().getString(MEDIA_ID_ARG),
                        PromotionFragment.this, PromotionFragment.this, UserSessionManager.instance.getSession());
            }
        });
        return promote;
    }
}
