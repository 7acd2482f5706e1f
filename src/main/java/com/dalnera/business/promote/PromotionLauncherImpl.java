package com.dalnera.business.promote;

// SHELL
public class PromotionLauncherImpl {
}
