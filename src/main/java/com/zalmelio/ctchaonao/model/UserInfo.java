/*
 * Holds a user's display name and logo string, exposed through getters only.
 */
package com.zalmelio.ctchaonao.model;

public class UserInfo {
    String name;
    String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
