package com.facebook.optic.b;

/**
 * Stand-in for the camera library's state listener (com.facebook.optic.b.a), the maker's own camera
 * code that no registry serves: a() camera opened, d() camera closed, b() preview started, c()
 * preview stopped, a(String) an error, a(String, String, String) a failed request with its source.
 */
public interface a {
    void a();

    void a(String error);

    void a(String source, String requestType, String error);

    void b();

    void c();

    void d();
}
