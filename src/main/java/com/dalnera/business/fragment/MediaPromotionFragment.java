/*
 * Loads the promotion of the post named in the arguments with a GET and shows its label and boost
 * status; a button opens an options menu built from the current status. Pause, resume and delete
 * come back through public methods (the confirm listeners call pausePromotion and
 * resumePromotion), and each posts a signed request. promotionInfo is the shared state:
 * loadPromotion fills it, bindPromotion shows it, and showOptions and changePromotion read it.
 */
package com.dalnera.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.business.insights.PromoteOptionsClickListener;
import com.dalnera.business.insights.PromoteOptionsMenu;
import com.dalnera.business.insights.PromoteUtils;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.graphql.facebook.MediaPromotionInfo;
import com.dalnera.graphql.facebook.enums.BoostedPostStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.Toasts;

/**
 * The promotion of one post: its label and status, loaded from the API, and a menu (see
 * PromoteOptionsMenu) to pause or resume it, or delete it, each sent to the API. After a pause or
 * resume the promotion is loaded again; after a delete the screen closes.
 */
public final class MediaPromotionFragment extends BaseFragment {
    /**
     * The argument key of the media id that the GET path is built from.
     */
    static final String MEDIA_ID_ARG = "extra_media_id";

    private UserSession userSession;
    private String mediaId;
    private MediaPromotionInfo promotionInfo;
    private TextView labelView;
    private TextView statusView;

    @Override
    public String getModuleName() {
        return "media_promotion";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getArguments().getString("AuthHelper.USER_ID");
        // A user id in the arguments selects that user's session; without one the current session
        // is used. The arguments themselves must be set before onCreate.
        this.userSession = userId != null ? UserSessionManager.instance.getSession(userId) : UserSessionManager.instance.getSession();
        this.mediaId = getArguments().getString(MEDIA_ID_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        this.labelView = new TextView(inflater.getContext());
        this.statusView = new TextView(inflater.getContext());
        Button options = new Button(inflater.getContext());
        options.setText(R.string.promotions);
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptions();
            }
        });
        layout.addView(this.labelView);
        layout.addView(this.statusView);
        layout.addView(options);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the views exist and runs again each time a view is created.
        loadPromotion();
    }

    void showOptions() {
        // The menu's options follow the status of the last loaded promotion; until a load
        // succeeds, promotionInfo is still null.
        PromoteOptionsMenu menu = new PromoteOptionsMenu(getActivity(), this, PromoteUtils.getBoostStatus(this.promotionInfo));
        menu.dialog = new DialogBuilder(getContext()).setItems(menu.getOptions(), new PromoteOptionsClickListener(menu)).create();
        menu.dialog.show();
    }

    void loadPromotion() {
        ApiRequest<MediaPromotionInfo> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        // The media id goes into the path: media 123 gives ads/promotions/123/.
        request.path = "ads/promotions/" + this.mediaId + "/";
        request.responseHandler = new JsonResponseHandler<>(MediaPromotionInfo.class);
        ApiRequest<MediaPromotionInfo> built = request.build();
        built.callback = new ApiCallback<MediaPromotionInfo>() {
            @Override
            public void onSuccess(MediaPromotionInfo info) {
                promotionInfo = info;
                bindPromotion();
            }

            @Override
            public void onFail(ApiError<MediaPromotionInfo> error) {
                // getContext() is null once the fragment is detached, so no toast is shown when
                // the request ends after the screen is gone.
                if (getContext() != null) {
                    Toasts.showToastResId(getContext(), R.string.request_error);
                }
            }
        };
        schedule(built);
    }

    void bindPromotion() {
        // labelView is set only in onCreateView, so a response that arrives before the view exists
        // skips binding.
        if (this.labelView == null) {
            return;
        }
        this.labelView.setText(PromoteUtils.getPromotionLabel(this.promotionInfo));
        BoostedPostStatus status = PromoteUtils.getBoostStatus(this.promotionInfo);
        // PAUSED shows the localized paused text, any other status shows its enum name, and a null
        // status clears the text.
        this.statusView.setText(status == BoostedPostStatus.PAUSED ? getString(R.string.paused) : status != null ? status.name() : null);
    }

    public void pausePromotion() {
        changePromotion("pause", false);
    }

    public void resumePromotion() {
        changePromotion("resume", false);
    }

    /**
     * Only delete closes the screen; pause and resume keep it open and reload.
     */
    public void deletePromotion() {
        changePromotion("delete", true);
    }

    /** Sends the action for the post's promotion; then reloads it, or closes the screen after a delete. */
    private void changePromotion(String action, final boolean close) {
        // Actions go to the promoted post's id read from the loaded info, not to mediaId; when no
        // id comes back, no request is sent.
        String postId = PromoteUtils.getPostId(this.promotionInfo);
        if (postId == null) {
            return;
        }
        ApiRequest<MediaPromotionInfo> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.POST;
        // Post 456 with action pause gives ads/promotions/456/pause/.
        request.path = "ads/promotions/" + postId + "/" + action + "/";
        request.responseHandler = new JsonResponseHandler<>(MediaPromotionInfo.class);
        // Unlike the GET, the action requests are marked signed.
        request.signed = true;
        ApiRequest<MediaPromotionInfo> built = request.build();
        built.callback = new ApiCallback<MediaPromotionInfo>() {
            @Override
            public void onSuccess(MediaPromotionInfo info) {
                if (close) {
                    // The fragment manager is null once the fragment is detached, so a delete that
                    // finishes after the user has left pops nothing.
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                } else {
                    // The reload refreshes the shown status, and with it the options the next menu
                    // offers.
                    loadPromotion();
                }
            }

            @Override
            public void onFail(ApiError<MediaPromotionInfo> error) {
                if (getContext() != null) {
                    Toasts.showToastResId(getContext(), R.string.request_error);
                }
            }
        };
        schedule(built);
    }
}
