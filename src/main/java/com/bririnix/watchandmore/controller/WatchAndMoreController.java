// SHELL
package com.bririnix.watchandmore.controller;

public class WatchAndMoreController {
}
