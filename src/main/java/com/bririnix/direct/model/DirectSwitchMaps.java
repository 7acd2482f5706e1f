/*
 * Builds three lookup tables, one per enum, each sized to that enum's constant count and indexed
 * by a constant's ordinal. A listed constant's slot holds its case number, and any constant not
 * listed keeps the array default of 0. The state is all static and is filled once during class
 * initialization: the RavenEvent array is allocated at its declaration, the other two inside the
 * static block. Each write sits in its own try, so a constant missing at run time, signalled by
 * NoSuchFieldError, skips only that slot while the remaining tables still load.
 */
package com.bririnix.direct.model;

import com.dalnera.model.direct.DirectItemType;

final class DirectSwitchMaps
{
    /**
     * Three RavenEvent constants get 1 to 3; any other event, such as RAVEN_DELIVERED, stays 0.
     */
    static final int[] $SwitchMap$com$bririnix$direct$model$RavenEvent = new int[RavenEvent.values().length];
    /**
     * Declared without a value and created in the static block after the RavenEvent entries, sized
     * by DirectItemType.values().
     */
    static final int[] $SwitchMap$com$instagram$model$direct$ItemType;
    static final int[] $SwitchMap$com$bririnix$direct$model$DirectVideoCallAction;

    static 
    {
        try
        {
            // The ordinal lookup runs before the store, so when it throws, the slot is simply left
            // at 0.
            $SwitchMap$com$bririnix$direct$model$RavenEvent[RavenEvent.RAVEN_OPENED.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$bririnix$direct$model$RavenEvent[RavenEvent.RAVEN_REPLAYED.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$bririnix$direct$model$RavenEvent[RavenEvent.RAVEN_SCREENSHOT.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) { }
        // Case numbers start at 1 in listing order, because 0 has to mean "no case".
        // DirectItemType.TEXT, for example, maps to 2.
        $SwitchMap$com$instagram$model$direct$ItemType = new int[DirectItemType.values().length];
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.PLACEHOLDER.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.TEXT.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.EXPIRING_MEDIA.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.MEDIA.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.MEDIA_SHARE.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.LINK.ordinal()] = 6;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.REEL_SHARE.ordinal()] = 7;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.STORY_SHARE.ordinal()] = 8;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.LIVE_VIDEO_SHARE.ordinal()] = 9;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.LIVE_VIEWER_INVITE.ordinal()] = 10;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.PROFILE.ordinal()] = 11;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.HASHTAG.ordinal()] = 12;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.LOCATION.ordinal()] = 13;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.LIKE.ordinal()] = 14;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.SHOPPING_PRODUCT.ordinal()] = 15;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.ACTION_LOG.ordinal()] = 16;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            // Seventeen item types are listed, ending here at 17; any further DirectItemType
            // constant keeps 0.
            $SwitchMap$com$instagram$model$direct$ItemType[DirectItemType.VIDEO_CALL_EVENT.ordinal()] = 17;
        }
        catch (NoSuchFieldError e) { }
        // Indexed by VideoCallAction ordinals; the four listed actions get 1 to 4 in the order
        // started, ended, joined, left.
        $SwitchMap$com$bririnix$direct$model$DirectVideoCallAction = new int[VideoCallAction.values().length];
        try
        {
            $SwitchMap$com$bririnix$direct$model$DirectVideoCallAction[VideoCallAction.VIDEO_CALL_STARTED.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$bririnix$direct$model$DirectVideoCallAction[VideoCallAction.VIDEO_CALL_ENDED.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$bririnix$direct$model$DirectVideoCallAction[VideoCallAction.USER_JOINED.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$bririnix$direct$model$DirectVideoCallAction[VideoCallAction.USER_LEFT.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) { }
    }
}
