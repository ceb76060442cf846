package com.cyvatro.ydg.data;

/**
 * A page of the site's special offers (the home page only holds it).
 */
public class SpecialListBean {
}
