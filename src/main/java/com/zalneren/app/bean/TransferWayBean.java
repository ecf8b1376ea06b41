/*
 * Holds two independent flags, isWx and isZfb, each false until set; nothing here stops both from
 * being true.
 */
package com.zalneren.app.bean;

public class TransferWayBean {
    private boolean isWx;
    private boolean isZfb;

    public boolean isIsWx() {
        return isWx;
    }

    public boolean isIsZfb() {
        return isZfb;
    }

    public void setIsWx(boolean isWx) {
        this.isWx = isWx;
    }

    public void setIsZfb(boolean isZfb) {
        this.isZfb = isZfb;
    }
}
