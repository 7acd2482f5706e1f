package com.bririnix.feed.ui.header;

import java.util.Set;

/**
 * Allows GridRowAdapter to get the set of selected ids maintained by another class
 *
 */
public interface SelectedIdsProvider {

  /**
   * GridRowAdapter checks feed item ids against this set on every getView.
   */
  Set<String> getSelectedIds();

}
