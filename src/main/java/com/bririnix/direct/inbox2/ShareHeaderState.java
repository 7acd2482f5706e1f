package com.bririnix.direct.inbox2;

/**
 * The state of the share screen's search header row: whether the matching threads were shown
 * (expanded) when the row was last drawn, which picks its action text ("See all" or "Hide").
 */
public final class ShareHeaderState {
    boolean expanded;
}
