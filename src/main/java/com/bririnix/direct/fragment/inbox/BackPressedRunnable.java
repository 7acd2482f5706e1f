/*
 * Runs the host activity's back handling; getActivity() is dereferenced without a null check, so
 * the fragment must be attached when this runs.
 */
package com.bririnix.direct.fragment.inbox;

final class BackPressedRunnable
    implements Runnable
{

    final RequestsFragment fragment;

    BackPressedRunnable(RequestsFragment requestsfragment)
    {
        fragment = requestsfragment;
    }

    @Override
    public final void run()
    {
        fragment.getActivity().onBackPressed();
    }
}
