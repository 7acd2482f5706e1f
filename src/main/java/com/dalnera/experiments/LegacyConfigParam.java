package com.dalnera.experiments;

/**
 * A holdout read the old way: the group a universe assigns, either the universe's own group or,
 * when a name is given, the value of that parameter. An unassigned holdout reads as "", which is
 * neither "control" nor "test".
 */
public final class LegacyConfigParam {
    public final String name;
    public final Experiment universe;

    public LegacyConfigParam(String name, Experiment universe) {
        this.name = name;
        this.universe = universe;
    }

    public LegacyConfigParam(Experiment universe) {
        this(null, universe);
    }

    private QuickExperimentSession session() {
        CookieSyncer syncer = CookieSyncer.instance;
        return syncer == null ? null : syncer.getSession(this.universe.scope);
    }

    public String getGroup() {
        QuickExperimentSession session = session();
        if (session == null) {
            return "";
        }
        String group = this.name != null ? session.getRawValue(this.universe.universeName, this.name) : session.getGroup(this.universe.universeName);
        return group == null ? "" : group;
    }

    public void logExposure() {
        QuickExperimentSession session = session();
        if (session != null) {
            session.logExposure(this.universe.universeName, this.name != null ? this.name : "group");
        }
    }
}
