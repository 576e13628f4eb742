/*
 * Loads three Roboto typefaces from the app's assets when constructed and returns them through
 * getters. Each instance reads the font files again, so reusing one instance avoids repeated
 * loads.
 */
package com.evdemex.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFactory {
    /**
     * Paths are relative to the assets root.
     */
    final String ROBOTO_CONDEMSED="fonts/Roboto-Condensed.ttf";
    final String ROBOTO_LIGHT="fonts/Roboto-Light.ttf";
    final String ROBOTO_MEDIUM="fonts/Roboto-Medium.ttf";
    Typeface roboto_condemsed,roboto_light,roboto_medium;
    public TypeFactory(Context context){
        // A missing or unreadable font file makes createFromAsset fail, and with it the
        // constructor.
        roboto_condemsed=Typeface.createFromAsset(context.getAssets(),ROBOTO_CONDEMSED);
        roboto_light=Typeface.createFromAsset(context.getAssets(),ROBOTO_LIGHT);
        roboto_medium=Typeface.createFromAsset(context.getAssets(),ROBOTO_MEDIUM);
    }
    public Typeface getRobotoCondemsed(){
        return roboto_condemsed;
    }
    public Typeface getRobotoLight(){
        return roboto_light;
    }
    public Typeface getRobotoMedium(){
        return roboto_medium;
    }

}
