// Stand-in for the app's API server (the real service cannot be had): the endpoints under /api/v1/.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;
import com.dalnera.standin.server.StandInState.Comment;
import com.dalnera.standin.server.StandInState.Media;
import com.dalnera.standin.server.StandInState.Place;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dalnera.standin.server.StandInServer.map;

/**
 * The API paths that the app's code calls, answered from the StandInState in the JSON shapes that
 * its parsers read: accounts (login, sign-up, the own account), users and follows, searches of
 * users, hashtags and places, uploads and posts (their saves, edits and deletes), the feeds made of
 * the posts (the viewer's saved posts among them), and direct threads and their messages. A path
 * that needs a login answers 403 {"require_login": true} without one; an unknown path gives null
 * (404).
 */
final class ApiRoutes {
    private static final int PAGE = 12;
    private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");
    private static final Pattern MENTION = Pattern.compile("@(\\w(?:[\\w.]*\\w)?)");
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    /** Thrown by a route that needs a logged-in viewer and has none. */
    private static final class LoginRequired extends RuntimeException {
    }

    /** The paths of one part of the app, kept in a file of their own (StoryRoutes, LiveRoutes, ...). */
    interface Area {
        /** The answer to the call, or null where the path is not this part's. */
        Reply route(Call c) throws IOException;
    }

    final StandInState state;
    final StandInServer server;
    private final List<Area> areas;

    ApiRoutes(StandInState state, StandInServer server) {
        this.state = state;
        this.server = server;
        this.areas = List.of(new StartRoutes(this), new AccountRoutes(this), new FeedRoutes(this), new ProfileRoutes(this),
                new ExploreRoutes(this), new StoryRoutes(this), new LiveRoutes(this), new DirectRoutes(this), new MediaRoutes(this),
                new CreationRoutes(this));
    }

    Reply handle(Call c) {
        try {
            for (Area area : this.areas) {
                Reply reply = area.route(c);
                if (reply != null) {
                    return reply;
                }
            }
            return route(c);
        } catch (LoginRequired e) {
            return Reply.fail(403, "login_required", "require_login", true);
        } catch (IOException e) {
            return Reply.fail(400, e.getMessage());
        }
    }

