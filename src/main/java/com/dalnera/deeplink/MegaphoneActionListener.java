package com.dalnera.deeplink;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.LoaderManager;

import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.deeplink.handlers.DeepLinkAction;
import com.dalnera.deeplink.handlers.HandlerFactory;
import com.dalnera.deeplink.handlers.UriHandler;
import com.dalnera.deeplink.model.ActionType;
import com.dalnera.deeplink.model.MegaphoneAction;
import com.dalnera.service.session.UserSession;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The quick promotions of one surface: fetches them (qp/fetch/ with the surface's number), leaves
 * out the ones the user dismissed, hands the rest to the surface's listener, records each display,
 * dismissal and action, and follows the link of a pressed button through the HandlerFactory.
 */
public class MegaphoneActionListener {
    private static QuickPromotionManager manager;
    private final Context context;
    private final LoaderManager loaderManager;
    private final UserSession session;
    private final ImpressionScope surface;
    private final QuickPromotionListener listener;
    private final HandlerFactory handlerFactory;

    public MegaphoneActionListener(Context context, LoaderManager loaderManager, UserSession session, ImpressionScope surface, QuickPromotionListener listener, HandlerFactory handlerFactory) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.session = session;
        this.surface = surface;
        this.listener = listener;
        this.handlerFactory = handlerFactory;
    }

    /** The process's promotion history, loaded from disk the first time it is needed. */
    static synchronized QuickPromotionManager getManager() {
        if (manager == null) {
            manager = new QuickPromotionManager();
        }
        return manager;
    }

    /** The feed's name for {@link #fetch()}: asks again after a feed load. */
    public void refresh() {
        fetch();
    }

    /** Asks the server again which promotions this surface shows. */
    public void fetch() {
        ApiRequest<List<QuickPromotion>> request = new ApiRequest<>(this.session);
        request.path = "qp/fetch/";
        request.params.add("surface_id", Integer.toString(this.surface.value));
        request.authenticated = true;
        request.responseHandler = new ResponseParser<List<QuickPromotion>>() {
            @Override
            public List<QuickPromotion> parseResponse(JsonParser parser) throws IOException {
                return parsePromotions(parser);
            }
        };
        request.callback = new ApiCallback<List<QuickPromotion>>() {
            @Override
            public void onSuccess(List<QuickPromotion> promotions) {
                onPromotionsFetched(promotions);
            }
        };
        LoaderHelper.schedule(this.context, this.loaderManager, request.build());
    }

    /** Reads {"promotions": [...]}; promotions that do not read are left out. */
    static List<QuickPromotion> parsePromotions(JsonParser parser) throws IOException {
        List<QuickPromotion> promotions = new ArrayList<>();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return promotions;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("promotions".equals(field) && token == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    QuickPromotion promotion = QuickPromotion.parseFromJson(parser);
                    if (promotion != null) {
                        promotions.add(promotion);
                    }
                }
            } else {
                parser.skipChildren();
            }
        }
        return promotions;
    }

    /** Hands the listener the fetched promotions that the user has not dismissed. */
    void onPromotionsFetched(List<QuickPromotion> promotions) {
        List<QuickPromotion> shown = new ArrayList<>();
        for (QuickPromotion promotion : promotions) {
            if (getManager().getOrCreateState(promotion).getDismissTimes().isEmpty()) {
                shown.add(promotion);
            }
        }
        if (shown.isEmpty()) {
            this.listener.onNoPromotion();
        } else {
            this.listener.onPromotionsLoaded(shown);
        }
    }

    /** The promotion was put on screen. */
    public void onBound(QuickPromotion promotion) {
        PromotionState state = getManager().getOrCreateState(promotion);
        state.recordDisplay();
        if (state.recordFirstShow()) {
            state.recordSeen();
        }
        getManager().refresh();
    }

    /** The user closed the promotion: it is not shown on this surface again. */
    public void onDismiss(QuickPromotion promotion) {
        getManager().getOrCreateState(promotion).recordDismiss();
        getManager().refresh();
        this.listener.onNoPromotion();
    }

    /** The user pressed a button of the promotion: its link is followed. */
    public void onAction(QuickPromotion promotion, ActionType type) {
        PromotionState state = getManager().getOrCreateState(promotion);
        state.recordAction();
        MegaphoneAction action = null;
        if (promotion.content != null) {
            action = type == ActionType.PRIMARY ? promotion.content.primaryAction : type == ActionType.SECONDARY ? promotion.content.secondaryAction : promotion.content.dismissAction;
        }
        if (action == null || action.dismissPromotion || type == ActionType.DISMISS) {
            state.recordDismiss();
            this.listener.onNoPromotion();
        }
        getManager().refresh();
        if (action != null && action.url != null) {
            Uri uri = Uri.parse(action.url);
            UriHandler handler = this.handlerFactory.createHandler(DeepLinkAction.fromUri(uri));
            if (handler != null) {
                handler.handle(uri);
            }
        }
    }
}
