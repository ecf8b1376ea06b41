/*
 * Names one tab and tracks whether it is selected; isCheck starts false, and TabAdapter reads it
 * to choose the highlighted or plain style.
 */
package com.zalneren.app.bean;

public class TabBean {
    private String name;
    // 是否选中
    private boolean isCheck;

    public TabBean(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }
}
