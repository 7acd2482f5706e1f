package com.bririnix.megaphone.model;

/**
 * A megaphone placed on a surface: its type and content, whether it was seen and whether a
 * surface took it already. The paging cursor (maxId) of a feed section travels with it.
 */
public class PagingInfo {
    public final MegaphoneType type;
    public final MegaphoneContent content;
    /** The content when it is a generic megaphone, else null. */
    public final Megaphone megaphone;
    /** Set once the megaphone was logged as seen. */
    public boolean seen;
    /** Set once a surface took the megaphone from its response. */
    public boolean consumed;
    public String maxId;

    public PagingInfo(MegaphoneType type, MegaphoneContent content) {
        this.type = type;
        this.content = content;
        this.megaphone = content instanceof Megaphone ? (Megaphone) content : null;
    }
}
