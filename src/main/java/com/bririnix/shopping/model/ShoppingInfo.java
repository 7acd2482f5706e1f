// SHELL
package com.bririnix.shopping.model;

public class ShoppingInfo {
}
