/*
 * Holds two ints, both final and set only in the constructor.
 */
package com.bririnix.profile.detail;

final class IntPair {
    final int second;
    final int first;

    IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
