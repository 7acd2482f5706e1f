package com.dalnera.user.account;

/**
 * How a user's nametag is drawn ("nametag_config"): the mode, gradient, emoji and selfie sticker.
 */
public final class AvatarInfo {
    public int mode;
    public int gradient;
    public String emoji;
    public int selfieSticker;
    public String selfieUrl;
}
