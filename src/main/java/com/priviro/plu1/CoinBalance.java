package com.priviro.plu1;

import com.hk.smartads.utils.PrefUtils;

public class CoinBalance {
    public static void addCoins(int coins) {
        // Adds to the total stored under "main_coins"; a negative amount subtracts.
        PrefUtils.put("main_coins", PrefUtils.get("main_coins") + coins);
    }

    public static String getCoins() {
        return String.valueOf(PrefUtils.get("main_coins"));
    }

}
