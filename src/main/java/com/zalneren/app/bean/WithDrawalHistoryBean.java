/*
 * Plain data holder for one entry in a refund history list: ten private fields, each with a bare
 * getter and setter that store or return the value unchanged, with no checks or derived values.
 * Times and the amount are strings kept exactly as set. Payment type and refund status are ints
 * whose meanings are not defined here. Unset strings read as null and unset ints as 0.
 */
package com.zalneren.app.bean;

public class WithDrawalHistoryBean {

    private String createTime;
    private String orderId;
    private int paymentType;
    /**
     * Held as text, so a caller must parse it before any sum or comparison; a value that cannot be
     * parsed passes through this class unnoticed.
     */
    private String refundAmount;
    private String refundBody;
    private String refundDesc;
    /**
     * Reads 0 when never set, so an unset status cannot be told apart from a real status of 0.
     */
    private int refundStatus;
    private String refundTime;
    private String zfbAccount;
    private String zfbName;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundBody() {
        return refundBody;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getZfbAccount() {
        return zfbAccount;
    }

    public String getZfbName() {
        return zfbName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundBody(String refundBody) {
        this.refundBody = refundBody;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }
}
