/*
 * Downloads reference data for the circulation screens in three chained HTTP GET requests, writes
 * it into local database tables, and then opens the dashboard. onCreate starts the employee
 * request. Its listener starts the bank-and-lookup request whether parsing succeeds or throws, and
 * that listener likewise starts the agent balance request, which ends by launching
 * CommonDashboardActivity. A network error at any stage hides the progress dialog, shows a toast
 * and opens the dashboard at once, so the remaining requests never run. The stages share the
 * dialog pd, the DatabaseHandler db and the package-named SharedPreferences, which supply empid
 * and receive unit, team lead and per-section sync timestamps.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.models.circulation.CirSubcribes;
import com.evdemex.models.circulation.CollectionType;
import com.evdemex.models.circulation.FeedbackTypes;
import com.evdemex.models.circulation.GeoInfo;
import com.evdemex.models.circulation.PaymentBanks;
import com.evdemex.models.circulation.PaymentMode;
import com.evdemex.models.circulation.Publications;
import com.evdemex.models.circulation.SRDInfo;
import com.evdemex.models.circulation.Units;
import com.evdemex.ui.BaseActivity;
import com.evdemex.ui.CommonDashboardActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity's only work is one sync run. Once the chain reaches openDashboard, the activity
 * finishes itself, so it does not stay behind the dashboard when that route is taken.
 */
public class AutoSyncActivity extends BaseActivity {
    /**
     * Database helper built in onCreate. Every section writes through it by calling clearTable for
     * its table and then that table's add or sync method.
     */
    DatabaseHandler db;
    /**
     * Private preferences named after the package. Two URLs take empid from here, and the
     * listeners write unit, team lead and sync timestamps back to it. getAgentBalanceAgentCode
     * reassigns it to the same file.
     */
    SharedPreferences shared_pref;
    /**
     * Timestamp of the bank-and-lookup response, in month abbreviation, day and 24-hour time with
     * no year. That listener sets it and uses it for all four timestamp keys it writes, while the
     * other two stages keep a local strTime instead.
     */
    String strDate;
    /**
     * Progress dialog built by getAgentAndGeoInfo and reused by all three stages, which only
     * change its title and message. It is hidden on errors and at the end, and dismissed in
     * onDestroy.
     */
    ProgressDialog pd;

    /**
     * db and shared_pref must be assigned before the chain starts because the first listener uses
     * both. The chain runs on every creation of this activity, including recreation after a
     * configuration change.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autosync);
        db = new DatabaseHandler(this);
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        getAgentAndGeoInfo();
    }

    @Override
    protected void onDestroy() {
        // Dismiss, unlike the hide calls elsewhere, removes the dialog's window, so it does not
        // outlive the activity. This matters on every path that calls openDashboard, since finish
        // leads here while the dialog may still be showing.
        if (pd != null) pd.dismiss();
        super.onDestroy();
    }

    /**
     * The caller's "menu" extra is passed on unchanged; getStringExtra gives null when the caller
     * set none. Calling finish removes this activity, so pressing back on the dashboard does not
     * return here and start the sync again.
     */
    private void openDashboard() {
        Intent launchDashboard = new Intent(AutoSyncActivity.this, CommonDashboardActivity.class);
        launchDashboard.putExtra("menu", getIntent().getStringExtra("menu"));
        startActivity(launchDashboard);
        finish();
    }

