/*
 * Keeps a running coin total under one preference key, adding deltas to it and reading it back as
 * text.
 */
package com.priviro.plu1;

import com.hk.smartads.utils.Prefs;

public class CoinBalance {
    public static void addCoins(int coins) {
        Prefs.putInt("main_coins", Prefs.getInt("main_coins") + coins);
    }

    public static String getCoins() {
        return String.valueOf(Prefs.getInt("main_coins"));
    }

}
