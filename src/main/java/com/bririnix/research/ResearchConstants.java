/*
 * Holds one shared class-literal tag for the research package.
 */
package com.bririnix.research;

public class ResearchConstants {

    public static final Class<?> TAG = ResearchConstants.class;

}
