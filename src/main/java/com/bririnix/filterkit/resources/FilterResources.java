// SHELL
package com.bririnix.filterkit.resources;

public class FilterResources {
}
