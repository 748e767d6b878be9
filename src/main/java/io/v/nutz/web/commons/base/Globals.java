/*
 * Values shared across the application, set from the settings when the start runs.
 */
package io.v.nutz.web.commons.base;

public class Globals {
    public static String schoolName;
}
