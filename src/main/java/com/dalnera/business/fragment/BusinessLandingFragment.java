/*
 * Loads the account's promotions and shows one tappable row for each. onCreate captures the entry
 * point and the session. onViewCreated sends a GET to ads/promotions/, which JsonResponseHandler
 * parses into PromotionsResponse through parseFromJson. On success bindPromotions appends rows
 * under the title; on failure the error is logged and a toast is shown. A row tap opens the media
 * promotion screen for that post's id, after PromoteUtils.appendIdSuffix has joined the user's id
 * to it.
 */
package com.dalnera.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.AdsManagerLogger;
import com.dalnera.business.factory.FragmentFactory;
import com.dalnera.business.insights.PromoteUtils;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.graphql.facebook.PromotionNode;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The landing screen of the promotions (ads manager): the account's promoted posts, loaded from the
 * API, each with its status; a tap opens that post's promotion (MediaPromotionFragment).
 */
public final class BusinessLandingFragment extends BaseFragment {
    /** The response of the promotions list: {"promotions": [PromotionNode...]}. */
    static final class PromotionsResponse {
        /**
         * Starts empty and is never reassigned, so bindPromotions can iterate it even when the
         * JSON has no promotions field.
         */
        final List<PromotionNode> promotions = new ArrayList<>();

        static PromotionsResponse parseFromJson(JsonParser parser) throws IOException {
            PromotionsResponse response = new PromotionsResponse();
            // Any value other than an object, such as an array, is skipped whole and gives an
            // empty list.
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                return response;
            }
            // Each turn handles one field: the token at the top of the loop is the field name, and
            // nextToken moves to its value.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                // A promotions value that is not an array falls through to skipChildren.
                if ("promotions".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is parsed from its first token; null nodes are dropped.
                        PromotionNode node = PromotionNode.parseFromJson(parser);
                        if (node != null) {
                            response.promotions.add(node);
                        }
                    }
                } else {
                    // skipChildren passes over a whole object or array and does nothing on a
                    // scalar, so unknown fields of any shape are ignored.
                    parser.skipChildren();
                }
            }
            return response;
        }
    }

    private String entryPoint;
    private UserSession userSession;
    private LinearLayout listView;

    @Override
    public String getModuleName() {
        return "ads_manager_landing";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.entryPoint = getArguments() != null ? getArguments().getString("entry_point") : null;
        this.userSession = UserSessionManager.instance.getSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.listView = new LinearLayout(inflater.getContext());
        this.listView.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; a density of 2.0 gives 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        this.listView.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.promotions);
        // The title is the first child, and promotion rows are appended after it.
        this.listView.addView(title);
        return this.listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request uses the session captured in onCreate.
        ApiRequest<PromotionsResponse> request = new ApiRequest<>(this.userSession);
        request.method = HttpMethod.GET;
        request.path = "ads/promotions/";
        request.responseHandler = new JsonResponseHandler<>(PromotionsResponse.class);
        // The callback is set on the built request, because that is the object handed to schedule.
        ApiRequest<PromotionsResponse> built = request.build();
        built.callback = new ApiCallback<PromotionsResponse>() {
            @Override
            public void onSuccess(PromotionsResponse response) {
                bindPromotions(response.promotions);
            }

            @Override
            public void onFail(ApiError<PromotionsResponse> error) {
                // String.valueOf gives "null" for a null error instead of throwing.
                AdsManagerLogger.logAdsEnterError(entryPoint, String.valueOf(error));
                if (getContext() != null) {
                    com.dalnera.util.Toasts.showToastResId(getContext(), R.string.request_error);
                }
            }
        };
        schedule(built);
    }

    /** One row per promotion: its status text; a tap opens the promotion of its post. */
    void bindPromotions(List<PromotionNode> promotions) {
        // The response can arrive after the view is gone or the fragment is detached; nothing is
        // bound then.
        if (this.listView == null || getContext() == null) {
            return;
        }
        for (final PromotionNode node : promotions) {
            TextView row = new TextView(getContext());
            CharSequence status = PromoteUtils.getStatusText(node, getResources());
            // Example: a media id "123" with status "Active" shows "123 · Active"; a null status
            // leaves only the id.
            row.setText(node.mediaId + (status != null ? " · " + status : ""));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The suffix comes from the current user at tap time, and null is passed when
                    // there is no user.
                    String mediaId = PromoteUtils.appendIdSuffix(node.mediaId, userSession.currentUser != null ? userSession.currentUser.getId() : null);
                    BackStackRequest request = new BackStackRequest(getFragmentManager());
                    request.fragment = new FragmentFactory().createMediaPromotionFragment(entryPoint, mediaId, true);
                    request.commit(BackStackTransition.DEFAULT);
                }
            });
            this.listView.addView(row);
        }
    }
}