    /**
     * First stage. It fetches the employee JSON file named by the stored empid, or "-" when none
     * is stored. From that one response object it refreshes the employee preferences and the
     * agent, division, scheme and geo tables. Both the end of the try and its catch start
     * getPaymentBankModeAndType, so only a Volley error ends the chain at this stage.
     */
    private void getAgentAndGeoInfo() {
        // The dialog is built only here; later stages change its title and message but never
        // create a new one, so they rely on this method having run first.
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being loaded .....1/13");
        Log.i("response ::", "Please wait,data is being loaded .....1/13");
        pd.show();
        String  strEmpId = shared_pref.getString("empid","-");
       // The app-wide Volley queue delivers both listeners on the main thread. The dialog and
       // toast calls inside them need no thread switch, and all JSON parsing and database writes
       // below also run on that thread.
       RequestQueue rQueue = AppController.getInstance().getRequestQueue();
       // The empid becomes the file name under Employees, so an empid of 4711 requests 4711.json.
       // getParams returns an empty map and adds nothing to the request.
       StringRequest strRequest = new StringRequest(Request.Method.GET, "https://apps.newsdesk.example/news_apps/Jsons/Employees/" + strEmpId + ".json", new Response.Listener<String>() {
           @Override
           public void onResponse(String response) {
               try {
                   // Captured once when the response arrives, so both timestamp keys written by
                   // this listener get the same value.
                   SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm");
                   Date d = new Date();
                   String strTime = sdf.format(d);
                   JSONObject obj = new JSONObject(response);
                   // getJSONArray throws when a key is missing or is not an array. If any section
                   // key is absent, control jumps to the outer catch and skips every later section
                   // of this response, although the second stage still runs.
                   JSONArray userArray = obj.getJSONArray("Employee");
                   // Only the first Employee entry is read. Its unitcode and team_lead_id replace
                   // the stored ones, and commit writes them synchronously before the agent
                   // section begins.
                   if(userArray!= null && userArray.length() >0){
                       SharedPreferences.Editor editor = shared_pref.edit();
                       editor.putString("unitcode", userArray.getJSONObject(0).getString("unitcode"));
                       editor.putString("team_lead_id", userArray.getJSONObject(0).getString("team_lead_id"));
                       editor.commit();
                   }
                   JSONArray agentInfo = obj.getJSONArray("Agentinfo");
                   pd.setMessage("Agentinfo is being loaded...");
                   // An empty Agentinfo array skips the whole block, so the stored agent table is
                   // neither cleared nor timestamped.
                   if(agentInfo!= null && agentInfo.length()>0)
                   {
                       ArrayList<AgentInfo> agentInfos = new ArrayList<>();
                       // getString on a JSON null returns the text "null". That is why each field
                       // is compared with that literal and swapped for a fallback: a single space
                       // for the code, and "00" for habitation, indent, division, status and one
                       // of the unit setters.
                       for(int i=0;i<agentInfo.length();i++)
                       {
                           AgentInfo singleAgent = new AgentInfo();
                           singleAgent.setAgent_name(agentInfo.getJSONObject(i).getString("agentcode").equals("null") ? " ":agentInfo.getJSONObject(i).getString("agentcode"));
                           // The combined label is built from raw values with no substitution, so
                           // a null code or name shows up as the text "null" inside "<code> -
                           // <name>".
                           singleAgent.setAgentCodeAgentName(agentInfo.getJSONObject(i).getString("agentcode") + " - " + agentInfo.getJSONObject(i).getString("agentname"));
                           // A mobileno made of ten zeros is stored as a single space; any other
                           // value is copied as given.
                           singleAgent.setMobile_no(agentInfo.getJSONObject(i).getString("mobileno").equals("0000000000") ? " ":agentInfo.getJSONObject(i).getString("mobileno"));
                           // salesorgorunit feeds two setters with different fallbacks. This one
                           // gives a space when the value equals "00". setUnitcode below gives
                           // "00" when the value is "null".
                           singleAgent.setUnitCode(agentInfo.getJSONObject(i).getString("salesorgorunit").equals("00") ? " ":agentInfo.getJSONObject(i).getString("salesorgorunit"));
                           singleAgent.setHabitationCode(agentInfo.getJSONObject(i).getString("habitationcode").equals("null") ? "00" :agentInfo.getJSONObject(i).getString("habitationcode"));
                           singleAgent.setIndent(agentInfo.getJSONObject(i).getString("indent").equals("null") ? "00" :agentInfo.getJSONObject(i).getString("indent"));
                           singleAgent.setSrdivision(agentInfo.getJSONObject(i).getString("srdivision").equals("null") ? "00" :agentInfo.getJSONObject(i).getString("srdivision"));
                           singleAgent.setSrdivisionname(agentInfo.getJSONObject(i).getString("srdivisionname").equals("null") ? "00" :agentInfo.getJSONObject(i).getString("srdivisionname"));
                           singleAgent.setUnitcode(agentInfo.getJSONObject(i).getString("salesorgorunit").equals("null") ? "00" :agentInfo.getJSONObject(i).getString("salesorgorunit"));
                           singleAgent.setStatus(agentInfo.getJSONObject(i).getString("status").equals("null") ? "00":agentInfo.getJSONObject(i).getString("status"));

                           agentInfos.add(singleAgent);
                       }
                       // clearTable runs only after the whole list has been parsed. A parse
                       // failure part way through therefore leaves the previous agent rows in
                       // place and jumps to the outer catch.
                       db.clearTable(DatabaseHandler.TB_AGENT_DET);
                       db.addAgentInfoOptimize(agentInfos);
                       // The timestamp is saved only when the stored row count equals the parsed
                       // list size. With 250 agents parsed and 250 rows counted,
                       // AgentCollectionDataDate gets the time; with 249 rows it keeps its
                       // previous value.
                       if(agentInfos.size() == db.recordsCount(DatabaseHandler.TB_AGENT_DET))
                       {
                           shared_pref.edit().putString("AgentCollectionDataDate", strTime).commit();
                       }
                   }
                   JSONArray srdvnInfo = obj.getJSONArray("SRDinfo");
                   pd.setTitle("Please wait,data is being loaded .....2/13");
                   Log.i("response ::", "Please wait,data is being loaded .....2/13");
                   pd.setMessage("SRDinfo is being loaded...");
                   // Division code and name both fall back to a single space. This section writes
                   // no timestamp.
                   if(srdvnInfo!=null && srdvnInfo.length() > 0)
                   {
                       ArrayList<SRDInfo> arrSrdDivisionInfos = new ArrayList<>();
                       for(int i=0;i<srdvnInfo.length();i++)
                       {
                           SRDInfo objInfo = new SRDInfo();
                           objInfo.setmDivisioncode(srdvnInfo.getJSONObject(i).getString("divisioncode").equals("null") ? " ":srdvnInfo.getJSONObject(i).getString("divisioncode"));
                           objInfo.setmDivisionname(srdvnInfo.getJSONObject(i).getString("divisionname").equals("null") ? " ":srdvnInfo.getJSONObject(i).getString("divisionname"));
                           arrSrdDivisionInfos.add(objInfo);
                       }
                       db.clearTable(DatabaseHandler.TB_SRD_INFO);
                       db.addSRDInfoOptimized(arrSrdDivisionInfos);
                   }
                   // Scheme entries reuse SRDInfo, with sid in the division code slot and scheme
                   // in the name slot. The getJSONArray call sits outside the inner try below, so
                   // a missing Scheme key still aborts to the outer catch.
                   JSONArray schemeInfo = obj.getJSONArray("Scheme");
                   pd.setTitle("Please wait,data is being loaded .....13/13");
                   Log.i("response ::", "Please wait,data is being loaded .....20/13");
                   pd.setMessage("units is being loaded...");
                    if(schemeInfo!=null )
                    {
                        // Failures while reading entries or writing the table show a short "Error"
                        // toast, and geo parsing continues. An entry failure happens before
                        // clearTable, so the stored schemes stay as they were.
                        try{
                        if(schemeInfo.length() > 0)
                        {
                            ArrayList<SRDInfo> arrSchemesList = new ArrayList<>();
                            for(int i=0;i<schemeInfo.length();i++)
                            {
                                SRDInfo objInfo = new SRDInfo();
                                objInfo.setmDivisioncode(schemeInfo.getJSONObject(i).getString("sid").equals("null") ? " ":schemeInfo.getJSONObject(i).getString("sid"));
                                objInfo.setmDivisionname(schemeInfo.getJSONObject(i).getString("scheme").equals("null") ? " ":schemeInfo.getJSONObject(i).getString("scheme"));
                                arrSchemesList.add(objInfo);
                            }
                            db.clearTable(DatabaseHandler.TB_SCHEMES);
                            db.addSchemesOptimized(arrSchemesList);
                        }
                        }catch(Exception ex){
                             Toast.makeText(AutoSyncActivity.this,"Error" ,Toast.LENGTH_SHORT).show();
                        }
                    }
                   JSONArray geoinfo = obj.getJSONArray("Geoinfo");
                   pd.setTitle("Please wait,data is being loaded .....3/13");
                   Log.i("response ::", "Please wait,data is being loaded .....3/13");
                   pd.setMessage("Geoinfo is being loaded...");
                   // An empty Geoinfo array shows a message. Like every other outcome in this
                   // listener, it still falls through to the second stage.
                   if(geoinfo!=null)
                   {
                       if(geoinfo.length()>0)
                       {
                           ArrayList<GeoInfo> geoInfos = new ArrayList<>();
                           for(int i=0;i<geoinfo.length();i++)
                           {
                               // Every one of the thirteen geo fields falls back to a single space
                               // when its value is "null".
                               GeoInfo singleGeo = new GeoInfo(); singleGeo.setHabitationcode(geoinfo.getJSONObject(i).getString("habitationcode").equals("null") ? " ":geoinfo.getJSONObject(i).getString("habitationcode"));
                               singleGeo.setHabitationname(geoinfo.getJSONObject(i).getString("habitationname").equals("null") ? " ":geoinfo.getJSONObject(i).getString("habitationname"));
                               singleGeo.setUnitcode(geoinfo.getJSONObject(i).getString("unitcode").equals("null") ? " ":geoinfo.getJSONObject(i).getString("unitcode"));
                               singleGeo.setStatecode(geoinfo.getJSONObject(i).getString("statecode").equals("null") ? " ":geoinfo.getJSONObject(i).getString("statecode"));
                               singleGeo.setStatename(geoinfo.getJSONObject(i).getString("statename").equals("null") ? " ":geoinfo.getJSONObject(i).getString("statename"));
                               singleGeo.setDistrictcode(geoinfo.getJSONObject(i).getString("districtcode").equals("null") ? " ":geoinfo.getJSONObject(i).getString("districtcode"));
                               singleGeo.setDistrictname(geoinfo.getJSONObject(i).getString("districtname").equals("null") ? " ":geoinfo.getJSONObject(i).getString("districtname"));
                               singleGeo.setConstcode(geoinfo.getJSONObject(i).getString("constcode").equals("null") ? " ":geoinfo.getJSONObject(i).getString("constcode"));
                               singleGeo.setConstname(geoinfo.getJSONObject(i).getString("constname").equals("null") ? " ":geoinfo.getJSONObject(i).getString("constname"));
                               singleGeo.setMandalcode(geoinfo.getJSONObject(i).getString("mandalcode").equals("null") ? " ":geoinfo.getJSONObject(i).getString("mandalcode"));
                               singleGeo.setMandalname(geoinfo.getJSONObject(i).getString("mandalname").equals("null") ? " ":geoinfo.getJSONObject(i).getString("mandalname"));
                               singleGeo.setVillagecode(geoinfo.getJSONObject(i).getString("villagecode").equals("null") ? " ":geoinfo.getJSONObject(i).getString("villagecode"));
                               singleGeo.setVillagename(geoinfo.getJSONObject(i).getString("villagename").equals("null") ? " ": geoinfo.getJSONObject(i).getString("villagename"));
                               geoInfos.add(singleGeo);
                           }
                           db.clearTable(DatabaseHandler.TB_GEO_INFO);
                           db.addGeoInfoOptimized(geoInfos);
                           // Same count check as for agents. GeoInfoDataDate is written only when
                           // the stored rows match the parsed list.
                           if(geoInfos.size() == db.recordsCount(DatabaseHandler.TB_GEO_INFO))
                           {
                               shared_pref.edit().putString("GeoInfoDataDate", strTime).commit();
                           }
                       }
                       else{
                           showMessage(getApplicationContext(),"Sorry, Geo information is not available.");
                       }
                   }else
                   {
                       showMessage(getApplicationContext(),"Sorry, Geo information is not available.");
                   }
                  // Starting the next stage from both the try and the catch means a parse failure
                  // here still continues the chain. The dialog is left showing in both cases.
                  getPaymentBankModeAndType();
               }catch (Exception ex){
                   getPaymentBankModeAndType();
               }
           }
       }, new Response.ErrorListener() {
           @Override
           public void onErrorResponse(VolleyError error) {
               // A failed request skips the bank and balance stages entirely. The dashboard opens
               // with whatever data is already stored locally.
               pd.hide();
               Toast.makeText(getApplicationContext(),"Unable to load data." ,Toast.LENGTH_SHORT).show();
               openDashboard();
           }
       }){
           @Override
           protected Map<String, String> getParams() throws AuthFailureError {
               return  new HashMap<>();
           }
       };
       // Nothing in this method runs after queueing; all further work happens in the listeners.
       rQueue.add(strRequest);
    }

