// Stand-in for the app's realtime host (the real service cannot be had): direct messages, seen marks and typing, live, on 127.0.0.1.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInState.Account;
import com.dalnera.standin.server.StandInState.DirectThread;
import com.dalnera.standin.server.StandInState.Message;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.dalnera.standin.server.StandInServer.map;

/**
 * Speaks what the app's RealtimeClientManager speaks: one JSON object a line, {"topic", "payload"}.
 * A connection names its account first ("/connect" {"user_id"}); then its commands
 * ("/ig_send_message": send_item, mark_seen, indicate_activity) act on the StandInState's threads
 * and are answered on "/ig_send_message_response" by their client_context. Every message sent into
 * a thread (here or through the API stand-in), seen mark and typing indicator goes to the other
 * members' connections as "/ig_message_sync" patch operations under /direct_v2/threads/. A broadcast
 * going on the air (or taking a guest) goes to its owner's followers on their "ig/live_notification_subscribe/{pk}". A comment
 * typed on a post goes to the other connections subscribed ("/graphqlsubscriptions") to its comments' typing. An
 * account's activity (its app connects or leaves, it sends a message) goes to those who write with it and subscribed to presence.
 * Who watches a broadcast goes to the connections subscribed to its viewers, as they subscribe and as a viewer joins or leaves.
 * Run beside the API stand-in (StandInServer starts it); the app finds it through dalnera.realtime.host.
 */
public final class RealtimeServer {
    /** The query id of the GraphQL subscription to a post's comment typing. */
    private static final String COMMENT_TYPING = "17902501729012053";
    /** The query id of the GraphQL subscription to the presence of those whom one writes with. */
    private static final String PRESENCE = "17846944882223835";
    /** The query id of the GraphQL subscription to a broadcast's viewers. */
    private static final String LIVE_VIEWERS = "live_viewers";
    private final StandInState state;
    private final ServerSocket socket;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private final java.util.function.BiConsumer<DirectThread, Message> listener = this::onMessage;
    private final java.util.function.Consumer<StandInState.Broadcast> liveListener = this::onBroadcast;
    private final StandInState.LiveWithListener liveWithListener = this::onLiveWith;
    private final java.util.function.BiConsumer<StandInState.Media, Account> typingListener = this::onCommentTyping;
    private final java.util.function.BiConsumer<DirectThread, Account> seenListener = this::onSeen;
    private final java.util.function.Consumer<StandInState.Broadcast> viewersListener = this::onViewers;

    /** Starts serving on 127.0.0.1:port (0: a free port). */
    public RealtimeServer(int port, StandInState state) throws IOException {
        this.state = state;
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        state.messageListeners.add(this.listener);
        state.broadcastListeners.add(this.liveListener);
        state.liveWithListeners.add(this.liveWithListener);
        state.typingListeners.add(this.typingListener);
        state.seenListeners.add(this.seenListener);
        state.viewerListeners.add(this.viewersListener);
        Thread accept = new Thread(this::accept, "RealtimeServer");
        accept.setDaemon(true);
        accept.start();
    }

    /** The host and port that dalnera.realtime.host takes. */
    public String getHost() {
        return "127.0.0.1:" + this.socket.getLocalPort();
    }

    public void stop() {
        this.state.messageListeners.remove(this.listener);
        this.state.broadcastListeners.remove(this.liveListener);
        this.state.liveWithListeners.remove(this.liveWithListener);
        this.state.typingListeners.remove(this.typingListener);
        this.state.seenListeners.remove(this.seenListener);
        this.state.viewerListeners.remove(this.viewersListener);
        try {
            this.socket.close();
        } catch (IOException e) {
            // Closed either way.
        }
        for (Connection connection : this.connections) {
            connection.close();
        }
    }

