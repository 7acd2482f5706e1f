// SHELL
package com.bririnix.search.results.model;

public class SearchItem {
}
