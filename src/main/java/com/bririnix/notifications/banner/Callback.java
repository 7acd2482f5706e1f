package com.bririnix.notifications.banner;

public interface Callback {
}
