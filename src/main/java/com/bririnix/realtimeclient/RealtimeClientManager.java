/*
 * Keeps one realtime client per session, built from the providers registered before that session's
 * first getInstance call; providers added later reach only managers created afterwards. connect
 * moves the state from disconnected to connecting and starts a background thread, and
 * runConnection opens the socket, becomes connected, sends the connect line and the stored
 * subscriptions, then reads lines until the socket ends. Each line read is posted to the main
 * looper, so onMessage and the delegates, event handlers, command responses and timeouts it
 * reaches all run on the main thread. The socket, writer, state changes, subscription sets and
 * pending commands are guarded by the manager's own lock, and state is also volatile so the query
 * methods can read it without the lock.
 */
package com.bririnix.realtimeclient;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The realtime connection of one session. It connects to the realtime host (the system property
 * dalnera.realtime.host, by default a server on this machine), subscribes to the session's raw
 * pubsub topics and GraphQL subscriptions, sends commands (Direct messages, seen marks, typing)
 * and hands what arrives to the session's delegates and event handlers on the main thread.
 *
 * The connection carries one JSON object a line, {"topic", "sub_topic", "payload"} (payload as
 * text). Out: "/connect" ({"user_id"}, first), "/ig_send_message" (a command),
 * "/graphqlsubscriptions" and "/pubsub" ({"sub": [...]} or {"unsub": [...]}). In: "/ig_send_message_response" (the command's
 * client_context, status "ok" or "fail", status_code and the item's payload), "/ig_message_sync"
 * (an array of patch operations, routed by path prefix), "/pubsub" ({"message_type", "payload":
 * operations}, routed by message type) and any other topic to the event handlers.
 */
public final class RealtimeClientManager implements UserSessionListener {
    public static final String HOST_PROPERTY = "dalnera.realtime.host";
    public static final String DEFAULT_HOST = "127.0.0.1:8089";
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    /**
     * How long a command sent with an id and a callback waits for its response before the callback
     * gets onTimeout; counted on the main looper from the moment sendCommand registers it.
     */
    static final long COMMAND_TIMEOUT_MS = 20000;

    /**
     * Process-wide registrations, read only in the constructor; the copy-on-write lists let
     * registration run while another thread is building a session's manager.
     */
    private static final List<RealtimeClientManager$RealtimeDelegateProvider> delegateProviders = new CopyOnWriteArrayList<>();
    private static final List<RealtimeEventHandlerProvider> eventHandlerProviders = new CopyOnWriteArrayList<>();
    /**
     * One provider each, replaced by its setter; while null, a new session starts with no raw or
     * GraphQL subscriptions of its own.
     */
    private static RealtimeClientManager$RawSkywalkerSubscriptionsProvider rawSkywalkerSubscriptionsProvider;
    private static RealtimeClientManager$GraphQLSubscriptionsProvider graphQLSubscriptionsProvider;

    public final UserSession session;
    /** One of STATE_DISCONNECTED, STATE_CONNECTING, STATE_CONNECTED. */
    public volatile int state = STATE_DISCONNECTED;
    /**
     * Filled once in the constructor, then read by onMessage on the main thread.
     */
    private final List<MainRealtimeEventHandler$Delegate> delegates = new ArrayList<>();
    private final List<RealtimeEventHandler> eventHandlers = new ArrayList<>();
    /**
     * Subscription texts as RealtimeSubscription.toString gives them; the set drops duplicates,
     * keeps insertion order for the subscribe line, and is what each new connection subscribes to
     * again.
     */
    private final Set<String> graphqlSubscriptions = new LinkedHashSet<>();
    private final Set<String> skywalkerSubscriptions = new LinkedHashSet<>();
    /**
     * Command id (the client_context of its response) to its callback, guarded by this; whichever
     * of response, timeout or failed send takes the entry first through takePending is the only
     * outcome the callback hears.
     */
    private final Map<String, RealtimeClientManager$MessageDeliveryCallback> pendingCommands = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both non-null only while connected; set together in runConnection and cleared together by
     * disconnect or when the reading thread ends.
     */
    private Socket socket;
    private Writer writer;

    /**
     * Asks every registered provider for this session, and a provider returning null contributes
     * nothing; subscriptions are stored as text so the sets compare them by value.
     */
    private RealtimeClientManager(UserSession session) {
        this.session = session;
        for (RealtimeClientManager$RealtimeDelegateProvider provider : delegateProviders) {
            MainRealtimeEventHandler$Delegate delegate = provider.get(session);
            if (delegate != null) {
                this.delegates.add(delegate);
            }
        }
        for (RealtimeEventHandlerProvider provider : eventHandlerProviders) {
            RealtimeEventHandler handler = provider.get(session);
            if (handler != null) {
                this.eventHandlers.add(handler);
            }
        }
        if (rawSkywalkerSubscriptionsProvider != null) {
            this.skywalkerSubscriptions.addAll(rawSkywalkerSubscriptionsProvider.get(session));
        }
        if (graphQLSubscriptionsProvider != null) {
            for (RealtimeSubscription subscription : graphQLSubscriptionsProvider.get(session)) {
                this.graphqlSubscriptions.add(subscription.toString());
            }
        }
    }

    /** The session's client, made and connected on first use. */
    public static RealtimeClientManager getInstance(UserSession session) {
        RealtimeClientManager manager;
        // Locking on the session's components map keeps two callers from each creating a manager;
        // only the caller that creates it goes on to connect, outside the lock.
        synchronized (session.components) {
            manager = (RealtimeClientManager) session.components.get(RealtimeClientManager.class);
            if (manager != null) {
                return manager;
            }
            manager = new RealtimeClientManager(session);
            session.components.put(RealtimeClientManager.class, manager);
        }
        manager.connect();
        return manager;
    }

    public static void addRealtimeDelegateProvider(RealtimeClientManager$RealtimeDelegateProvider provider) {
        delegateProviders.add(provider);
    }

    public static void addOtherRealtimeEventHandlerProvider(RealtimeEventHandlerProvider provider) {
        eventHandlerProviders.add(provider);
    }

    public static void setRawSkywalkerSubscriprtionsProvider(RealtimeClientManager$RawSkywalkerSubscriptionsProvider provider) {
        rawSkywalkerSubscriptionsProvider = provider;
    }

    public static void setGraphQLSubscriptionsProvider(RealtimeClientManager$GraphQLSubscriptionsProvider provider) {
        graphQLSubscriptionsProvider = provider;
    }

    /** True while connected: what the session subscribed to then arrives by realtime. */
    public boolean isReceivingRealtime() {
        // Same test as isSendingAvailable: both follow the connection state only.
        return this.state == STATE_CONNECTED;
    }

    /** True while commands can be sent. */
    public boolean isSendingAvailable() {
        return this.state == STATE_CONNECTED;
    }

    public int getMqttTargetState() {
        return this.state;
    }

    /** True when the async ads subscription is among the session's subscriptions and connected. */
    public boolean isAsyncAdTopicSubscribed() {
        // Matches on the text prefix, so an async ad subscription counts whatever its input; it
        // still reports false while the connection is down.
        synchronized (this) {
            for (String subscription : this.graphqlSubscriptions) {
                if (subscription.startsWith("1/graphqlsubscriptions/" + RealtimeSubscription.ASYNC_AD_QUERY_ID + "/")) {
                    return isReceivingRealtime();
                }
            }
        }
        return false;
    }

    /**
     * Sends a command. With an id and a callback, the callback learns of the server's answer to
     * that id, or of a timeout; it fails at once when the client is not connected.
     */
    public void sendCommand(String commandId, String payload, RealtimeClientManager$MessageDeliveryCallback callback) {
        // The callback is registered before the command is written so that a response arriving at
        // once still finds it; the timeout is posted in any case and does nothing if the entry is
        // gone by then.
        if (commandId != null && callback != null) {
            synchronized (this) {
                this.pendingCommands.put(commandId, callback);
            }
            this.mainHandler.postDelayed(new CommandTimeout(commandId), COMMAND_TIMEOUT_MS);
        }
        // When nothing was written (no writer, or a write error) the entry is taken back and
        // failed at once on the caller's thread, and the later timeout finds nothing; a command
        // with no id or no callback fails silently.
        if (!publish("/ig_send_message", payload) && commandId != null && callback != null) {
            RealtimeClientManager$MessageDeliveryCallback pending = takePending(commandId);
            if (pending != null) {
                pending.onFailure(true, null, "not connected");
            }
        }
    }

    /**
     * Only subscriptions not yet in the set are sent; they stay in the set even when nothing is
     * written because the client is down, and runConnection sends the whole set on the next
     * connect.
     */
    public void graphqlSubscribeCommand(List<RealtimeSubscription> subscriptions) {
        List<String> added = new ArrayList<>();
        synchronized (this) {
            for (RealtimeSubscription subscription : subscriptions) {
                if (this.graphqlSubscriptions.add(subscription.toString())) {
                    added.add(subscription.toString());
                }
            }
        }
        if (!added.isEmpty()) {
            publish("/graphqlsubscriptions", subscriptionPayload("sub", added));
        }
    }

    /**
     * Removal from the set also keeps these out of later reconnects; only subscriptions actually
     * present are sent as unsub.
     */
    public void graphqlUnsubscribeCommand(List<RealtimeSubscription> subscriptions) {
        List<String> removed = new ArrayList<>();
        synchronized (this) {
            for (RealtimeSubscription subscription : subscriptions) {
                if (this.graphqlSubscriptions.remove(subscription.toString())) {
                    removed.add(subscription.toString());
                }
            }
        }
        if (!removed.isEmpty()) {
            publish("/graphqlsubscriptions", subscriptionPayload("unsub", removed));
        }
    }

    @Override
    public void onUserSessionWillEnd(boolean logout) {
        // Drops the connection; a later connect is refused once the session reports isEnded.
        disconnect();
    }

    /** Connects in the background unless connected or connecting. */
    public void connect() {
        // The check and the move to connecting happen under the lock, so two calls start at most
        // one connection thread.
        synchronized (this) {
            if (this.state != STATE_DISCONNECTED || this.session.isEnded) {
                return;
            }
            this.state = STATE_CONNECTING;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runConnection();
            }
        }, "RealtimeClient");
        // A daemon thread, so a blocked read does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Closing the socket outside the lock makes the reading thread's readLine fail or end, and its
     * finally then finds the fields already cleared; the client stays down until connect is called
     * again.
     */
    public void disconnect() {
        Socket current;
        synchronized (this) {
            current = this.socket;
            this.socket = null;
            this.writer = null;
            this.state = STATE_DISCONNECTED;
        }
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                // The connection is dropped either way.
            }
        }
    }

    private void runConnection() {
        // A host with no colon makes substring throw; the catch below turns that, like a refused
        // connect or one that takes over 10 s, into a return to disconnected.
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        int colon = host.lastIndexOf(':');
        Socket connection = new Socket();
        try {
            connection.connect(new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1))), 10000);
            List<String> graphql;
            List<String> skywalker;
            synchronized (this) {
                // disconnect may have run while the socket was connecting; the state is then no
                // longer connecting and the finally closes the new socket.
                if (this.state != STATE_CONNECTING || this.session.isEnded) {
                    return;
                }
                this.socket = connection;
                this.writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8);
                this.state = STATE_CONNECTED;
                // The sets are copied under the lock and sent outside it, since publish takes the
                // lock for each line it writes.
                graphql = new ArrayList<>(this.graphqlSubscriptions);
                skywalker = new ArrayList<>(this.skywalkerSubscriptions);
            }
            // The connection names its account first (its id), as a login would.
            publish("/connect", "{\"user_id\":\"" + this.session.user.pk + "\"}");
            // Pubsub topics go before GraphQL subscriptions, and both after the connect line.
            if (!skywalker.isEmpty()) {
                publish("/pubsub", subscriptionPayload("sub", skywalker));
            }
            if (!graphql.isEmpty()) {
                publish("/graphqlsubscriptions", subscriptionPayload("sub", graphql));
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine returns null once the server closes the connection, ending the loop and
            // reaching the finally; lines are posted to the main looper in arrival order, so they
            // are handled in order but never on this thread.
            while ((line = reader.readLine()) != null) {
                final String message = line;
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onMessage(message);
                    }
                });
            }
        } catch (IOException | RuntimeException e) {
            // No host or a lost connection: the session works without realtime.
        } finally {
            synchronized (this) {
                // Clears the shared fields only when they still belong to this connection or are
                // already cleared, so a newer connection set up meanwhile is left alone.
                if (this.socket == connection || this.socket == null) {
                    this.socket = null;
                    this.writer = null;
                    this.state = STATE_DISCONNECTED;
                }
            }
            try {
                connection.close();
            } catch (IOException e) {
                // Already closed.
            }
        }
    }

    /**
     * Returns true only when the line was written and flushed; the payload goes in as a JSON
     * string, so a JSON payload travels escaped as text. The line is built before taking the lock
     * and written under it so lines from different threads never interleave, and a write error
     * drops the connection.
     */
    private boolean publish(String topic, String payload) {
        StringWriter line = new StringWriter();
        try {
            JsonGenerator generator = JsonFactories.factory.createGenerator(line);
            generator.writeStartObject();
            generator.writeStringField("topic", topic);
            generator.writeStringField("payload", payload);
            generator.writeEndObject();
            generator.close();
            synchronized (this) {
                if (this.writer == null) {
                    return false;
                }
                this.writer.write(line.toString());
                this.writer.write('\n');
                this.writer.flush();
            }
            return true;
        } catch (IOException e) {
            disconnect();
            return false;
        }
    }

    /**
     * Builds the subscribe or unsubscribe body from the action name: action "sub" with topics a
     * and b gives {"sub":["a","b"]}; an IOException is rethrown unchecked.
     */
    private static String subscriptionPayload(String action, Collection<String> topics) {
        StringWriter writer = new StringWriter();
        try {
            JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
            generator.writeStartObject();
            generator.writeArrayFieldStart(action);
            for (String topic : topics) {
                generator.writeString(topic);
            }
            generator.writeEndArray();
            generator.writeEndObject();
            generator.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return writer.toString();
    }

    /** Handles one line of the connection; an unreadable line is dropped. */
    void onMessage(String line) {
        // The fields start null so the catch can report whatever was read before a failure.
        String topic = null;
        String subTopic = null;
        String payload = null;
        try {
            JsonParser parser = JsonFactories.factory.createParser(line);
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                return;
            }
            // After each field's value, skipChildren steps past any object or array left unread,
            // so unknown fields of any shape are ignored; the payload is kept as text whether it
            // came as a string or as JSON.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                if ("topic".equals(field)) {
                    topic = parser.getValueAsString();
                } else if ("sub_topic".equals(field)) {
                    subTopic = parser.getValueAsString();
                } else if ("payload".equals(field)) {
                    payload = readValueText(parser);
                }
                parser.skipChildren();
            }
            if (topic == null) {
                return;
            }
            // Known topics are matched exactly; any other topic goes to the event handlers.
            if ("/ig_send_message_response".equals(topic)) {
                onCommandResponse(payload);
            } else if ("/ig_message_sync".equals(topic)) {
                for (RealtimeOperation operation : parseOperations(payload)) {
                    for (MainRealtimeEventHandler$Delegate delegate : this.delegates) {
                        // An operation reaches every delegate whose protocol is a prefix of its
                        // path, e.g. path "/direct_v2/threads/1/items/2" reaches the delegate for
                        // "/direct_v2"; an operation with no path reaches none.
                        if (operation.path != null && operation.path.startsWith(delegate.getProtocol())) {
                            delegate.handleRealtimeOperation(operation);
                        }
                    }
                }
            } else if ("/pubsub".equals(topic)) {
                onSkywalkerMessage(payload);
            } else {
                // Every handler whose canHandleRealtimeEvent accepts the topic and sub topic gets
                // the payload, so one event can reach several handlers or none.
                for (RealtimeEventHandler handler : new ArrayList<>(this.eventHandlers)) {
                    if (handler.canHandleRealtimeEvent(topic, subTopic)) {
                        handler.onRealtimeEventPayload(topic, subTopic, payload);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // A bad line or an exception from a delegate or handler ends the handling of this
            // message only; later lines are still handled.
            com.facebook.c.a.a.a("RealtimeClientManager", e, "Dropped realtime message", topic, subTopic);
        }
    }

    private void onSkywalkerMessage(String payload) throws IOException {
        JsonParser parser = JsonFactories.factory.createParser(payload);
        if (parser.nextToken() != JsonToken.START_OBJECT) {
            return;
        }
        // Stays -1 when the message has no message_type, and then only a delegate whose type is -1
        // matches.
        int messageType = -1;
        String operations = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("message_type".equals(field)) {
                messageType = parser.getValueAsInt();
            } else if ("payload".equals(field)) {
                operations = readValueText(parser);
            }
            parser.skipChildren();
        }
        // The operations are parsed again for each matching delegate, so each one gets its own
        // operation objects.
        for (MainRealtimeEventHandler$Delegate delegate : this.delegates) {
            if (delegate.getSkywalkerMessageType() == messageType) {
                for (RealtimeOperation operation : parseOperations(operations)) {
                    delegate.handleRealtimeOperation(operation);
                }
            }
        }
    }

    /**
     * A null payload, or one that is not an array, gives an empty list; elements that are not
     * objects, and operations whose op name is unknown, are left out.
     */
    private static List<RealtimeOperation> parseOperations(String json) throws IOException {
        List<RealtimeOperation> operations = new ArrayList<>();
        if (json == null) {
            return operations;
        }
        JsonParser parser = JsonFactories.factory.createParser(json);
        if (parser.nextToken() != JsonToken.START_ARRAY) {
            return operations;
        }
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            RealtimeOperation operation = RealtimeOperation.parseFromJson(parser);
            if (operation != null && operation.op != null) {
                operations.add(operation);
            }
        }
        return operations;
    }

    /**
     * The command id is the response's client_context or, when that is missing, the one inside the
     * item payload; a response for an id no longer pending (timed out or already answered) is
     * ignored.
     */
    private void onCommandResponse(String payload) throws IOException {
        JsonParser parser = JsonFactories.factory.createParser(payload);
        if (parser.nextToken() != JsonToken.START_OBJECT) {
            return;
        }
        String clientContext = null;
        String status = null;
        Integer statusCode = null;
        DirectRealtimePayload item = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("client_context".equals(field)) {
                clientContext = parser.getValueAsString();
            } else if ("status".equals(field)) {
                status = parser.getValueAsString();
            } else if ("status_code".equals(field) && token != JsonToken.VALUE_NULL) {
                statusCode = parser.getValueAsInt();
            } else if ("payload".equals(field)) {
                item = DirectRealtimePayload__JsonHelper.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        if (clientContext == null && item != null) {
            clientContext = item.clientContext;
        }
        RealtimeClientManager$MessageDeliveryCallback callback = clientContext == null ? null : takePending(clientContext);
        if (callback == null) {
            return;
        }
        // Success needs both status "ok" and a parsed item, and retryAfter is never given here;
        // otherwise the failure flag is true only for 400 to 499, so 403 gives true while 500 or a
        // missing code gives false, and the message is the item's when there is one, else the
        // status text.
        if ("ok".equals(status) && item != null) {
            callback.onSuccess(item.threadId, item.itemId, item.timestamp, null);
        } else {
            // A refusal of the command itself (4xx) is final; the send is not tried again.
            callback.onFailure(statusCode != null && statusCode >= 400 && statusCode < 500, statusCode, item == null ? status : item.message);
        }
    }

    /**
     * Synchronized on this, the lock sendCommand registers under, so only one of the response, the
     * timeout or the failed send can take a given entry.
     */
    private synchronized RealtimeClientManager$MessageDeliveryCallback takePending(String commandId) {
        return this.pendingCommands.remove(commandId);
    }

    /** The current value as text: a string's value, or an object's or array's JSON; null for null. */
    static String readValueText(JsonParser parser) throws IOException {
        // Scalars come back as their text, so the number 42 gives "42"; an object or array is
        // copied out as JSON, which leaves the parser on its closing token, so the caller's
        // skipChildren then has nothing more to skip.
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_NULL) {
            return null;
        }
        if (token != JsonToken.START_OBJECT && token != JsonToken.START_ARRAY) {
            return parser.getText();
        }
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
        generator.copyCurrentStructure(parser);
        generator.close();
        return writer.toString();
    }

    /** Tells a command's callback that no answer came in time. */
    private final class CommandTimeout implements Runnable {
        private final String commandId;

        CommandTimeout(String commandId) {
            this.commandId = commandId;
        }

        @Override
        public void run() {
            // Runs on the main looper after COMMAND_TIMEOUT_MS; if a response or a failed send
            // already took the entry, it does nothing.
            RealtimeClientManager$MessageDeliveryCallback callback = takePending(this.commandId);
            if (callback != null) {
                callback.onTimeout();
            }
        }
    }
}
