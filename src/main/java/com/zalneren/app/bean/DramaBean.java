/*
 * Holds one drama's data as public fields with matching accessors; SearchAdapter reads the fields
 * directly for display and the getters when building collect requests. status defaults to
 * STATUS_DRAMA_FINISHED and current to 1, so a bean built without those values shows as finished.
 */
package com.zalneren.app.bean;

public class DramaBean {
    /**
     * These codes follow the status note below; SearchAdapter tests only for STATUS_DRAMA_FINISHED
     * and treats every other value as still updating.
     */
    public static final int STATUS_DRAMA_FINISHED = 0;
    public static final int STATUS_DRAMA_UNFINISHED = 1;
    /**
     * Adapters turn the long id into a string by concatenation for map keys and request values,
     * e.g. 89 becomes "89".
     */
    public long id;
    public String title;
    //        Drama	title             	string		短剧标题
    public String desc;
    //        Drama	desc              	string		剧简述
    public String coverImage;
    //        Drama	coverImage        	string		剧头图
    public String type;
    //        Drama	type              	string		剧类型
    public String scriptName;
    //        Drama	scriptName        	string		剧本名字
    public String scriptAuthor;
    //        Drama	scriptAuthor      	string		剧本作者
    public int status = STATUS_DRAMA_FINISHED;
    //        Drama	status            	int		剧状态 (0-完结；1-开播中)
    public int total;
    //        Drama	total             	int		总集数
    public boolean isCollect;
    public boolean isLock;
    //        Drama	isLock            	boolean		是否是解锁剧 true 是 false 否
    public int current = 1;

    public String getCoverImage() {
        return coverImage;
    }

    /**
     * current starts at 1 and changes only through setCurrent.
     */
    public int getCurrent() {
        return current;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public String getScriptAuthor() {
        return scriptAuthor;
    }

    public String getScriptName() {
        return scriptName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * SearchAdapter calls this after a successful collect or uncollect request, before the row is
     * redrawn.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }
    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setScriptAuthor(String scriptAuthor) {
        this.scriptAuthor = scriptAuthor;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }
}
