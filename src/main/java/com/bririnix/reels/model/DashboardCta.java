package com.bririnix.reels.model;

/**
 * A notice shown above a story's viewers list ({@link CtaKind}): its title, an optional
 * "learn more" link (link, opening url), and the id under which dismissing it is stored.
 */
public final class DashboardCta {
    public final int kind;
    public String id;
    public String title;
    public String link;
    public String url;
    /** Whether the notice may show; the adapter also checks that it was not dismissed. */
    public boolean visible = true;

    public DashboardCta(int kind) {
        this.kind = kind;
    }
}
