// SHELL
package com.bririnix.freedata.banner;

public class FreeDataBannerType {
}
