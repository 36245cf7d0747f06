package com.video.ka.music.player.allformat.player.glory.core.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A main category (CategoryCallback builds it) with its sub-categories. */
@Getter
@Setter
public class HdkCat implements Serializable {
    private int cid;
    private String mainName;
    private List<HdkSubCat> list;
}
