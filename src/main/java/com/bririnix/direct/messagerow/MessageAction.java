/*
 * Common contract for the per-message actions, each returning a boolean result.
 */
package com.bririnix.direct.messagerow;

interface MessageAction {
    boolean handle(ThreadMessageItem threadMessageItem);
}