    /**
     * Second stage. It fetches one fixed bank-details file with no per-user part and refreshes, in
     * order, the payment, bank, collection, subscription, publication, feedback, user type and
     * many reason and status lookup tables. getAgentBalanceAgentCode is called at the end of the
     * try and from its catch. A Volley error opens the dashboard directly instead.
     */
    private void getPaymentBankModeAndType() {
      RequestQueue rQueue = AppController.getInstance().getRequestQueue();
      StringRequest strRequest = new StringRequest(Request.Method.GET, "https://apps.newsdesk.example/news_apps/Jsons/BankDetails/BankDetails.json", new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
              Log.i("paymeny mode response ",response);
              try {
                  SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm");
                  Date d = new Date();
                  // Stored in the strDate field rather than a local. PaymentMode, AgentBanksDate,
                  // RemittanceBanksDate and CollectionType all receive this single value.
                  strDate = sdf.format(d);
                  JSONObject obj = new JSONObject(response);
                  JSONArray paymentMode = obj.getJSONArray("PaymentMode");
                  pd.setTitle("Please wait,data is being loaded .....4/13");
                  Log.i("response ::", "Please wait,data is being loaded .....4/13");
                  pd.setMessage("PaymentMode is being loaded...");
                  // Payment mode ids and names are copied as given, without the "null"
                  // substitution used in the other stages, so a JSON null would be stored as the
                  // text "null". The same holds for banks, collection types, subscriptions,
                  // publications, feedback and user types.
                  if(paymentMode!=null && paymentMode.length()>0)
                  {
                      ArrayList<PaymentMode> arrPaymentModeList = new ArrayList<>();
                      for(int i =0; i<paymentMode.length();i++)
                      {
                          PaymentMode objPaymentMode = new PaymentMode();
                          objPaymentMode.setMode(paymentMode.getJSONObject(i).getString("mode"));
                          objPaymentMode.setId(paymentMode.getJSONObject(i).getString("id"));
                          arrPaymentModeList.add(objPaymentMode);
                      }
                      db.clearTable(DatabaseHandler.TB_PAYMENT_MODE);
                      db.syncPaymentMode(arrPaymentModeList);
                      // The key PaymentMode gets the timestamp only when the stored row count
                      // equals the parsed list size.
                      if(arrPaymentModeList.size() == db.recordsCount(DatabaseHandler.TB_PAYMENT_MODE))
                      {
                          shared_pref.edit().putString("PaymentMode", strDate).commit();
                      }
                  }
                  JSONArray paymentbanks = obj.getJSONArray("PaymentBanks");
                  pd.setTitle("Please wait,data is being loaded .....5/13");
                  Log.i("response ::", "Please wait,data is being loaded .....5/13");
                  pd.setMessage("PaymentBanks is being loaded...");
                  // Payment banks and remittance banks are both built as PaymentBanks objects with
                  // bank and id. They go to separate tables and separate timestamp keys,
                  // AgentBanksDate and RemittanceBanksDate.
                  if(paymentbanks!=null && paymentbanks.length()>0)
                  {
                      ArrayList<PaymentBanks> banks = new ArrayList<>();
                      for(int i =0; i<paymentbanks.length();i++)
                      {
                          PaymentBanks bank = new PaymentBanks();
                          bank.setBank(paymentbanks.getJSONObject(i).getString("bank"));
                          bank.setId(paymentbanks.getJSONObject(i).getString("id"));
                          banks.add(bank);
                      }
                      db.clearTable(DatabaseHandler.TB_BANK_INFO);
                      db.syncBankInfo(banks);
                      if(banks.size() == db.recordsCount(DatabaseHandler.TB_BANK_INFO))
                      {
                          shared_pref.edit().putString("AgentBanksDate", strDate).commit();
                      }
                  }
                  JSONArray rebanks = obj.getJSONArray("ReBanks");
                  pd.setTitle("Please wait,data is being loaded .....6/13");
                  Log.i("response ::", "Please wait,data is being loaded .....6/13");
                  pd.setMessage("ReBanks is being loaded...");
                  if(rebanks!=null && rebanks.length()>0)
                  {
                      ArrayList<PaymentBanks> banks = new ArrayList<>();
                      for(int i =0; i<rebanks.length();i++)
                      {
                          PaymentBanks bank = new PaymentBanks();
                          bank.setBank(rebanks.getJSONObject(i).getString("bank"));
                          bank.setId(rebanks.getJSONObject(i).getString("id"));
                          banks.add(bank);
                      }
                      db.clearTable(DatabaseHandler.TB_RE_BANK_INFO);
                      db.syncReBankInfo(banks);
                      if(banks.size() == db.recordsCount(DatabaseHandler.TB_RE_BANK_INFO))
                      {
                          shared_pref.edit().putString("RemittanceBanksDate", strDate).commit();
                      }
                  }
                  JSONArray colltypes = obj.getJSONArray("CollectionTypes");
                  pd.setTitle("Please wait,data is being loaded .....7/13");
                  Log.i("response ::", "Please wait,data is being loaded .....7/13");
                  pd.setMessage("CollectionTypes is being loaded...");
                  // Collection types carry collectiontype and id, and the CollectionType key gets
                  // the timestamp after a matching count.
                  if(colltypes!=null && colltypes.length()>0)
                  {
                      ArrayList<CollectionType> types = new ArrayList<>();
                      for(int i=0;i<colltypes.length();i++)
                      {
                          CollectionType type = new CollectionType();
                          type.setCollectiontype(colltypes.getJSONObject(i).getString("collectiontype"));
                          type.setId(colltypes.getJSONObject(i).getString("id"));
                          types.add(type);
                      }
                      db.clearTable(DatabaseHandler.TB_COLLECTION_TYPE);
                      db.syncCollectionType(types);
                      if(types.size() == db.recordsCount(DatabaseHandler.TB_COLLECTION_TYPE))
                      {
                          shared_pref.edit().putString("CollectionType", strDate).commit();
                      }
                  }
                  JSONArray subscribejson= obj.getJSONArray("Subscribe");
                  pd.setTitle("Please wait,data is being loaded .....8/13");
                  Log.i("response ::", "Please wait,data is being loaded .....8/13");
                  pd.setMessage("Subscribe is being loaded...");
                  // Subscriptions and publications are written without a timestamp key, so no
                  // preference records when they were last refreshed.
                  if(subscribejson!=null && subscribejson.length()>0)
                  {
                      ArrayList<CirSubcribes> cirSubcribes = new ArrayList<>();
                      for(int i=0;i<subscribejson.length();i++)
                      {
                          CirSubcribes subscribe = new CirSubcribes();
                          subscribe.setId(subscribejson.getJSONObject(i).getString("id"));
                          subscribe.setName(subscribejson.getJSONObject(i).getString("name"));
                          cirSubcribes.add(subscribe);
                      }
                      db.clearTable(DatabaseHandler.TB_SUBSCRIBE);
                      db.syncSubScribes(cirSubcribes);
                      db.recordsCount(DatabaseHandler.TB_SUBSCRIBE);
                  }
                  JSONArray Publications = obj.getJSONArray("Publication");
                  pd.setTitle("Please wait,data is being loaded .....9/13");
                  Log.i("response ::", "Please wait,data is being loaded .....9/13");
                  pd.setMessage("Publication is being loaded...");
                  if(Publications!=null && Publications.length()>0)
                  {
                      ArrayList<Publications> publications = new ArrayList<>();
                      for(int i=0;i<Publications.length();i++)
                      {
                          Publications publication = new Publications();
                          publication.setId(Publications.getJSONObject(i).getString("id"));
                          publication.setName(Publications.getJSONObject(i).getString("name"));
                          publications.add(publication);
                      }
                      db.clearTable(DatabaseHandler.TB_PUBLICATION);
                      db.syncPublications(publications);
                      db.recordsCount(DatabaseHandler.TB_PUBLICATION);
                  }
                  JSONArray Feedbacks = obj.getJSONArray("FeedbackTypes");
                  pd.setTitle("Please wait,data is being loaded .....10/13");
                  Log.i("response ::", "Please wait,data is being loaded .....10/13");
                  pd.setMessage("FeedbackTypes is being loaded...");
                  // Feedback types, and user types below, share the FeedbackTypes class with id
                  // and name, but each list goes to its own table.
                  if(Feedbacks!=null && Feedbacks.length()>0)
                  {
                      ArrayList<FeedbackTypes> feedbackTypes = new ArrayList<>();
                      for(int i=0;i<Feedbacks.length();i++)
                      {
                          FeedbackTypes types = new FeedbackTypes();
                          types.setId(Feedbacks.getJSONObject(i).getString("id"));
                          types.setName(Feedbacks.getJSONObject(i).getString("name"));
                          feedbackTypes.add(types);
                      }
                      db.clearTable(DatabaseHandler.TB_CIR_FEEDBACK);
                      db.syncFeedbackTypes(feedbackTypes);
                  }
                  JSONArray UserTypes = obj.getJSONArray("UserTypes");
                  pd.setTitle("Please wait,data is being loaded .....11/13");
                  Log.i("response ::", "Please wait,data is being loaded .....11/13");
                  pd.setMessage("UserTypes is being loaded...");
                  if(UserTypes!=null && UserTypes.length()>0)
                  {
                      ArrayList<FeedbackTypes> types = new ArrayList<>();
                      for(int i=0;i<UserTypes.length();i++)
                      {
                          FeedbackTypes userTypes = new FeedbackTypes();
                          userTypes.setId(UserTypes.getJSONObject(i).getString("id"));
                          userTypes.setName(UserTypes.getJSONObject(i).getString("name"));
                          types.add(userTypes);
                      }
                      db.clearTable(DatabaseHandler.TB_USER_TYPE);
                      db.syncUserTypes(types);
                  }
                  JSONArray Reason = obj.getJSONArray("Reason");
                  pd.setTitle("Please wait,data is being loaded .....12/13");
                  Log.i("response ::", "Please wait,data is being loaded .....12/13");
                  pd.setMessage("Reason is being loaded...");
                  // From here to the end, every reason and status list is mapped into SRDInfo's
                  // code and name slots, with a single space replacing a "null" value. Reason and
                  // PReason read id and name.
                  if(Reason!=null && Reason.length()>0)
                  {
                         ArrayList<SRDInfo> srdInfos =new ArrayList<>();
                         for(int i=0;i<Reason.length();i++)
                         {
                             SRDInfo objSRDInfo = new SRDInfo();
                             objSRDInfo.setmDivisioncode(Reason.getJSONObject(i).getString("id").equals("null") ? " ":Reason.getJSONObject(i).getString("id"));
                             objSRDInfo.setmDivisionname(Reason.getJSONObject(i).getString("name").equals("null") ? " ":Reason.getJSONObject(i).getString("name"));
                             srdInfos.add(objSRDInfo);
                         }
                        db.clearTable(DatabaseHandler.TB_REASON);
                         db.addReasonOptimized(srdInfos);
                  }
                  JSONArray PReason = obj.getJSONArray("PReason");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  Log.i("response ::", "Please wait,data is being loaded .....13/13");
                  pd.setMessage("PReason is being loaded...");
                  if(PReason!=null && PReason.length()>0)
                  {
                      ArrayList<SRDInfo> srdInfos =new ArrayList<>();
                      for(int i=0;i<PReason.length();i++)
                      {
                          SRDInfo objSRDInfo = new SRDInfo();
                          objSRDInfo.setmDivisioncode(PReason.getJSONObject(i).getString("id").equals("null") ? " ":PReason.getJSONObject(i).getString("id"));
                          objSRDInfo.setmDivisionname(PReason.getJSONObject(i).getString("name").equals("null") ? " ":PReason.getJSONObject(i).getString("name"));
                          srdInfos.add(objSRDInfo);
                      }
                      db.clearTable(DatabaseHandler.TB_DROP_REASON);
                      db.addDropReasonOptimized(srdInfos);
                  }
                  JSONArray ApprovedStatus = obj.getJSONArray("ApprovedStatus");
                  Log.i("response ::", "Please wait,data is being loaded .....14/13");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  pd.setMessage("Approved Status is being loaded...");
                  // Approved statuses read id and name, like Reason and PReason, and go to their
                  // own table.
                  if(ApprovedStatus!=null && ApprovedStatus.length()>0)
                  {
                      ArrayList<SRDInfo> srdInfos =new ArrayList<>();
                      for(int i=0;i<ApprovedStatus.length();i++)
                      {
                          SRDInfo objSRDInfo = new SRDInfo();
                          objSRDInfo.setmDivisioncode(ApprovedStatus.getJSONObject(i).getString("id").equals("null") ? " ":ApprovedStatus.getJSONObject(i).getString("id"));
                          objSRDInfo.setmDivisionname(ApprovedStatus.getJSONObject(i).getString("name").equals("null") ? " ":ApprovedStatus.getJSONObject(i).getString("name"));
                          srdInfos.add(objSRDInfo);
                      }
                      db.clearTable(DatabaseHandler.TB_APPROVED_STATUS);
                      db.addApprovedStatusOptimized(srdInfos);
                  }
                  JSONArray non_reduced_reason = obj.getJSONArray("non_reduced_reason");
                  Log.i("response ::", "Please wait,data is being loaded .....15/13");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  pd.setMessage("non_reduced_reason is being loaded...");
                  // non_reduced_reason, cir_reason and increasing_reason all read rid and reason.
                  // They differ only in their target table and add method.
                  if(non_reduced_reason!=null && non_reduced_reason.length()>0)
                 {
                     ArrayList<SRDInfo> srdInfos =new ArrayList<>();
                     for(int i=0;i<non_reduced_reason.length();i++)
                     {
                         SRDInfo objSRDInfo = new SRDInfo();
                         objSRDInfo.setmDivisioncode(non_reduced_reason.getJSONObject(i).getString("rid").equals("null") ? " ":non_reduced_reason.getJSONObject(i).getString("rid"));
                         objSRDInfo.setmDivisionname(non_reduced_reason.getJSONObject(i).getString("reason").equals("null") ? " ":non_reduced_reason.getJSONObject(i).getString("reason"));
                         srdInfos.add(objSRDInfo);
                     }
                     db.clearTable(DatabaseHandler.TB_NON_REDUCED_REASON);
                     db.addNoNReducedReasonOptimized(srdInfos);
                 }
                  JSONArray cir_reason = obj.getJSONArray("cir_reason");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  Log.i("response ::", "Please wait,data is being loaded .....16/13");
                  pd.setMessage("cir reason is being loaded...");
                  if (cir_reason != null && cir_reason.length() > 0) {
                      ArrayList<SRDInfo> srdInfos = new ArrayList<>();
                      for (int i = 0; i < cir_reason.length(); i++) {
                          SRDInfo objSRDInfo = new SRDInfo();
                          objSRDInfo.setmDivisioncode(cir_reason.getJSONObject(i).getString("rid").equals("null") ? " " : cir_reason.getJSONObject(i).getString("rid"));
                          objSRDInfo.setmDivisionname(cir_reason.getJSONObject(i).getString("reason").equals("null") ? " " : cir_reason.getJSONObject(i).getString("reason"));
                          srdInfos.add(objSRDInfo);
                      }
                      db.clearTable(DatabaseHandler.TB_CIR_REASON);
                      db.addCirReasonOptimized(srdInfos);
                  }
                     JSONArray increasing_reason = obj.getJSONArray("increasing_reason");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  Log.i("response ::", "Please wait,data is being loaded .....17/13");
                  pd.setMessage("cir reason is being loaded...");
                  if (increasing_reason != null && increasing_reason.length() > 0) {
                      ArrayList<SRDInfo> srdInfos = new ArrayList<>();
                      for (int i = 0; i < increasing_reason.length(); i++) {
                          SRDInfo objSRDInfo = new SRDInfo();
                          objSRDInfo.setmDivisioncode(increasing_reason.getJSONObject(i).getString("rid").equals("null") ? " " : increasing_reason.getJSONObject(i).getString("rid"));
                          objSRDInfo.setmDivisionname(increasing_reason.getJSONObject(i).getString("reason").equals("null") ? " " : increasing_reason.getJSONObject(i).getString("reason"));
                          srdInfos.add(objSRDInfo);
                      }
                      db.clearTable(DatabaseHandler.TB_INC_REASON);
                      db.addIncReasonOptimized(srdInfos);
                  }
                  JSONArray units = obj.getJSONArray("units");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  Log.i("response ::", "Please wait,data is being loaded .....18/13");
                  pd.setMessage("units is being loaded...");
                  // Each unit carries four fields, and each falls back to a space. As with
                  // schemes, the inner try turns an entry or write failure into an "Error" toast
                  // and moves on to tcreason. A missing units key still aborts to the outer catch.
                  if(units!=null ){
                      try {
                          if (units.length() > 0) {
                              ArrayList<Units> arrUnits = new ArrayList<>();
                              for (int i = 0; i < units.length(); i++) {
                                  Units objUnit = new Units();
                                  objUnit.setUnitcode(units.getJSONObject(i).getString("unitcode").equals("null") ? " " : units.getJSONObject(i).getString("unitcode"));
                                  objUnit.setUnitname(units.getJSONObject(i).getString("unitname").equals("null") ? " " : units.getJSONObject(i).getString("unitname"));
                                  objUnit.setBranchcode(units.getJSONObject(i).getString("branchcode").equals("null") ? " " : units.getJSONObject(i).getString("branchcode"));
                                  objUnit.setStatecode(units.getJSONObject(i).getString("statecode").equals("null") ? " " : units.getJSONObject(i).getString("statecode"));
                                  arrUnits.add(objUnit);
                              }
                              db.clearTable(DatabaseHandler.TB_UNITS);
                              db.addUnitsOptimized(arrUnits);
                          }
                      }catch(Exception ex)
                      {
                          Toast.makeText(AutoSyncActivity.this,"Error" ,Toast.LENGTH_SHORT).show();
                      }
                  }
                  JSONArray tcReason = obj.getJSONArray("tcreason");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  Log.i("response ::", "Please wait,data is being loaded .....19/13");
                  pd.setMessage("units is being loaded...");
                    // tcreason, and tcstatus below, read id and description into the code and name
                    // slots, each inside its own try with an "Error" toast.
                    if(tcReason!=null )
                  {
                      try {
                          if (tcReason.length() > 0) {
                              ArrayList<SRDInfo> srdInfos = new ArrayList<>();
                              for (int i = 0; i < tcReason.length(); i++) {
                                  SRDInfo objSRDInfo = new SRDInfo();
                                  objSRDInfo.setmDivisioncode(tcReason.getJSONObject(i).getString("id").equals("null") ? " " : tcReason.getJSONObject(i).getString("id"));
                                  objSRDInfo.setmDivisionname(tcReason.getJSONObject(i).getString("description").equals("null") ? " " : tcReason.getJSONObject(i).getString("description"));
                                  srdInfos.add(objSRDInfo);
                              }
                              db.clearTable(DatabaseHandler.TB_TCREASON);
                              db.addTCReasonOptimized(srdInfos);
                          }
                      }catch(Exception ex)
                      {
                          Toast.makeText(AutoSyncActivity.this,"Error" ,Toast.LENGTH_SHORT).show();
                      }
                  }
                  JSONArray tcStatus = obj.getJSONArray("tcstatus");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  Log.i("response ::", "Please wait,data is being loaded .....19/13");
                  pd.setMessage("units is being loaded...");
                  if(tcStatus!=null)
                  {
                      try {
                          if (tcStatus.length() > 0) {
                              ArrayList<SRDInfo> srdInfos = new ArrayList<>();
                              for (int i = 0; i < tcStatus.length(); i++) {
                                  SRDInfo objSRDInfo = new SRDInfo();
                                  objSRDInfo.setmDivisioncode(tcStatus.getJSONObject(i).getString("id").equals("null") ? " " : tcStatus.getJSONObject(i).getString("id"));
                                  objSRDInfo.setmDivisionname(tcStatus.getJSONObject(i).getString("description").equals("null") ? " " : tcStatus.getJSONObject(i).getString("description"));
                                  srdInfos.add(objSRDInfo);
                              }
                              db.clearTable(DatabaseHandler.TB_TCSTATUS);
                              db.addTCStatusOptimized(srdInfos);
                          }
                      }catch(Exception ex)
                      {
                          Toast.makeText(AutoSyncActivity.this,"Error" ,Toast.LENGTH_SHORT).show();
                      }
                  }
                  JSONArray bookingRejStatus = obj.getJSONArray("booking_reject_reason");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  Log.i("response ::", "Please wait,data is being loaded .....20/13");
                  pd.setMessage("units is being loaded...");
                    // Booking reject reasons add moduleinfo as a third field, held in SRDInfo's
                    // module info slot alongside rid and reason.
                    if(bookingRejStatus!=null )
                  {
                      try {
                          if (bookingRejStatus.length() > 0) {
                              ArrayList<SRDInfo> srdInfos = new ArrayList<>();
                              for (int i = 0; i < bookingRejStatus.length(); i++) {
                                  SRDInfo objSRDInfo = new SRDInfo();
                                  objSRDInfo.setmDivisioncode(bookingRejStatus.getJSONObject(i).getString("rid").equals("null") ? " " : bookingRejStatus.getJSONObject(i).getString("rid"));
                                  objSRDInfo.setmDivisionname(bookingRejStatus.getJSONObject(i).getString("reason").equals("null") ? " " : bookingRejStatus.getJSONObject(i).getString("reason"));
                                  objSRDInfo.setmModuleinfo(bookingRejStatus.getJSONObject(i).getString("moduleinfo").equals("null") ? " " : bookingRejStatus.getJSONObject(i).getString("moduleinfo"));
                                  srdInfos.add(objSRDInfo);
                              }
                              db.clearTable(DatabaseHandler.TB_BOOKING_REJ_REASON);
                              db.addBookingRejStatusOptimized(srdInfos);
                          }
                      }catch(Exception ex)
                      {
                          Toast.makeText(AutoSyncActivity.this,"Error" ,Toast.LENGTH_SHORT).show();
                      }
                  }
                  JSONArray sptlStatus = obj.getJSONArray("sptlstatus");
                  pd.setTitle("Please wait,data is being loaded .....13/13");
                  Log.i("response ::", "Please wait,data is being loaded .....20/13");
                  pd.setMessage("units is being loaded...");
                  // sptlstatus, and imp_status below, put statusname in the name slot and type in
                  // the module info slot.
                  if(sptlStatus!=null)
                  {
                      try {
                          if (sptlStatus.length() > 0) {
                              ArrayList<SRDInfo> srdInfos = new ArrayList<>();
                              for (int i = 0; i < sptlStatus.length(); i++) {
                                  SRDInfo objSRDInfo = new SRDInfo();
                                  objSRDInfo.setmDivisioncode(sptlStatus.getJSONObject(i).getString("id").equals("null") ? " " : sptlStatus.getJSONObject(i).getString("id"));
                                  objSRDInfo.setmDivisionname(sptlStatus.getJSONObject(i).getString("statusname").equals("null") ? " " : sptlStatus.getJSONObject(i).getString("statusname"));
                                  objSRDInfo.setmModuleinfo(sptlStatus.getJSONObject(i).getString("type").equals("null") ? " " : sptlStatus.getJSONObject(i).getString("type"));
                                  srdInfos.add(objSRDInfo);
                              }
                              db.clearTable(DatabaseHandler.TB_SPTLSTATUS);
                              db.addSPTLOptimized(srdInfos);
                          }
                      }catch(Exception ex)
                      {
                          Toast.makeText(AutoSyncActivity.this,"Error" ,Toast.LENGTH_SHORT).show();
                      }
                  }
                   JSONArray imp_status = obj.getJSONArray("imp_status");
                   pd.setTitle("Please wait,data is being loaded .....13/13");
                   Log.i("response ::", "Please wait,data is being loaded .....20/13");
                   pd.setMessage("units is being loaded...");
                   if(imp_status!=null)
                   {
                       try {
                           if (imp_status.length() > 0) {
                               ArrayList<SRDInfo> srdInfos = new ArrayList<>();
                               for (int i = 0; i < imp_status.length(); i++) {
                                   SRDInfo objSRDInfo = new SRDInfo();
                                   objSRDInfo.setmDivisioncode(imp_status.getJSONObject(i).getString("id").equals("null") ? " " : imp_status.getJSONObject(i).getString("id"));
                                   objSRDInfo.setmDivisionname(imp_status.getJSONObject(i).getString("statusname").equals("null") ? " " : imp_status.getJSONObject(i).getString("statusname"));
                                   objSRDInfo.setmModuleinfo(imp_status.getJSONObject(i).getString("type").equals("null") ? " " : imp_status.getJSONObject(i).getString("type"));
                                   srdInfos.add(objSRDInfo);
                               }
                               db.clearTable(DatabaseHandler.TB_IMPSTATUS);
                               db.addImpStatusOptimized(srdInfos);
                           }
                       }catch(Exception ex)
                       {
                           Toast.makeText(AutoSyncActivity.this,"Error" ,Toast.LENGTH_SHORT).show();
                       }
                   }
                  // Reached only if every section parsed or was contained by an inner catch. The
                  // dialog is still showing when the balance stage starts.
                  getAgentBalanceAgentCode();
              }
              catch(Exception ex){
                    // After a parse failure the dialog is hidden before the balance stage starts,
                    // so that stage runs without visible progress until it ends.
                    pd.hide();
                    getAgentBalanceAgentCode();
              }
          }
      }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
              // A failed request here skips the balance stage and opens the dashboard with the
              // tables refreshed so far.
              pd.hide();
              Toast.makeText(getApplicationContext(),"Unable to load data." ,Toast.LENGTH_SHORT).show();
              openDashboard();
          }
      }){
          @Override
          protected Map<String, String> getParams() throws AuthFailureError {
              return new HashMap<String, String>();
          }
      };
      rQueue.add(strRequest);
    }


    /**
     * Third stage. It fetches the per-employee balance file, replaces the balance table and opens
     * the dashboard. Unlike the first two stages, the response body is a bare JSON array. Every
     * outcome here, success, empty array, parse failure or network error, ends by launching
     * CommonDashboardActivity.
     */
    private void getAgentBalanceAgentCode() {
        RequestQueue rQueue= AppController.getInstance().getRequestQueue();
        // Re-reads the same package-named preferences file that onCreate opened, so empid comes
        // from the same store as in the first stage.
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        final String  strEmpId = shared_pref.getString("empid","-");
        // The file name is the empid with a _balance suffix, so an empid of 4711 requests
        // 4711_balance.json. A missing empid gives -_balance.json.
        StringRequest strRequest = new StringRequest(Request.Method.GET, "https://apps.newsdesk.example/news_apps/Jsons/Balance/"+strEmpId+"_balance.json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm");
                    Date d = new Date();
                    String strTime = sdf.format(d);
                    // A body that is not a JSON array throws here and goes to the catch, which
                    // still launches the dashboard.
                    JSONArray mainArray = new JSONArray(response);
                    if(mainArray.length()>0){
                        ArrayList<BalanceInfo> balanceInfoslist = new ArrayList<>();
                        for(int i=0;i<mainArray.length();i++){
                            BalanceInfo balanceinfo = new BalanceInfo();
                            balanceinfo.setBal_date(mainArray.getJSONObject(i).getString("bal_date"));
                            balanceinfo.setUnit_code(mainArray.getJSONObject(i).getString("unit_code"));
                            // The label joins agent_code and agentname, inserting a space after
                            // every dot in the name, so "A.B.NAME" becomes "A. B. NAME".
                            balanceinfo.setAgent_name(mainArray.getJSONObject(i).getString("agent_code") + " - " + mainArray.getJSONObject(i).getString("agentname").replace(".", ". "));
                            balanceinfo.setPre_balance(mainArray.getJSONObject(i).getString("pre_balance"));
                            balanceinfo.setCurrent_bill(mainArray.getJSONObject(i).getString("current_bill"));
                            balanceinfo.setTot_balance(mainArray.getJSONObject(i).getString("total_bal"));
                            // Only amount_collected is checked for "null", and it becomes "0"
                            // rather than a space. The other balance fields are copied unchanged,
                            // so a JSON null stays as the text "null".
                            if(!mainArray.getJSONObject(i).getString("amount_collected").equals("null")){
                                balanceinfo.setAmount_collected(mainArray.getJSONObject(i).getString("amount_collected"));
                            }else{
                                balanceinfo.setAmount_collected("0");
                            }
                            // The deposit fields read the keys spelled req_sec_deposite and
                            // sec_deposite.
                            balanceinfo.setReq_sec_deposit(mainArray.getJSONObject(i).getString("req_sec_deposite"));
                            balanceinfo.setAv_sec_deposit(mainArray.getJSONObject(i).getString("sec_deposite"));
                            balanceinfo.setStatus(mainArray.getJSONObject(i).getString("status"));
                            balanceinfo.setAgentcode(mainArray.getJSONObject(i).getString("agent_code"));
                            balanceInfoslist.add(balanceinfo);
                        }
                        db.clearTable(DatabaseHandler.TB_BALANCE_INFO);
                        db.syncBalanceInfo(balanceInfoslist);
                        // BalanceDetailsDate gets the timestamp only when the stored row count
                        // equals the number of parsed entries.
                        if(balanceInfoslist.size() == db.recordsCount(DatabaseHandler.TB_BALANCE_INFO))
                        {
                            shared_pref.edit().putString("BalanceDetailsDate", strTime).commit();
                        }
                        // The dialog is hidden before openDashboard. finish then leads to
                        // onDestroy, which dismisses it.
                        pd.hide();
                        openDashboard();
                    }
                    else{
                        // An empty array leaves the stored balance table as it was. openDashboard
                        // still runs, and onDestroy dismisses the dialog that is still showing.
                        showMessage(getApplicationContext(), "Sorry, Agent Balance Details are not available.");
                        openDashboard();
                    }
                }catch(Exception ex){
                    pd.hide();
                    // Launches the dashboard with the same menu extra that openDashboard passes,
                    // after the dialog has been hidden.
                    Intent launchDashboard = new Intent(AutoSyncActivity.this, CommonDashboardActivity.class);
                    launchDashboard.putExtra("menu", getIntent().getStringExtra("menu"));
                    startActivity(launchDashboard);
                }
                // Runs after every branch above; hiding a dialog that is already hidden has no
                // further effect.
                pd.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Ends the chain like the earlier error listeners, but with a message specific to
                // agent balances.
                pd.hide();
                Toast.makeText(getApplicationContext(),"No agent balance is available." ,Toast.LENGTH_SHORT).show();
                openDashboard();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
               Map<String, String> params = new HashMap<>();
                // Reads the same package-named preferences again, so the empid here matches the
                // one already placed in the URL.
                SharedPreferences sh = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
               params.put("empid", sh.getString("empid","-"));
               return  params;
            }
        };
        rQueue.add(strRequest);
    }
}
