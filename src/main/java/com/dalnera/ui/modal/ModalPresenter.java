// SHELL
package com.dalnera.ui.modal;

public class ModalPresenter {
}
