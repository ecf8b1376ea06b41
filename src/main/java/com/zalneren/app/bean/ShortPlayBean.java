/*
 * Describes a short play by id, description, name, cover URL, status, episode count and the
 * numbers of its unlocked episodes. It implements Serializable, so instances can be written with
 * Java serialization, such as into an Android Intent extra or Bundle.
 */
package com.zalneren.app.bean;

import java.io.Serializable;
import java.util.List;

public class ShortPlayBean implements Serializable {

    /**
     * playId : 89
     * playStatus : 0
     * episodes : 87
     * unlockEpisodes : [1,2,3]
     */

    private String playId;
    /**
     * playId is a string here while DramaBean.id is a long; SearchAdapter sends the same field
     * names, playId, playMsg, playName, episodes, playTitleUrl and playStatus, when collecting a
     * drama.
     */
    private String playMsg;
    private String playName;
    private String playTitleUrl;
    private int playStatus;
    private int episodes;
    /**
     * Holds episode numbers, e.g. [1,2,3] in the sample, and stays null until set; Integer
     * elements are themselves serializable.
     */
    private List<Integer> unlockEpisodes;

    public int getEpisodes() {
        return episodes;
    }

    public String getPlayId() {
        return playId;
    }

    public String getPlayMsg() {
        return playMsg;
    }

    public String getPlayName() {
        return playName;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public String getPlayTitleUrl() {
        return playTitleUrl;
    }

    public List<Integer> getUnlockEpisodes() {
        return unlockEpisodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setPlayMsg(String playMsg) {
        this.playMsg = playMsg;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setPlayTitleUrl(String playTitleUrl) {
        this.playTitleUrl = playTitleUrl;
    }

    public void setUnlockEpisodes(List<Integer> unlockEpisodes) {
        this.unlockEpisodes = unlockEpisodes;
    }
}
