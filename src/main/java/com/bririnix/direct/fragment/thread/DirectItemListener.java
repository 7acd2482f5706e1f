// SHELL
package com.bririnix.direct.fragment.thread;

public class DirectItemListener {
}
