/*
 * Builds, once when the class is initialised, a table that turns a CreationState ordinal into the
 * fixed case number CreationStateRouter switches on. Because the router's cases are numbered 1 to
 * 13 by this table, and not by ordinal, the switch stays correct if the enum's order changes.
 */
package com.dalnera.creation.activity;

import com.dalnera.creation.state.CreationState;

// Maps each CreationState to its case label in CreationStateRouter
final class CreationStateSwitchMap {
    /**
     * Indexed by ordinal. Any state not assigned below keeps the default 0, which matches no case
     * in the router.
     */
    static final int[] $SwitchMap$com$instagram$creation$state$CreationState;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum is a valid index.
        $SwitchMap$com$instagram$creation$state$CreationState = new int[CreationState.values().length];
        // If a constant is absent from the loaded CreationState, referencing it raises
        // NoSuchFieldError. That error is swallowed so the remaining entries are still filled, and
        // the missing state's slot stays 0.
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.CROP.ordinal()] = 1;
        } catch(NoSuchFieldError ex1) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.VIDEO_CROP.ordinal()] = 2;
        } catch(NoSuchFieldError ex2) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.PHOTO_EDIT.ordinal()] = 3;
        } catch(NoSuchFieldError ex3) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.MANAGE.ordinal()] = 4;
        } catch(NoSuchFieldError ex4) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.VIDEO_EDIT.ordinal()] = 5;
        } catch(NoSuchFieldError ex5) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.SHARE.ordinal()] = 6;
        } catch(NoSuchFieldError ex6) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.LOCATION_TAG.ordinal()] = 7;
        } catch(NoSuchFieldError ex7) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.THUMBNAIL_VIEW.ordinal()] = 8;
        } catch(NoSuchFieldError ex8) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.MANAGE_DRAFTS.ordinal()] = 9;
        } catch(NoSuchFieldError ex9) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.ALBUM_EDIT.ordinal()] = 10;
        } catch(NoSuchFieldError ex10) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.ADVANCED_SETTINGS.ordinal()] = 11;
        } catch(NoSuchFieldError ex11) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.GALLERY_PICKER.ordinal()] = 12;
        } catch(NoSuchFieldError ex12) {}
        try {
            $SwitchMap$com$instagram$creation$state$CreationState[CreationState.BRANDED_CONTENT_TAG.ordinal()] = 13;
        } catch(NoSuchFieldError ex13) {}
    }
}
