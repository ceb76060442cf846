package com.cyvatro.ydg.adapter;

/**
 * Adapter of the special-offer list (the home page only declares it).
 */
public class SpecialListAdapter {
}
