/*
 * Maps each TappableObjectType ordinal to a fixed case number: MENTION 1, LOCATION 2, HASHTAG 3,
 * and 0 for any other constant. A switch on these numbers keeps working if the enum's order
 * changes. Each entry is set inside its own try, so a constant missing at runtime raises
 * NoSuchFieldError, which is skipped.
 */
package com.bririnix.direct.fragment.visual;

import com.bririnix.reels.model.TappableObjectType;

final class ReelTypeSwitchMap
{

    static final int[] $SwitchMap$com$bririnix$reels$model$TappableObjectType;

    static 
    {
        // Sized from the enum at runtime, so every ordinal has a slot, and slots that are never
        // set stay 0, which matches no case.
        $SwitchMap$com$bririnix$reels$model$TappableObjectType = new int[TappableObjectType.values().length];
        try
        {
            $SwitchMap$com$bririnix$reels$model$TappableObjectType[TappableObjectType.MENTION.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$bririnix$reels$model$TappableObjectType[TappableObjectType.LOCATION.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
        try
        {
            $SwitchMap$com$bririnix$reels$model$TappableObjectType[TappableObjectType.HASHTAG.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror2) { }
    }
}
