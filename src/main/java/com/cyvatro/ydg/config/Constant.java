package com.cyvatro.ydg.config;

/**
 * Values the screens share: the energy panel's customer and the locally bound site.
 */
public class Constant {

    public static String HomeCustomerName = "";
    public static int HomeCustomerId = 0;
    public static int siteId = 0;
}
