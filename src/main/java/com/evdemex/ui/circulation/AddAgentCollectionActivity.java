/*
 * Records one cash or instrument collection from a field agent: onCreate fills the spinners from
 * the local database, with a placeholder at index 0 and id arrays that line up with each list.
 * Picking an agent in the searchable spinner fills the mobile-number list and the balance fields,
 * and sets prebalance, totalbal, net_balance and unit_code. Those fields, the photo in img, the
 * OTP reply in sent_otp_server, and record_id, lat and lng are read later when the record is
 * built. Submit runs validation, then a confirmation dialog, then either submitDataToServer (which
 * also writes the local row on success) or OfflineStorage when there is no connection. An agent
 * must be selected before OTP or submit, because both parse the agent code from the selected
 * label.
 */
package com.evdemex.ui.circulation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.GPSTracker;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.Agents;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.NetworkUtil;
import com.evdemex.widget.TouchImageView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for entering one agent collection. The fields hold the widgets plus values captured
 * during agent selection, OTP sending and photo picking, which the submit paths read back later.
 */
public class AddAgentCollectionActivity extends BaseActivity {

    Spinner spAgent1, spNum, spPaymentMode, spCollectionType, spPaymentBank;
    SearchableSpinner search_spinner_agent;
    Button btnAgentSubmit, btnSubmit, btnOPT;
    TextView tvFUD, tvPamentDate, tvDate, tvCashSec, tvClose;
    EditText etPreBalance, etAmount, etRemarks, etCurrentBill, etTotalBalance, etReqSec, etAvaSec, etAmountCollected, etInstrumentNo, etOPT, etNetBalance;
    String[] spdata;
    /**
     * These arrays share spdata's indexing: one slot per agent from getAgentInfo plus a
     * placeholder at index 0. A spinner position therefore indexes straight into any of them. A
     * mobileno entry can hold several numbers separated by commas.
     */
    String[] mobileno, agent_code, unitcode, dis_name;
    String[] bank;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    DatabaseHandler db;
    ProgressDialog pd;

    JSONArray jsonArray;
    /**
     * Set once in onCreate from the current time in milliseconds. Joined with the employee id as
     * empid_timestamp, it forms both the record key and the image file name, so every submit from
     * this screen instance reuses the same key.
     */
    String record_id;
    String unit_code;

    /**
     * Request codes that tell the gallery and camera results apart in onActivityResult.
     */
    private static final int PICTURE_TAKEN_FROM_GALLERY = 999;
    private static final int CAMERA_REQUEST = 1888;
    Bitmap bitMapImg;
    ImageView ivImage, ivImagePreview;
    /**
     * Latest bitmap from the camera or gallery. It is shown in the small preview and in the
     * full-screen overlay.
     */
    private Bitmap photo;
    RelativeLayout rlPreview;
    TouchImageView ivImagePreviewFullScreen;
    LinearLayout ll;

    ArrayList<AgentInfo> alAgnetInfo = null;
    ArrayList<Agents> alAgents;

    /**
     * Id arrays aligned with the display arrays modes, ctypes and bank. Index 0 holds "-1" for the
     * "--Select--" placeholder, so a selected spinner position maps directly to the id sent or
     * stored. They stay null when the matching table is empty.
     */
    String[] mode_ids = null;
    String[] ctype_ids = null;
    String[] bank_ids = null;
    String[] ctypes = null;
    String[] modes = null;
    String[] indent = null;
    /**
     * checkIndent applies its amount limits only while this is at most 10.
     */
    int indent_val = 11;
    /**
     * Raw comma-separated number list of the selected agent, stored with the offline record as the
     * OTP mobile numbers.
     */
    String comma_mnos;

    /**
     * Base64 JPEG of the chosen photo, or null until one is taken. Both submit paths put the
     * bundled profile image here when it is still null.
     */
    String img = null, conversationStatus = null;
    TableRow trRemittanceStatus, trConversionStatus;

    TableLayout tl2, tlCashSec;
    Spinner spConversionStatus;
    /**
     * Tells the shared date picker which view to write to: 1 means the payment date, 0 means the
     * collection date.
     */
    int date_fg = 0;
    /**
     * Body of the last OTP response, empty until one arrives. It is sent as-is in opt_sent and
     * stored as the sent value offline.
     */
    String sent_otp_server = "";
    boolean send_otp_fg = false;
    Uri selectedImage;
    GPSTracker gps;
    /**
     * Stay "0.0" when getLocation cannot read a position.
     */
    String lat = "0.0", lng = "0.0";

