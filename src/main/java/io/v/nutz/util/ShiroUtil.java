/*
 * Reads the user logged in to Apache Shiro's current subject, whose principal is the user's id.
 */
package io.v.nutz.util;

import org.apache.shiro.SecurityUtils;

public class ShiroUtil {
    public static String getUserId() {
        return (String) SecurityUtils.getSubject().getPrincipal();
    }
}
