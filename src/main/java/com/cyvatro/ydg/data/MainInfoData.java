package com.cyvatro.ydg.data;

/**
 * A station's detail, the content of its home page; the screens that show it add the members
 * they read.
 */
public class MainInfoData {
}
