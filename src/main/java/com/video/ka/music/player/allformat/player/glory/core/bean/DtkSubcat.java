/*
 * Serializable sub-category entry holding a picture string, an id and a name, all stored as
 * strings.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import java.io.Serializable;

public class DtkSubcat implements Serializable {
    private String scpic;
    private String subcid;
    private String subcname;

    public String getScpic() {
        return scpic;
    }

    public String getSubcid() {
        return subcid;
    }

    public String getSubcname() {
        return subcname;
    }

    public void setScpic(String scpic) {
        this.scpic = scpic;
    }

    public void setSubcid(String subcid) {
        this.subcid = subcid;
    }

    public void setSubcname(String subcname) {
        this.subcname = subcname;
    }
}
