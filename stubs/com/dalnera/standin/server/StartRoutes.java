// Stand-in for the app's API server (the real service cannot be had): the paths that the app calls at every start.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import com.dalnera.standin.server.StandInState.Account;
import com.dalnera.standin.server.StandInState.Media;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The API paths of the app's start (push registration, quick promotions, notices, surveys, settings read at start), answered from the StandInState. */
final class StartRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    StartRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        String[] m;
        if (c.match("push/register") != null) {
            // The device's push token, and the account it takes pushes for once someone is logged in.
            String token = c.params.get("device_token");
            if (token == null || token.isEmpty()) {
                return Reply.fail(400, "device_token is required");
            }
            String user = c.params.get("user_id");
            Account account = user == null ? null : this.api.state.byUsername(user) != null ? this.api.state.byUsername(user) : this.api.state.accounts.get(user);
            if (user != null && (account == null || this.api.viewer(c) != account)) {
                return Reply.fail(403, "Pushes are registered for the account logged in");
            }
            if (user == null && c.viewer != null && c.viewer.pk.equals(this.api.state.pushDevices.get(token))) {
                // A registration without a user from the session of the device's account renews its token; after a logout it
                // has no session, and the device takes no account.
                account = c.viewer;
            }
            this.api.state.pushDevices.put(token, account == null ? null : account.pk);
            return Reply.ok();
        } else if (c.match("media/blocked") != null) {
            // The posts the viewer may no longer see: those of accounts that blocked it or went private.
            Account viewer = this.api.viewer(c);
            List<String> ids = new ArrayList<>();
            for (Media item : this.api.state.media) {
                if (!this.api.state.canSee(viewer, item.owner)) {
                    ids.add(item.id());
                }
            }
            return Reply.ok("media_ids", ids);
        } else if (c.match("users/profile_notice") != null) {
            // No notice is due for the own profile: no megaphone.
            this.api.viewer(c);
            return Reply.ok();
        } else if (c.match("survey/integration") != null) {
            // No survey is due at any integration point: no questions.
            this.api.viewer(c);
            return Reply.ok("questions", new ArrayList<>());
        } else if (c.match("qe/sync") != null) {
            // The values that the server holds for the asked universes (experiments: their names, comma-separated).
            List<Object> items = new ArrayList<>();
            synchronized (this.api.state) {
                for (String universe : c.params.getOrDefault("experiments", "").split(",")) {
                    Map<String, String> values = this.api.state.experiments.get(universe);
                    if (values != null) {
                        List<Object> params = new ArrayList<>();
                        for (Map.Entry<String, String> value : values.entrySet()) {
                            params.add(StandInServer.map("name", value.getKey(), "value", value.getValue()));
                        }
                        items.add(StandInServer.map("name", universe, "params", params));
                    }
                }
            }
            return Reply.ok("experiments", items);
        } else if ((m = c.match("survey/*/answer")) != null) {
            // The answers are kept by survey and account.
            Map<String, String> answers = new LinkedHashMap<>(c.params);
            this.api.state.surveyAnswers.put(m[1] + "|" + this.api.viewer(c).pk, answers);
            return Reply.ok();
        }
        return null;
    }

    /** Reads the experiment values of a seed's experiments file, if there is one: universe|parameter|value a line, # for a comment. */
    static void loadExperiments(StandInState state, Path file) throws IOException {
        if (!Files.exists(file)) {
            return;
        }
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                String[] f = line.split("\\|", -1);
                state.experiments.computeIfAbsent(f[0], universe -> new LinkedHashMap<>()).put(f[1], f[2]);
            }
        }
    }
}
