/*
 * Keeps one final fragment reference, assigned once by its package-private constructor.
 */
package com.bririnix.direct.fragment.recipientpicker;

public final class ViewHolderRef
{
    public final DirectPrivateStoryRecipientFragment fragment;
    
    ViewHolderRef(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
