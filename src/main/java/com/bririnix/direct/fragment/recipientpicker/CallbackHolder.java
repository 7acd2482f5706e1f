/*
 * Holds one final reference to the fragment, set by the package-private constructor.
 */
package com.bririnix.direct.fragment.recipientpicker;

public final class CallbackHolder
{
    public final DirectPrivateStoryRecipientFragment fragment;
    
    CallbackHolder(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
