// Stand-in for the mod's theme, translation and update hosts and its translate API (the real ones cannot be had), on 127.0.0.1.
package com.dalnera.standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the files of the mod's hosts (com.gb.atnfas.HostSettings points http://NAME.example/ at
 * http://127.0.0.1:8088/NAME): GET /NAME/.../FILE answers the data file hosts/NAME/FILE of the
 * folder named by the setting standin.hosts.dir (by default this folder's hosts/). "{base}" in a
 * file becomes the host's own base URL as the client reached it, so the theme list's download
 * and picture links lead back here. themes/InstaThemes.xml is the theme list (a theme element
 * each: name, date, xml_theme_dl, image_home, image_profile, id, new, datenew), themes/NAME.xml a
 * theme (the mod's preferences file) with its pictures NAME_home.jpg and NAME_profile.jpg (plain
 * placeholders), translations/TranslationKeys1.txt and 2.txt the keys
 * ({"api": ..., "api2": ...}), updates/version.txt the version ({"version_code": n, "content": ...}).
 * The translate API (/translate/.../translate?key=&lang=&text=) takes only the keys that the
 * translations host hands out and translates into English with the state's phrase book.
 */
final class HostFiles {
    static final List<String> HOSTS = Arrays.asList("themes", "translations", "updates");
    private static final Pattern KEY = Pattern.compile("\"api2?\"\\s*:\\s*\"([^\"]*)\"");

    private final Path dir = Paths.get(System.getProperty("standin.hosts.dir", "stubs/com/dalnera/standin/server/hosts"));

    /** The reply for path (/NAME/.../FILE) asked of hostHeader, or null when no such file is held. */
    StandInServer.Reply serve(String path, String hostHeader) throws IOException {
        String[] segments = path.substring(1).split("/");
        String host = segments[0];
        String name = segments[segments.length - 1];
        if (segments.length < 2 || !HOSTS.contains(host) || name.startsWith(".")) {
            return null;
        }
        Path file = this.dir.resolve(host).resolve(name);
        if (!Files.isRegularFile(file)) {
            return null;
        }
        byte[] content = Files.readAllBytes(file);
        if (name.endsWith(".jpg")) {
            return new StandInServer.Reply(200, content);
        }
        String base = "http://" + (hostHeader != null ? hostHeader : "127.0.0.1") + "/" + host;
        String text = new String(content, StandardCharsets.UTF_8).replace("{base}", base);
        return new StandInServer.Reply(200, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The translate API: a key that the translations host does not hand out is refused (403, so the
     * client tries its other key); a text goes into English as the phrase book has it, and one that
     * the book lacks stays as it is; another language is a direction that the stand-in lacks (501).
     */
    StandInServer.Reply translate(StandInServer.Call call, StandInState state) throws IOException {
        if (!keys().contains(call.params.get("key"))) {
            return new StandInServer.Reply(403, StandInServer.map("code", 401, "message", "API key is invalid"));
        }
        String lang = call.params.getOrDefault("lang", "");
        String text = call.params.getOrDefault("text", "");
        if (!lang.equals("en") && !lang.endsWith("-en")) {
            return new StandInServer.Reply(200, StandInServer.map("code", 501, "message", "The specified translation direction is not supported"));
        }
        return new StandInServer.Reply(200, StandInServer.map("code", 200, "lang", lang, "text", List.of(state.translations.getOrDefault(text, text))));
    }

    /** The keys of the translations host's key files. */
    private List<String> keys() throws IOException {
        List<String> keys = new ArrayList<>();
        for (String name : new String[] {"TranslationKeys1.txt", "TranslationKeys2.txt"}) {
            Path file = this.dir.resolve("translations").resolve(name);
            Matcher m = KEY.matcher(Files.isRegularFile(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "");
            while (m.find()) {
                keys.add(m.group(1));
            }
        }
        return keys;
    }
}
