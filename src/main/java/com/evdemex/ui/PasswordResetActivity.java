/*
 * Runs a local check of the old, new and confirm fields, and only if every check passes posts the
 * change through the app-wide Volley queue. Control goes from onCreate to the button's click, then
 * to validation() and changePassword(). The response listener treats the call as successful only
 * when the trimmed body is exactly "1". The preferences opened in onCreate are shared: getParams
 * reads empid from them, and the success path writes the new password into them.
 */
package com.evdemex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.utils.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the password of the stored empid on the server, then stores it and returns to log in.
 */
public class PasswordResetActivity extends BaseActivity {

    /**
     * getParams reads these fields when Volley builds the request body, so it sends whatever they
     * hold at that moment.
     */
    EditText etOldPassword, etNewPassword, etConfirmPassword;
    SharedPreferences pref;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Change Password");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Uses the package-named private preferences file, the same one that AddCollectionActivity
        // and AddFeedBackActivity read empid from.
        pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        etOldPassword = findViewById(R.id.etOldPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });
    }

    /**
     * The checks run in order and the first failure shows its message and stops. Confirm is
     * compared to new with exact, case-sensitive equals, so "abc" against "ABC" fails. The network
     * check comes last, so nothing is sent while offline.
     */
    private void validation() {
        if (etOldPassword.getText().toString().isEmpty()) {
            showMessage(this, "Old Password should not be empty");
        } else if (etNewPassword.getText().toString().isEmpty()) {
            showMessage(this, "New Password should not be empty");
        } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            showMessage(this, "New Password and Confirm Password do not match");
        } else if (!isNetworkAvailable(this)) {
            showMessage(this, "Please check internet connection");
        } else {
            changePassword();
        }
    }

    private void changePassword() {
        showDialogBox();
        StringRequest request = new StringRequest(Request.Method.POST, Constants.CHAN_PWD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialogBox();
                // Trimming lets a body such as " 1\n" count as success. Any other body, such as
                // "0", keeps the user on this screen with the old-password message.
                if (!response.trim().equals("1")) {
                    showMessage(PasswordResetActivity.this, "Old Password is wrong");
                    return;
                }
                // commit() writes synchronously, so the new value is on disk before the login
                // screen starts.
                pref.edit().putString("password", etNewPassword.getText().toString()).commit();
                Toast.makeText(getApplicationContext(), "Password is changed, please log in.", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back from
                // login cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogBox();
                Toast.makeText(getApplicationContext(), "Server issue : " + error, Toast.LENGTH_SHORT).show();
                CrashAnalyticsLogException(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // When no empid is stored, "-" is sent in its place.
                params.put("empid", pref.getString("empid", "-"));
                params.put("oldpassword", etOldPassword.getText().toString());
                params.put("password", etNewPassword.getText().toString());
                return params;
            }
        };
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
