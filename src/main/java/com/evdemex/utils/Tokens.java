/*
 * String constants: five JSON field names and eight menu labels.
 */
package com.evdemex.utils;

public class Tokens {

    /**
     * Field names looked up in menu JSON objects.
     */
    public static final String TK_JSON_CTRL="controller";
    public static final String TK_JSON_MODEL="model";
    public static final String TK_JSON_MODELNAME="modelname";
    public static final String TK_JSON_TITLE="title";
    public static final String TK_JSON_MENU="menu";

    /**
     * Six of these labels share names with the department EOD URL groups in Constants: account,
     * corporate, schedule, it, hr and editorial. Circulation and Stores have no such pair.
     */
    public static final String TK_MENU_CIRCULATION="Circulation";
    public static final String TK_MENU_ACNT="Account";
    public static final String TK_MENU_CORPORATE="Corporate";
    public static final String TK_MENU_SCHEDULE="Scheduling";
    public static final String TK_MENU_IT="IT";
    public static final String TK_MENU_HR="HR";
    public static final String TK_MENU_EDITORIAL="Editorial";
    public static final String TK_MENU_STORES="Stores";

}
