package com.dalnera.user.ui.footer;

/**
 * How the "see all suggestions" footer under suggested users looks; DEFAULT is a plain centred
 * link line.
 */
public enum FooterStyle {
    DEFAULT
}
