/*
 * Holds a DirectMutationManager in one public final field, set only from within this package.
 */
package com.bririnix.direct.send;

public final class ControllerHolder {
    public final DirectMutationManager controller;

    ControllerHolder(DirectMutationManager mutationManager) {
        controller = mutationManager;
    }
}
