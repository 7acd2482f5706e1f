// SHELL
package com.bririnix.filterkit.context;

public interface ContextListener {
}
