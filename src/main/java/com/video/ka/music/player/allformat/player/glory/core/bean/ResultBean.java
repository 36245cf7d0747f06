package com.video.ka.music.player.allformat.player.glory.core.bean;

import lombok.Getter;
import lombok.Setter;

/** The server's common answer: code 1 is success, data the payload as text, message or msg the error. */
@Getter
@Setter
public class ResultBean {
    private int code;
    private String data, message, msg;
}
