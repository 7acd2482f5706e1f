// SHELL
package com.bririnix.store;

public class SaveStore {
}
