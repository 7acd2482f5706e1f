/*
 * Single-method callback; DeleteCallback calls onComplete after a highlight deletion succeeds.
 */
package com.bririnix.archive.highlight;

public interface CompletionListener
{

    public abstract void onComplete();
}
