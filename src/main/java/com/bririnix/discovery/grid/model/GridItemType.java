// SHELL
package com.bririnix.discovery.grid.model;

public enum GridItemType {
}
