package com.dalnera.react.modules.product;

/** SHELL28 */
public class IgReactCommentModerationModule {
}
