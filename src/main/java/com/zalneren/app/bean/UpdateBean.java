/*
 * Holds an update record: a string versionCode, an int version, a channel, an int isForce flag,
 * extra text and a file URL, each with one getter and setter.
 */
package com.zalneren.app.bean;

public class UpdateBean {

    /**
     * versionCode : 2.0.0
     * appendInformation : 短剧试用版
     * version : 1
     * channel : A
     * isForce : 1
     */

    private String versionCode;
    private String appendInformation;
    /**
     * version is the int field; versionCode holds dotted text such as 2.0.0 and cannot be compared
     * numerically without parsing.
     */
    private int version;
    private String channel;
    /**
     * isForce is an int, 1 in the sample above, rather than a boolean, so callers must compare it
     * as a number.
     */
    private int isForce;
    private String fileUrl;

    public String getAppendInformation() {
        return appendInformation;
    }

    public String getChannel() {
        return channel;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setAppendInformation(String appendInformation) {
        this.appendInformation = appendInformation;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
