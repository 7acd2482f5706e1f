// SHELL
package com.bririnix.direct.model;

public class DirectThread {
}
