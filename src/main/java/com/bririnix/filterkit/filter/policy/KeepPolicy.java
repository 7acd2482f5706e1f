// SHELL
package com.bririnix.filterkit.filter.policy;

public interface KeepPolicy {
}
