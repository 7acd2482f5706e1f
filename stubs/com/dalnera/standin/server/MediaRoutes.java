// Stand-in for the app's API server (the real service cannot be had): the paths of a post's media and comments.
package com.dalnera.standin.server;

import com.dalnera.standin.server.StandInServer.Call;
import com.dalnera.standin.server.StandInServer.Reply;
import com.dalnera.standin.server.StandInState.Account;
import com.dalnera.standin.server.StandInState.Comment;
import com.dalnera.standin.server.StandInState.Media;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.dalnera.standin.server.StandInServer.map;

/** The API paths of a post's media and comments (comment likes and likers, comment typing, reports and bulk deletes, translations, products and their reports, likers), answered from the StandInState. */
final class MediaRoutes implements ApiRoutes.Area {
    private final ApiRoutes api;

    MediaRoutes(ApiRoutes api) {
        this.api = api;
    }

    @Override
    public Reply route(Call c) throws IOException {
        StandInState state = this.api.state;
        String[] m;
        if ((m = c.match("media/*/*")) != null && (m[2].equals("comment_like") || m[2].equals("comment_unlike"))) {
            Comment comment = comment(m[1]);
            if (comment == null) {
                return Reply.fail(400, "Comment not found");
            }
            Account viewer = this.api.viewer(c);
            if (m[2].equals("comment_like")) {
                comment.likers.add(viewer.pk);
            } else {
                comment.likers.remove(viewer.pk);
            }
            return Reply.ok();
        } else if ((m = c.match("media/*/comment_typing")) != null && state.mediaById(m[1]) != null) {
            // The viewer types a comment on the post: those reading its comments hear of it.
            state.typeComment(state.mediaById(m[1]), this.api.viewer(c));
            return Reply.ok();
        } else if ((m = c.match("media/*/comment_likers")) != null && comment(m[1]) != null) {
            // The accounts that like the comment, as the likers list reads them.
            List<Object> users = new ArrayList<>();
            for (String pk : comment(m[1]).likers) {
                users.add(this.api.user(state.accounts.get(pk), c.viewer));
            }
            return Reply.ok("users", users, "user_count", users.size());
        } else if ((m = c.match("media/*/*")) != null && state.mediaById(m[1]) != null
                && (m[2].equals("disable_comments") || m[2].equals("enable_comments") || m[2].equals("flag"))) {
            Media item = state.mediaById(m[1]);
            Account viewer = this.api.viewer(c);
            if (m[2].equals("flag")) {
                // The report page: a plain page whose form reports the post.
                if (c.method.equals("POST")) {
                    item.reporters.add(viewer.pk);
                    return page("Thanks for reporting this post.");
                }
                return page("<form method=\"post\"><p>Why are you reporting this post?</p><button>It's inappropriate</button></form>");
            }
            if (item.owner != viewer) {
                return Reply.fail(400, "Not the owner of the media");
            }
            item.commentsDisabled = m[2].equals("disable_comments");
            return Reply.ok();
        } else if ((m = c.match("media/*/comment/*/flag")) != null && state.mediaById(m[1]) != null && comment(m[3]) != null) {
            comment(m[3]).reporters.add(this.api.viewer(c).pk);
            return Reply.ok();
        } else if ((m = c.match("media/*/product/*/flag")) != null && state.mediaById(m[1]) != null
                && state.mediaById(m[1]).products.stream().map(product -> product.id).anyMatch(m[3]::equals)) {
            // A tagged product's report page: its form reports the product.
            if (c.method.equals("POST")) {
                state.reports.add(this.api.viewer(c).pk + " reported product " + m[3] + " on " + state.mediaById(m[1]).pk);
                return page("Thanks for reporting this product.");
            }
            return page("<form method=\"post\"><p>Why are you reporting this product?</p><button>It's inappropriate</button></form>");
        } else if (((m = c.match("media/*/comment/bulk_delete")) != null || (m = c.match("media/*/comment/*/delete")) != null)
                && state.mediaById(m[1]) != null) {
            // The viewer's own comments, or any comment on its own post: those listed, or the one in the path
            // (a comment deleted while its post was on its way).
            Media item = state.mediaById(m[1]);
            Account viewer = this.api.viewer(c);
            List<String> ids = m.length == 5 ? List.of(m[3]) : Arrays.asList(c.params.getOrDefault("comment_ids_to_delete", "").split(","));
            item.comments.removeIf(comment -> ids.contains(comment.pk) && (comment.author == viewer || item.owner == viewer));
            return Reply.ok();
        } else if (c.match("language/bulk_translate") != null) {
            // The stand-in translator knows the texts of its phrase book.
            List<Object> translations = new ArrayList<>();
            for (String id : c.params.getOrDefault("comment_ids", "").split(",")) {
                String text = text(id);
                if (text != null && state.translations.containsKey(text)) {
                    translations.add(map("id", id, "translation", state.translations.get(text)));
                }
            }
            return Reply.ok("comment_translations", translations);
        } else if ((m = c.match("commerce/products/*/details")) != null) {
            for (Media item : state.media) {
                for (StandInState.Product product : item.products) {
                    if (product.id.equals(m[2]) && state.canSee(c.viewer, item.owner)) {
                        List<Object> others = new ArrayList<>();
                        for (Media post : this.api.products(item.owner)) {
                            for (StandInState.Product other : post.products) {
                                if (other != product) {
                                    others.add(this.api.product(other, item.owner));
                                }
                            }
                        }
                        return Reply.ok("product_item", this.api.product(product, item.owner), "other_product_items", others);
                    }
                }
            }
            return Reply.fail(404, "Product not found");
        } else if ((m = c.match("feed/user/*/shoppable_media")) != null && this.api.state.accounts.containsKey(m[2])) {
            // A business's shop: its posts with products tagged.
            Account owner = this.api.account(m[2]);
            if (!state.canSee(c.viewer, owner)) {
                return Reply.fail(400, "Not authorized to view user");
            }
            List<Media> tagged = this.api.products(owner);
            return this.api.page(c, json -> json, tagged::contains);
        }
        return null;
    }

    /** A comment of any post by its pk. */
    private Comment comment(String pk) {
        for (Media item : this.api.state.media) {
            for (Comment comment : item.comments) {
                if (comment.pk.equals(pk)) {
                    return comment;
                }
            }
        }
        return null;
    }

    /** The text of a comment, or of a caption by its pk. */
    private String text(String pk) {
        Comment comment = comment(pk);
        if (comment != null) {
            return comment.text;
        }
        for (Media item : this.api.state.media) {
            Object caption = this.api.media(item, null).get("caption");
            if (caption != null && pk.equals(String.valueOf(((Map<?, ?>) caption).get("pk")))) {
                return item.caption;
            }
        }
        return null;
    }

    private static Reply page(String body) {
        return new Reply(200, ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
