// SHELL
package com.bririnix.explore.events;

public class ExploreToggleEvent {
}
