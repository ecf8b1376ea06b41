/*
 * Read-only account type code and number; nothing here assigns them, so when unset they read 0 and
 * null.
 */
package com.zalneren.app.bean;

/**
 * One bound withdrawal account. accountType 0 is Alipay, 1 is WeChat.
 */
public class AccountFindBean {
    private int accountType;
    private String accountNum;

    public int getAccountType() {
        return accountType;
    }

    public String getAccountNum() {
        return accountNum;
    }
}
