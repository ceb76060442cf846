package com.cyvatro.ydg.config;

/**
 * The tabs of MainActivity's bottom bar.
 */
public enum TabType {
    MAIN, POWER, NEWS, MY
}
