/*
 * Gives the sponsored-content code a fixed module name. It always reports the content as
 * organic-eligible and never as sponsored-eligible.
 */
package com.bririnix.direct.fragment.visual;

final class SponsoredModuleInfo
    implements com.bririnix.feed.sponsored.model.SponsoredInfo
{

    final VisualMessageFragment fragment;
    final String moduleName;

    SponsoredModuleInfo(VisualMessageFragment owner, String s)
    {
        super();
        fragment = owner;
        moduleName = s;
    }

    @Override
    public final String getModuleName()
    {
        return moduleName;
    }

    @Override
    public final boolean isOrganicEligible()
    {
        return true;
    }

    @Override
    public final boolean isSponsoredEligible()
    {
        return false;
    }
}
