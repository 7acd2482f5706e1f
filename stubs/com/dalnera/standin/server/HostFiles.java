// Stand-in for the mod's theme, translation and update hosts (the real ones cannot be had): files served on 127.0.0.1.
package com.dalnera.standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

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
 */
final class HostFiles {
    static final List<String> HOSTS = Arrays.asList("themes", "translations", "updates");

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
}
