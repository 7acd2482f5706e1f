// SHELL
package com.bririnix.discovery.grid.model;

public class GridItem {
}
