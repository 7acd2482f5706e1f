/*
 * Maps each RequestAction ordinal to a case number for switch statements: APPROVE to 1, DECLINE to
 * 2, and any other constant stays 0.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.model.RequestAction;

final class RequestActionSwitchMap
{
    static final int[] $SwitchMap$com$bririnix$direct$model$RequestAction = new int[RequestAction.values().length];

    static
    {
        // Each entry is guarded so a constant missing at runtime leaves its slot at 0 instead of
        // failing class initialization.
        try
        {
            $SwitchMap$com$bririnix$direct$model$RequestAction[RequestAction.APPROVE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$bririnix$direct$model$RequestAction[RequestAction.DECLINE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
