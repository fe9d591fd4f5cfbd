/*
 * Names of the preference keys for privacy consent, login state, profile fields and a call
 * counter, held as static strings that code can reassign.
 */
package com.priviro.plu1;

public class PrefKeys {
    public static String privacyAcceptedKey = "is_privacy_accepted";
    public static String loggedInKey = "is_logged_in";

    public static String userNameKey = "user_name";
    public static String emailKey = "email";
    public static String genderKey = "gender";
    public static String callCountKey = "call_count";

    public static String videoAppPackage = "";
}
