/*
 * Key names that PreferencesHelper callers use for the stored flags and history.
 */
package com.tallalix.dhqp.model.util;

/**
 * desc： 存储key
 */
public class PreferencesKey {

    public static final String ISALERT = "isAlert";
    public static final String ISLOGIN = "isLogin";
    public static final String HISTORY = "history";
}
