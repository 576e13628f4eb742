/*
 * Receives raw response text tagged with requestType, or the VolleyError.
 */
package com.evdemex.webapi;

import com.android.volley.VolleyError;

public interface ISakshiCirResult {
    void notifySuccess(String responseResult, String requestType);

    void notifyError(VolleyError error);
}
