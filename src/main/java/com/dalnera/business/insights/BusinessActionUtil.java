package com.dalnera.business.insights;

import android.content.Context;
import android.text.TextUtils;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * The contact actions a business profile offers, in their fixed order: 0 the phone (a call or a
 * text, as the user chose), 1 email, 2 directions, 3 the call to action (booking), 4 the shop. An
 * action is offered only when the profile has what it needs.
 */
public final class BusinessActionUtil {
    /** The number of action slots. */
    static final int SLOTS = 5;

    private BusinessActionUtil() {
    }

    /** The action in slot {@code index}, or null when the profile does not offer it. */
    public static ContactType getAction(int index, User user, UserSession session) {
        switch (index) {
            case 0:
                if (TextUtils.isEmpty(user.publicPhoneNumber)) {
                    return null;
                }
                return user.getContactType() == ContactType.TEXT ? ContactType.TEXT : ContactType.CALL;
            case 1:
                return TextUtils.isEmpty(user.publicEmail) ? null : ContactType.EMAIL;
            case 2:
                return hasAddress(user) ? ContactType.DIRECTION : null;
            case 3:
                return user.bookingInfo != null ? ContactType.CALL_TO_ACTION : null;
            case 4:
                return user.shoppingInfo != null ? ContactType.SHOP : null;
            default:
                return null;
        }
    }

    /** How many actions the profile offers. */
    public static int getActionCount(User user, UserSession session) {
        int count = 0;
        for (int i = 0; i < SLOTS; i++) {
            if (getAction(i, user, session) != null) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasAddress(User user) {
        return !TextUtils.isEmpty(user.addressStreet) || !TextUtils.isEmpty(user.addressCity)
                || !TextUtils.isEmpty(user.addressZip);
    }

    /** "street, city zip", leaving out the parts that are empty. */
    public static String formatAddress(Context context, String street, String city, String zip) {
        StringBuilder out = new StringBuilder();
        if (!TextUtils.isEmpty(street)) {
            out.append(street.trim());
        }
        String place = join(city, zip);
        if (place.length() > 0) {
            if (out.length() > 0) {
                out.append(", ");
            }
            out.append(place);
        }
        return out.toString();
    }

    private static String join(String city, String zip) {
        String a = TextUtils.isEmpty(city) ? "" : city.trim();
        String b = TextUtils.isEmpty(zip) ? "" : zip.trim();
        return a.isEmpty() || b.isEmpty() ? a + b : a + " " + b;
    }
}