    /**
     * String copies of values from the selected agent's local balance record, set in the agent
     * listener. totalbal stays null until a balance loads, and validation blocks submit on that.
     */
    String prebalance, totalbal, net_balance, currentbill, reqsec, avasec, collected_amount;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_add_collection);

        // The database and the location read come before any view setup. Location is read only
        // here, so lat and lng reflect where the screen was opened, not where the record is
        // submitted.
        db = new DatabaseHandler(this);
        getLocation();

        ivImagePreviewFullScreen = (TouchImageView) findViewById(R.id.ivImagePreviewFullScreen);

        trRemittanceStatus = (TableRow) findViewById(R.id.trRemittanceStatus);
        trConversionStatus = (TableRow) findViewById(R.id.trConversionStatus);
        tl2 = (TableLayout) findViewById(R.id.tl2);
        tlCashSec = (TableLayout) findViewById(R.id.tlCashSec);
        tvCashSec = (TextView) findViewById(R.id.tvCashSec);
        tvClose = (TextView) findViewById(R.id.tvClose);
        rlPreview = (RelativeLayout) findViewById(R.id.rlPreview);
        trRemittanceStatus.setVisibility(View.GONE);

        // Millisecond timestamp used as this screen's record key suffix.
        record_id = System.currentTimeMillis() + "";
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Agent Collection");
        setSupportActionBar(toolbar);
        // The home arrow is handled in onOptionsItemSelected, which just finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Calendar newCalendar = Calendar.getInstance();
        spAgent1 = (Spinner) findViewById(R.id.spAgent);
        spPaymentBank = (Spinner) findViewById(R.id.spPaymentBank);
        search_spinner_agent = (SearchableSpinner) findViewById(R.id.search_spinner_agent);
        ivImage = (ImageView) findViewById(R.id.ivImage);
        ivImagePreview = (ImageView) findViewById(R.id.ivImagePreview);
        // Tapping the small preview opens the full-screen overlay with the current photo; tvClose
        // hides it again. If no photo is set yet, photo is null and the overlay shows no bitmap.
        ivImagePreview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPreview.setVisibility(View.VISIBLE);
                ivImagePreviewFullScreen.setImageBitmap(photo);
            }
        });
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPreview.setVisibility(View.GONE);
            }
        });
        tvFUD = (TextView) findViewById(R.id.tvFUD);
        tvPamentDate = (TextView) findViewById(R.id.tvPamentDate);
        tvDate = (TextView) findViewById(R.id.tvDate);
        // Defaults the collection date to today as yyyy-MM-dd. Calendar months are zero-based,
        // hence the +1: month index 2 is written as 03.
        tvDate.setText(String.format(Locale.US, "%04d-%02d-%02d", newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH) + 1, newCalendar.get(Calendar.DAY_OF_MONTH)));
        spNum = (Spinner) findViewById(R.id.spNum);
        spConversionStatus = (Spinner) findViewById(R.id.spConversionStatus);
        spPaymentMode = (Spinner) findViewById(R.id.spPaymentMode);
        spCollectionType = (Spinner) findViewById(R.id.spCollectionType);
        btnAgentSubmit = (Button) findViewById(R.id.btnAgentSubmit);
        btnOPT = (Button) findViewById(R.id.btnOPT);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        etPreBalance = (EditText) findViewById(R.id.etPreBalance);
        etPreBalance.setText("");
        etOPT = (EditText) findViewById(R.id.etOPT);
        etNetBalance = (EditText) findViewById(R.id.etNetBalance);
        etNetBalance.setText("");

        // Each of these focus listeners hides the soft keyboard when its field loses focus.
        etOPT.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        etAmount = (EditText) findViewById(R.id.etAmount);
        etAmount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });

        etRemarks = (EditText) findViewById(R.id.etRemarks);
        etRemarks.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }
        });
        etCurrentBill = (EditText) findViewById(R.id.etCurrentBill);
        etTotalBalance = (EditText) findViewById(R.id.etTotalBalance);
        etTotalBalance.setText("");
        etReqSec = (EditText) findViewById(R.id.etReqSec);
        etAvaSec = (EditText) findViewById(R.id.etAvaSec);

        etAmountCollected = (EditText) findViewById(R.id.etAmountCollected);
        etAmountCollected.setText("");
        etInstrumentNo = (EditText) findViewById(R.id.etInstrumentNo);

        // A null or empty result means agent data has not been synced. Both agent spinners are
        // then left without an adapter, and later getSelectedItem calls return null.
        alAgnetInfo = db.getAgentInfo();

        if (alAgnetInfo != null) {

            if (alAgnetInfo.size() > 0) {
                // Each array gets one extra slot so index 0 can hold the placeholder shown before
                // a choice.
                agent_code = new String[alAgnetInfo.size() + 1];
                mobileno = new String[alAgnetInfo.size() + 1];
                unitcode = new String[alAgnetInfo.size() + 1];
                spdata = new String[alAgnetInfo.size() + 1];
                dis_name = new String[alAgnetInfo.size() + 1];
                indent = new String[alAgnetInfo.size() + 1];
                agent_code[0] = "Select Agent";
                mobileno[0] = "Select Mobile";
                unitcode[0] = "Select Unit Code";
                spdata[0] = "Select Agent";
                dis_name[0] = "Select Agent";
                indent[0] = "Select Indent";
                for (int i = 0; i < alAgnetInfo.size(); i++) {
                    agent_code[i + 1] = alAgnetInfo.get(i).getAgent_name();
                    mobileno[i + 1] = alAgnetInfo.get(i).getMobile_no();
                    unitcode[i + 1] = alAgnetInfo.get(i).getUnitCode();
                    dis_name[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName();
                    // The searchable label is the code-name text with a space after each dot, then
                    // " - " and the habitation. Later code splits it on "-": part 0 is read as the
                    // agent code, part 1 as the name and part 2 as the habitation. So the
                    // code-name text is expected to contain one hyphen.
                    spdata[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName().replace(".", ". ") + " - " + alAgnetInfo.get(i).getHabitationName();
                }

                // spAgent1 lists plain agent names, while the searchable spinner, which uses
                // spdata, drives every selection-dependent step below.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_style, agent_code);


                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spAgent1.setAdapter(adapter);


                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                        R.layout.support_simple_spinner_dropdown_item, spdata);

                // adapter1 backs the searchable spinner with the spdata labels.
                search_spinner_agent.setAdapter(adapter1);
            } else {
                Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
        }
        spPaymentMode.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int positionOne, long id) {

                // Position 0 is the placeholder and leaves the section's visibility unchanged.
                // "Cash" hides the instrument section; any other mode shows it.
                if (positionOne != 0) {

                    if (spPaymentMode.getSelectedItem().toString().equals("Cash")) {
                        tvCashSec.setVisibility(View.GONE);
                        tlCashSec.setVisibility(View.GONE);
                    } else {
                        tvCashSec.setVisibility(View.VISIBLE);
                        tlCashSec.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        search_spinner_agent.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int positionOne, long id) {

                // Position 0 is the "Select Agent" placeholder, so nothing is loaded for it.
                if (positionOne != 0) {

                    trConversionStatus.setVisibility(View.GONE);

                    // The agent's comma-separated numbers become the OTP number choices. For
                    // example, "a,b" yields two entries in spNum.
                    String[] nums = mobileno[positionOne].split(",");

                    comma_mnos = mobileno[positionOne];

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddAgentCollectionActivity.this, R.layout.spinner_style, nums);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spNum.setAdapter(adapter);

                    // The agent code is the text before the first hyphen of the label, trimmed. It
                    // is the key for the balance record and both local sums below.
                    String[] sel = search_spinner_agent.getSelectedItem().toString().split("-");
                    BalanceInfo balaceInfo = db.getBalaceInfo(sel[0].trim());

                    // The net balance is the stored total balance minus the sum of collections
                    // recorded locally for this agent. For example, a total of 1500 and a local
                    // sum of 400.0 display as 1100.00.
                    double sumAmountCollected, net_balance_d;

                    if (balaceInfo != null) {
                        if (balaceInfo.getPre_balance() != null) {
                            try {
                                // Double.parseDouble throws NullPointerException for a null value
                                // and NumberFormatException for text that is not a number. Both
                                // handlers below clear the four fields and ask for a balance sync.
                                etPreBalance.setText(getResources().getString(R.string.rs_symbol) + Double.parseDouble(balaceInfo.getPre_balance()));
                                prebalance = balaceInfo.getPre_balance();
                                etTotalBalance.setText(getResources().getString(R.string.rs_symbol) + Double.parseDouble(balaceInfo.getTot_balance()));
                                totalbal = balaceInfo.getTot_balance();
                                sumAmountCollected = db.getSumAmountCollected(sel[0].trim());
                                // Shows the local collected sum and, after the SD label, the sum
                                // returned by db.getSumAmountDeposit for the same agent code.
                                etAmountCollected.setText(getResources().getString(R.string.rs_symbol) + sumAmountCollected + " SD " + getResources().getString(R.string.rs_symbol) + db.getSumAmountDeposit(sel[0].trim()));
                                // collected_amount comes from the balance record itself, not from
                                // the displayed local sum.
                                collected_amount = balaceInfo.getAmount_collected();
                                net_balance_d = Double.parseDouble(balaceInfo.getTot_balance()) - sumAmountCollected;
                                etNetBalance.setText(getResources().getString(R.string.rs_symbol) + String.format("%.2f", net_balance_d));
                                // Kept as plain text for the offline record.
                                net_balance = "" + net_balance_d;

                            } catch (NullPointerException e) {
                                BaseActivity.showMessage(AddAgentCollectionActivity.this, "Please sync. balance info.");
                                etPreBalance.setText("");
                                etTotalBalance.setText("");
                                etAmountCollected.setText("");
                                etNetBalance.setText("");

                            } catch (Exception e) {
                                BaseActivity.showMessage(AddAgentCollectionActivity.this, "Please sync. balance info.");
                                etPreBalance.setText("");
                                etTotalBalance.setText("");
                                etAmountCollected.setText("");
                                etNetBalance.setText("");
                            }
                        } else {
                            BaseActivity.showMessage(AddAgentCollectionActivity.this, "Please sync. balance info.");
                            etPreBalance.setText("");
                            etTotalBalance.setText("");
                            etAmountCollected.setText("");
                            etNetBalance.setText("");
                        }
                    } else {
                        BaseActivity.showMessage(AddAgentCollectionActivity.this, "Please sync. balance info.");
                        etPreBalance.setText("");
                        etTotalBalance.setText("");
                        etAmountCollected.setText("");
                        etNetBalance.setText("");
                    }


                    // unit_code is taken from the agent list even when no balance was loaded, so
                    // it is always set once an agent is picked.
                    unit_code = unitcode[positionOne];

                    // A status other than "Active" outlines the four balance fields in red. A null
                    // status leaves their backgrounds as the previous agent set them.
                    if (balaceInfo != null && balaceInfo.getStatus() != null) {
                        if (!balaceInfo.getStatus().equals("Active")) {
                            etPreBalance.setBackgroundResource(R.drawable.bg_red_line);
                            etTotalBalance.setBackgroundResource(R.drawable.bg_red_line);
                            etAmountCollected.setBackgroundResource(R.drawable.bg_red_line);
                            etNetBalance.setBackgroundResource(R.drawable.bg_red_line);
                        } else {
                            etPreBalance.setBackgroundResource(R.drawable.bg_editbox);
                            etTotalBalance.setBackgroundResource(R.drawable.bg_editbox);
                            etAmountCollected.setBackgroundResource(R.drawable.bg_editbox);
                            etNetBalance.setBackgroundResource(R.drawable.bg_editbox);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Payment modes get a "--Select--" entry with id "-1" at index 0. With no rows, the
        // spinner keeps no adapter and mode_ids stays null.
        ArrayList<HashMap<String, String>> al = db.getPaymentModesIds();
        if (al != null) {
            if (al.size() > 0) {
                modes = new String[al.size() + 1];
                mode_ids = new String[al.size() + 1];
                modes[0] = "--Select--";
                mode_ids[0] = "-1";
                for (int i = 0; i < al.size(); i++) {
                    modes[i + 1] = al.get(i).get("mode");
                    mode_ids[i + 1] = al.get(i).get("mode_id");
                }

                if (modes.length > 0) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_style, modes);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPaymentMode.setAdapter(adapter);
                }
            }
        }

        // Collection types follow the same pattern: a placeholder with id "-1" at index 0.
        al = db.getCollectionTypeIds();
        if (al != null) {
            if (al.size() > 0) {
                ctypes = new String[al.size() + 1];
                ctype_ids = new String[al.size() + 1];
                ctypes[0] = "--Select--";
                ctype_ids[0] = "-1";
                for (int i = 0; i < al.size(); i++) {
                    ctypes[i + 1] = al.get(i).get("collection_type");
                    ctype_ids[i + 1] = al.get(i).get("collection_id");
                }

                if (ctypes.length > 0) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_style, ctypes);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spCollectionType.setAdapter(adapter);
                }
            }
        }


        // An OTP is requested only when a number is selected, NetworkUtil reports Wi-Fi or mobile
        // data, and an amount is entered. The amount only gates the request; otp_send posts just
        // the number.
        btnOPT.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spNum.getSelectedItem() != null && !spNum.getSelectedItem().toString().contains("Select")) {
                    if (NetworkUtil.getConnectivityStatusString(AddAgentCollectionActivity.this).equals("Wifi enabled")) {
                        if (etAmount.getText().toString() != null && etAmount.getText().toString().length() > 0) {
                            otp_send(spNum.getSelectedItem().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "Please enter Amount.", Toast.LENGTH_LONG).show();
                        }
                    } else if (NetworkUtil.getConnectivityStatusString(AddAgentCollectionActivity.this).equals("Mobile data enabled")) {
                        if (etAmount.getText().toString() != null && etAmount.getText().toString().length() > 0) {
                            otp_send(spNum.getSelectedItem().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "Please enter Amount.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry, you have no internet to send OTP", Toast.LENGTH_LONG).show();
                    }
                } else {
                    BaseActivity.showMessage(AddAgentCollectionActivity.this, "Please select Agent.");
                }
            }
        });

        // One DatePickerDialog serves both date fields. date_fg, set by whichever view was tapped,
        // decides where the picked date is written.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar.set keeps the current time of day, but only the date part is formatted.
                newDate.set(year, monthOfYear, dayOfMonth);
                if (date_fg == 1) {
                    tvPamentDate.setText(dateFormatter.format(newDate.getTime()));
                } else {
                    tvDate.setText(dateFormatter.format(newDate.getTime()));
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tvPamentDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                date_fg = 1;
                // Capping the picker at the current time prevents choosing a future payment date.
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });

        tvDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                date_fg = 0;
                // The same cap applies to the collection date.
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });


        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // validation shows either an error or the confirmation dialog that leads to the
                // submit paths.
                validation();
            }
        });

        ivImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                photoOptions();
            }
        });

        // Banks follow the same pattern: a placeholder with id "-1" at index 0. For cash entries
        // the bank usually stays at index 0 and "-1" is sent.
        al = db.getBankNameIds();
        if (al != null) {
            if (al.size() > 0) {
                String[] bank = new String[al.size() + 1];
                bank_ids = new String[al.size() + 1];
                bank[0] = "--Select--";
                bank_ids[0] = "-1";
                for (int i = 0; i < al.size(); i++) {
                    bank[i + 1] = al.get(i).get("bank_name");
                    bank_ids[i + 1] = al.get(i).get("bank_id");
                }

                if (bank.length > 0) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_style, bank);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPaymentBank.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * Captures the layout's drawing cache as a JPEG at quality 90 into a fixed file on external
     * storage, overwriting it each time. It then registers a copy with MediaStore and shows the
     * path. Any failure is only printed.
     */
    @SuppressWarnings("unused")
    void saveImage() {
        /*To take a screenshot*/
        ll = (LinearLayout) findViewById(R.id.ll);
        ll.setDrawingCacheEnabled(true);
        bitMapImg = ll.getDrawingCache();
        FileOutputStream fos = null;
        try {
            File sd = Environment.getExternalStorageDirectory();
            String dest = sd.toString();
            File dir1 = new File(dest + "/Haa" + "/SubHaa");
            dir1.mkdirs();
            File dest1 = new File(dest + "/Haa" + "/SubHaa" + "/image.jpg");
            //Here it Stores the Screenshot in external storage
            fos = new FileOutputStream(dest1);
            bitMapImg.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            MediaStore.Images.Media.insertImage(getContentResolver(), dest1.getAbsolutePath(), dest1
                    .getName(), dest1.getName());
            Toast.makeText(getApplicationContext(), "File is Saved in  " + dest1, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard for the window that owns the given view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Posts one collection record with Volley. On success it writes the local row, passes each
     * comma-separated token of the response to db.updateAgentCollection, and calls db.removeImage
     * for the same record key before closing. On error it only closes the progress dialog and
     * shows a message; nothing is stored locally on that path.
     */
    private void submitDataToServer() {

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait, data is being submitted.");
        pd.show();

        jsonArray = new JSONArray();

        RequestQueue mRequestQueue = AppController.getInstance().getRequestQueue();

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://apps.example/field_apps/mobile/mobile_collection",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The employee id defaults to "-" when none is stored in the preferences.
                        SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                        String emp_id = pref.getString("empid", "-");

                        // The order matters: the local row is inserted before the response tokens
                        // are handed to updateAgentCollection and before removeImage targets the
                        // same key.
                        OfflineStorage();

                        String[] arr = response.split(",");

                        for (int i = 0; i < arr.length; i++) {
                            db.updateAgentCollection(arr[i]);
                        }

                        db.removeImage(DatabaseHandler.TB_AGENT_COLLECTION, emp_id + "_" + record_id);

                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Data is not submitted. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                String emp_id = pref.getString("empid", "-");

                // Any JSON error is ignored. jsonArray then stays the empty array created at the
                // start, so collection_data is sent as [].
                try {
                    JSONObject jsonObj = new JSONObject();

                    jsonObj.put("unit_code", unit_code);
                    // The agent code is read from the selected label the same way as in the agent
                    // listener.
                    jsonObj.put("agent_code", search_spinner_agent.getSelectedItem().toString().split("-")[0].trim());
                    jsonObj.put("pre_balance", prebalance);
                    // The current bill is always sent as "0".
                    jsonObj.put("current_bill", "0");
                    jsonObj.put("total_bal", totalbal);
                    jsonObj.put("collection_date", tvDate.getText().toString());
                    jsonObj.put("collected_amount", etAmount.getText().toString());
                    // The spinner position indexes the aligned id array, so an unchosen entry
                    // sends "-1".
                    jsonObj.put("payment_mode", mode_ids[spPaymentMode.getSelectedItemPosition()]);
                    jsonObj.put("payment_date", tvPamentDate.getText().toString());
                    jsonObj.put("collection_type", ctype_ids[spCollectionType.getSelectedItemPosition()]);
                    jsonObj.put("collected_by", emp_id);
                    // Empty when no OTP response has arrived.
                    jsonObj.put("opt_sent", "" + sent_otp_server);
                    jsonObj.put("opt", etOPT.getText().toString());
                    // The image file name is the record key plus .jpg, matching empid_timestamp.
                    jsonObj.put("image_path", emp_id + "_" + record_id + ".jpg");
                    jsonObj.put("created_by", emp_id);
                    // Both created_on and updated_on take the collection date text, not the
                    // current time.
                    jsonObj.put("created_on", tvDate.getText().toString());
                    jsonObj.put("updated_on", tvDate.getText().toString());
                    jsonObj.put("remarks", etRemarks.getText().toString());
                    jsonObj.put("instrumentno", etInstrumentNo.getText().toString());
                    jsonObj.put("bank", bank_ids[spPaymentBank.getSelectedItemPosition()]);
                    jsonObj.put("empid_timestamp", emp_id + "_" + record_id);
                    jsonObj.put("lat", lat);
                    jsonObj.put("lng", lng);
                    jsonArray = new JSONArray().put(jsonObj);

                } catch (Exception e) {
                }

                params.put("collection_data", jsonArray.toString());

                // Without a picked photo, the bundled profile image is encoded and kept in img, so
                // later calls reuse it.
                if (img == null) {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.profile_img);
                    img = getStringImage(bmp);
                }
                params.put("img", img);

                params.put("empid", emp_id);
                params.put("agentid", search_spinner_agent.getSelectedItem().toString().split("-")[0].trim());
                // record_id here is the same key used for db.removeImage in the success listener.
                params.put("record_id", emp_id + "_" + record_id);

                return params;
            }
        };

        mRequestQueue.add(mStringRequest);
    }

    /**
     * The checks run in order and only the first failure is reported. Non-cash modes also need a
     * payment date, which counts as not chosen while its text contains "Select", and an instrument
     * number. Only when every check passes does the confirmation dialog appear.
     */
    private void validation() {
        if (search_spinner_agent.getSelectedItem() != null) {
            if (search_spinner_agent.getSelectedItem().toString().contains("Select")) {
                Toast.makeText(this, "Please select Agent.", Toast.LENGTH_SHORT).show();
            } else if (etAmount.getText().toString().trim().length() <= 0) {
                Toast.makeText(this, "Please enter Amount.", Toast.LENGTH_SHORT).show();
                etAmount.setError("Please enter Amount.");
            } else if (totalbal == null) {
                Toast.makeText(this, "Total balance should not be empty.", Toast.LENGTH_SHORT).show();
            } else if (spPaymentMode.getSelectedItem().toString().contains("Select")) {
                Toast.makeText(this, "Please select payment mode.", Toast.LENGTH_SHORT).show();
            } else if (spCollectionType.getSelectedItem().toString().contains("Select")) {
                Toast.makeText(this, "Please select collection type.", Toast.LENGTH_SHORT).show();
            } else if (!spPaymentMode.getSelectedItem().toString().contains("Cash") && tvPamentDate.getText().toString().contains("Select")) {
                Toast.makeText(this, "Please select Payment Date.", Toast.LENGTH_SHORT).show();
            } else if (!spPaymentMode.getSelectedItem().toString().contains("Cash") && etInstrumentNo.getText().toString().trim().length() <= 0) {
                Toast.makeText(this, "Please enter Instrument No.", Toast.LENGTH_SHORT).show();
            } else {
                // dis_name shares the searchable spinner's indexing, because both were built from
                // the same list with a placeholder at index 0.
                String message = "Agent :" + dis_name[search_spinner_agent.getSelectedItemPosition()] +
                        "\nCollected Amount : " + etAmount.getText().toString() +
                        "\nCollection Type : " + spCollectionType.getSelectedItem().toString() +
                        "\nPayment Mode : " + spPaymentMode.getSelectedItem().toString();

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Do you want to submit data?");
                builder.setMessage(message);

                builder.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        // With a connection the record is posted; without one it is stored locally
                        // and the screen closes right away.
                        if (isNetworkAvailable(AddAgentCollectionActivity.this)) {
                            submitDataToServer();
                        } else {
                            Toast.makeText(getApplicationContext(), "There is no internet connection. So data is saved in offline.", Toast.LENGTH_SHORT).show();
                            OfflineStorage();
                            finish();
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            // getSelectedItem is null when the agent list was empty and no adapter was set.
            showMessage(getApplicationContext(), "Please sync. Agent details.");
        }
    }

    /**
     * Returns true when the amount breaks the limits for the chosen conversion status. The minimum
     * is indent_val × 200 multiplied by 1, 2 or 4, and the maximum is 2000, 4000 or 8000. For
     * example, indent_val 5 on Half Yearly gives a minimum of 2000 and a maximum of 4000.
     * Integer.parseInt throws on amounts like "12.5".
     */
    private boolean checkIndent() {
        boolean flg = false;
        if (indent_val <= 10) {
            if (!spConversionStatus.getSelectedItem().toString().equals("No Conversion")) {
                if (spConversionStatus.getSelectedItem().toString().equals("Quarterly")) {
                    flg = checkIndentCondition(indent_val * 200 * 1, Integer.parseInt(etAmount.getText().toString()), 2000);
                } else if (spConversionStatus.getSelectedItem().toString().equals("Half Yearly")) {
                    flg = checkIndentCondition(indent_val * 200 * 2, Integer.parseInt(etAmount.getText().toString()), 4000);
                } else if (spConversionStatus.getSelectedItem().toString().equals("Yearly")) {
                    flg = checkIndentCondition(indent_val * 200 * 4, Integer.parseInt(etAmount.getText().toString()), 8000);
                }
            }
        }

        return flg;
    }

    /**
     * Returns true and shows a message only when the amount is outside the range; both bounds
     * themselves pass. With 1000 and 2000, an amount of 2000 returns false, while 2001 returns
     * true with the "greater than" message.
     */
    private boolean checkIndentCondition(int minAmount, int cAmonut, int maxAmount) {

        boolean flg = false;

        if (cAmonut < minAmount) {
            flg = true;
            showMessage(this, "Amount should not be less than " + minAmount);
        } else if (cAmonut > maxAmount) {
            flg = true;
            showMessage(this, "Amount should not be greater than " + maxAmount);
        }


        return flg;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAMERA_REQUEST) {

            if (data != null) {
                if (data.getExtras() != null) {
                    // The previous bitmap is recycled before being replaced by the camera's "data"
                    // extra.
                    if (photo != null) {
                        photo.recycle();
                        photo = null;
                    }
                    photo = (Bitmap) data.getExtras().get("data");
                    img = getStringImage(photo);
                    ivImagePreview.setImageBitmap(photo);
                    TextView tvImg = (TextView) findViewById(R.id.tvImg);
                    tvImg.setText("Image is taken successfully.");
                }
            }
        } else if (requestCode == PICTURE_TAKEN_FROM_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            // The URI is kept in a field because AsyGalleryTask reads it in the background.
            selectedImage = data.getData();
            new AsyGalleryTask().execute();
        }
    }

    /**
     * Item 0 launches the camera capture intent and item 1 the gallery pick; both results return
     * to onActivityResult.
     */
    private void photoOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] colors = {"Camera", "Gallery"};

        builder.setTitle("Choose a option");
        builder.setItems(colors, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                } else if (which == 1) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                    pickPhoto.setType("image/*");
                    startActivityForResult(pickPhoto, PICTURE_TAKEN_FROM_GALLERY);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Compresses to JPEG at quality 100, then encodes with Base64.DEFAULT, which wraps the output
     * with line breaks.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Inserts the bitmap into MediaStore under the title "Title" and parses the returned path into
     * a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column of the first row the resolver returns for the URI.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * The progress dialog is shown on the UI thread. Path lookup, full-size decoding and Base64
     * encoding run in the background, and the preview is set afterwards. If decoding fails, photo
     * is null and img keeps its previous value.
     */
    class AsyGalleryTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(AddAgentCollectionActivity.this);
            pd.setTitle("Please wait, image is being loaded.");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // The file path is resolved through the DATA column of the picked URI's first row.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            photo = BitmapFactory.decodeFile(picturePath);
            if (photo != null) {
                img = getStringImage(photo);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pd.hide();
            // Runs on the UI thread, so setting the view here is allowed.
            ivImagePreview.setImageBitmap(photo);
        }
    }

    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
     */
    private void hideSoftKeyBoard1() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * The home arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Asks for confirmation without a summary and posts directly, with no offline fallback.
     */
    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Do you want to submit data?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                submitDataToServer();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts only the selected number. The response body replaces sent_otp_server, and on error the
     * previous value is kept. jsonArray is reset here too, and submitDataToServer shares it.
     */
    private void otp_send(final String mno) {
        send_otp_fg = false;

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait, RR is being sent...");
        pd.show();

        jsonArray = new JSONArray();

        RequestQueue mRequestQueue = AppController.getInstance().getRequestQueue();

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "https://apps.example/field_apps/ajax/ajax_mob_send_otp/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {
                        sent_otp_server = resp;
                        pd.hide();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.hide();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put("number", mno);

                return params;
            }
        };

        mRequestQueue.add(mStringRequest);
    }

    /**
     * Builds an AgentCollection from the form and the fields set during agent selection, marked
     * with offline_type "insert", and saves it through a new DatabaseHandler. The payment mode,
     * collection type and bank spinner positions index the aligned arrays, so those arrays must
     * already be filled.
     */
    private void OfflineStorage() {
        AgentCollection ac = new AgentCollection();
        ac.setAgent_code(search_spinner_agent.getSelectedItem().toString().split("-")[0].trim());
        ac.setPre_balance(prebalance);
        ac.setCurrent_bill("0");
        ac.setCurrent_bill("0");

        ac.setTot_balance(totalbal);

        // The security deposit values are stored as "0".
        ac.setReq_sec_deposit("0");
        ac.setAv_sec_deposit("0");

        ac.setAmount_collected(etAmount.getText().toString());

        ac.setNet_balance(net_balance);
        ac.setAmount(etAmount.getText().toString());
        ac.setCollection_type(ctype_ids[spCollectionType.getSelectedItemPosition()]);
        ac.setCollection_type_dname(ctypes[spCollectionType.getSelectedItemPosition()]);
        ac.setPayment_mode_dname(modes[spPaymentMode.getSelectedItemPosition()]);
        ac.setPayment_mode(mode_ids[spPaymentMode.getSelectedItemPosition()]);
        ac.setInstrument_no(etInstrumentNo.getText().toString());
        ac.setPayment_bank(bank_ids[spPaymentBank.getSelectedItemPosition()]);
        ac.setPayment_date(tvPamentDate.getText().toString());

        if (img == null) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.profile_img);
            img = getStringImage(bmp);
        } else {
            ac.setImage(img);
        }

        ac.setSent_opt("" + sent_otp_server);
        ac.setOpt(etOPT.getText().toString());
        ac.setFollowup_date("0");
        ac.setCreated_date(tvDate.getText().toString());
        ac.setRemarks(etRemarks.getText().toString());

        SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String emp_id = pref.getString("empid", "-");

        // The record key matches the one submitDataToServer sends, so a later update or removal
        // can find this row.
        ac.setRecord_id(emp_id + "_" + record_id);
        ac.setImage_path(emp_id + "_" + record_id + ".jpg");
        ac.setOffline_type("insert");
        ac.setUnit_code(unit_code);

        ac.setLat(lat);
        ac.setLng(lng);
        ac.setOTPMobileNo(comma_mnos);

        // Label parts 0 and 1 are joined again as code and name, and part 2 becomes the
        // habitation. With only two parts, data[2] throws and the catch stores an empty
        // habitation.
        String data[] = search_spinner_agent.getSelectedItem().toString().split("-");
        try {
            ac.setAgentname_agentcode(data[0] + " - " + data[1]);
            ac.setHabitationname(data[2]);
        } catch (Exception e) {
            ac.setAgentname_agentcode(data[0] + " - " + data[1]);
            ac.setHabitationname("");
        }

        DatabaseHandler db = new DatabaseHandler(this);
        db.addAgentCollection(ac);
    }

    /**
     * Reads the position once. If GPSTracker cannot provide one, the settings alert opens and lat
     * and lng stay "0.0".
     */
    private void getLocation() {
        gps = new GPSTracker(this);

        if (gps.canGetLocation()) {

            lat = gps.getLatitude() + "";
            lng = gps.getLongitude() + "";

        } else {

            gps.showSettingsAlert();
        }
    }
}
