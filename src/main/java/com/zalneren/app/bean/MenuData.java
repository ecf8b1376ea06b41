/*
 * Immutable menu entry: the constructor fixes an int id, a title and an int icon, the getters only
 * return them, and nothing is validated.
 */
package com.zalneren.app.bean;

/**
 * One item of the bottom menu: its id, title and icon.
 */
public class MenuData {
    private final int id;
    private final String title;
    private final int icon;

    public MenuData(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
