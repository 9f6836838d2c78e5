/*
 * Immutable pair of account name and password, set only by the constructor and read back through
 * getters.
 */
package com.gamesdk.core.entity;

/**
 * A remembered login: account name and password.
 */
public class Account {

    private String account;
    private String password;

    public Account(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
