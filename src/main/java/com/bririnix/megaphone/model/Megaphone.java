// SHELL
package com.bririnix.megaphone.model;

public class Megaphone {
}
