// Stand-in for the app's API server (the real service cannot be had): its data, kept in memory.
package com.dalnera.standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the stand-in server knows: accounts with their follow relations, open sessions, uploads,
 * the media posted from them and the places they were posted at. Feeds, hashtags and searches are
 * worked out from this on every request. A seed file can fill it at start, one entry a line:
 * user|name|password|email|full name|biography|private, follow|name|name,
 * place|name|address|lat|lng, media|owner|caption|place name (a seeded post's photo is the
 * placeholder seed-post.png beside the seed file), direct|sender|recipient[,recipient...]|text (a
 * message in the direct thread of the sender and the recipients), request|sender|recipient|text (a
 * message request: a thread that the recipient has still to approve). Comments are added to media as they are posted.
 * Posts of other kinds: carousel|owner|caption|pages (a post of that many photos), video|owner|caption|seconds;
 * on the post whose caption starts with a text: product|text|name|price|x|y (a product tagged at x, y, its picture the placeholder),
 * cover|text|title|subtitle (a sensitive post, shown under a cover), app|text|name (made with that app); business|name|category[|phone|street|city|zip] (a
 * business account: its category, insights and shop, and its public contact points); category|parent name (empty for a top one)|name (a
 * category of business profiles); translation|text|translated (what the stand-in
 * translator gives for a caption or comment); twofactor|name|phone|backup code[,code...] (two-factor
 * login on for the account), consent|name (the account has yet to agree to the updated terms),
 * unconfirmed|name (the account's email is yet to be confirmed),
 * agegated|name (its followers must be of age), checkpoint|name (a login must first pass a security
 * checkpoint), story|owner|photo, video or poll|question|option,option|archived (the last field: an
 * item two days old), highlight|owner|title (of the owner's story items so far), fbfriend|name|full
 * name (a Facebook friend of the account who is not on the app), feedpoll|business|question|answer,answer...
 * (a poll the business asks in its followers' feeds), fbpage|Facebook user id|page name (a Facebook page that
 * the Facebook user manages, which the Graph API's stand-in lists).
 */
public final class StandInState {
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    /** An account and the users it stands with. */
    public static final class Account {
        public final String pk;
        public String username, password, email, phone, fullName = "", biography = "", externalUrl = "";
        public boolean isPrivate;
        public final Set<String> following = new LinkedHashSet<>();
        /** Accounts that asked to follow this private one and wait for its answer. */
        public final Set<String> requests = new LinkedHashSet<>();
        public final Set<String> blocked = new LinkedHashSet<>();
        public final Set<String> followedTags = new LinkedHashSet<>();
        /** The pks of the media this account saved (bookmarked). */
        public final Set<Long> saved = new LinkedHashSet<>();
        /** The ids of the feed's posts that the app reported this account has seen (seen_posts). */
        public final Set<String> seenPosts = new LinkedHashSet<>();
        /** The category of a business account; null for a personal one. */
        public String category;
        /** The settings of the options screen: activity status hidden, posts not to be reshared to stories. */
        public boolean presenceDisabled, reshareDisabled;
        /** The account's tagging option: others' tags of it wait for its approval ("Add manually"). */
        public boolean usertagReview;
        /** The pks of the accounts on this account's close friends list. */
        public final Set<String> besties = new LinkedHashSet<>();
        /** A business profile's public contact points, and its address (street, city, zip code) or null. */
        public String publicEmail, publicPhone;
        public String[] publicAddress;
        /** Two-factor login: a login asks for a code sent by SMS to the phone, or for one of the unused backup codes. */
        public boolean twoFactor;
        public final List<String> backupCodes = new ArrayList<>();
        /** The account has yet to agree to the updated terms (and tell its age): a quick promotion asks it to. */
        public boolean consentPending;
        /** The account's email is yet to be confirmed (by the link mailed to it): a quick promotion asks it to. */
        public boolean emailUnconfirmed;
        /** The account's phone number is yet to be confirmed (by a code texted to it): its profile's notice asks it to. */
        public boolean phoneUnconfirmed;
        /** A login must first pass a security checkpoint: the nonce of its challenge page; null when none. */
        public String checkpoint;
        /** Followers must be of age: a first follow asks the follower's age; those who said they are under age can't follow. */
        public boolean ageGated;
        public final Set<String> ageAsked = new LinkedHashSet<>();
        public final Set<String> underage = new LinkedHashSet<>();
        /** Accounts whose stories this one muted. */
        public final Set<String> mutedReels = new LinkedHashSet<>();
        /** Explore: the posts this account asked to see fewer posts like; the accounts it dismissed from its suggestions and those it has seen there. */
        public final Set<Long> fewerLikeThis = new LinkedHashSet<>();
        /** The posts this account hid from its feed (the post menu's Hide). */
        public final Set<Long> hiddenFromFeed = new LinkedHashSet<>();
        public final Set<String> dismissedSuggestions = new LinkedHashSet<>();
        public final Set<String> seenSuggestions = new LinkedHashSet<>();
        /** The accounts this one hides its story from ("Hide your story"): its reel leaves their tray. */
        public final Set<String> reelHiddenFrom = new LinkedHashSet<>();
        /** Story settings: who may reply to this account's stories (anyone, following or off). */
        public String reelMessagePrefs = "anyone";
        /** Story settings: whether others may share this account's story items in messages. */
        public boolean allowStoryReshare = true;
        /** Story settings: whether this account's stories are saved to its archive as they expire (on, off, unset). */
        public String reelAutoArchive = "unset";
        /** The feed's end-of-feed unit: dismissed by this account (hide_nux_unit), and how often it was seen. */
        public boolean nuxUnitHidden;
        public int nuxUnitSeen;
        /** The account's Facebook friends who are not on the app (Facebook id to name), which the feed offers to invite, and the ids it invited. */
        public final Map<String, String> facebookFriends = new LinkedHashMap<>();
        public final Set<String> invitedFriends = new LinkedHashSet<>();
        /** The polls this business asks in its followers' feeds: each its question and answers. */
        public final List<String[]> feedPolls = new ArrayList<>();

        Account(String pk) {
            this.pk = pk;
        }
    }

    public static final class Place {
        public final String pk, name, address;
        public final double lat, lng;

        Place(String pk, String name, String address, double lat, double lng) {
            this.pk = pk;
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** A story item's sticker: what it names, and where the app placed it (fractions of the item's size, x and y its centre) and turned it. */
    public static final class Sticker {
        public final String name;
        public final double x, y, width, height, rotation;

        public Sticker(String name, double x, double y, double width, double height, double rotation) {
            this.name = name;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
        }
    }

    public static final class Media {
        public final long pk;
        public final Account owner;
        public final String uploadId;
        /** What the owner may change by an edit; an edited caption is a new caption comment (captionPk). */
        public String caption, captionPk;
        public Place place;
        /** A story item's mention stickers (by username), hashtag stickers (tags without '#') and place stickers (places' names). */
        public final List<Sticker> mentions = new ArrayList<>(), hashtags = new ArrayList<>(), locations = new ArrayList<>();
        /** A story item's: a poll sticker, the pks of those who saw it and of those who took a screenshot of it. */
        public Poll poll;
        public final Set<String> seenBy = new LinkedHashSet<>(), screenshotBy = new LinkedHashSet<>();
        public long takenAt;
        public final int width, height;
        public final Set<String> likers = new LinkedHashSet<>();
        /** The comments posted on it, oldest first; the accounts (by pk) that typed one. */
        public final List<Comment> comments = new ArrayList<>();
        public final Set<String> typedBy = new LinkedHashSet<>();
        /** 1 a photo, 2 a video (videoSeconds long), 8 a carousel of the pages' uploads. */
        public int mediaType = 1;
        public int videoSeconds;
        public final List<String> pages = new ArrayList<>();
        public final List<Product> products = new ArrayList<>();
        /** The title and subtitle of the cover over a sensitive post; null for none. */
        public String[] cover;
        public boolean commentsDisabled;
        /** The business partner (pk) a post is tagged with as paid partnership; null for none. */
        public String sponsor;
        /** The accounts (by pk) that reported the post. */
        public final Set<String> reporters = new LinkedHashSet<>();
        /** The accounts (by pk) whose tag in its caption they took off (Hide photos): it leaves their photos of them. */
        public final Set<String> untagged = new LinkedHashSet<>();
        /** Hidden from its owner's profile into the owner's archive of posts (only_me). */
        public boolean onlyMe;
        /** The app the post was made with (its attribution line), null for none. */
        public String app;
        /** A story item's link (its swipe up, "See more"), null for none. */
        public String link;

        Media(long pk, Account owner, String caption, String uploadId, int width, int height, Place place) {
            this.pk = pk;
            this.owner = owner;
            this.caption = caption == null ? "" : caption;
            this.uploadId = uploadId;
            this.takenAt = System.currentTimeMillis() / 1000;
            this.width = width;
            this.height = height;
            this.place = place;
        }

        public String id() {
            return this.pk + "_" + this.owner.pk;
        }

        /** The hashtags of the caption, in lower case. */
        public Set<String> tags() {
            Set<String> tags = new LinkedHashSet<>();
            Matcher m = HASHTAG.matcher(this.caption);
            while (m.find()) {
                tags.add(m.group(1).toLowerCase(Locale.ROOT));
            }
            return tags;
        }
    }

    /** A product of a business account tagged on a post, at x, y (fractions of the photo). */
    public static final class Product {
        public final String id, name, price;
        public final float x, y;

        Product(String id, String name, String price, float x, float y) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.x = x;
            this.y = y;
        }
    }

    /** A story item's poll: its question, its options and each voter's choice (by pk). */
    public static final class Poll {
        public final String question;
        public final List<String> options;
        public final Map<String, Integer> votes = new LinkedHashMap<>();

        Poll(String question, List<String> options) {
            this.question = question;
            this.options = options;
        }
    }

    /** A highlight: a titled set of its owner's story items, kept on the owner's profile. */
    public static final class Highlight {
        public final String id;
        public final Account owner;
        public String title;
        public final List<Media> items = new ArrayList<>();

        Highlight(String id, Account owner, String title) {
            this.id = id;
            this.owner = owner;
            this.title = title;
        }
    }

    /** A saved collection: a named set of the posts its owner saved, the newest added first. */
    public static final class SavedCollection {
        public final String id;
        public final Account owner;
        public String name;
        public final List<Media> items = new ArrayList<>();

        SavedCollection(String id, Account owner, String name) {
            this.id = id;
            this.owner = owner;
            this.name = name;
        }
    }

    /** A direct message of a thread. */
    public static final class Message {
        public final String itemId, clientContext, text;
        public final Account sender;
        /** When it was sent, in microseconds. */
        public final long timestamp;
        /** Its kind (the server's item_type) and, for a kind other than text, what it carries under that name. */
        public String itemType = "text";
        public Object content;
        /** The pks of the members who liked it (its reactions). */
        public final Set<String> likers = new LinkedHashSet<>();

        Message(String itemId, Account sender, String text, String clientContext, long timestamp) {
            this.itemId = itemId;
            this.sender = sender;
            this.text = text;
            this.clientContext = clientContext;
            this.timestamp = timestamp;
        }
    }

    /** A direct thread: its members and its messages, oldest first. */
    public static final class DirectThread {
        public final String id;
        public final List<Account> users = new ArrayList<>();
        public final List<Message> items = new ArrayList<>();
        /** The last message that each member (by pk) has seen. */
        public final Map<String, Message> seen = new HashMap<>();
        /** Members (by pk) who muted it, hid it from their inbox, have it as a message request to approve, or starred it. */
        public final Set<String> muted = new LinkedHashSet<>(), hidden = new LinkedHashSet<>(), pending = new LinkedHashSet<>(), starred = new LinkedHashSet<>();
        /** The members who left it. */
        public final List<Account> left = new ArrayList<>();

        DirectThread(String id) {
            this.id = id;
        }

        /** When its last message was sent (microseconds), 0 with none. */
        public long lastActivity() {
            return this.items.isEmpty() ? 0 : this.items.get(this.items.size() - 1).timestamp;
        }
    }

    /** A comment that an account posted on a media. */
    public static final class Comment {
        public final String pk, text;
        public final Account author;
        public final long createdAt;
        /** The accounts (by pk) that like and that reported the comment. */
        public final Set<String> likers = new LinkedHashSet<>(), reporters = new LinkedHashSet<>();

        Comment(String pk, Account author, String text) {
            this.pk = pk;
            this.author = author;
            this.text = text;
            this.createdAt = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * A live broadcast: its owner, its status as the app reads it ("preparing" until started,
     * "active", "stopped"), when it started (s), whether its comments are turned off, who watches
     * it, asks to join it, is invited onto it and is on it as a guest (pks), its likes ({liker's pk,
     * seconds into the broadcast}), waves ({from pk, to pk, when (s)}) and comments, oldest first.
     */
    public static final class Broadcast {
        public final String id;
        public final Account owner;
        public String status = "preparing";
        public long startedAt;
        public boolean commentsMuted;
        /** Once ended, kept as its replay in the owner's story (post-live): followers' trays carry it. */
        public boolean postLive;
        public final Set<String> viewers = new LinkedHashSet<>(), joinRequests = new LinkedHashSet<>(),
                invited = new LinkedHashSet<>(), guests = new LinkedHashSet<>();
        public final List<String[]> likes = new ArrayList<>(), waves = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
        /** The "joined" system comments: one for each viewer as they join. */
        public final List<Comment> joins = new ArrayList<>();
        /** When each viewer (by pk) last polled the broadcast (ms), or later while its app shows the comments handed to it. */
        public final Map<String, Long> polls = new HashMap<>();

        Broadcast(String id, Account owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    private long nextId = 1000;
    private long lastMessageTime;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final List<Media> media = new ArrayList<>();
    /** The story items that the accounts added, newest first (they are no posts of the feeds). */
    public final List<Media> stories = new ArrayList<>();
    public final List<Place> places = new ArrayList<>();
    public final List<DirectThread> threads = new ArrayList<>();
    /** The stand-in translator's phrase book: a text and its translation. */
    public final Map<String, String> translations = new HashMap<>();
    /** The categories a business profile picks from: {id, parent id (empty for a top one), name}. */
    public final List<String[]> categories = new ArrayList<>();
    /** The Facebook pages that each Facebook user (by id) manages: page id to name. */
    public final Map<String, Map<String, String>> facebookPages = new LinkedHashMap<>();
    /** The bug reports sent (Options, Report a problem): their fields, the reporter's pk under "reporter". */
    public final List<Map<String, String>> bugReports = new ArrayList<>();
    public final List<Highlight> highlights = new ArrayList<>();
    public final List<SavedCollection> collections = new ArrayList<>();
    private final Map<String, String> tagIds = new HashMap<>();
    /** The content advisories of sensitive hashtags: the warning's text by hashtag (lower case). */
    public final Map<String, String> tagAdvisories = new HashMap<>();
    /** The devices registered for pushes (push/register/): device token to the pk of its account (null: none). */
    public final Map<String, String> pushDevices = new HashMap<>();
    /** The pushes for the push service to hand on, oldest first: {"device_token", "data" (the push's JSON)}. */
    public final List<Map<String, String>> pushes = new ArrayList<>();
    /** The experiment values that qe/sync/ hands out (seeded from experiments.txt beside the seed): by universe, each parameter's value by its name. */
    public final Map<String, Map<String, String>> experiments = new LinkedHashMap<>();
    /** The answers sent to surveys (survey/{id}/answer/), by "survey id|account pk". */
    public final Map<String, Map<String, String>> surveyAnswers = new HashMap<>();
    /** Told of each message sent into a thread (the realtime stand-in passes it on to the members). */
    /** The pks of the accounts that hold a realtime connection now. */
    public final Set<String> online = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The reports filed on the report pages, as text. */
    public final List<String> reports = new ArrayList<>();
    /** The video calls by id: the pks of the accounts in each. */
    public final Map<String, Set<String>> calls = new HashMap<>();
    /** The live broadcasts, newest first. */
    public final List<Broadcast> broadcasts = new ArrayList<>();
    /** How long (ms) a viewer of a broadcast stays one after its last poll (the app polls about every 2 s). */
    public long viewerTimeoutMs = 30000;
    /** Hear each broadcast that goes on the air (the realtime host tells the owner's followers). */
    public final List<java.util.function.Consumer<Broadcast>> broadcastListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Hear each broadcast whose viewers changed (the realtime host tells those subscribed to them). */
    public final List<java.util.function.Consumer<Broadcast>> viewerListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Hear the changes of the live-with invites: who is told, of which broadcast's invite, and its status. */
    public final List<LiveWithListener> liveWithListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<java.util.function.BiConsumer<DirectThread, Message>> messageListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Told that a member of a thread has seen its message (the realtime host tells the other members). */
    public final List<java.util.function.BiConsumer<DirectThread, Account>> seenListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Told that an account types a comment on a post (the realtime host tells those who read its comments). */
    public final List<java.util.function.BiConsumer<Media, Account>> typingListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The emails and SMS that the server sent, "to: text", oldest first. */
    public final List<String> outbox = new ArrayList<>();
    /** The codes that the server sent and waits for, by what they confirm ("two_factor:IDENTIFIER", "signup:PHONE", ...). */
    public final Map<String, String> codes = new HashMap<>();

    synchronized String newId() {
        return Long.toString(++this.nextId);
    }

    /** A new account; null when the username is taken. */
    public synchronized Account createAccount(String username, String password, String email, String phone, String fullName) {
        if (byUsername(username) != null) {
            return null;
        }
        Account account = new Account(newId());
        account.username = username;
        account.password = password;
        account.email = email;
        account.phone = phone;
        account.fullName = fullName == null ? "" : fullName;
        this.accounts.put(account.pk, account);
        return account;
    }

    public synchronized Account byUsername(String username) {
        for (Account account : this.accounts.values()) {
            if (account.username.equalsIgnoreCase(username)) {
                return account;
            }
        }
        return null;
    }

    /** The account a login names: by username, e-mail or phone number. */
    public synchronized Account byLogin(String login) {
        for (Account account : this.accounts.values()) {
            if (account.username.equalsIgnoreCase(login) || login.equalsIgnoreCase(account.email) || login.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    public synchronized String openSession(Account account) {
        String token = UUID.randomUUID().toString();
        this.sessions.put(token, account.pk);
        return token;
    }

    public synchronized Account viewer(String token) {
        String pk = token == null ? null : this.sessions.get(token);
        return pk == null ? null : this.accounts.get(pk);
    }

    /** Follows target, or asks to when it is private. */
    public synchronized void follow(Account viewer, Account target) {
        if (target.isPrivate && !viewer.following.contains(target.pk)) {
            target.requests.add(viewer.pk);
        } else {
            viewer.following.add(target.pk);
        }
    }

    public synchronized void unfollow(Account viewer, Account target) {
        viewer.following.remove(target.pk);
        target.requests.remove(viewer.pk);
    }

    /** Whether viewer may see target's media: its own, a public account's, or one it follows. */
    public synchronized boolean canSee(Account viewer, Account target) {
        if (viewer != null && target.blocked.contains(viewer.pk)) {
            return false;
        }
        return !target.isPrivate || (viewer != null && (viewer == target || viewer.following.contains(target.pk)));
    }

    public synchronized Place place(String name, String address, double lat, double lng) {
        for (Place place : this.places) {
            if (place.name.equalsIgnoreCase(name)) {
                return place;
            }
        }
        Place place = new Place(newId(), name, address == null ? "" : address, lat, lng);
        this.places.add(place);
        return place;
    }

    /** A new collection of the owner's, named, of the posts given (which the owner saves), the last given first. */
    public synchronized SavedCollection collection(Account owner, String name, Media... posts) {
        SavedCollection collection = new SavedCollection(newId(), owner, name);
        for (Media post : posts) {
            collection.items.add(0, post);
            owner.saved.add(post.pk);
        }
        this.collections.add(collection);
        return collection;
    }

    public synchronized Media post(Account owner, String caption, String uploadId, int width, int height, Place place) {
        Media posted = new Media(Long.parseLong(newId()), owner, caption, uploadId, width, height, place);
        this.media.add(0, posted);
        return posted;
    }

    /** Adds the uploaded photo to the owner's story. */
    public synchronized Media addToStory(Account owner, String uploadId, int width, int height) {
        Media item = new Media(Long.parseLong(newId()), owner, null, uploadId, width, height, null);
        this.stories.add(0, item);
        return item;
    }

    public synchronized Comment comment(Media item, Account author, String text) {
        Comment comment = new Comment(newId(), author, text);
        item.comments.add(comment);
        return comment;
    }

    /** The post whose caption starts with the text. */
    public synchronized Media mediaByCaption(String text) {
        for (Media item : this.media) {
            if (item.caption.startsWith(text)) {
                return item;
            }
        }
        return null;
    }

    public synchronized Media mediaById(String id) {
        for (Media item : this.media) {
            if (item.id().equals(id) || Long.toString(item.pk).equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Media counts by hashtag, over all media posted. */
    public synchronized Map<String, Integer> tagCounts() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Media item : this.media) {
            for (String tag : item.tags()) {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        return counts;
    }

    public synchronized String tagId(String tag) {
        return this.tagIds.computeIfAbsent(tag, t -> newId());
    }

    /** The thread of exactly these members, made when there is none yet. */
    public synchronized DirectThread thread(Set<Account> members) {
        for (DirectThread thread : this.threads) {
            if (thread.users.size() == members.size() && thread.users.containsAll(members)) {
                return thread;
            }
        }
        DirectThread thread = new DirectThread(newId());
        thread.users.addAll(members);
        this.threads.add(thread);
        return thread;
    }

    public synchronized DirectThread threadById(String id) {
        for (DirectThread thread : this.threads) {
            if (thread.id.equals(id)) {
                return thread;
            }
        }
        return null;
    }

    /** Adds a text message from sender to the thread, later than every message before it. */
    public synchronized Message send(DirectThread thread, Account sender, String text, String clientContext) {
        return send(thread, sender, "text", text, clientContext);
    }

    /** Adds a message of the kind (the server's item_type) with what it carries (for text, the text). */
    public synchronized Message send(DirectThread thread, Account sender, String itemType, Object content, String clientContext) {
        this.lastMessageTime = Math.max(System.currentTimeMillis() * 1000, this.lastMessageTime + 1);
        Message message = new Message(newId(), sender, itemType.equals("text") ? (String) content : "", clientContext, this.lastMessageTime);
        message.itemType = itemType;
        message.content = itemType.equals("text") ? null : content;
        thread.items.add(message);
        thread.seen.put(sender.pk, message);
        thread.hidden.clear();
        for (java.util.function.BiConsumer<DirectThread, Message> listener : this.messageListeners) {
            listener.accept(thread, message);
        }
        // Each other member's devices get a push that opens the thread.
        for (Account member : thread.users) {
            StringBuilder push = new StringBuilder();
            StandInServer.writeJson(push, StandInServer.map("type", "direct", "user_id", member.pk, "title", sender.username,
                    "message", message.text, "action_uri", "ig://direct_v2?id=" + thread.id, "badge_count", 1));
            for (Map.Entry<String, String> device : this.pushDevices.entrySet()) {
                if (member != sender && member.pk.equals(device.getValue())) {
                    this.pushes.add(Map.of("device_token", device.getKey(), "data", push.toString()));
                }
            }
        }
        return message;
    }

    /** Sends a photo or video as a visual message: its media, its view mode, who has seen it and its sender's summary of what they did. */
    public synchronized Message sendVisual(DirectThread thread, Account sender, Object media, String viewMode, String clientContext) {
        return send(thread, sender, "expiring_media", StandInServer.map("media", media, "view_mode", viewMode, "seen_user_ids", new ArrayList<>(),
                "expiring_media_action_summary", StandInServer.map("type", "raven_delivered", "timestamp", System.currentTimeMillis() * 1000, "count", 1)), clientContext);
    }

    /** The member has seen the thread's message, by the API or the realtime host: the seen listeners hear of it. */
    public synchronized void markSeen(DirectThread thread, Account member, Message item) {
        thread.seen.put(member.pk, item);
        for (java.util.function.BiConsumer<DirectThread, Account> listener : this.seenListeners) {
            listener.accept(thread, member);
        }
    }

    /** The account types a comment on the post: the post keeps who typed, and its typing listeners hear of it. */
    public synchronized void typeComment(Media post, Account typer) {
        post.typedBy.add(typer.pk);
        for (java.util.function.BiConsumer<Media, Account> listener : this.typingListeners) {
            listener.accept(post, typer);
        }
    }

    /** A new broadcast of the owner, not yet started. */
    public synchronized Broadcast createBroadcast(Account owner) {
        Broadcast broadcast = new Broadcast(newId(), owner);
        this.broadcasts.add(0, broadcast);
        return broadcast;
    }

    /** Puts the broadcast on the air, now; its listeners and its owner's followers' devices hear of it. */
    public synchronized void startBroadcast(Broadcast broadcast) {
        broadcast.status = "active";
        broadcast.startedAt = System.currentTimeMillis() / 1000;
        for (java.util.function.Consumer<Broadcast> listener : this.broadcastListeners) {
            listener.accept(broadcast);
        }
        // Each follower's devices get a push that opens the broadcast.
        for (Account follower : this.accounts.values()) {
            StringBuilder push = new StringBuilder();
            StandInServer.writeJson(push, StandInServer.map("type", "live_broadcast", "user_id", follower.pk, "title", broadcast.owner.username,
                    "message", broadcast.owner.username + " started a live video", "action_uri", "ig://broadcast?id=" + broadcast.id));
            for (Map.Entry<String, String> device : this.pushDevices.entrySet()) {
                if (follower.following.contains(broadcast.owner.pk) && follower.pk.equals(device.getValue())) {
                    this.pushes.add(Map.of("device_token", device.getKey(), "data", push.toString()));
                }
            }
        }
    }

    /** Told of a live-with invite's status ("invited" to the invitee, "active" to the owner once the guest joins). */
    public interface LiveWithListener {
        void onStatus(Broadcast broadcast, Account to, String inviteId, String status);
    }

    /** The owner invites a viewer onto the broadcast, who hears of it; the invite's id. */
    public synchronized String invite(Broadcast broadcast, Account invitee) {
        broadcast.invited.add(invitee.pk);
        broadcast.joinRequests.remove(invitee.pk);
        String inviteId = broadcast.id + "_" + invitee.pk;
        for (LiveWithListener listener : this.liveWithListeners) {
            listener.onStatus(broadcast, invitee, inviteId, "invited");
        }
        return inviteId;
    }

    /** The owner withdraws the invite before it is taken up, or takes her guest off the broadcast; the invitee (and for a guest, the owner) hears it. */
    public synchronized void cancelInvite(Broadcast broadcast, Account invitee) {
        boolean invited = broadcast.invited.remove(invitee.pk);
        boolean guest = !invited && broadcast.guests.remove(invitee.pk);
        for (LiveWithListener listener : this.liveWithListeners) {
            if (invited || guest) {
                listener.onStatus(broadcast, invitee, broadcast.id + "_" + invitee.pk, "cancelled");
            }
            if (guest) {
                listener.onStatus(broadcast, broadcast.owner, broadcast.id + "_" + invitee.pk, "cancelled");
            }
        }
    }

    /** An invitee takes up the invite and is on the broadcast as its guest, which its owner and its listeners hear; false if not invited. */
    public synchronized boolean joinAsGuest(Broadcast broadcast, Account guest) {
        if (!broadcast.invited.remove(guest.pk)) {
            return false;
        }
        broadcast.guests.add(guest.pk);
        for (LiveWithListener listener : this.liveWithListeners) {
            listener.onStatus(broadcast, broadcast.owner, broadcast.id + "_" + guest.pk, "active");
        }
        // The owner's followers hear that the broadcast is live with its guest.
        for (java.util.function.Consumer<Broadcast> listener : this.broadcastListeners) {
            listener.accept(broadcast);
        }
        return true;
    }

    /** A comment that the author posts on the broadcast. */
    public synchronized Comment comment(Broadcast broadcast, Account author, String text) {
        Comment comment = new Comment(newId(), author, text);
        broadcast.comments.add(comment);
        return comment;
    }

    /**
     * The account watches the broadcast (each of its polls says so): a viewer who joins it anew gets
     * a "joined" system comment.
     */
    public synchronized void watch(Broadcast broadcast, Account viewer) {
        broadcast.polls.merge(viewer.pk, System.currentTimeMillis(), Math::max);
        if (broadcast.viewers.add(viewer.pk)) {
            broadcast.joins.add(new Comment(newId(), viewer, viewer.username + " joined"));
            for (java.util.function.Consumer<Broadcast> listener : this.viewerListeners) {
                listener.accept(broadcast);
            }
        }
        dropIdleViewers(broadcast);
    }

    /**
     * A poll handed the viewer that many comments new to it: its app shows one every 2 s and polls again only once
     * few are left, so it counts as polling until it could have shown them all.
     */
    public synchronized void handed(Broadcast broadcast, Account viewer, long comments) {
        broadcast.polls.merge(viewer.pk, System.currentTimeMillis() + comments * 2000, Math::max);
    }

    /** The viewers whose polls stopped leave the broadcast (the app sends no leave); its listeners hear of it. */
    public synchronized void dropIdleViewers(Broadcast broadcast) {
        long now = System.currentTimeMillis();
        if (broadcast.viewers.removeIf(pk -> now - broadcast.polls.getOrDefault(pk, 0L) > this.viewerTimeoutMs)) {
            for (java.util.function.Consumer<Broadcast> listener : this.viewerListeners) {
                listener.accept(broadcast);
            }
        }
    }

    /** The account waves at another on the broadcast (its owner at a viewer who joined, as the app sends it). */
    public synchronized void wave(Broadcast broadcast, Account from, Account to) {
        broadcast.waves.add(new String[] {from.pk, to.pk, Long.toString(System.currentTimeMillis() / 1000)});
    }

    public synchronized Broadcast broadcastById(String id) {
        for (Broadcast broadcast : this.broadcasts) {
            if (broadcast.id.equals(id)) {
                return broadcast;
            }
        }
        return null;
    }

    /** Reads a seed file (see the class comment); blank lines and lines starting with # are skipped. */
    public synchronized void loadSeed(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f[0].equals("user")) {
                Account account = createAccount(f[1], f[2], f[3], null, f[4]);
                account.biography = f[5];
                account.isPrivate = f.length > 6 && f[6].equals("private");
            } else if (f[0].equals("follow")) {
                byUsername(f[1]).following.add(byUsername(f[2]).pk);
            } else if (f[0].equals("place")) {
                place(f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]));
            } else if (f[0].equals("media") || f[0].equals("carousel") || f[0].equals("video")) {
                Place at = f[0].equals("media") && f.length > 3 && !f[3].isEmpty() ? place(f[3], null, 0, 0) : null;
                // A seeded post shows the seed's placeholder photo (seed-post.png beside the seed file).
                String uploadId = "seed_" + this.media.size();
                byte[] photo = Files.readAllBytes(file.resolveSibling("seed-post.png"));
                this.uploads.put(uploadId, photo);
                Media posted = post(byUsername(f[1]), f[2], uploadId, 1080, 1080, at);
                if (f[0].equals("carousel")) {
                    posted.mediaType = 8;
                    for (int i = 0; i < Integer.parseInt(f[3]); i++) {
                        posted.pages.add(uploadId + "_" + i);
                        this.uploads.put(uploadId + "_" + i, photo);
                    }
                } else if (f[0].equals("video")) {
                    posted.mediaType = 2;
                    posted.videoSeconds = Integer.parseInt(f[3]);
                }
            } else if (f[0].equals("product")) {
                Product product = new Product(newId(), f[2], f[3], Float.parseFloat(f[4]), Float.parseFloat(f[5]));
                mediaByCaption(f[1]).products.add(product);
                // Its picture is the seed's placeholder photo.
                this.uploads.put("product_" + product.id, Files.readAllBytes(file.resolveSibling("seed-post.png")));
            } else if (f[0].equals("cover")) {
                mediaByCaption(f[1]).cover = new String[] {f[2], f[3]};
            } else if (f[0].equals("app")) {
                mediaByCaption(f[1]).app = f[2];
            } else if (f[0].equals("business")) {
                Account account = byUsername(f[1]);
                account.category = f[2];
                account.publicEmail = account.email;
                if (f.length > 3) {
                    account.publicPhone = f[3];
                    account.publicAddress = new String[] {f[4], f[5], f[6]};
                }
            } else if (f[0].equals("category")) {
                String parent = "";
                for (String[] category : this.categories) {
                    parent = category[2].equals(f[1]) ? category[0] : parent;
                }
                this.categories.add(new String[] {newId(), parent, f[2]});
            } else if (f[0].equals("translation")) {
                this.translations.put(f[1], f[2]);
            } else if (f[0].equals("request")) {
                // A message request: the recipient has not approved the sender's thread yet.
                DirectThread thread = thread(new LinkedHashSet<>(List.of(byUsername(f[1]), byUsername(f[2]))));
                thread.pending.add(byUsername(f[2]).pk);
                send(thread, byUsername(f[1]), f[3], null);
            } else if (f[0].equals("twofactor")) {
                Account account = byUsername(f[1]);
                account.phone = f[2];
                account.twoFactor = true;
                account.backupCodes.addAll(List.of(f[3].split(",")));
            } else if (f[0].equals("checkpoint")) {
                byUsername(f[1]).checkpoint = newId();
            } else if (f[0].equals("consent")) {
                byUsername(f[1]).consentPending = true;
            } else if (f[0].equals("unconfirmed")) {
                byUsername(f[1]).emailUnconfirmed = true;
            } else if (f[0].equals("phone")) {
                byUsername(f[1]).phone = f[2];
                byUsername(f[1]).phoneUnconfirmed = true;
            } else if (f[0].equals("fbfriend")) {
                byUsername(f[1]).facebookFriends.put("fb" + newId(), f[2]);
            } else if (f[0].equals("fbpage")) {
                this.facebookPages.computeIfAbsent(f[1], id -> new LinkedHashMap<>()).put("page" + newId(), f[2]);
            } else if (f[0].equals("feedpoll")) {
                byUsername(f[1]).feedPolls.add(new String[] {f[2], f[3]});
            } else if (f[0].equals("agegated")) {
                byUsername(f[1]).ageGated = true;
            } else if (f[0].equals("direct")) {
                Set<Account> members = new LinkedHashSet<>();
                members.add(byUsername(f[1]));
                for (String name : f[2].split(",")) {
                    members.add(byUsername(name));
                }
                send(thread(members), byUsername(f[1]), f[3], null);
            } else if (f[0].equals("story")) {
                // A story item of the seed's placeholder photo, a minute after the one before from an hour ago;
                // "archived" ones are two days older (no longer in the tray).
                String uploadId = "seed_story_" + this.stories.size();
                this.uploads.put(uploadId, Files.readAllBytes(file.resolveSibling("seed-post.png")));
                Media item = addToStory(byUsername(f[1]), uploadId, 1080, 1920);
                item.mediaType = f[2].equals("video") ? 2 : 1;
                item.videoSeconds = f[2].equals("video") ? 5 : 0;
                item.poll = f[2].equals("poll") ? new Poll(f[3], List.of(f[4].split(","))) : null;
                item.takenAt -= 3600 - 60L * this.stories.size() + (f[f.length - 1].equals("archived") ? 2 * 86400 : 0);
            } else if (f[0].equals("highlight")) {
                // A highlight of all the owner's story items seeded so far.
                Highlight highlight = new Highlight("highlight:" + newId(), byUsername(f[1]), f[2]);
                for (Media item : this.stories) {
                    if (item.owner == highlight.owner) {
                        highlight.items.add(item);
                    }
                }
                this.highlights.add(highlight);
            } else {
                throw new IOException("Unknown seed line: " + line);
            }
        }
        StartRoutes.loadExperiments(this, file.resolveSibling("experiments.txt"));
    }
}
