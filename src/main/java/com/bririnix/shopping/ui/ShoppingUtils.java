/*
 * Shopping helpers shared by profile, feed and product screens. They decide which shop entry a
 * profile shows, find a product among a media's tags or carousel children, format prices, and open
 * the signup flow, product details or a URL. getShopEntryState feeds both the profile button and
 * shouldShowShopHomeNux. The signup openers all build their launcher in createSignupLauncher,
 * which starts the shopping analytics waterfall, logs an entry event chosen by the user's
 * onboarding status, and hands the waterfall id to the signup screen. Several public methods only
 * forward to another under a second name.
 */
package com.bririnix.shopping.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.shopping.analytics.ShoppingAnalyticsEvent;
import com.bririnix.shopping.model.Product;
import com.bririnix.shopping.model.ProductTag;
import com.bririnix.shopping.provider.ShoppingProvider;
import com.bririnix.shopping.status.OnboardingStatus;
import com.bririnix.shopping.status.ShopConstants;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.net.uri.handler.UriHandler;
import com.dalnera.common.util.gradient.BackgroundGradientColors;
import com.dalnera.react.launcher.ReactNativeLauncher;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.util.ActiveUserCheck;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShoppingUtils {
    /**
     * The source names isShoppingFeed matches exactly; any other source, including null, is not a
     * shopping feed.
     */
    static final List<String> PRODUCT_FEED_SOURCES = Arrays.asList(new String[]{"profile_shoppable_media", "shopping_related_posts"});
    public static final Map<String, BackgroundGradientColors> gradientColorsByKey = new HashMap<>();

    // Index of the first carousel child tagged with the given product id, or 0 if none is.
    public static int findCarouselIndex(FeedItem feedItem, String productId) {
        // Only carousels are accepted; other media throw IllegalArgumentException before any
        // lookup.
        if (!feedItem.isCarousel()) {
            throw new IllegalArgumentException();
        }
        int i;
        outer:
        for (i = 0; i < feedItem.getCarouselCount(); i++) {
            List<ProductTag> tags = feedItem.getCarouselItem(i).getProductTags();
            if (tags != null) {
                for (ProductTag tag : tags) {
                    if (tag.getProduct().getId().equals(productId)) {
                        // The labeled break leaves both loops with i still at the matching child.
                        // Example: with three children and the product tagged on child 1, the
                        // result is 1. With no match the loop ends at i == 3 and 0 is returned,
                        // the same result as a match on child 0.
                        break outer;
                    }
                }
            }
        }
        return i >= feedItem.getCarouselCount() ? 0 : i;
    }

    public static int getShopEntryState(User user, UserSession userSession) {
        // A null user shows no shop entry.
        if (user == null) {
            return ShopConstants.NONE;
        }
        // Any user with a shop gets HAS_SHOP before the viewer is checked. The onboarding states
        // below apply only when ActiveUserCheck.isCurrentUser passes and the user is a business
        // account.
        if (user.hasShop()) {
            return ShopConstants.HAS_SHOP;
        }
        if (ActiveUserCheck.isCurrentUser(userSession, user) && user.isBusiness()) {
            // isOnboarded reads the session's user, not the user argument.
            if (ShoppingUtils.isOnboarded(userSession)) {
                return ShopConstants.OWNER_ONBOARDED;
            }
            // Pending when products are awaited, in review, or not started by an eligible account.
            boolean isPending = user.onboardingStatus != null
                    && (user.onboardingStatus == OnboardingStatus.AWAITING_PROUCTS
                    || user.onboardingStatus == OnboardingStatus.IN_REVIEW
                    || user.onboardingStatus == OnboardingStatus.NOT_STARTED
                    && (user.shoppingEligible == null ? false : user.shoppingEligible.booleanValue()));
            // Example: the viewer's business account in review and not onboarded gets
            // OWNER_PENDING even with shoppingEligible null, while NOT_STARTED with
            // shoppingEligible null gets NONE.
            if (isPending) {
                return ShopConstants.OWNER_PENDING;
            }
            return ShopConstants.NONE;
        }
        return ShopConstants.NONE;
    }

    /** The index of the media's first product tag for the given product id, or 0 if none is. */
    public static int indexOfTaggedProduct(FeedItem media, String productId) {
        List<ProductTag> tags = media.getProductTags();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                // Products with a null id are skipped instead of compared. As with carousels, 0 is
                // returned both for no match and for a match at index 0.
                if (tags.get(i).getProduct().getId() != null && tags.get(i).getProduct().getId().equals(productId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** getShopEntryState under the name the profile's shop button reads. */
    public static int getSurfaceType(User user, UserSession userSession) {
        return getShopEntryState(user, userSession);
    }

    private static ReactNativeLauncher createSignupLauncher(UserSession userSession, User user, Context context, String entryPoint, boolean isModal) {
        // The bundle becomes the signup screen's initial props: the entry point, whether the
        // screen is modal, and the shopping waterfall's id.
        Bundle bundle = new Bundle();
        bundle.putString("entryPoint", entryPoint);
        bundle.putBoolean("isModal", isModal);
        // The waterfall is started before its id is read and before either entry event is built on
        // it.
        ShoppingAnalyticsEvent.enableModule();
        bundle.putString("waterfallId", ShoppingAnalyticsEvent.getWaterfallId());
        OnboardingStatus onboardingStatus = user.onboardingStatus;
        AnalyticsEvent event;
        // An approved user logs the click-enter event and an onboarded user logs nothing. Every
        // other status, including null, logs a signup action carrying the status label, or null
        // when there is no status. user must be non-null, since its status is read above.
        if (user.onboardingStatus == OnboardingStatus.APPROVED) {
            event = ShoppingAnalyticsEvent.SHOPPING_ONBOARDING_CLICK_ENTER.buildEvent().addString("entry_point", entryPoint).addBoolean("is_react_native", true);
            ForwardingAnalyticsLogger.getInstance().log(event);
        } else if (onboardingStatus != OnboardingStatus.ONBOARDED) {
            String onboardingState;
            if (onboardingStatus == null) {
                onboardingState = null;
            } else {
                onboardingState = onboardingStatus.label;
            }
            event = ShoppingAnalyticsEvent.SHOPPING_SIGNUP_ACTION.buildEvent().addString("entry_point", entryPoint).addString("action", "click_entry_point").addString("shopping_onboarding_state", onboardingState);
            ForwardingAnalyticsLogger.getInstance().log(event);
        }
        // The launcher is returned unlaunched: launchSignupModal launches it directly, and
        // openSignup pushes it onto a fragment back stack.
        return ReactPlugin.getInstance().newReactNativeLauncher(userSession).setRoute("IgShoppingBusinessSignupRoute").setTitle(context.getString(R.string.shopping)).setInitialProps(bundle);
    }

    /**
     * num, when given, is a text appearance style applied to the whole current price.
     */
    public static CharSequence formatPrice(Product product, Context context, Integer num) {
        CharSequence price = product.getPrice();
        if (num != null) {
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new TextAppearanceSpan(context, num.intValue()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            price = spannableString;
        }
        // On sale, a space and the full price follow, struck through and styled as a subtitle.
        // Example: price "$20" and full price "$25" give "$20 $25", with both spans over indices 4
        // to 7.
        if (product.isOnSale()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            builder.append(" ");
            int length = builder.length();
            builder.append(product.fullPrice);
            builder.setSpan(new StrikethroughSpan(), length, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(context, R.style.FullPriceSubtitleStyle), length, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            price = builder;
        }
        return price;
    }

    public static void openUrl(Context context, String url) {
        UriHandler.open(Uri.parse(url), context);
    }

    public static void launchSignupModal(UserSession userSession, User user, Context context, String entryPoint) {
        ShoppingUtils.createSignupLauncher(userSession, user, context, entryPoint, true).launch(context);
    }

    public static void openSignup(UserSession userSession, User user, Context context, String entryPoint, FragmentManager activity) {
        ShoppingUtils.createSignupLauncher(userSession, user, context, entryPoint, false).forActivity(activity).commit(BackStackTransition.DEFAULT);
    }

    public static void openProductDetails(String mediaId, Product product, AnalyticsSession analyticsSession, FragmentManager activity) {
        Bundle bundle = new Bundle();
        bundle.putString("media_id", mediaId);
        bundle.putParcelable("product", product);
        bundle.putString("prior_module_name", analyticsSession.getModuleName());
        BackStackRequest request = new BackStackRequest(activity);
        // ShoppingProvider.current must be set before this runs; the fragment comes from its
        // config, and the arguments record the opening screen's module name.
        request.fragment = ShoppingProvider.current.getShoppingConfig().newProductFragment();
        request.arguments = bundle;
        request.commit(BackStackTransition.DEFAULT);
    }

    /** formatPrice under the name the product cards call. */
    public static CharSequence formatPriceText(Product product, Context context, Integer num) {
        return formatPrice(product, context, num);
    }

    /** openSignup under the name the profile's shop button calls. */
    public static void openShopOnboarding(UserSession userSession, User user, Context context, String entryPoint, FragmentManager activity) {
        openSignup(userSession, user, context, entryPoint, activity);
    }

    /** openSignup under the name the catalog setting calls. */
    public static void launchOnboardingFragment(UserSession userSession, User user, Context context, String entryPoint, FragmentManager activity) {
        openSignup(userSession, user, context, entryPoint, activity);
    }

    /** openSignup in the activity's own screens, under the name the shopping push calls. */
    public static void launchOnboarding(UserSession userSession, User user, FragmentActivity activity, String entryPoint) {
        openSignup(userSession, user, activity, entryPoint, activity.getSupportFragmentManager());
    }

    /** openProductDetails under the name the product cards call. */
    public static void openProductDetail(String mediaId, Product product, AnalyticsSession analyticsSession, FragmentManager activity) {
        openProductDetails(mediaId, product, analyticsSession, activity);
    }

    public static boolean isOnboarded(UserSession userSession) {
        User user = userSession.user;
        // Requires a non-null session user; a null onboarding status counts as not onboarded.
        return user.onboardingStatus == OnboardingStatus.ONBOARDED;
    }

    public static boolean isShoppingFeed(String source) {
        return PRODUCT_FEED_SOURCES.contains(source);
    }

    public static boolean shouldShowShopHomeNux(User user, UserSession userSession) {
        // True only for a user with a shop when seen_shop_home_nux is not yet set in the shopping
        // preferences; nothing here sets that flag.
        if (ShoppingUtils.getShopEntryState(user, userSession) != ShopConstants.HAS_SHOP || ShoppingPrefs.getPreferences(userSession).getBoolean("seen_shop_home_nux", false)) {
            return false;
        }
        return true;
    }
}
