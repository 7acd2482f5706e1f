// SHELL
package com.bririnix.search.core.model;

public class SearchEntryMapper {
}
