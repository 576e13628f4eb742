/*
 * Wraps the app-private SharedPreferences file named after the package, behind a single shared
 * instance. Strings are written and read under the key constants. getUrlData joins six of those
 * values into an encoded query string. getInstance must run first, and only the context from the
 * first call is used.
 */
package com.evdemex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class SharedPref {
    /**
     * Created on the first getInstance call; later calls return this same object, whatever context
     * they pass.
     */
    private static SharedPref objSharPref;
    public static final String IS_LOGIN="islogin";

    public static final String EMPID="empid";
    public static final String ROLEID="roleid";
    public static final String BRANCHID="branchid";
    public static final String DEPTID="deptid";
    public static final String SUBDEPT="subdept";
    public static final String NAME="name";
    public static final String DESGID="desgid";

    public static SharedPref getInstance(Context context) {
        if (objSharPref == null) {
            objSharPref = new SharedPref(context);
        }
        return objSharPref;
    }

    private SharedPreferences sharedPreferences;
    private SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void writeData(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences
                .edit();
        editor.putString(key, value);
        // commit writes synchronously and returns a success flag, which is not checked here.
        editor.commit();
    }




    public String readData(String key) {
        // A key never written returns the empty string, the same as when there is no preferences
        // object.
        if (sharedPreferences != null)
            return sharedPreferences.getString(key, "");
        else
            return "";
    }

    public String getUrlData(){
       // Each value is percent-encoded, so an empid of "E 1" is sent as "empid=E%201". NAME is
       // sent under the parameter name "empname". DESGID and IS_LOGIN are not included, and
       // missing values appear as empty parameters.
       return "empid="+ Uri.encode(sharedPreferences.getString(EMPID,"")) + "&roleid="+Uri.encode(sharedPreferences.getString(ROLEID,"")) +"&branchid="+Uri.encode(sharedPreferences.getString(BRANCHID,""))
               +"&deptid="+Uri.encode(sharedPreferences.getString(DEPTID,""))+"&subdept="+Uri.encode(sharedPreferences.getString(SUBDEPT,""))+"&empname="+Uri.encode(sharedPreferences.getString(NAME,""));
    }
}
