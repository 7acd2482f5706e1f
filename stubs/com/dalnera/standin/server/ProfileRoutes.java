// Stand-in for the app's API server (the real service cannot be had): the paths of profiles and settings.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import static com.dalnera.standin.server.StandInServer.map;

/** The API paths of profiles and settings (followers and following lists, the archive of posts, business accounts), answered from the StandInState. */
final class ProfileRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    ProfileRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        String[] m;
        StandInState state = this.api.state;
        if ((m = c.match("media/*/only_me")) != null || (m = c.match("media/*/undo_only_me")) != null) {
            // The owner hides a post from its profile into its archive of posts, or shows it on the profile again.
            StandInState.Media item = state.mediaById(m[1]);
            if (item == null || item.owner != this.api.viewer(c)) {
                return Reply.fail(400, "Not the owner of the media");
            }
            item.onlyMe = m[2].equals("only_me");
            return Reply.ok();
        } else if (c.match("feed/only_me_feed") != null) {
            // The viewer's archive of posts, the newest first, each marked archived.
            Account viewer = this.api.viewer(c);
            Reply reply = this.api.page(c, json -> archived(json), item -> item.owner == viewer && item.onlyMe);
            ((Map<String, Object>) reply.body).put("max_id", ((Map<?, ?>) reply.body).get("next_max_id"));
            return reply;
        } else if ((m = c.match("media/*/info")) != null && state.mediaById(m[1]) != null && state.mediaById(m[1]).onlyMe) {
            // An archived post: only its owner sees it, marked archived.
            StandInState.Media item = state.mediaById(m[1]);
            if (item.owner != this.api.viewer(c)) {
                return Reply.fail(400, "Media not found or unavailable");
            }
            return Reply.ok("items", List.of(archived(this.api.media(item, c.viewer))), "num_results", 1, "more_available", false);
        } else if ((m = c.match("feed/user/*")) != null || (m = c.match("feed/user/*/username")) != null) {
            // A profile's posts leave out those hidden into the owner's archive.
            Account owner = m.length == 3 ? this.api.account(m[2]) : state.byUsername(m[2]);
            if (owner == null || !state.canSee(c.viewer, owner)) {
                return Reply.fail(400, "Not authorized to view user");
            }
            return this.api.page(c, json -> json, item -> item.owner == owner && !item.onlyMe);
        } else if ((m = c.match("users/*/info")) != null || (m = c.match("users/*/usernameinfo")) != null) {
            Account target = m[2].equals("info") ? state.accounts.get(m[1]) : state.byUsername(m[1]);
            if (target == null) {
                return Reply.fail(404, "User not found");
            }
            return Reply.ok("user", user(target, c.viewer), "megaphone", target == c.viewer ? notice(target) : null);
        } else if (c.match("accounts/me/edit") != null && c.params.containsKey("username") && c.params.get("username").trim().isEmpty()) {
            return Reply.fail(400, "Enter a username.", "error_type", "username_is_empty", "errors", List.of("Enter a username."));
        } else if ((m = c.match("friendships/*/followers")) != null || (m = c.match("friendships/*/following")) != null) {
            // A user's followers or the accounts it follows; a private one's only for itself and its followers.
            Account target = this.api.account(m[1]);
            if (!state.canSee(this.api.viewer(c), target)) {
                return Reply.fail(400, "Not authorized to view user");
            }
            List<Object> users = new ArrayList<>();
            for (Account a : state.accounts.values()) {
                if (m[2].equals("followers") ? a.following.contains(target.pk) : target.following.contains(a.pk)) {
                    users.add(user(a, c.viewer));
                }
            }
            return Reply.ok("users", users, "user_count", users.size(), "next_max_id", null);
        } else if (c.match("friendships/besties") != null || c.match("friendships/besties_suggestions") != null) {
            // The close friends list, or the accounts that may join it: those the viewer follows or that follow it.
            Account v = this.api.viewer(c);
            boolean members = c.match("friendships/besties") != null;
            List<Object> users = new ArrayList<>();
            for (Account a : state.accounts.values()) {
                boolean near = a != v && (v.following.contains(a.pk) || a.following.contains(v.pk));
                if (members ? v.besties.contains(a.pk) : near && !v.besties.contains(a.pk)) {
                    users.add(user(a, v));
                }
            }
            return Reply.ok("users", users, "user_count", users.size(), "next_max_id", null);
        } else if (c.match("friendships/set_besties") != null) {
            Account v = this.api.viewer(c);
            // The pks to add and to take off, each a comma-separated list.
            for (String pk : split(c.params.get("add"))) {
                v.besties.add(this.api.account(pk).pk);
            }
            for (String pk : split(c.params.get("remove"))) {
                v.besties.remove(pk);
            }
            List<Object> users = new ArrayList<>();
            for (String pk : v.besties) {
                users.add(user(state.accounts.get(pk), v));
            }
            return Reply.ok("users", users, "user_count", users.size());
        } else if (c.match("users/get_feed_post_reshare_disabled") != null) {
            return Reply.ok("disabled", this.api.viewer(c).reshareDisabled);
        } else if (c.match("users/set_feed_post_reshare_disabled") != null) {
            this.api.viewer(c).reshareDisabled = "1".equals(c.params.get("disabled")) || "true".equals(c.params.get("disabled"));
            return Reply.ok("disabled", c.viewer.reshareDisabled);
        } else if (c.match("accounts/set_presence_disabled") != null) {
            this.api.viewer(c).presenceDisabled = "1".equals(c.params.get("disabled")) || "true".equals(c.params.get("disabled"));
            return Reply.ok("disabled", c.viewer.presenceDisabled);
        } else if ((m = c.match("usertags/review_preference/*")) != null && (m[2].equals("enable") || m[2].equals("disable"))) {
            // The tagging option: others' tags of the viewer wait for its approval ("Add manually"), or show at once.
            this.api.viewer(c).usertagReview = m[2].equals("enable");
            return Reply.ok();
        } else if (c.match("usertags/review") != null) {
            // Hide photos: the viewer's tags come off the posts whose ids are listed under remove.
            Account v = this.api.viewer(c);
            for (String id : split(c.params.get("remove"))) {
                StandInState.Media item = state.mediaById(id);
                if (item == null) {
                    return Reply.fail(400, "Media not found or unavailable");
                }
                item.untagged.add(v.pk);
            }
            return Reply.ok();
        } else if (c.match("business/account/get_categories") != null) {
            // The top categories, or those under category_id.
            this.api.viewer(c);
            List<Object> categories = new ArrayList<>();
            for (String[] category : state.categories) {
                if (category[1].equals(c.params.getOrDefault("category_id", ""))) {
                    categories.add(map("category_id", category[0], "category_name", category[2]));
                }
            }
            return Reply.ok("categories", categories);
        } else if (c.match("accounts/create_business_info") != null) {
            // The switch to a business profile: a category is needed; the contact points are made public.
            Account v = this.api.viewer(c);
            if (c.params.get("category_id") == null || c.params.get("category_id").isEmpty()) {
                return Reply.fail(400, "Choose a category for your business.");
            }
            String category = null;
            for (String[] known : state.categories) {
                category = known[0].equals(c.params.get("category_id")) ? known[2] : category;
            }
            if (category == null) {
                return Reply.fail(400, "Choose a category for your business.");
            }
            v.category = category;
            v.publicEmail = c.params.get("public_email");
            v.publicPhone = first(ApiRoutes.fields(c.params.get("public_phone_contact"), "public_phone_number"));
            String address = c.params.get("business_address");
            v.publicAddress = address == null ? null : new String[] {first(ApiRoutes.fields(address, "street_address")),
                    first(ApiRoutes.fields(address, "city_name")), first(ApiRoutes.fields(address, "zip_code"))};
            if ("true".equals(c.params.get("set_public"))) {
                v.isPrivate = false;
            }
            return Reply.ok("user", user(v, v));
        } else if ((m = c.match("usertags/*/feed")) != null) {
            // The photos the user is in: the posts whose caption tags @username, less those it took its tag off.
            Account target = this.api.account(m[1]);
            return this.api.page(c, item -> item, item -> state.canSee(c.viewer, item.owner) && !item.untagged.contains(target.pk)
                    && item.caption.toLowerCase(Locale.ROOT).matches("(?s).*@" + Pattern.quote(target.username.toLowerCase(Locale.ROOT)) + "\\b.*"));
        } else if (c.match("bugreports") != null) {
            Account v = this.api.viewer(c);
            if (c.params.getOrDefault("description", "").trim().isEmpty()) {
                return Reply.fail(400, "Describe the problem.");
            }
            Map<String, String> report = new HashMap<>(c.params);
            report.put("reporter", v.pk);
            state.bugReports.add(report);
            return Reply.ok("report_id", Integer.toString(state.bugReports.size()));
        }
        return null;
    }

    /** The own profile's notice: to confirm the phone number, else the email, that the account has yet to confirm; null when none. */
    private static Map<String, Object> notice(Account a) {
        boolean phone = a.phoneUnconfirmed && a.phone != null;
        if (!phone && !a.emailUnconfirmed) {
            return null;
        }
        Map<String, Object> confirm = StandInServer.map("text", "Confirm", "action_type", "primary", "action_name", phone ? "confirm_phone" : "confirm_email");
        if (phone) {
            confirm.put("payload", StandInServer.map("phone_number", a.phone));
        }
        return StandInServer.map("type", "generic", "content_type", phone ? "confirm_phone" : null, "id", (phone ? "confirm_phone_" : "confirm_email_") + a.pk,
                "title", phone ? "Confirm your phone number" : "Confirm your email",
                "message", "Confirm " + (phone ? a.phone : a.email) + " so that you can always get back into your account.",
                "buttons", List.of(confirm, StandInServer.map("text", "Not now", "action_type", "dismiss")));
    }

    /** The user as the shared routes give it, with what profiles show besides: business, the large picture. */
    Map<String, Object> user(Account a, Account viewer) {
        Map<String, Object> u = this.api.user(a, viewer);
        u.put("is_business", a.category != null);
        u.put("can_see_organic_insights", a.category != null && viewer == a);
        if (a.category != null) {
            // A business's public contact points, under the names the app sends them by.
            u.put("public_email", a.publicEmail);
            u.put("public_phone_number", a.publicPhone);
            if (a.publicAddress != null) {
                u.put("street_address", a.publicAddress[0]);
                u.put("city_name", a.publicAddress[1]);
                u.put("zip_code", a.publicAddress[2]);
            }
        }
        if (u.get("profile_pic_url") != null) {
            u.put("hd_profile_pic_url_info", map("url", u.get("profile_pic_url")));
        }
        return u;
    }

    private static String first(List<String> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    private static List<String> split(String pks) {
        List<String> list = new ArrayList<>();
        for (String pk : pks == null ? new String[0] : pks.split(",")) {
            if (!pk.trim().isEmpty()) {
                list.add(pk.trim());
            }
        }
        return list;
    }

    /** A post's JSON marked as one of its owner's archive of posts. */
    private static Map<String, Object> archived(Map<String, Object> json) {
        json.put("visibility", "archived");
        return json;
    }
}
