// SHELL
package com.bririnix.filterkit.context;

public class FilterContext {
}
