package com.dalnera.share.vkontakte;

/** SHELL28 */
public class VkontakteAccount {
}
