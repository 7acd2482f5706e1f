// Stand-in for the app's API server (the real service cannot be had): the paths of the camera and creation.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of the camera and creation (share targets, location stickers, the camera's nearby stickers, drafts, posts' partners), answered from the StandInState. */
final class CreationRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    CreationRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        if (c.match("media/validate_reel_url") != null) {
            return validateReelUrl(c);
        } else if (c.match("media/configure") != null) {
            return configure(c);
        } else if (c.match("media/configure_sidecar") != null) {
            return configureSidecar(c);
        } else if (c.match("upload/video") != null && c.files.containsKey("video")) {
            return uploadVideo(c);
        } else if (c.match("creatives/nearby_assets") != null) {
            return nearbyAssets(c);
        }
        return null;
    }

    /** An album: one carousel post of the children's uploads, in the order given, the first one its cover. */
    private Reply configureSidecar(Call c) throws IOException {
        StandInState.Account viewer = this.api.viewer(c);
        String[] children = c.params.getOrDefault("children_upload_ids", "").split(",");
        for (String child : children) {
            if (!this.api.state.uploads.containsKey(child)) {
                return Reply.fail(400, "Upload " + child + " not found");
            }
        }
        StandInState.Media posted = this.api.state.post(viewer, c.params.get("caption"), children[0], 1080, 1080, this.api.place(c.params.get("location")));
        posted.mediaType = 8;
        posted.commentsDisabled = "1".equals(c.params.get("disable_comments"));
        posted.pages.addAll(java.util.Arrays.asList(children));
        posted.sponsor = sponsor(c);
        return Reply.ok("media", this.api.media(posted, viewer));
    }

    /** A photo or a video: posted as ApiRoutes posts it, with the business partner it is tagged with. */
    private Reply configure(Call c) throws IOException {
        Reply reply = this.api.configure(c, this.api.viewer(c));
        if (reply.status == 200) {
            Object pk = ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) reply.body).get("media")).get("pk");
            this.api.state.mediaById((String) pk).sponsor = sponsor(c);
        }
        return reply;
    }

    /** The pk of the partner that sponsor_tags ({"in": [{"sponsor_id": ...}]}) names, or null. */
    private static String sponsor(Call c) throws IOException {
        java.util.List<String> ids = ApiRoutes.fields(c.params.get("sponsor_tags"), "sponsor_id");
        return ids.isEmpty() ? null : ids.get(0);
    }

    /**
     * The camera's sticker groups near the caller: one a place, nearest first (three at most),
     * whose sticker is a badge of the place, kept as an upload the first time it is asked for.
     */
    private Reply nearbyAssets(Call c) throws IOException {
        this.api.viewer(c);
        java.util.List<StandInState.Place> places = new java.util.ArrayList<>(this.api.state.places);
        if (c.params.containsKey("lat") && c.params.containsKey("lng")) {
            double y = Double.parseDouble(c.params.get("lat"));
            double x = Double.parseDouble(c.params.get("lng"));
            places.sort(java.util.Comparator.comparingDouble(p -> (p.lat - y) * (p.lat - y) + (p.lng - x) * (p.lng - x)));
        }
        java.util.List<Object> groups = new java.util.ArrayList<>();
        for (StandInState.Place place : places.subList(0, Math.min(3, places.size()))) {
            String key = "sticker_" + place.pk;
            synchronized (this.api.state) {
                if (!this.api.state.uploads.containsKey(key)) {
                    this.api.state.uploads.put(key, badge(place));
                }
            }
            groups.add(StandInServer.map("id", "place_" + place.pk,
                    "items", java.util.List.of(StandInServer.map("id", key, "image_url", this.api.server.photoUrl(key), "location", ApiRoutes.place(place)))));
        }
        return Reply.ok("sticker_groups", groups);
    }

    /** A place's sticker: a badge of one colour, which the place's name picks, as a PNG. */
    static byte[] badge(StandInState.Place place) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (place.name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A video's file, kept under its upload id as a video's address (media_files/ID.mp4) names it. */
    private Reply uploadVideo(Call c) {
        this.api.viewer(c);
        String uploadId = c.params.get("upload_id");
        if (uploadId == null) {
            return Reply.fail(400, "No upload id");
        }
        this.api.state.uploads.put(uploadId + ".mp4", c.files.get("video"));
        return Reply.ok("upload_id", uploadId);
    }

    /** A story's web link: taken when it is a web address with a host, refused otherwise. */
    private Reply validateReelUrl(Call c) {
        this.api.viewer(c);
        try {
            java.net.URI uri = new java.net.URI(c.params.getOrDefault("url", ""));
            if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && uri.getHost() != null && uri.getHost().contains(".")) {
                return Reply.ok();
            }
        } catch (java.net.URISyntaxException e) {
            // Not an address: refused below.
        }
        return Reply.fail(400, "Enter a valid link");
    }
}
