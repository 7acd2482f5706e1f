// SHELL
package com.bririnix.save.model;

public class SavedCollection {
}
