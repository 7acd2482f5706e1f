/*
 * Which way the footer animation last ran: DOWN ends with the footer hidden, UP starts with it
 * shown.
 */
package com.bririnix.canvas.adapter;

enum SwipeDirection {
    UP,
    DOWN;
}
