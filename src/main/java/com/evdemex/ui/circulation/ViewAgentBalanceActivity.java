/*
 * Lists agent balance records from the local database in a RecyclerView and lets the user search,
 * filter by date, sort and re-download them. onCreate loads every stored record, then filterView
 * wires the search box, the from and to date pickers, the filter panel and the sync button, and
 * sortData wires the sort spinner. All of these share alBalance and mAdapter. Every reload
 * replaces both together, and sorting reorders alBalance in place before notifying mAdapter.
 * Syncing downloads a JSON array for the logged-in employee, replaces the balance table with it
 * and reloads the list from the database.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AnimationsUtils;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.adapter.circulation.ViewAgentsBalanceRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class ViewAgentBalanceActivity extends BaseActivity {
	RecyclerView rvAgentCollection;
	LinearLayoutManager layoutManager;
	ViewAgentsBalanceRVAdapter mAdapter;

	EditText etSearch;
	DatabaseHandler db;
	TextView tvFilter,tvFromDate,tvToDate,tvClose,tvSync,tvApply;
	LinearLayout llFilterView;
	ProgressDialog pd;
	Spinner spSort;
	String agent_code[],display_name[];
	ArrayList<BalanceInfo> alBalance=null;
	SimpleDateFormat dateFormatter;
	DatePickerDialog fromDatePickerDialog;
	/**
	 * Selects which date field the single shared picker writes to: 1 means the from date and 2
	 * means the to date. Each field's click handler sets it just before the dialog opens.
	 */
	int date_fg=1;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_agents_balance);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("View Agent Balance");
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		rvAgentCollection=(RecyclerView)findViewById(R.id.rvAgentCollection);

		db=new DatabaseHandler(this);
		// When this returns null, mAdapter stays unset, and the search and sort listeners both
		// check for that.
		alBalance=db.getAllBalaceInfo();
		rvAgentCollection.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);
		rvAgentCollection.setLayoutManager(layoutManager);
		if(alBalance!=null) {
			mAdapter = new ViewAgentsBalanceRVAdapter(this, alBalance);
			rvAgentCollection.setAdapter(mAdapter);
		}else{
			Toast.makeText(getApplicationContext(), "No Data found", Toast.LENGTH_LONG).show();
		}

		filterView();
		sortData();
	}

	private void filterView(){
		etSearch = (EditText) findViewById(R.id.etSearch);
		etSearch.setHint(Html.fromHtml("<small>Search by...Agent ID or PreBill or TotalBill</small>"));
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				// Search filters the current adapter, and any text typed before data is loaded is
				// ignored.
				if(mAdapter!=null)
					mAdapter.getFilter().filter(arg0);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		// The yyyy-MM-dd text written to each field is later passed unchanged to the range query
		// on Apply. A pick with month index 2 and day 5 gives 03-05 for MM-dd, because DatePicker
		// months count from zero, the same base that Calendar.set uses.
		dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar newCalendar = Calendar.getInstance();
		fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				if(date_fg==1)
					tvFromDate.setText(dateFormatter.format(newDate.getTime()));
				else
					tvToDate.setText(dateFormatter.format(newDate.getTime()));
			}
		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

		tvFromDate=(TextView)findViewById(R.id.tvFromDate);
		tvFromDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				date_fg=1;
				// The maximum date is reset to the current time on every open, so no future day
				// can be picked.
				fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
				fromDatePickerDialog.show();
			}
		});
		tvToDate=(TextView)findViewById(R.id.tvToDate);
		tvToDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				date_fg=2;
				fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
				fromDatePickerDialog.show();
			}
		});

		tvApply=(TextView)findViewById(R.id.tvApply);
		tvApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A field whose text still contains Select counts as not chosen, and both fields
				// must be chosen before the range query runs.
				if(tvFromDate.getText().toString().contains("Select")){
					showMessage(getApplicationContext(),"Select From Date.");
				}else if(tvToDate.getText().toString().contains("Select")){
					showMessage(getApplicationContext(),"Select To Date.");
				}else{
					// The range query replaces both the list and the adapter. The panel collapses
					// after every query, even one that returns no data.
					alBalance=db.getAllBalaceInfo(tvFromDate.getText().toString(),tvToDate.getText().toString());
					if(alBalance!=null) {
						mAdapter = new ViewAgentsBalanceRVAdapter(ViewAgentBalanceActivity.this, alBalance);
						rvAgentCollection.setAdapter(mAdapter);
					}else{
						Toast.makeText(getApplicationContext(), "No Data found", Toast.LENGTH_LONG).show();
					}
					AnimationsUtils.slide_up(ViewAgentBalanceActivity.this,llFilterView);
					llFilterView.setVisibility(View.GONE);
				}
			}
		});
		llFilterView=(LinearLayout)findViewById(R.id.llFilterView);
		tvFilter=(TextView)findViewById(R.id.tvFilter);
		tvClose=(TextView)findViewById(R.id.tvClose);
		tvFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// tvFilter toggles the panel: when it is GONE it becomes visible and slides down,
				// and otherwise it slides up and is hidden.
				if(llFilterView.getVisibility()==View.GONE){
					llFilterView.setVisibility(View.VISIBLE);
					AnimationsUtils.slide_down(ViewAgentBalanceActivity.this,llFilterView);
				}else{
					AnimationsUtils.slide_up(ViewAgentBalanceActivity.this,llFilterView);
					llFilterView.setVisibility(View.GONE);
				}
			}
		});
		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnimationsUtils.slide_up(ViewAgentBalanceActivity.this,llFilterView);
				llFilterView.setVisibility(View.GONE);
			}
		});

		tvSync=(TextView)findViewById(R.id.tvSync);
		tvSync.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Syncing is blocked while getOfflineCount returns more than zero for agent
				// collection rows flagged "no". With no network, the stored table is reloaded
				// instead and a no-connection toast follows.
				if(db.getOfflineCount(DatabaseHandler.TB_AGENT_COLLECTION,"no")>0){
					showMessage(ViewAgentBalanceActivity.this, "Please upload offline data.");
				}else{
					if(isNetworkAvailable(ViewAgentBalanceActivity.this))
					{
						getAgentBalanceAgentCode();

					}else{
						alBalance=db.getAllBalaceInfo();
						if(alBalance!=null) {
							mAdapter = new ViewAgentsBalanceRVAdapter(ViewAgentBalanceActivity.this, alBalance);
							rvAgentCollection.setAdapter(mAdapter);
						}else{
							Toast.makeText(getApplicationContext(), "No Data found", Toast.LENGTH_LONG).show();
						}
						Toast.makeText(getApplicationContext(), "There is no internet connection.",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}
	private void sortData(){
		spSort=(Spinner)findViewById(R.id.spSort);
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.sort_agent_balance));

		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spSort.setAdapter(dataAdapter);
		// Positions 1 to 3 sort by agent name, previous balance and total balance. Position 0,
		// including the initial selection the spinner reports, leaves the order unchanged.
		spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// nothing loaded yet, nothing to sort
				if(alBalance==null || mAdapter==null)
					return;
				switch (position){
					case 1:
						Collections.sort(alBalance, new Comparator<BalanceInfo>() {
							@Override
							public int compare(BalanceInfo e1, BalanceInfo e2) {
								// Names built by the sync start with the agent code, so this sorts
								// by code first. String compareTo is case-sensitive.
								return e1.getAgent_name().compareTo(e2.getAgent_name());
							}
						});
						mAdapter.notifyDataSetChanged();
						break;

					case 2:
						Collections.sort(alBalance, new Comparator<BalanceInfo>() {
							@Override
							public int compare(BalanceInfo e1, BalanceInfo e2) {
								// Balances are held as strings, so compareAmounts orders them by
								// numeric value.
								return compareAmounts(e1.getPre_balance(), e2.getPre_balance());
							}
						});
						mAdapter.notifyDataSetChanged();
						break;

					case  3:
						Collections.sort(alBalance, new Comparator<BalanceInfo>() {
							@Override
							public int compare(BalanceInfo e1, BalanceInfo e2) {
								return compareAmounts(e1.getTot_balance(), e2.getTot_balance());
							}
						});
						mAdapter.notifyDataSetChanged();
						break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}



	/**
	 * Compares two amount strings as numbers when both parse as Double, so "20" comes before
	 * "100", where plain string order would put "100" first. A value that parses sorts before one
	 * that does not: "5" against "n/a" gives -1. Null or malformed input simply fails to parse,
	 * and two unparseable values fall back to string order, with null read as "null".
	 */
	private static int compareAmounts(String a, String b) {
		Double x = null, y = null;
		try { x = Double.valueOf(a); } catch (Exception e) { }
		try { y = Double.valueOf(b); } catch (Exception e) { }
		if (x != null && y != null)
			return x.compareTo(y);
		if (x != null)
			return -1;
		if (y != null)
			return 1;
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	private void getAgentBalanceAgentCode() {
		pd = new ProgressDialog(ViewAgentBalanceActivity.this);
		pd.setTitle("Please wait,data is being loaded.....");
		pd.show();
		// Volley runs the request asynchronously and delivers both listeners on the main thread,
		// and both of them dismiss pd.
		RequestQueue queue = AppController.getInstance().getRequestQueue();
		SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		// The employee id selects the per-employee JSON file, and "-" is used when none is stored.
		String empid = sp.getString("empid", "-");


		StringRequest postRequest = new StringRequest(Request.Method.GET, "https://apps.example/apps/Jsons/Balance/"+empid+"_balance.json",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {

							SimpleDateFormat df = new SimpleDateFormat("MMM-dd HH:mm");
							String formattedDate = df.format(new Date());
							JSONArray array = new JSONArray(response);
							// An empty array leaves the table and the current list as they were,
							// and pd is still dismissed afterwards.
							if (array.length() > 0) {
								ArrayList<BalanceInfo> alData=new ArrayList<>();
								for (int i = 0; i < array.length(); i++) {
									BalanceInfo obj=new BalanceInfo();
									obj.setBal_date(array.getJSONObject(i).getString("bal_date"));
									obj.setUnit_code(array.getJSONObject(i).getString("unit_code"));
									// The displayed name is the code, then " - ", then the name
									// with a space after each dot. For example, code A12 and name
									// K.R.STORES give "A12 - K. R. STORES".
									obj.setAgent_name(array.getJSONObject(i).getString("agent_code")+" - "+array.getJSONObject(i).getString("agentname").replace("."
											,". "));
									obj.setPre_balance(array.getJSONObject(i).getString("pre_balance"));
									obj.setCurrent_bill(array.getJSONObject(i).getString("current_bill"));
									obj.setTot_balance(array.getJSONObject(i).getString("total_bal"));
									// A JSON null read with getString arrives as the text "null",
									// and that is stored as "0" instead.
									if(!array.getJSONObject(i).getString("amount_collected").equals("null"))
										obj.setAmount_collected(array.getJSONObject(i).getString("amount_collected"));
									else
										obj.setAmount_collected("0");
									obj.setReq_sec_deposit(array.getJSONObject(i).getString("req_sec_deposite"));
									obj.setAv_sec_deposit(array.getJSONObject(i).getString("sec_deposite"));
									obj.setStatus(array.getJSONObject(i).getString("status"));
									obj.setAgentcode(array.getJSONObject(i).getString("agent_code"));
									alData.add(obj);
								}
								// The table is cleared only after every row has parsed, so a bad
								// field throws before any stored data is removed. The list is then
								// read back from the database rather than taken from alData.
								db.clearTable(DatabaseHandler.TB_BALANCE_INFO);
								db.syncBalanceInfo(alData);
								alBalance=db.getAllBalaceInfo();
								if(alBalance!=null) {
									mAdapter = new ViewAgentsBalanceRVAdapter(ViewAgentBalanceActivity.this, alBalance);
									rvAgentCollection.setAdapter(mAdapter);
								}else{
									Toast.makeText(getApplicationContext(), "No Data found", Toast.LENGTH_LONG).show();
								}
							}
						} catch (Exception e) {
							// Any parse failure, such as a missing key, ends here with a toast,
							// and execution continues on to dismiss pd.
							Toast.makeText(getApplicationContext(), "Unable to load data.", Toast.LENGTH_LONG).show();
						}
						pd.dismiss();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network or HTTP error only closes the dialog, and the list keeps
						// whatever it already showed.
						pd.dismiss();
					}
				}
		) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("empid", getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("empid", "-"));
				return params;
			}
		};
		queue.add(postRequest);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The toolbar's up arrow finishes this screen.
		if (menuItem.getItemId()==android.R.id.home)
			finish();
		return super.onOptionsItemSelected(menuItem);
	}
}
