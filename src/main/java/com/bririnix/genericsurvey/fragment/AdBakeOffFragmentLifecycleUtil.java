/*
 * Drops the fragment's references to its listener, controllers and views so they can be collected;
 * any later code that reads these fields, such as the retry handlers, would then hit null.
 */
package com.bririnix.genericsurvey.fragment;

public final class AdBakeOffFragmentLifecycleUtil {
    public static void cleanupReferences(AdBakeOffFragment fragment) {
        fragment.eventListener = null;
        fragment.feedPairSectionController = null;
        fragment.reelController = null;
        fragment.content = null;
        fragment.loadingView = null;
        fragment.retryStub = null;
        fragment.retryView = null;
        fragment.surveyView = null;
    }
}
