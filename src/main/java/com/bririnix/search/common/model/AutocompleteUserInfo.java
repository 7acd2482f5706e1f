// SHELL
package com.bririnix.search.common.model;

public class AutocompleteUserInfo {
}
