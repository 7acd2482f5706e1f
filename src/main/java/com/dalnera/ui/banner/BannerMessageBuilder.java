// SHELL
package com.dalnera.ui.banner;

public class BannerMessageBuilder {
}
