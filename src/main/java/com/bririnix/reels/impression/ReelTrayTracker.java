// SHELL
package com.bririnix.reels.impression;

public class ReelTrayTracker {
}
