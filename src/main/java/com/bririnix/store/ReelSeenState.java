// SHELL
package com.bririnix.store;

public class ReelSeenState {
}
