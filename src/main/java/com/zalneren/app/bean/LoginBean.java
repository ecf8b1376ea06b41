/*
 * Holds a signed-in user's account data: id, nickname, avatar, phone, membership flag and expiry,
 * a guide progress count, a balance and an auth token, each with a plain getter and setter.
 */
package com.zalneren.app.bean;

import java.math.BigDecimal;

public class LoginBean {

    /**
     * invatecode : null
     * memberExpirationTime : null
     * money : 0.0
     * completeGuideNum : 0
     * member : true
     */

    private int id;
    private String nickName;
    private String headImg;
    /**
     * invatecode is typed Object, so whatever value a parser produces for it is kept without a
     * fixed type; the sample above shows it as null.
     */
    private Object invatecode;
    private String userPhone;
    /**
     * The expiry is kept as a string, and may be null as in the sample.
     */
    private String memberExpirationTime;
    /**
     * money is a BigDecimal, so amounts such as 0.0 are stored as exact decimals rather than
     * binary doubles.
     */
    private BigDecimal money;
    private int completeGuideNum;
    /**
     * The token is stored and returned as given; nothing here checks or changes it.
     */
    private String authToken;
    private boolean isMember;

    public String getAuthToken() {
        return authToken;
    }

    public int getCompleteGuideNum() {
        return completeGuideNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public Object getInvatecode() {
        return invatecode;
    }

    public String getMemberExpirationTime() {
        return memberExpirationTime;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCompleteGuideNum(int completeGuideNum) {
        this.completeGuideNum = completeGuideNum;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvatecode(Object invatecode) {
        this.invatecode = invatecode;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setMemberExpirationTime(String memberExpirationTime) {
        this.memberExpirationTime = memberExpirationTime;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
