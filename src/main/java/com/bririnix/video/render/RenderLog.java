/*
 * Declares a class whose only member is a private static tag holding its own class object.
 */
package com.bririnix.video.render;

public class RenderLog {

    private static final Class<?> TAG = RenderLog.class;
}