    private Reply route(Call c) throws IOException {
        String[] m;
        Account v = c.viewer;
        if (c.match("accounts/login") != null) {
            Account account = c.params.get("username") == null ? null : this.state.byLogin(c.params.get("username"));
            if (account == null) {
                return Reply.fail(400, "The username you entered doesn't belong to an account.", "invalid_credentials", true, "error_type", "invalid_user");
            }
            if (!account.password.equals(c.params.get("password"))) {
                return Reply.fail(400, "The password you entered is incorrect.", "invalid_credentials", true, "error_type", "bad_password");
            }
            return logIn(c, account, "logged_in_user");
        } else if (c.match("accounts/create") != null || c.match("accounts/create_validated") != null) {
            return createAccount(c);
        } else if (c.match("accounts/current_user") != null || c.match("accounts/me") != null) {
            return Reply.ok("user", user(viewer(c), v));
        } else if (c.match("accounts/logout") != null) {
            this.state.sessions.values().removeIf(viewer(c).pk::equals);
            return Reply.ok();
        } else if (c.match("accounts/set_biography") != null) {
            viewer(c).biography = c.params.getOrDefault("raw_text", "");
            return Reply.ok("user", user(v, v));
        } else if (c.match("accounts/set_private") != null || c.match("accounts/set_public") != null) {
            // Settings: the own account's privacy, then the password change.
            viewer(c).isPrivate = c.match("accounts/set_private") != null;
            return Reply.ok("user", user(v, v));
        } else if (c.match("accounts/change_password") != null) {
            String password = c.params.getOrDefault("new_password1", "");
            if (!viewer(c).password.equals(c.params.get("old_password"))) {
                return Reply.fail(400, "Your old password was entered incorrectly.", "errors", List.of("Your old password was entered incorrectly."));
            }
            if (password.length() < 6 || !password.equals(c.params.get("new_password2"))) {
                return Reply.fail(400, "The new passwords differ or are too short.", "errors", List.of("The new passwords differ or are too short."));
            }
            v.password = password;
            return Reply.ok();
        } else if (c.match("accounts/me/edit") != null) {
            return editProfile(c, viewer(c));
        } else if (c.match("accounts/change_profile_picture") != null && c.files.containsKey("profile_pic")) {
            this.state.uploads.put("avatar_" + viewer(c).pk, c.files.get("profile_pic"));
            return Reply.ok("user", user(v, v));
        } else if (c.match("users/check_username") != null) {
            String name = c.params.getOrDefault("username", "");
            String error = !name.matches("[A-Za-z0-9._]{1,30}") ? "Usernames can only use letters, numbers, underscores and periods."
                    : this.state.byUsername(name) != null ? "The username " + name + " is not available." : null;
            return Reply.ok("username", name, "available", error == null, "error", error);
        } else if (c.match("accounts/check_email") != null) {
            // Sign-up's e-mail step: a well-formed address that no account holds is free.
            String email = c.params.getOrDefault("email", "").trim();
            Account holder = email.isEmpty() ? null : this.state.byLogin(email);
            boolean valid = email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
            return Reply.ok("valid", valid, "available", valid && holder == null, "email", email,
                    "existing_account", holder == null ? null : holder.username, "error_type", !valid ? "invalid_email" : holder != null ? "email_is_taken" : null);
        } else if (c.match("accounts/username_suggestions") != null) {
            // Free usernames made of the typed name's words: joined, with a period, with an underscore.
            String[] words = c.params.getOrDefault("name", "").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9 ]", "").trim().split(" +");
            List<String> free = new ArrayList<>();
            for (String name : new String[] {String.join("", words), String.join(".", words), String.join("_", words)}) {
                if (!name.isEmpty() && !free.contains(name) && this.state.byUsername(name) == null) {
                    free.add(name);
                }
            }
            return Reply.ok("suggestions", free);
        } else if ((m = c.match("users/*/info")) != null || (m = c.match("users/*/usernameinfo")) != null) {
            Account target = m[2].equals("info") ? this.state.accounts.get(m[1]) : this.state.byUsername(m[1]);
            return target == null ? Reply.fail(404, "User not found") : Reply.ok("user", user(target, v));
        } else if ((m = c.match("users/*/follow")) != null || (m = c.match("users/*/unfollow")) != null) {
            Account target = account(m[1]);
            if (m[2].equals("follow")) {
                this.state.follow(viewer(c), target);
            } else {
                this.state.unfollow(viewer(c), target);
            }
            return Reply.ok("friendship_status", friendship(v, target));
        } else if (c.match("friendships/show_many") != null) {
            Account viewer = viewer(c);
            Map<String, Object> statuses = new HashMap<>();
            for (String pk : c.params.getOrDefault("user_ids", "").split(",")) {
                if (this.state.accounts.containsKey(pk)) {
                    statuses.put(pk, friendship(viewer, this.state.accounts.get(pk)));
                }
            }
            return Reply.ok("friendship_statuses", statuses);
        } else if ((m = c.match("friendships/*/*")) != null && m[1].matches("block|unblock|approve|ignore")) {
            return answerFriendship(viewer(c), m[1], account(m[2]));
        } else if (c.match("users/search") != null) {
            String q = c.params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            String excluded = "," + c.params.getOrDefault("exclude_list", "") + ",";
            List<Object> users = new ArrayList<>();
            for (Account a : ranked(this.state.accounts.values(), q, a -> a.username + " " + a.fullName)) {
                if (!excluded.contains("," + a.pk + ",")) {
                    Map<String, Object> u = user(a, v);
                    if (v != null && this.state.canSee(v, a) && !a.reelHiddenFrom.contains(v.pk)) {
                        // The time of the account's newest story item of the last day (oldest first), for its ring.
                        for (Media item : new StoryRoutes(this).live(a)) {
                            u.put("latest_reel_media", item.takenAt);
                        }
                    }
                    users.add(u);
                }
            }
            int count = Math.min(users.size(), Integer.parseInt(c.params.getOrDefault("count", "30")));
            return Reply.ok("users", users.subList(0, count), "num_results", count, "has_more", count < users.size(), "rank_token", rankToken(c));
        } else if (c.match("users/tagging_search") != null) {
            // What a biography being typed may link: the people for "@...", the hashtags for "#...".
            String q = c.params.getOrDefault("q", "");
            String term = q.replaceFirst("^[@#]", "").toLowerCase(Locale.ROOT);
            List<Object> results = new ArrayList<>();
            if (q.startsWith("#")) {
                for (String tag : ranked(this.state.tagCounts().keySet(), term, t -> t)) {
                    results.add(map("hashtag", hashtag(tag, v)));
                }
            } else {
                for (Account a : ranked(this.state.accounts.values(), term, a -> a.username + " " + a.fullName)) {
                    results.add(map("user", user(a, v)));
                }
            }
            return Reply.ok("results", results, "rank_token", rankToken(c));
        } else if (c.match("tags/search") != null) {
            String q = c.params.getOrDefault("q", "").replaceFirst("^#", "").toLowerCase(Locale.ROOT);
            Map<String, Integer> counts = this.state.tagCounts();
            List<Object> results = new ArrayList<>();
            List<String> names = ranked(counts.keySet(), q, t -> t);
            names.sort(Comparator.comparing((String t) -> !t.startsWith(q)).thenComparing(t -> -counts.get(t)));
            int count = Integer.parseInt(c.params.getOrDefault("count", "30"));
            for (String tag : names.subList(0, Math.min(count, names.size()))) {
                results.add(hashtag(tag, v));
            }
            return Reply.ok("results", results, "has_more", count < names.size(), "rank_token", rankToken(c));
        } else if ((m = c.match("tags/*/info")) != null) {
            Map<String, Object> info = hashtag(m[1].toLowerCase(Locale.ROOT), v);
            info.put("status", "ok");
            return new Reply(200, info);
        } else if ((m = c.match("tags/follow/*")) != null || (m = c.match("tags/unfollow/*")) != null) {
            String tag = m[2].toLowerCase(Locale.ROOT);
            if (m[1].equals("follow")) {
                viewer(c).followedTags.add(tag);
            } else {
                viewer(c).followedTags.remove(tag);
            }
            return Reply.ok();
        } else if (c.match("fbsearch/places") != null || c.match("location_search") != null) {
            return places(c);
        } else if (c.match("upload/photo") != null && c.files.containsKey("photo")) {
            viewer(c);
            String uploadId = c.params.containsKey("upload_id") ? c.params.get("upload_id") : this.state.newId();
            this.state.uploads.put(uploadId, c.files.get("photo"));
            return Reply.ok("upload_id", uploadId);
        } else if (c.match("media/configure_to_story") != null) {
            // The story block: an uploaded photo added to the viewer's story, and the tray of the
            // stories of the viewer and the accounts it follows, the viewer's first.
            Account viewer = viewer(c);
            String uploadId = c.params.get("upload_id");
            if (uploadId == null || !this.state.uploads.containsKey(uploadId)) {
                return Reply.fail(400, "Upload " + uploadId + " not found");
            }
            Media item = this.state.addToStory(viewer, uploadId, Integer.parseInt(c.params.getOrDefault("width", "1080")),
                    Integer.parseInt(c.params.getOrDefault("height", "1920")));
            // The story's poll sticker ([{"question": ..., "tallies": [{"text": ...}, ...]}]), the first one.
            if (c.params.containsKey("story_polls")) {
                JsonParser polls = new JsonFactory().createParser(c.params.get("story_polls"));
                String question = null;
                List<String> options = new ArrayList<>();
                for (JsonToken t = polls.nextToken(); t != null && item.poll == null; t = polls.nextToken()) {
                    if (t == JsonToken.FIELD_NAME && polls.getCurrentName().equals("question")) {
                        question = polls.nextTextValue();
                    } else if (t == JsonToken.FIELD_NAME && polls.getCurrentName().equals("text")) {
                        options.add(polls.nextTextValue());
                    } else if (t == JsonToken.END_ARRAY && polls.getParsingContext().inObject()) {
                        synchronized (this.state) {
                            item.poll = new StandInState.Poll(question, options);
                        }
                    }
                }
            }
            // Its mention stickers ([{"x": ..., "user": {"username": ...}, ...}, ...]), hashtag stickers ({"hashtag": {"name": ...}})
            // and place stickers ({"location": {"name": ...}}), each where the app placed it.
            synchronized (this.state) {
                item.mentions.addAll(stickers(c.params.get("reel_mentions"), "username"));
                item.hashtags.addAll(stickers(c.params.get("story_hashtags"), "name"));
                item.locations.addAll(stickers(c.params.get("story_locations"), "name"));
            }
            return Reply.ok("media", media(item, viewer));
        } else if (c.match("media/configure") != null) {
            return configure(c, viewer(c));
        } else if (((m = c.match("media/*/comments")) != null || (m = c.match("media/*/comment")) != null)
                && this.state.mediaById(m[1]) != null) {
            // A media's comments, oldest first, and a comment that the viewer posts on it.
            return comments(c, this.state.mediaById(m[1]), m[2].equals("comment") ? c.params.get("comment_text") : null);
        } else if ((m = c.match("media/*/*")) != null && this.state.mediaById(m[1]) != null) {
            return mediaAction(c, this.state.mediaById(m[1]), m[2]);
        } else if (c.match("feed/timeline") != null) {
            Account viewer = viewer(c);
            return page(c, json -> map("media", json), item -> item.owner == viewer || viewer.following.contains(item.owner.pk));
        } else if ((m = c.match("feed/user/*")) != null || (m = c.match("feed/user/*/username")) != null) {
            Account owner = m.length == 3 ? account(m[2]) : this.state.byUsername(m[2]);
            if (owner == null || !this.state.canSee(v, owner)) {
                return Reply.fail(400, "Not authorized to view user");
            }
            return page(c, json -> json, item -> item.owner == owner);
        } else if (c.match("feed/saved") != null) {
            // The media the viewer saved that it may still see, each as a saved feed's item.
            Account viewer = viewer(c);
            return page(c, json -> map("media", json), item -> viewer.saved.contains(item.pk) && this.state.canSee(viewer, item.owner));
        } else if ((m = c.match("feed/tag/*")) != null) {
            String tag = m[2].toLowerCase(Locale.ROOT);
            return page(c, json -> json, item -> item.tags().contains(tag) && this.state.canSee(v, item.owner));
        } else if ((m = c.match("tags/*/ranked_sections")) != null || (m = c.match("tags/*/recent_sections")) != null) {
            // The two tabs of a hashtag's feed (both newest first): the page's posts in grid sections of three cells.
            String tag = m[1].toLowerCase(Locale.ROOT);
            Reply page = page(c, json -> map("media", json), item -> item.tags().contains(tag) && this.state.canSee(v, item.owner));
            @SuppressWarnings("unchecked")
            Map<String, Object> body = (Map<String, Object>) page.body;
            List<?> cells = (List<?>) body.remove("items");
            List<Object> sections = new ArrayList<>();
            // The app's grid takes a media_grid section of exactly three cells: a last shorter row is left out.
            for (int i = 0; i + 3 <= cells.size(); i += 3) {
                sections.add(map("feed_type", "media", "layout_type", "media_grid",
                        "layout_content", map("medias", cells.subList(i, Math.min(i + 3, cells.size())))));
            }
            body.put("sections", sections);
            return page;
        } else if ((m = c.match("locations/*/info")) != null) {
            // The place that a location feed shows above its posts.
            for (Place place : this.state.places) {
                if (place.pk.equals(m[1])) {
                    return Reply.ok("location", place(place));
                }
            }
            return Reply.fail(404, "Location not found");
        } else if ((m = c.match("feed/location/*")) != null) {
            String pk = m[2];
            return page(c, json -> json, item -> item.place != null && item.place.pk.equals(pk) && this.state.canSee(v, item.owner));
        } else if (c.match("discover/explore") != null) {
            Account viewer = viewer(c);
            return page(c, json -> map("type", "media", "media", json, "explore_item_info",
                    map("num_columns", 1, "total_num_columns", 3, "aspect_ratio", 1.0, "autoplay", false)),
                    item -> item.owner != viewer && !item.owner.isPrivate && !viewer.following.contains(item.owner.pk)
                            && !item.owner.blocked.contains(viewer.pk) && !viewer.blocked.contains(item.owner.pk));
        } else if ((m = c.match("discover/chaining_experience_feed/*")) != null && this.state.mediaById(m[2]) != null) {
            // An explore post's chain: the post itself, then the older posts of the viewer's explore.
            Account viewer = viewer(c);
            Media post = this.state.mediaById(m[2]);
            return page(c, json -> map("type", "media", "media", json), item -> item == post || (item.pk < post.pk && item.owner != viewer
                    && !item.owner.isPrivate && !viewer.following.contains(item.owner.pk) && !item.owner.blocked.contains(viewer.pk)
                    && !viewer.blocked.contains(item.owner.pk)));
        } else if (c.match("direct_v2/inbox") != null) {
            // The viewer's direct threads, the latest activity first, a page older than the cursor.
            Account viewer = viewer(c);
            long cursor = c.params.get("cursor") == null ? Long.MAX_VALUE : Long.parseLong(c.params.get("cursor"));
            int limit = Integer.parseInt(c.params.getOrDefault("thread_message_limit", "10"));
            List<StandInState.DirectThread> mine = new ArrayList<>();
            for (StandInState.DirectThread t : this.state.threads) {
                if (t.users.contains(viewer) && t.lastActivity() < cursor) {
                    mine.add(t);
                }
            }
            mine.sort(Comparator.comparingLong(StandInState.DirectThread::lastActivity).reversed());
            List<Object> threads = new ArrayList<>();
            for (StandInState.DirectThread t : mine.subList(0, Math.min(PAGE, mine.size()))) {
                threads.add(directThread(t, viewer, Long.MAX_VALUE, limit));
            }
            boolean older = mine.size() > PAGE;
            return Reply.ok("inbox", map("threads", threads, "has_older", older,
                    "oldest_cursor", older ? Long.toString(mine.get(PAGE - 1).lastActivity()) : null), "pending_requests_total", 0);
        } else if (c.match("direct_v2/threads/broadcast/text") != null) {
            // A text to the threads named, or to the thread of the viewer and the recipients (made if new).
            Account viewer = viewer(c);
            List<StandInState.DirectThread> to = new ArrayList<>();
            for (String id : quoted(c.params.get("thread_ids"))) {
                StandInState.DirectThread t = this.state.threadById(id);
                if (t == null || !t.users.contains(viewer)) {
                    return Reply.fail(404, "Thread not found");
                }
                to.add(t);
            }
            if (to.isEmpty()) {
                Set<Account> members = new LinkedHashSet<>(List.of(viewer));
                for (String pk : quoted(c.params.get("recipient_users"))) {
                    members.add(account(pk));
                }
                if (members.size() < 2) {
                    return Reply.fail(400, "No recipients");
                }
                to.add(this.state.thread(members));
            }
            String text = c.params.getOrDefault("text", "");
            if (text.trim().isEmpty()) {
                return Reply.fail(400, "Empty message");
            }
            StandInState.Message sent = null;
            for (StandInState.DirectThread t : to) {
                sent = this.state.send(t, viewer, text, c.params.get("client_context"));
            }
            return Reply.ok("payload", map("thread_id", to.get(to.size() - 1).id, "item_id", sent.itemId,
                    "client_context", sent.clientContext, "timestamp", sent.timestamp));
        } else if ((m = c.match("direct_v2/threads/*")) != null) {
            // A thread of the viewer with a page of its messages older than the cursor (an item id).
            StandInState.DirectThread t = this.state.threadById(m[2]);
            if (t == null || !t.users.contains(viewer(c))) {
                return Reply.fail(404, "Thread not found");
            }
            long cursor = c.params.get("cursor") == null ? Long.MAX_VALUE : Long.parseLong(c.params.get("cursor"));
            return Reply.ok("thread", directThread(t, v, cursor, Integer.parseInt(c.params.getOrDefault("limit", "20"))));
        } else if (c.match("ads/promotions") != null) {
            // The ads service is not rebuilt: nothing can be paid for, so the viewer has no promotions.
            viewer(c);
            return Reply.ok("promotions", new ArrayList<>());
        }
        return null;
    }

    Account viewer(Call c) {
        if (c.viewer == null) {
            throw new LoginRequired();
        }
        return c.viewer;
    }

    Account account(String pk) throws IOException {
        Account account = this.state.accounts.get(pk);
        if (account == null) {
            throw new IOException("User not found");
        }
        return account;
    }

    Reply logIn(Call c, Account account, String field) {
        c.setCookie("sessionid", this.state.openSession(account));
        c.setCookie("ds_user_id", account.pk);
        return Reply.ok(field, user(account, account), "account_created", field.equals("created_user"));
    }

    Reply createAccount(Call c) {
        String email = c.params.get("email");
        String phone = c.params.get("phone_number");
        String password = c.params.get("password");
        if (email == null && phone == null) {
            return Reply.fail(400, "Enter an email address or a phone number.", "error_type", "missing_contact_point");
        }
        if (password == null || password.length() < 6) {
            return Reply.fail(400, "Create a password at least 6 characters long.", "error_type", "invalid_password");
        }
        if ((email != null && this.state.byLogin(email) != null) || (phone != null && this.state.byLogin(phone) != null)) {
            return Reply.fail(400, "Another account is using " + (email != null ? email : phone) + ".", "error_type", "contact_point_taken");
        }
        String username = c.params.get("username");
        if (username == null) {
            String base = email != null ? email.substring(0, Math.max(0, email.indexOf('@'))).replaceAll("[^A-Za-z0-9._]", "") : "user";
            username = base.isEmpty() ? "user" : base;
            for (int i = 1; this.state.byUsername(username) != null; i++) {
                username = base + i;
            }
        }
        Account account = this.state.createAccount(username, password, email, phone, c.params.get("first_name"));
        if (account == null) {
            return Reply.fail(400, "This username isn't available.", "error_type", "username_is_taken");
        }
        return logIn(c, account, "created_user");
    }

    Reply editProfile(Call c, Account v) {
        String username = c.params.get("username");
        if (username != null && !username.equalsIgnoreCase(v.username)) {
            if (this.state.byUsername(username) != null) {
                return Reply.fail(400, "This username isn't available.", "error_type", "username_is_taken", "errors", List.of("This username isn't available."));
            }
            v.username = username;
        }
        v.fullName = c.params.getOrDefault("full_name", v.fullName);
        v.biography = c.params.getOrDefault("biography", v.biography);
        v.externalUrl = c.params.getOrDefault("external_url", v.externalUrl);
        v.email = c.params.getOrDefault("email", v.email);
        String phone = c.params.getOrDefault("phone_number", v.phone);
        // A number that the account did not have stays unconfirmed until its code comes back (accounts/phone/confirm).
        v.phoneUnconfirmed = java.util.Objects.equals(phone, v.phone) ? v.phoneUnconfirmed : phone != null && !phone.isEmpty();
        v.phone = phone;
        return Reply.ok("user", user(v, v));
    }

    Reply answerFriendship(Account v, String action, Account other) {
        if (action.equals("block")) {
            v.blocked.add(other.pk);
            this.state.unfollow(v, other);
            this.state.unfollow(other, v);
        } else if (action.equals("unblock")) {
            v.blocked.remove(other.pk);
        } else if (v.requests.remove(other.pk) && action.equals("approve")) {
            other.following.add(v.pk);
        }
        return Reply.ok("friendship_status", friendship(v, other));
    }

    /** Places whose name or address holds the query, nearest first when the caller says where it is. */
    Reply places(Call c) {
        String q = c.params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        String lat = c.params.getOrDefault("lat", c.params.get("latitude"));
        String lng = c.params.getOrDefault("lng", c.params.get("longitude"));
        List<Place> found = ranked(this.state.places, q, p -> p.name + " " + p.address);
        if (lat != null && lng != null) {
            double y = Double.parseDouble(lat);
            double x = Double.parseDouble(lng);
            found.sort(Comparator.comparingDouble(p -> (p.lat - y) * (p.lat - y) + (p.lng - x) * (p.lng - x)));
        }
        List<Object> items = new ArrayList<>();
        List<Object> venues = new ArrayList<>();
        for (Place place : found) {
            items.add(map("location", place(place), "subtitle", place.address));
            venues.add(place(place));
        }
        return c.match("location_search") != null ? Reply.ok("venues", venues)
                : Reply.ok("items", items, "has_more", false, "rank_token", rankToken(c));
    }

    Reply configure(Call c, Account v) throws IOException {
        String uploadId = c.params.get("upload_id");
        if (uploadId == null || !this.state.uploads.containsKey(uploadId)) {
            return Reply.fail(400, "Upload " + uploadId + " not found");
        }
        Media posted = this.state.post(v, c.params.get("caption"), uploadId, Integer.parseInt(c.params.getOrDefault("width", "1080")),
                Integer.parseInt(c.params.getOrDefault("height", "1080")), place(c.params.get("location")));
        posted.commentsDisabled = "1".equals(c.params.get("disable_comments"));
        return Reply.ok("media", media(posted, v));
    }

    /** The place that a location param ({"name": ..., "address": ..., "lat": ..., "lng": ...}) names; null for none or {}. */
    Place place(String location) throws IOException {
        if (location == null || !location.startsWith("{")) {
            return null;
        }
        Map<String, String> f = new HashMap<>();
        JsonParser parser = new JsonFactory().createParser(location);
        parser.nextToken();
        while (parser.nextToken() == JsonToken.FIELD_NAME) {
            String name = parser.getCurrentName();
            f.put(name, parser.nextToken().isScalarValue() ? parser.getText() : null);
            parser.skipChildren();
        }
        return f.get("name") == null ? null
                : this.state.place(f.get("name"), f.get("address"), Double.parseDouble(f.getOrDefault("lat", "0")), Double.parseDouble(f.getOrDefault("lng", "0")));
    }

    Reply mediaAction(Call c, Media item, String action) throws IOException {
        if (!this.state.canSee(c.viewer, item.owner)) {
            return Reply.fail(400, "Media not found or unavailable");
        }
        switch (action) {
            case "info":
                return Reply.ok("items", List.of(media(item, c.viewer)), "num_results", 1, "more_available", false);
            case "like":
                item.likers.add(viewer(c).pk);
                return Reply.ok();
            case "unlike":
                item.likers.remove(viewer(c).pk);
                return Reply.ok();
            case "save":
                viewer(c).saved.add(item.pk);
                return Reply.ok();
            case "unsave":
                // A post taken out of saved leaves the viewer's collections too.
                viewer(c).saved.remove(item.pk);
                for (StandInState.SavedCollection collection : this.state.collections) {
                    if (collection.owner == viewer(c)) {
                        collection.items.remove(item);
                    }
                }
                return Reply.ok();
            case "permalink":
                return Reply.ok("permalink", this.server.getBaseUrl() + "p/" + Long.toString(item.pk, 36) + "/");
            // The owner's edit of a post (its caption and place) and its delete.
            case "edit_media":
                if (item.owner != viewer(c)) {
                    return Reply.fail(400, "Not the owner of the media");
                }
                if (c.params.containsKey("caption_text") && !c.params.get("caption_text").equals(item.caption)) {
                    item.caption = c.params.get("caption_text");
                    item.captionPk = this.state.newId();
                }
                item.place = c.params.containsKey("location") ? place(c.params.get("location")) : item.place;
                return Reply.ok("media", media(item, c.viewer));
            case "delete":
                if (item.owner != viewer(c)) {
                    return Reply.fail(400, "Not the owner of the media");
                }
                this.state.media.remove(item);
                return Reply.ok("did_delete", true);
            default:
                return null;
        }
    }

    /** Lists a media's comments as the comment thread's parser reads them, or posts text as a new one. */
    Reply comments(Call c, Media item, String text) {
        if (!this.state.canSee(c.viewer, item.owner)) {
            return Reply.fail(400, "Media not found or unavailable");
        }
        if (text != null) {
            if (text.trim().isEmpty()) {
                return Reply.fail(400, "Comment is empty");
            }
            return Reply.ok("comment", comment(this.state.comment(item, viewer(c), text), item, c.viewer));
        }
        List<Object> comments = new ArrayList<>();
        for (Comment comment : item.comments) {
            comments.add(comment(comment, item, c.viewer));
        }
        Object caption = media(item, c.viewer).get("caption");
        // The thread lists every comment: none is left as a preview beside them.
        return Reply.ok("comments", comments, "preview_comments", new ArrayList<>(), "comment_count", comments.size(), "caption", caption,
                "media_header_display", caption != null ? "compressed" : "none", "has_more_comments", false, "next_max_id", null);
    }

    Map<String, Object> comment(Comment comment, Media item, Account viewer) {
        return map("pk", comment.pk, "text", comment.text, "type", 0, "created_at", comment.createdAt, "media_id", item.id(),
                "user", user(comment.author, viewer), "comment_like_count", comment.likers.size(),
                "has_liked_comment", viewer != null && comment.likers.contains(viewer.pk), "has_translation", this.state.translations.containsKey(comment.text));
    }

    /**
     * The media that pass the filter, newest first, after max_id, each as the row that the feed's
     * parser reads: the main feed's rows name their kind ("media"), explore's are grid items.
     */
    Reply page(Call c, Function<Map<String, Object>, Object> row, Predicate<Media> filter) {
        long maxId = c.params.get("max_id") == null ? Long.MAX_VALUE : Long.parseLong(c.params.get("max_id"));
        List<Object> items = new ArrayList<>();
        Media last = null;
        boolean more = false;
        for (Media item : this.state.media) {
            if (item.pk >= maxId || !filter.test(item)) {
                continue;
            }
            if (items.size() == PAGE) {
                more = true;
                break;
            }
            items.add(row.apply(media(item, c.viewer)));
            last = item;
        }
        return Reply.ok("items", items, "num_results", items.size(), "more_available", more, "next_max_id", more ? Long.toString(last.pk) : null);
    }

    /** The entries whose text holds the query (all for an empty one), those starting with it first. */
    static <T> List<T> ranked(Iterable<T> all, String q, Function<T, String> text) {
        List<T> found = new ArrayList<>();
        for (T entry : all) {
            if (text.apply(entry).toLowerCase(Locale.ROOT).contains(q)) {
                found.add(entry);
            }
        }
        found.sort(Comparator.comparing(entry -> !text.apply(entry).toLowerCase(Locale.ROOT).startsWith(q)));
        return found;
    }

    static String rankToken(Call c) {
        return c.params.getOrDefault("rank_token", UUID.randomUUID().toString());
    }

    Map<String, Object> user(Account a, Account viewer) {
        int followers = 0;
        for (Account other : this.state.accounts.values()) {
            followers += other.following.contains(a.pk) ? 1 : 0;
        }
        int posts = 0;
        for (Media item : this.state.media) {
            posts += item.owner == a && !item.onlyMe ? 1 : 0;
        }
        Map<String, Object> u = map("id", a.pk, "pk", a.pk, "username", a.username, "full_name", a.fullName,
                "biography", a.biography, "external_url", a.externalUrl, "is_private", a.isPrivate,
                "privacy_status", a.isPrivate ? "PrivacyStatusPrivate" : "PrivacyStatusPublic", "is_verified", false,
                "follower_count", followers, "following_count", a.following.size(), "media_count", posts);
        // The biography's entities: each @name in it that is an account.
        List<Object> entities = new ArrayList<>();
        Matcher mention = MENTION.matcher(a.biography == null ? "" : a.biography);
        while (mention.find()) {
            Account named = this.state.byUsername(mention.group(1));
            if (named != null) {
                entities.add(map("user", map("id", named.pk, "username", named.username)));
            }
        }
        // And each #tag in it.
        Matcher tag = HASHTAG.matcher(a.biography == null ? "" : a.biography);
        while (tag.find()) {
            entities.add(map("hashtag", hashtag(tag.group(1).toLowerCase(Locale.ROOT), viewer)));
        }
        u.put("biography_with_entities", map("raw_text", a.biography, "entities", entities));
        if (this.state.uploads.containsKey("avatar_" + a.pk)) {
            u.put("profile_pic_url", this.server.getBaseUrl() + "media_files/avatar_" + a.pk);
        }
        if (a.category != null) {
            // A business account: its category, its insights and promotions for itself, and its shop.
            u.put("is_business", true);
            u.put("category", a.category);
            u.put("can_see_organic_insights", true);
            u.put("can_boost_post", true);
            u.put("product_catalog_id", "catalog_" + a.pk);
            u.put("shopping_info", map("merchant_id", a.pk, "product_count", products(a).size()));
        }
        if (viewer == a) {
            // The own account also carries its contact points (the edit-profile form shows them) and its story archive setting.
            u.put("email", a.email);
            u.put("phone_number", a.phone);
            u.put("needs_phone_confirmation", a.phone != null && a.phoneUnconfirmed);
            if (a.phone != null) {
                // The number's country: its calling code and region, when the number reads as one.
                try {
                    int code = PhoneNumberUtil.getInstance().parse(a.phone, "US").getCountryCode();
                    u.put("country_code", Integer.toString(code));
                    u.put("country_iso", PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(code));
                } catch (NumberParseException e) {
                    // A number that does not read carries no country.
                }
            }
            u.put("reel_auto_archive", a.reelAutoArchive);
        }
        if (viewer != null && viewer != a) {
            u.put("follow_status", viewer.following.contains(a.pk) ? "FollowStatusFollowing"
                    : a.requests.contains(viewer.pk) ? "FollowStatusRequested" : "FollowStatusNotFollowing");
            u.put("blocking", viewer.blocked.contains(a.pk));
            // How the account stands towards the viewer: asking to follow it, following it or not.
            u.put("last_follow_status", viewer.requests.contains(a.pk) ? "FollowStatusRequested"
                    : a.following.contains(viewer.pk) ? "FollowStatusFollowing" : "FollowStatusNotFollowing");
        }
        return u;
    }

    static Map<String, Object> friendship(Account viewer, Account a) {
        return map("following", viewer.following.contains(a.pk), "followed_by", a.following.contains(viewer.pk),
                "outgoing_request", a.requests.contains(viewer.pk), "incoming_request", viewer.requests.contains(a.pk),
                "blocking", viewer.blocked.contains(a.pk), "is_private", a.isPrivate);
    }

    Map<String, Object> hashtag(String tag, Account viewer) {
        return map("id", this.state.tagId(tag), "name", tag, "media_count", this.state.tagCounts().getOrDefault(tag, 0),
                "following", viewer != null && viewer.followedTags.contains(tag), "allow_following", true);
    }

    static Map<String, Object> place(Place p) {
        return map("pk", p.pk, "name", p.name, "address", p.address, "lat", p.lat, "lng", p.lng,
                "external_id", p.pk, "external_source", "standin");
    }

    /** The strings in quotes of a JSON list such as ["1"] or [["1","2"]]. */
    static List<String> quoted(String json) {
        List<String> found = new ArrayList<>();
        Matcher m = QUOTED.matcher(json == null ? "" : json);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    /** The values of the field, at any depth, in JSON such as [{"user": {"username": "ada", ...}, ...}, ...]. */
    static List<String> fields(String json, String field) throws IOException {
        List<String> found = new ArrayList<>();
        JsonParser parser = new JsonFactory().createParser(json == null ? "[]" : json);
        for (JsonToken t = parser.nextToken(); t != null; t = parser.nextToken()) {
            if (t == JsonToken.FIELD_NAME && parser.getCurrentName().equals(field)) {
                found.add(parser.nextTextValue());
            }
        }
        return found;
    }

    /**
     * The stickers of a JSON list such as [{"x": 0.5, "y": 0.3, "width": ..., "height": ..., "rotation": ...,
     * "user": {"username": "ada", ...}}, ...]: each named by the field, at any depth of its object.
     */
    static List<StandInState.Sticker> stickers(String json, String field) throws IOException {
        List<StandInState.Sticker> found = new ArrayList<>();
        JsonParser parser = new JsonFactory().createParser(json == null ? "[]" : json);
        Map<String, Double> at = new HashMap<>();
        String name = null;
        for (JsonToken t = parser.nextToken(); t != null; t = parser.nextToken()) {
            if (t == JsonToken.FIELD_NAME && parser.getCurrentName().equals(field)) {
                name = parser.nextTextValue();
            } else if (t == JsonToken.FIELD_NAME && parser.getParsingContext().getParent().getParent().inRoot()) {
                // A field of the sticker itself (an object's fields, as the user's, come next in the loop).
                String key = parser.getCurrentName();
                at.put(key, parser.nextToken().isNumeric() ? parser.getDoubleValue() : 0);
            } else if (t == JsonToken.END_OBJECT && parser.getParsingContext().inArray() && parser.getParsingContext().getParent().inRoot()) {
                found.add(new StandInState.Sticker(name, at.getOrDefault("x", 0.0), at.getOrDefault("y", 0.0), at.getOrDefault("width", 0.0),
                        at.getOrDefault("height", 0.0), at.getOrDefault("rotation", 0.0)));
            }
        }
        return found;
    }

    /**
     * A direct thread as its parser reads it: its other members (their usernames its title) and at
     * most limit of its messages older than the item id cursor, the newest first. It is canonical
     * when it is the one thread that a send to its members reaches.
     */
    Map<String, Object> directThread(StandInState.DirectThread t, Account viewer, long cursor, int limit) {
        List<Object> users = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Account a : t.users) {
            if (a != viewer) {
                users.add(user(a, viewer));
                names.add(a.username);
            }
        }
        List<Object> items = new ArrayList<>();
        String oldest = null;
        boolean older = false;
        for (int i = t.items.size() - 1; i >= 0; i--) {
            StandInState.Message item = t.items.get(i);
            if (Long.parseLong(item.itemId) >= cursor) {
                continue;
            }
            if (items.size() == limit) {
                older = true;
                break;
            }
            items.add(map("item_id", item.itemId, "user_id", item.sender.pk, "timestamp", item.timestamp,
                    "item_type", "text", "text", item.text, "client_context", item.clientContext));
            oldest = item.itemId;
        }
        Map<String, Object> seen = new HashMap<>();
        for (Map.Entry<String, StandInState.Message> e : t.seen.entrySet()) {
            seen.put(e.getKey(), map("item_id", e.getValue().itemId, "timestamp", Long.toString(e.getValue().timestamp)));
        }
        return map("thread_id", t.id, "viewer_id", viewer.pk, "thread_title", String.join(", ", names), "users", users,
                "left_users", new ArrayList<>(), "items", items, "last_activity_at", t.lastActivity(), "muted", false, "named", false,
                "canonical", this.state.thread(new LinkedHashSet<>(t.users)) == t, "pending", false, "has_older", older, "has_newer", false,
                "oldest_cursor", oldest, "newest_cursor", t.items.isEmpty() ? null : t.items.get(t.items.size() - 1).itemId,
                "inviter", user(t.users.get(0), viewer), "last_seen_at", seen);
    }

    Map<String, Object> media(Media item, Account viewer) {
        Map<String, Object> json = map("id", item.id(), "pk", Long.toString(item.pk), "code", Long.toString(item.pk, 36),
                "media_type", item.mediaType, "taken_at", item.takenAt, "device_timestamp", item.takenAt, "user", user(item.owner, viewer),
                "like_count", item.likers.size(), "has_liked", viewer != null && item.likers.contains(viewer.pk),
                "comment_count", item.comments.size(), "original_width", item.width, "original_height", item.height,
                "can_viewer_save", viewer != null, "has_viewer_saved", viewer != null && viewer.saved.contains(item.pk));
        if (!item.caption.isEmpty()) {
            json.put("caption", map("pk", item.captionPk != null ? item.captionPk : item.pk + "0", "type", 1, "text", item.caption, "media_id", item.id(),
                    "user", user(item.owner, viewer), "created_at", item.takenAt, "has_translation", this.state.translations.containsKey(item.caption)));
        }
        if (item.uploadId != null) {
            json.put("image_versions2", images(item.uploadId, item));
        }
        if (item.place != null) {
            json.put("location", place(item.place));
        }
        // A carousel's pages, a video's file, the products tagged on the photo and a sensitive post's cover.
        json.put("comments_disabled", item.commentsDisabled);
        if (item.mediaType == 8) {
            List<Object> pages = new ArrayList<>();
            for (int i = 0; i < item.pages.size(); i++) {
                // A page whose video was uploaded (ID.mp4) is a video, shown by its first frame (ID).
                String page = item.pages.get(i);
                boolean video = this.state.uploads.containsKey(page + ".mp4");
                Map<String, Object> pageJson = map("id", item.pk + "" + i + "_" + item.owner.pk, "media_type", video ? 2 : 1, "image_versions2", images(page, item),
                        "original_width", item.width, "original_height", item.height);
                if (video) {
                    pageJson.put("video_versions", List.of(map("type", 101, "id", page, "url", this.server.getBaseUrl() + "media_files/" + page + ".mp4",
                            "width", item.width, "height", item.height)));
                }
                pages.add(pageJson);
            }
            json.put("carousel_media", pages);
            json.put("carousel_media_count", pages.size());
        } else if (item.mediaType == 2) {
            json.put("video_versions", List.of(map("type", 101, "id", item.uploadId, "url", this.server.getBaseUrl() + "media_files/" + item.uploadId + ".mp4",
                    "width", item.width, "height", item.height)));
            json.put("video_duration", (double) item.videoSeconds);
            json.put("has_audio", true);
        }
        if (!item.products.isEmpty()) {
            List<Object> tags = new ArrayList<>();
            for (StandInState.Product product : item.products) {
                tags.add(map("product", product(product, item.owner), "position", List.of(product.x, product.y)));
            }
            json.put("product_tags", map("in", tags));
        }
        if (item.cover != null) {
            json.put("media_overlay_info", map("type", "sensitive", "title", item.cover[0], "subtitle", item.cover[1],
                    "buttons", map("reveal", "See Photo")));
        }
        return json;
    }

    /** The posts of the account that have products tagged, newest first. */
    List<Media> products(Account a) {
        List<Media> found = new ArrayList<>();
        for (Media item : this.state.media) {
            if (item.owner == a && !item.products.isEmpty()) {
                found.add(item);
            }
        }
        return found;
    }

    /** The photo of an upload, as the image candidates of a media. */
    Map<String, Object> images(String uploadId, Media item) {
        return map("candidates", List.of(map("url", this.server.photoUrl(uploadId), "width", item.width, "height", item.height)));
    }

    /** A product as its parser reads it, its picture and its page on the seller's site. */
    Map<String, Object> product(StandInState.Product product, Account seller) {
        return map("product_id", product.id, "name", product.name, "current_price", product.price, "full_price", product.price,
                "review_status", "approved", "external_url", this.server.getBaseUrl() + "shop/" + seller.username + "/" + product.id,
                "checkout_label", "View on Website", "main_image", map("candidates", List.of(map("url",
                        this.server.photoUrl("product_" + product.id), "width", 1080, "height", 1080))));
    }
}
