// SHELL
package com.dalnera.nux.signup;

public class ProfilePhotoPresenter {
}
