package com.dalnera.model.direct;

/**
 * A change to one item of a direct thread, as the thread store applies them in order.
 */
public class DirectItemUpdate {
}
