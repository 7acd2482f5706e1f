// SHELL
package com.bririnix.store;

public class PollStore {
}
