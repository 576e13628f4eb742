/*
 * Shows the employee's collection records fetched from Constants.VIEW_COLLECTION. onCreate sets up
 * the list and immediately calls getCollection. getCollection posts the stored employee id and, on
 * response, parses a JSON array into Collection objects and hands them to a new
 * CollectionRVAdapter. There is no refresh: the list is fetched once each time the screen is
 * created.
 */
package com.evdemex.ui.circulation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.adapter.circulation.CollectionRVAdapter;
import com.evdemex.models.circulation.Collection;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewCollectionActivity extends BaseActivity {

    RecyclerView rvCollection;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_simple_collection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Collection");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rvCollection = findViewById(R.id.rvCollection);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        rvCollection.setHasFixedSize(true);
        rvCollection.setLayoutManager(new LinearLayoutManager(this));
        getCollection();
    }

    private void getCollection() {
        showDialogBox();
        // The loading indicator is closed by hideDialogBox in both listeners.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.VIEW_COLLECTION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialogBox();
                // The list is built fresh for each response, and the adapter is set even after a
                // parse failure. Rows parsed before a bad element still show: if the third of five
                // elements lacks a key, the first two appear alongside the error toast.
                List<Collection> lstCollection = new ArrayList<>();
                try {
                    // The response must be a top-level JSON array; an object or a plain-text reply
                    // throws here and leaves the list empty. An empty array shows an empty list
                    // with no message.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        Collection collection = new Collection();
                        // getString throws when a key is absent, so each element must carry all
                        // ten keys read below.
                        collection.setDate(obj.getString("date"));
                        collection.setUnitcode(obj.getString("unitcode"));
                        collection.setAgentcode(obj.getString("agentcode"));
                        collection.setCollection_type(obj.getString("collection_type"));
                        collection.setCollection(obj.getString("collection"));
                        collection.setReqdeposit(obj.getString("reqdeposit"));
                        collection.setMode(obj.getString("mode"));
                        collection.setDescription(obj.getString("description"));
                        collection.setUnitname(obj.getString("unitname"));
                        collection.setBranchcode(obj.getString("branchcode"));
                        lstCollection.add(collection);
                    }
                } catch (Exception e) {
                    // Parse failures are logged and reported in a toast instead of closing the
                    // screen.
                    CrashAnalyticsLogException(e);
                    Toast.makeText(getApplicationContext(), "Unable to load collection", Toast.LENGTH_SHORT).show();
                }
                rvCollection.setAdapter(new CollectionRVAdapter(ViewCollectionActivity.this, lstCollection));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogBox();
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                // The server key is "empcode", but its value is the stored "empid", or "-" when
                // none is stored.
                params.put("empcode", pref.getString("empid", "-"));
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
