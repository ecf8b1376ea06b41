// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which can't be had here: see README.
package com.bytedance.sdk.dp;

/**
 * One drama of the catalogue. index is the episode to play, or the last one watched in the history.
 */
public class DPDrama {
    public long id;
    public String title;
    public String desc;
    public String coverImage;
    public String type;
    public String scriptName;
    public String scriptAuthor;
    public int status;
    public int total;
    public int index;

    DPDrama copy(int index) {
        DPDrama drama = new DPDrama();
        drama.id = id;
        drama.title = title;
        drama.desc = desc;
        drama.coverImage = coverImage;
        drama.type = type;
        drama.scriptName = scriptName;
        drama.scriptAuthor = scriptAuthor;
        drama.status = status;
        drama.total = total;
        drama.index = index;
        return drama;
    }
}
