/*
 * Holds recent experiments as two parallel lists, in which index i of parameterNames and of
 * universeNames together name one QuickExperiment. The list constructor fills only those two
 * lists, in the given order, and leaves experiments null; the empty constructor serves the parser.
 */
package com.dalnera.experiments;

import java.util.ArrayList;
import java.util.List;

public final class RecentQuickExperiments {
    public List<QuickExperiment> experiments;
    public List<String> parameterNames;
    public List<String> universeNames;

    public RecentQuickExperiments() {
    }

    public RecentQuickExperiments(List<QuickExperiment> list) {
        this.parameterNames = new ArrayList();
        this.universeNames = new ArrayList();
        for (QuickExperiment quickExperiment : list) {
            this.parameterNames.add(quickExperiment.name);
            this.universeNames.add(quickExperiment.universe.universeName);
        }
    }
}
