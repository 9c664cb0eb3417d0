/*
 * Process-wide settings kept in public static fields, so any code reads and overwrites them
 * without an instance and every reader sees the latest write. WpsListRepository reads is_pic and
 * is_bonus when building its queries; the other values start at 0, -1, empty strings or fixed
 * products of 1000.
 */
package com.ellaren.alphahdwall.model;

public class Config {

    public static int ok = -1;
    /**
     * is_pic supplies both the permission and icheckEnd query values in WpsListRepository, and
     * is_bonus supplies icheckStart.
     */
    public static int is_pic = 0;
    public static int is_bonus = 0;


    public static int sv_idx = 0;

    public static int is_bn_hint = 0;


    public static int is_full_amazon = 0;

    public static int is_bn_line = -1;


    public static int bn_order = 0;

    public static int is_bn_my = 0;

    public static int is_bn_fb = 0;

    public static int is_bn_amazon = 0;

    public static int is_bn_admob = 0;

    public static int is_full_fb = 0;
    public static int is_full_unity = 0;

    public static int is_full_cb = 0;


    public static int is_ad = 0;

    public static int is_category = 0;

    public static int is_rating = 0;



    public static String update_msg = "";
    public static String update_pkg = "";
    public static int update_ver = 0;

    public static String bn_my = "";

    public static String bn_fb = "";

    public static String bn_amazon = "";

    public static String bn_admob = "";
    public static String bn_admob_appid = "";



    public static String full_fb = "";

    public static String full_unity = "";

    public static String full_cb_id = "";
    public static String full_cb_sig = "";


    public static int time_full = 60 * 1000;

    public static int time_bn_amazon = 30 * 1000;

    public static int is_test_servers  = -1;

    public static int full_order = -1;
}
