/*
 * Chat message with text content and an image url; Lombok generates accessors and a builder.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ChatBean {
    private String content,imgUrl;
}
