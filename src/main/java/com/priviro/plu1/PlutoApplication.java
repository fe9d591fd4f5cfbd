/*
 * Prepares Prefs when the process starts, before any screen can read it.
 */
package com.priviro.plu1;

import android.app.Application;

import com.hk.smartads.utils.Prefs;

public class PlutoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.init(this);
    }
}
