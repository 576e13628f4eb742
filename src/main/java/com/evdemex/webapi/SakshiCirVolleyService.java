/*
 * Sends a Volley string request with the given method, URL and form parameters, optionally showing
 * a progress dialog until the reply arrives. requestService shows the dialog, queues the request
 * on AppController's queue, and on response or error hides the dialog. It then hands the raw text
 * with requestType, or the VolleyError, to the ISakshiCirResult callback. The dialog lives in pd,
 * shared by showDialog and hideDialog.
 */
package com.evdemex.webapi;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;

import java.util.Map;

public class SakshiCirVolleyService {
    Context mContext;
    ISakshiCirResult mResultCallback = null;
    ProgressDialog pd;

    public SakshiCirVolleyService(ISakshiCirResult resultCallBack, Context context) {
        mResultCallback = resultCallBack;
        mContext = context;
    }

    /**
     * isNeed is final and captured by both listeners, so a dialog is hidden only if one was shown.
     * requestType is echoed back unchanged so one callback can tell requests apart.
     */
    public void requestService(int method, String URL, final Map<String, String> params, final boolean isNeed, String msg, final String requestType) {
        if (isNeed)
            showDialog(msg);
        StringRequest stringRequest = new StringRequest(method, URL, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (isNeed)
                    hideDialog();
                if (mResultCallback != null) {
                    mResultCallback.notifySuccess(response, requestType);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isNeed)
                    hideDialog();
                if (mResultCallback != null) {
                    mResultCallback.notifyError(error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void showDialog(String msg) {
        pd = new ProgressDialog(mContext);
        pd.setTitle(msg);
        pd.show();
    }

    private void hideDialog() {
        pd.dismiss();
    }
}
