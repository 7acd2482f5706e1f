// SHELL
package com.dalnera.ui.stub;

public class ViewStubHolder<T> {
}
