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
 * message in the direct thread of the sender and the recipients). Comments are added to media as they are posted.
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

    public static final class Media {
        public final long pk;
        public final Account owner;
        public final String uploadId;
        /** What the owner may change by an edit; an edited caption is a new caption comment (captionPk). */
        public String caption, captionPk;
        public Place place;
        public final long takenAt;
        public final int width, height;
        public final Set<String> likers = new LinkedHashSet<>();
        /** The comments posted on it, oldest first. */
        public final List<Comment> comments = new ArrayList<>();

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

    /** A direct message of a thread. */
    public static final class Message {
        public final String itemId, clientContext, text;
        public final Account sender;
        /** When it was sent, in microseconds. */
        public final long timestamp;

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

        Comment(String pk, Account author, String text) {
            this.pk = pk;
            this.author = author;
            this.text = text;
            this.createdAt = System.currentTimeMillis() / 1000;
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
    private final Map<String, String> tagIds = new HashMap<>();
    /** The devices registered for pushes (push/register/): device token to the pk of its account (null: none). */
    public final Map<String, String> pushDevices = new HashMap<>();
    /** The pushes for the push service to hand on, oldest first: {"device_token", "data" (the push's JSON)}. */
    public final List<Map<String, String>> pushes = new ArrayList<>();
    /** The answers sent to surveys (survey/{id}/answer/), by "survey id|account pk". */
    public final Map<String, Map<String, String>> surveyAnswers = new HashMap<>();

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
        this.lastMessageTime = Math.max(System.currentTimeMillis() * 1000, this.lastMessageTime + 1);
        Message message = new Message(newId(), sender, text, clientContext, this.lastMessageTime);
        thread.items.add(message);
        thread.seen.put(sender.pk, message);
        // Each other member's devices get a push that opens the thread.
        for (Account member : thread.users) {
            StringBuilder push = new StringBuilder();
            StandInServer.writeJson(push, StandInServer.map("type", "direct", "user_id", member.username, "title", sender.username,
                    "message", text, "action_uri", "ig://direct_v2?id=" + thread.id, "badge_count", 1));
            for (Map.Entry<String, String> device : this.pushDevices.entrySet()) {
                if (member != sender && member.pk.equals(device.getValue())) {
                    this.pushes.add(Map.of("device_token", device.getKey(), "data", push.toString()));
                }
            }
        }
        return message;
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
            } else if (f[0].equals("media")) {
                Place at = f.length > 3 && !f[3].isEmpty() ? place(f[3], null, 0, 0) : null;
                // A seeded post shows the seed's placeholder photo (seed-post.png beside the seed file).
                String uploadId = "seed_" + this.media.size();
                this.uploads.put(uploadId, Files.readAllBytes(file.resolveSibling("seed-post.png")));
                post(byUsername(f[1]), f[2], uploadId, 1080, 1080, at);
            } else if (f[0].equals("direct")) {
                Set<Account> members = new LinkedHashSet<>();
                members.add(byUsername(f[1]));
                for (String name : f[2].split(",")) {
                    members.add(byUsername(name));
                }
                send(thread(members), byUsername(f[1]), f[3], null);
            } else {
                throw new IOException("Unknown seed line: " + line);
            }
        }
    }
}
