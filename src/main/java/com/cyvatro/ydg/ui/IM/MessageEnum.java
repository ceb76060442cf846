/*
 * Lists four message kinds, each declared with a numeric code in steps of 100, a Chinese label and
 * an upper-case name.
 */
package com.cyvatro.ydg.ui.IM;

public enum MessageEnum {

    TEXT(100,"文本","TEXT"),
    IMAGE(200,"图片","IMAGE"),
    VIDEO(300,"视频","VIDEO"),
    AUDIO(400,"音频","AUDIO"),
    ;


    MessageEnum(int code,String description,String text) {

    }
}
