package com.bririnix.save.model;

/**
 * What a tap on a collection in the save sheet does to the media: add it to the collection or
 * take it out.
 */
public final class CollectionActionType {
    public static final int ADD = 0;
    public static final int REMOVE = 1;

    private CollectionActionType() {
    }

    /** The name logged for the action. */
    public static String name(int action) {
        return action == ADD ? "add" : "remove";
    }
}
