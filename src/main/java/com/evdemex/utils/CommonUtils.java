/*
 * Static helpers for toasts, flag-gated logging, digit grouping of numbers, an external storage
 * check and date reformatting. The methods share no state except the fg flag.
 */
package com.evdemex.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    /**
     * Gates showTestMessage and showLog; showMessage ignores it and always shows its toast.
     */
    static boolean fg=true;
    public static void showTestMessage(Context context, String msg){
        if(fg)
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }
    public static void showMessage(Context context, String msg){
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }
    public static void showLog(String TAG_MESSAGE, String msg){
        if(fg)
            Log.i(TAG_MESSAGE,msg);
    }

    /**
     * Formats 999.0 as 999 and 1222.0 as 1,222.
     * @param value
     * @return
     */
    public static String format(double value) {
        // Math.rint rounds half to even, so 2.5 becomes 2.0 and 3.5 becomes 4.0.
        double rounded = Math.rint(value);
        // Worked case 1222.0: the thousands part (int)(1222/1000) is 1 and the remainder 222 is
        // padded by "000", giving "1,222"; 1005 gives "1,005". The ",##" pattern groups the
        // thousands part in pairs, so 1234567 gives "12,34,567". Negative values are always below
        // 1000 and come out ungrouped, for example -1500 gives "-1500".
        return (rounded < 1000 ? format("###", rounded) : (   format(",##",((int)(rounded/1000))) + "," + format("000",(rounded%1000))));
    }

    private static String format(String pattern, Object value) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * Instance method, unlike the rest of the class, so it needs a CommonUtils object. Only
     * MEDIA_MOUNTED counts, so a read-only mount returns false.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Reformats yyyy-MM-dd text as dd-MMM-yyyy. MMM gives the short month name in the default
     * locale; unparsable or null input returns the empty string.
     */
    public static String  strToDate(String date){
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
        String reqDate="";
        try {
            Date date1 = sdfInput.parse(date);
            SimpleDateFormat sdfOutput = new SimpleDateFormat("dd-MMM-yyyy");
            reqDate=sdfOutput.format(date1);
        }catch (Exception e){}
        return reqDate;
    }

    public static String leadZeroMonth(int month){
        // Pads to at least two digits: 3 gives "03", while 12 and 123 are unchanged.
        return String.format("%02d", month);
    }
}
