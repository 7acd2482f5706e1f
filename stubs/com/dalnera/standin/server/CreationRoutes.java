// Stand-in for the app's API server (the real service cannot be had): the paths of the camera and creation.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;

import java.io.IOException;

/** The API paths of the camera and creation (share targets, location stickers, drafts), answered from the StandInState. */
final class CreationRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    CreationRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        if (c.match("media/validate_reel_url") != null) {
            return validateReelUrl(c);
        } else if (c.match("media/configure_sidecar") != null) {
            return configureSidecar(c);
        } else if (c.match("upload/video") != null && c.files.containsKey("video")) {
            return uploadVideo(c);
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
        posted.pages.addAll(java.util.Arrays.asList(children));
        return Reply.ok("media", this.api.media(posted, viewer));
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
