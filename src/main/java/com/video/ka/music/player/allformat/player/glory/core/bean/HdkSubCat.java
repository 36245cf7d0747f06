package com.video.ka.music.player.allformat.player.glory.core.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/** A sub-category of a category: its name and icon. */
@Getter
@Setter
public class HdkSubCat implements Serializable {
    @JSONField(alternateNames = {"son_name"})
    private String sonName;
    private String imgurl;
}
