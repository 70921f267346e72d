/*
 * Record of the logged-in user: id, utype, investStatus and codeId come from the response body.
 * codeId and token can also be changed later through their setters, so the object is updated in
 * place rather than replaced.
 */
package com.zalmelio.ctchaonao.model;

/**
 * The logged-in user. The token is not in the body: callers set it from the x-auth-token response
 * header.
 */
public class User {
    int id;
    int utype;//1 创业者 2 投资人
    int investStatus;
    int codeId;
    String token;

    public int getId() {
        return id;
    }

    public int getUtype() {
        return utype;
    }

    public int getInvestStatus() {
        return investStatus;
    }

    public int getCodeId() {
        return codeId;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
