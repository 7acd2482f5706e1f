package com.bririnix.megaphone.model;

/**
 * What a megaphone shows. Each kind of megaphone has its own subclass; all carry the key of their
 * type as the server sent it, and a title.
 */
public class MegaphoneContent {
    /** The megaphone type's key, e.g. "confirm_phone". */
    public String type;
    public String title;
}
