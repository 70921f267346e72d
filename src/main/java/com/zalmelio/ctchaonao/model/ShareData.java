/*
 * Holds one companyName string, which is null until setCompanyName stores a value.
 */
package com.zalmelio.ctchaonao.model;

public class ShareData {
    String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
