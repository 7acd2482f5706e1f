package com.dalnera.common.p.a;

/** The start of an HTTP answer: a is its status code. */
public final class e {
    public final int a;

    public e(int status) {
        this.a = status;
    }
}
