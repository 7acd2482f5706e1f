// SHELL
package com.bririnix.login.task;

public class LogoutTask {
}