    private void accept() {
        while (!this.socket.isClosed()) {
            try {
                Connection connection = new Connection(this.socket.accept());
                this.connections.add(connection);
                Thread reader = new Thread(connection::run, "RealtimeConnection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** A message sent into a thread: the members see it added, each on its connections. */
    private void onMessage(DirectThread thread, Message message) {
        onActivity(message.sender, true);
        publish(thread, null, "add", "/direct_v2/threads/" + thread.id + "/items/" + message.itemId, item(message));
    }

    /** A member has seen a message of the thread (marked here or through the API stand-in): the other members see it. */
    private void onSeen(DirectThread thread, Account member) {
        Message seen = thread.seen.get(member.pk);
        publish(thread, member, "replace", "/direct_v2/threads/" + thread.id + "/participants/" + member.pk + "/has_seen",
                map("item_id", seen.itemId, "timestamp", Long.toString(seen.timestamp)));
    }

    /** A broadcast went on the air or took a guest: the owner's followers hear of it (and its guests) on their live notification topic. */
    private void onBroadcast(StandInState.Broadcast broadcast) {
        List<Object> guests = new java.util.ArrayList<>();
        for (String pk : broadcast.guests) {
            guests.add(map("pk", pk, "username", this.state.accounts.get(pk).username));
        }
        StringBuilder payload = new StringBuilder();
        StandInServer.writeJson(payload, map("broadcast_id", broadcast.id, "cobroadcasters", guests));
        for (Connection connection : this.connections) {
            if (connection.account != null && connection.account.following.contains(broadcast.owner.pk)) {
                connection.send("ig/live_notification_subscribe/" + connection.account.pk, payload.toString());
            }
        }
    }

    /** Someone types a comment on a post: the other connections subscribed to its comments' typing hear who. */
    private void onCommentTyping(StandInState.Media post, Account typer) {
        String subscription = "1/graphqlsubscriptions/" + COMMENT_TYPING + "/";
        StringBuilder payload = new StringBuilder();
        StandInServer.writeJson(payload, map("comment_typing_indicator_event", map("media_id", post.id(),
                "commenter", map("id", typer.pk, "username", typer.username))));
        for (Connection connection : this.connections) {
            for (String topic : connection.subscriptions) {
                if (connection.account != typer && topic.startsWith(subscription) && topic.contains("\"" + post.id() + "\"")) {
                    connection.send("/ig_realtime_sub", COMMENT_TYPING, payload.toString());
                }
            }
        }
    }

    /** A broadcast's viewers changed: the connections subscribed to them hear who watches it now, and how many. */
    private void onViewers(StandInState.Broadcast broadcast) {
        List<Object> viewers = new java.util.ArrayList<>();
        for (String pk : broadcast.viewers) {
            viewers.add(map("pk", pk, "username", this.state.accounts.get(pk).username));
        }
        StringBuilder payload = new StringBuilder();
        StandInServer.writeJson(payload, map("viewers", viewers, "total_count", viewers.size()));
        for (Connection connection : this.connections) {
            for (String topic : connection.subscriptions) {
                if (topic.startsWith("1/graphqlsubscriptions/" + LIVE_VIEWERS + "/") && topic.contains("\"" + broadcast.id + "\"")) {
                    connection.send("/ig_realtime_sub", LIVE_VIEWERS, payload.toString());
                }
            }
        }
    }

    /** The account is active now, or has just left: those who write with it and subscribed to presence hear it. */
    private void onActivity(Account user, boolean active) {
        StringBuilder payload = new StringBuilder();
        StandInServer.writeJson(payload, map("presence_event", map("user_id", user.pk, "is_active", active,
                "last_activity_at_ms", System.currentTimeMillis())));
        for (Connection connection : this.connections) {
            boolean writes = false;
            for (DirectThread t : this.state.threads) {
                writes |= connection.account != user && t.users.contains(connection.account) && t.users.contains(user);
            }
            for (String topic : connection.subscriptions) {
                if (writes && topic.startsWith("1/graphqlsubscriptions/" + PRESENCE + "/")) {
                    connection.send("/ig_realtime_sub", PRESENCE, payload.toString());
                }
            }
        }
    }

    /** Whether a connection of the account is subscribed to presence. */
    public boolean isPresenceSubscribed(Account account) {
        for (Connection connection : this.connections) {
            for (String topic : connection.subscriptions) {
                if (connection.account == account && topic.startsWith("1/graphqlsubscriptions/" + PRESENCE + "/")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A message as the app's item parser reads it, with its likes. */
    private static Map<String, Object> item(Message message) {
        Map<String, Object> item = map("item_id", message.itemId, "user_id", message.sender.pk, "timestamp", message.timestamp,
                "item_type", message.itemType, "client_context", message.clientContext);
        // A visual (expiring) message carries its media as visual_media, as in the thread's answer.
        item.put(message.itemType.equals("text") ? "text" : message.itemType.equals("expiring_media") ? "visual_media" : message.itemType,
                message.content != null ? message.content : message.text);
        List<Object> likes = new java.util.ArrayList<>();
        for (String pk : message.likers) {
            likes.add(map("sender_id", pk, "timestamp", message.timestamp));
        }
        item.put("reactions", map("likes", likes, "likes_count", likes.size()));
        return item;
    }

    /** Sends one patch operation to the connections of the thread's members but the one left out. */
    private void publish(DirectThread thread, Account except, String op, String path, Object value) {
        StringBuilder operations = new StringBuilder();
        StandInServer.writeJson(operations, List.of(map("op", op, "path", path, "value", value)));
        for (Connection connection : this.connections) {
            if (connection.account != null && connection.account != except && thread.users.contains(connection.account)) {
                connection.send("/ig_message_sync", operations.toString());
            }
        }
    }

    /** One app's connection, of the account that it named. */
    private final class Connection {
        private final Socket socket;
        private Writer writer;
        volatile Account account;
        /** The GraphQL subscriptions of the connection, as their texts. */
        final java.util.Set<String> subscriptions = java.util.concurrent.ConcurrentHashMap.newKeySet();

        Connection(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                this.writer = new OutputStreamWriter(this.socket.getOutputStream(), StandardCharsets.UTF_8);
                BufferedReader reader = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    Map<String, String> message = fields(line);
                    synchronized (state) {
                        handle(message.get("topic"), message.get("payload"));
                    }
                }
            } catch (IOException | RuntimeException e) {
                // The app went away.
            } finally {
                close();
                synchronized (state) {
                    if (this.account != null && !state.online.contains(this.account.pk)) {
                        onActivity(this.account, false);
                    }
                }
            }
        }

        private void handle(String topic, String payload) throws IOException {
            Map<String, String> f = payload == null ? new HashMap<>() : fields(payload);
            if ("/connect".equals(topic)) {
                this.account = state.accounts.get(f.get("user_id"));
                if (this.account == null) {
                    close();
                } else {
                    state.online.add(this.account.pk);
                    onActivity(this.account, true);
                }
            } else if ("/ig_send_message".equals(topic) && this.account != null) {
                command(f);
            } else if ("/graphqlsubscriptions".equals(topic) && payload != null) {
                // {"sub": [...]} or {"unsub": [...]}: the subscriptions kept for the events that this stand-in sends.
                JsonParser parser = new JsonFactory().createParser(payload);
                parser.nextToken();
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    boolean sub = parser.getCurrentName().equals("sub");
                    parser.nextToken();
                    while (parser.nextToken() == JsonToken.VALUE_STRING) {
                        if (sub) {
                            this.subscriptions.add(parser.getText());
                            // A new subscriber to a broadcast's viewers hears who watches it now.
                            for (StandInState.Broadcast broadcast : state.broadcasts) {
                                if (parser.getText().startsWith("1/graphqlsubscriptions/" + LIVE_VIEWERS + "/") && parser.getText().contains("\"" + broadcast.id + "\"")) {
                                    onViewers(broadcast);
                                }
                            }
                        } else {
                            this.subscriptions.remove(parser.getText());
                        }
                    }
                }
            }
            // Raw subscriptions ("/pubsub") carry nothing that this stand-in serves.
        }

        /** A command of the app: done on the thread, then answered by its client context. */
        private void command(Map<String, String> f) {
            String action = String.valueOf(f.get("action"));
            String context = f.getOrDefault("client_context", f.get("client_request_id"));
            DirectThread thread = f.get("thread_id") == null ? null : state.threadById(f.get("thread_id"));
            if (thread == null || !thread.users.contains(this.account)) {
                answer(context, "fail", 404, map("client_context", context, "message", "Thread not found"));
                return;
            }
            if (action.equals("send_item") && "reaction".equals(f.get("item_type"))) {
                // A like on an item of the thread, or its undoing: the members see the item again.
                Message liked = null;
                for (Message item : thread.items) {
                    liked = item.itemId.equals(f.get("item_id")) ? item : liked;
                }
                if (liked == null) {
                    answer(context, "fail", 404, map("client_context", context, "message", "Item not found"));
                    return;
                }
                if ("deleted".equals(f.get("reaction_status"))) {
                    liked.likers.remove(this.account.pk);
                } else {
                    liked.likers.add(this.account.pk);
                }
                answer(context, "ok", 200, map("thread_id", thread.id, "item_id", liked.itemId, "client_context", context, "timestamp", liked.timestamp));
                publish(thread, this.account, "replace", "/direct_v2/threads/" + thread.id + "/items/" + liked.itemId, item(liked));
            } else if (action.equals("send_item")) {
                String type = f.getOrDefault("item_type", "text");
                String text = f.get("text");
                if (!type.equals("text") && !type.equals("like") || type.equals("text") && (text == null || text.trim().isEmpty())) {
                    answer(context, "fail", 400, map("client_context", context, "message", "Cannot send " + type));
                    return;
                }
                Message sent = state.send(thread, this.account, type, type.equals("like") ? "\u2764\ufe0f" : text, context);
                answer(context, "ok", 200, map("thread_id", thread.id, "item_id", sent.itemId, "client_context", context, "timestamp", sent.timestamp));
            } else if (action.equals("mark_seen")) {
                Message seen = null;
                for (Message item : thread.items) {
                    seen = item.itemId.equals(f.get("item_id")) ? item : seen;
                }
                if (seen == null) {
                    answer(context, "fail", 404, map("client_context", context, "message", "Item not found"));
                    return;
                }
                answer(context, "ok", 200, map("thread_id", thread.id, "item_id", seen.itemId, "client_context", context, "timestamp", seen.timestamp));
                state.markSeen(thread, this.account, seen);
            } else if (action.equals("indicate_activity")) {
                publish(thread, this.account, "add", "/direct_v2/threads/" + thread.id + "/activity_indicator_id/" + UUID.randomUUID(),
                        map("sender_id", this.account.pk, "activity_status", Integer.parseInt(f.getOrDefault("activity_status", "0")), "ttl", 12000));
                answer(context, "ok", 200, map("thread_id", thread.id, "client_context", context));
            } else {
                answer(context, "fail", 400, map("client_context", context, "message", "Unknown action " + action));
            }
        }

        private void answer(String context, String status, int code, Map<String, Object> payload) {
            if (context != null) {
                StringBuilder json = new StringBuilder();
                StandInServer.writeJson(json, map("client_context", context, "status", status, "status_code", code, "payload", payload));
                send("/ig_send_message_response", json.toString());
            }
        }

        void send(String topic, String payload) {
            send(topic, null, payload);
        }

        synchronized void send(String topic, String subTopic, String payload) {
            StringBuilder line = new StringBuilder();
            StandInServer.writeJson(line, subTopic == null ? map("topic", topic, "payload", payload) : map("topic", topic, "sub_topic", subTopic, "payload", payload));
            try {
                if (this.writer != null) {
                    this.writer.write(line.append('\n').toString());
                    this.writer.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            connections.remove(this);
            if (this.account != null) {
                boolean other = false;
                for (Connection connection : connections) {
                    other |= connection.account == this.account;
                }
                if (!other) {
                    state.online.remove(this.account.pk);
                }
            }
            try {
                this.socket.close();
            } catch (IOException e) {
                // Closed either way.
            }
        }
    }

    /** The scalar fields of a JSON object, as text. */
    static Map<String, String> fields(String json) throws IOException {
        Map<String, String> fields = new HashMap<>();
        JsonParser parser = new JsonFactory().createParser(json);
        if (parser.nextToken() != JsonToken.START_OBJECT) {
            return fields;
        }
        while (parser.nextToken() == JsonToken.FIELD_NAME) {
            String name = parser.getCurrentName();
            JsonToken value = parser.nextToken();
            fields.put(name, value.isScalarValue() && value != JsonToken.VALUE_NULL ? parser.getText() : null);
            parser.skipChildren();
        }
        return fields;
    }

    /** A live-with invite changed: the account told hears it as a /live operation of the invite's path. */
    private void onLiveWith(StandInState.Broadcast broadcast, Account to, String inviteId, String status) {
        StringBuilder operations = new StringBuilder();
        StandInServer.writeJson(operations, List.of(map("op", "add", "path", "/live/" + broadcast.id + "/livewith/" + inviteId, "value", status)));
        for (Connection connection : this.connections) {
            if (connection.account == to) {
                connection.send("/ig_message_sync", operations.toString());
            }
        }
    }
}
