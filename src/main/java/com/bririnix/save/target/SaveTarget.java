package com.bririnix.save.target;

import com.bririnix.save.state.SaveState;

/**
 * Something the viewer can save (a post): its id, and the save state it shows.
 */
public interface SaveTarget {
    String getId();

    SaveState getSaveState();

    void setSaveState(SaveState saveState);
}
