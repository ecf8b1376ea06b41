/*
 * Plain data holder for one task entry: an id, a name, a money string, a status, four int counters
 * and two Object-typed fields for icon and tag. Every field has a bare getter and setter with no
 * validation, so the counters accept any int, negatives included. Unset ints read as 0 and unset
 * references as null.
 */
package com.zalneren.app.bean;

public class WithdrawalBean {

    private int copLogPlayNum;
    private int copLoginNum;
    private int id;
    private int logPlayNum;
    private int loginNum;
    /**
     * Typed as Object, so any value set comes back as is and the caller must check and cast it;
     * taskTag works the same way.
     */
    private Object taskIcon;
    private String taskMoney;
    private String taskName;
    private int taskStatus;
    private Object taskTag;

    public int getCopLogPlayNum() {
        return copLogPlayNum;
    }

    public int getCopLoginNum() {
        return copLoginNum;
    }

    public int getId() {
        return id;
    }

    public int getLogPlayNum() {
        return logPlayNum;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public Object getTaskIcon() {
        return taskIcon;
    }

    public String getTaskMoney() {
        return taskMoney;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public Object getTaskTag() {
        return taskTag;
    }

    public void setCopLogPlayNum(int copLogPlayNum) {
        this.copLogPlayNum = copLogPlayNum;
    }

    public void setCopLoginNum(int copLoginNum) {
        this.copLoginNum = copLoginNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogPlayNum(int logPlayNum) {
        this.logPlayNum = logPlayNum;
    }

    public void setLoginNum(int loginNum) {
        this.loginNum = loginNum;
    }

    public void setTaskIcon(Object taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTaskMoney(String taskMoney) {
        this.taskMoney = taskMoney;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTag(Object taskTag) {
        this.taskTag = taskTag;
    }
}
