package com.bririnix.direct.inbox2;

public final class HeaderState
{
  // true while the section shows the "see all" action instead of "hide"
  boolean collapsed;
  /**
   * When false the action button is hidden and collapsed is ignored.
   */
  boolean isActionable;
}
