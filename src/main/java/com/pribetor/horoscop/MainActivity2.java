/*
 * Lets the user type a birth date into day, month and year fields, and mirrors the day and month
 * in two horizontal lists that scroll to the typed value. A tap on next validates the date and
 * finds the zodiac sign from period strings loaded through MySQLiteHelper. It then scrolls the
 * third list to that sign and saves the date and sign in the "MyPrefs" preferences. A tap on
 * citeste passes the sign, name, date and sign list to GeneralHoroscope and closes this screen.
 * The next listener sets day1, month1, year1 and sign, and the citeste listener reads them, so
 * citeste relies on an earlier successful next tap. On start, a birthday from the intent extras or
 * from the preferences is filled in and next is clicked automatically.
 */
package com.pribetor.horoscop;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.lucasr.twowayview.TwoWayView;

public class MainActivity2 extends Activity {

    private EditText edit_day,edit_month,edit_year;
    private TwoWayView list1,list2,list3;
    private AdapterList adapter1;
    private AdapterListMonth adapter2;
    private AdapterSign adapter3;
    private ArrayList<String> listdays,listmonths;
    private ImageView next,citeste;
    private Button minus,plus;
    private Drawable lines;
    private Calendar calendar;
    /**
     * width1 is the screen width in pixels and sets the horizontal offsets of the day and month
     * lists; day1, month1 and year1 are the last values parsed by a successful next click.
     */
    private int width1,day1,month1,year1;
    /**
     * Sign rows for the first database title, in database order; getSign reads each row's period,
     * written as "d.m - d.m", and its sign name.
     */
    private ArrayList<Sign> horoscop;
    private ArrayList<String> title;
    private DatePicker datePicker1,datePicker2;
    private DisplayMetrics displayMetrics;
    private String birthday,name,sign;
    private Bundle bundle1;
    private Intent intent;
    private SharedPreferences sp;
    private SharedPreferences paid;


    /**
     * Duration in milliseconds of each smooth scroll started by the ScrollList methods.
     */
    private final int PERIOD = 500;
    /**
     * Wait in milliseconds before a saved or passed-in birthday is filled in and next is clicked.
     */
    private final int DELAY = 1000;
    /**
     * Wait before each ScrollList method snaps its list into place; at 600 ms it is 100 ms longer
     * than the 500 ms smooth scroll.
     */
    private final int PERIODSET = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity2);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width1 = displayMetrics.widthPixels;
        // This local drawable, not the field of the same name, gives the intrinsic size used to
        // size list3 further down.
        Drawable lines = ContextCompat.getDrawable(this, R.drawable.screen_lines);
        paid = getSharedPreferences("Paid", MODE_PRIVATE);
        paid.edit();
        // A missing "paid" key reads as "false", so the banner shows by default; any other stored
        // string hides it.
        if (paid.getString("paid","false").equals("false")) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdMobHandler.showBanner(mAdView);
        } else{
            AdView mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }
        sp = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        final SharedPreferences.Editor editor2 = sp.edit();
        // The typed name is saved by MainActivity; a Facebook name in the intent replaces it below.
        name = sp.getString("name", null);

        MySQLiteHelper myDbHelper = new MySQLiteHelper(this);
        try {

            // If the database can't be created, an Error is thrown and onCreate stops here.
            myDbHelper.createDataBase();
            myDbHelper.close();

        } catch (IOException ioe) {

            throw new Error("Unable to create database");

        }

        try {

            // A failure to open the database is only printed, and setup carries on.
            myDbHelper.openDataBase();

        }catch(SQLException sqle){

            sqle.printStackTrace();

        }
        next=(ImageView)findViewById(R.id.imageButtonSageata);
        citeste=(ImageView)findViewById(R.id.imageButtonCiteste);

        edit_day=(EditText)findViewById(R.id.editDay);
        edit_month=(EditText)findViewById(R.id.editMonth);
        edit_year=(EditText)findViewById(R.id.editYear);

        // list1 shows the days, list2 the month names and list3 the signs.
        list1 = (TwoWayView) findViewById(R.id.listView1);
        list2 = (TwoWayView) findViewById(R.id.listView2);
        list3 = (TwoWayView) findViewById(R.id.listView3);


        // Swallow move events so the lists can't be dragged by hand
        list1.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent e){
                return(e.getAction()== MotionEvent.ACTION_MOVE);
            }
        });
        list2.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent e){
                return(e.getAction()== MotionEvent.ACTION_MOVE);
            }
        });
       list3.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent e){
                return(e.getAction()== MotionEvent.ACTION_MOVE);
            }
        });

        listdays=new ArrayList<String>();
        listmonths=new ArrayList<String>();


        // Six blank entries on each side of the numbers 1 to 31 put day n at index n+5 and give 43
        // entries in all.
        listdays.add("");
        listdays.add("");
        listdays.add("");
        listdays.add("");
        listdays.add("");
        listdays.add("");

        for (int i=0;i<31;i++){
            listdays.add(String.valueOf(i+1));
        }

        listdays.add("");
        listdays.add("");
        listdays.add("");
        listdays.add("");
        listdays.add("");
        listdays.add("");

        // Four blank entries on each side of the twelve month names put month m at index m+3 and
        // give 20 entries in all.
        listmonths.add("");
        listmonths.add("");
        listmonths.add("");
        listmonths.add("");

        listmonths.add("ianuarie");
        listmonths.add("februarie");
        listmonths.add("martie");
        listmonths.add("aprilie");
        listmonths.add("mai");
        listmonths.add("iunie");
        listmonths.add("iulie");
        listmonths.add("august");
        listmonths.add("septembrie");
        listmonths.add("octombrie");
        listmonths.add("noiembrie");
        listmonths.add("decembrie");

        listmonths.add("");
        listmonths.add("");
        listmonths.add("");
        listmonths.add("");

        adapter1 = new AdapterList(this,listdays);
        adapter2 = new AdapterListMonth(this,listmonths);
        adapter3 = new AdapterSign(this);

        list1.setAdapter(adapter1);
        list2.setAdapter(adapter2);
        list3.setAdapter(adapter3);

        list1.setChoiceMode(TwoWayView.ChoiceMode.SINGLE);
        list2.setChoiceMode(TwoWayView.ChoiceMode.SINGLE);
        list3.setChoiceMode(TwoWayView.ChoiceMode.SINGLE);

        // These are the start positions. list1 is set to item 0 at a full screen width from its
        // start edge, and list2 is set to index 20, one past its last entry. The text watchers use
        // the same two calls to reset a list when its field is empty or out of range.
        list1.setSelectionFromOffset(0, width1);
        list2.setSelectionFromOffset(listmonths.size(), 0);
        // The 30dp offset is converted to pixels with rounding; at a density of 2 it becomes 60.5,
        // which truncates to 60.
        list3.setSelectionFromOffset(6, (int)(30.0f * displayMetrics.density + 0.5));

        ViewGroup.LayoutParams params = list3.getLayoutParams();

        // list3 is sized to 1.8 times the intrinsic width of the lines drawable and to its full
        // intrinsic height.
        params.width = Math.round(lines.getIntrinsicWidth()*2*0.9f);
        params.height = lines.getIntrinsicHeight();

        int over = displayMetrics.widthPixels - params.width;
        list3.setLayoutParams(params);
        list3.requestLayout();
        // When list3 is wider than the screen, it is aligned left and moved by half the overflow.
        // For example, a width of 1296 on a 1080 px screen gives over = -216, a 108 px shift to
        // the left, which centres it.
        if(over < 0){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)list3.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            list3.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) list3.getLayoutParams();
            mlp.rightMargin = -100;
            list3.animate().translationXBy(over/2).setDuration(1).start();
        }

        list3.setOnScrollListener(new TwoWayView.OnScrollListener() {

            public void onScrollStateChanged(TwoWayView view, int scrollState) {
            }

            public void onScroll(TwoWayView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll callback of list3 asks AdapterSign to rebind its visible views.
                adapter3.notifyDataSetChanged();
            }
        });

        list1.setOnScrollListener(new TwoWayView.OnScrollListener() {

            public void onScrollStateChanged(TwoWayView view, int scrollState) {
            }

            public void onScroll(TwoWayView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The middle visible item is marked checked. With first = 5 and 7 visible, index 5
                // + 3 = 8 is checked, which is day 3 because of the six blank entries.
                list1.setItemChecked(visibleItemCount / 2 + firstVisibleItem, true);
            }
        });

        list2.setOnScrollListener(new TwoWayView.OnScrollListener() {

            public void onScrollStateChanged(TwoWayView view, int scrollState) {
            }

            public void onScroll(TwoWayView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Same middle-item rule for months: the checked index minus 3 is the month number.
                list2.setItemChecked(visibleItemCount / 2 + firstVisibleItem, true);
            }
        });

        edit_day.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // A focused field shows black text and hint, an unfocused one white, and losing focus
            // also hides the soft keyboard.
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == edit_day) {
                    if (hasFocus) {
                        edit_day.setTextColor(Color.BLACK);
                        edit_day.setHintTextColor(Color.BLACK);

                    } else {
                        edit_day.setTextColor(Color.WHITE);
                        edit_day.setHintTextColor(Color.WHITE);
                        hideKeyboard(v);

                    }
                }
            }
        });

        edit_day.addTextChangedListener(new TextWatcher() {

            // Both onTextChanged and afterTextChanged run the same test, so each edit scrolls
            // list1 twice. A non-blank value from 1 to 31 scrolls to that day, and anything else
            // resets the list.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.toString().trim().length()!=0 && Integer.parseInt(s.toString())!=0 && Integer.parseInt(s.toString())<=31) {
                    ScrollListDay(list1, Integer.parseInt(s.toString()));
                }else{
                    list1.setSelectionFromOffset(0, width1);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length()!=0 && Integer.parseInt(s.toString())!=0 && Integer.parseInt(s.toString())<=31) {
                    ScrollListDay(list1, Integer.parseInt(s.toString()));
                }else{
                    list1.setSelectionFromOffset(0, width1);
                }
            }
        });

        edit_month.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == edit_month) {
                    if (hasFocus) {
                        edit_month.setTextColor(Color.BLACK);
                        edit_month.setHintTextColor(Color.BLACK);

                    } else {
                        edit_month.setTextColor(Color.WHITE);
                        edit_month.setHintTextColor(Color.WHITE);
                        hideKeyboard(v);

                    }
                }
            }
        });

        edit_month.addTextChangedListener(new TextWatcher() {

            // Same handling as the day field, but valid values are 1 to 12 and the reset puts
            // list2 back one past its last entry.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.toString().trim().length()!=0 && Integer.parseInt(s.toString())!=0 && Integer.parseInt(s.toString())<=12) {
                    ScrollListMonth(list2, Integer.parseInt(s.toString()));
                }else{
                    list2.setSelectionFromOffset(listmonths.size(), 0);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length()!=0 && Integer.parseInt(s.toString())!=0 && Integer.parseInt(s.toString())<=12) {
                    ScrollListMonth(list2, Integer.parseInt(s.toString()));
                }else{
                    list2.setSelectionFromOffset(listmonths.size(), 0);
                }
            }
        });

        // The year has no list, so its field gets only the colour and keyboard handling.
        edit_year.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == edit_year) {
                    if (hasFocus) {
                        edit_year.setTextColor(Color.BLACK);
                        edit_year.setHintTextColor(Color.BLACK);

                    } else {
                        edit_year.setTextColor(Color.WHITE);
                        edit_year.setHintTextColor(Color.WHITE);
                        hideKeyboard(v);

                    }
                }
            }
        });

        title=myDbHelper.getTitle();


        // Only the first title is used to load the sign rows that getSign searches.
        horoscop=myDbHelper.getAllSigns(title.get(0));
        Intent intent = getIntent();

        // Extras take priority over preferences. The birthday is in month/day/year order, so
        // "03/21/1990" splits into ["03", "21", "1990"], where bday[1] is the day and bday[0] the
        // month. The name from the intent replaces the one read from the preferences.
        if(intent.getExtras() != null) {
            birthday = intent.getStringExtra("birthday");
            name = intent.getStringExtra("name");
            final String delimiter = "/";
            final String[] bday = birthday.split(delimiter);

            runOnUiThread(new Runnable() {
                public void run() {
                    // The delayed runnable runs after onCreate has returned, so the next listener
                    // set further down already exists when performClick fires.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            edit_day.setText(bday[1]);
                            edit_month.setText(bday[0]);
                            edit_year.setText(bday[2]);

                            ScrollListDay(list1, Integer.parseInt(bday[1]));
                            ScrollListMonth(list2, Integer.parseInt(bday[0]));
                            next.performClick();
                        }
                    }, DELAY);
                }
            });
        }else if (sp.getString("birthday",null)!=null){
            birthday=sp.getString("birthday",null);
            name=sp.getString("name",null);

            final String delimiter = "/";
            final String[] bday = birthday.split(delimiter);


            runOnUiThread(new Runnable() {
                public void run() {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            edit_day.setText(bday[1]);
                            edit_month.setText(bday[0]);
                            edit_year.setText(bday[2]);

                            ScrollListDay(list1, Integer.parseInt(bday[1]));
                            ScrollListMonth(list2, Integer.parseInt(bday[0]));

                            next.performClick();


                            // Runs after the click that swapped the buttons, so next ends up
                            // visible and citeste hidden again.
                            next.setVisibility(View.VISIBLE);
                            citeste.setVisibility(View.INVISIBLE);

                        }
                    }, DELAY);

                }
            });

        }

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check_edit shows its own toast for a blank field, and the else branch below then
                // shows a second one.
                if(check_edit()){

                    day1=Integer.parseInt(edit_day.getText().toString());
                    month1=Integer.parseInt(edit_month.getText().toString());
                    year1=Integer.parseInt(edit_year.getText().toString());

                    // For a date the calendar rejects, getSign returns the message string, and the
                    // click then does nothing more.
                    sign=getSign(horoscop,day1,month1,year1);
                    if(!sign.equals("Data nasterii nu este valabila")) {

                        // The birthday is stored without zero padding, for example "3/21/1990",
                        // and onCreate reads it back on the next start.
                        editor2.putString("birthday",month1+"/"+day1+"/"+year1);
                        editor2.putString("sign",sign);
                        editor2.apply();

                        next.setVisibility(View.INVISIBLE);
                        citeste.setVisibility(View.VISIBLE);

                        int position = 0;

                        // The sign name gives its zodiac order from 0 for Berbec to 11 for Pesti;
                        // an unknown name gives -1.
                        switch (sign) {
                            case "Berbec":
                                position=0;
                                break;
                            case "Taur":
                                position=1;
                                break;
                            case "Gemeni":
                                position=2;
                                break;
                            case "Rac":
                                position=3;
                                break;
                            case "Leu":
                                position=4;
                                break;
                            case "Fecioara":
                                position=5;
                                break;
                            case "Balanta":
                                position=6;
                                break;
                            case "Scorpion":
                                position=7;
                                break;
                            case "Sagetator":
                                position=8;
                                break;
                            case "Capricorn":
                                position=9;
                                break;
                            case "Varsator":
                                position=10;
                                break;
                            case "Pesti":
                                position=11;
                                break;
                            default:
                                position=-1;
                                break;
                        }

                        // The list3 item is always one more than the order index, so Leu, at order
                        // 4, scrolls to item 5. An order of -1 matches no case, and list3 stays
                        // where it is.
                        switch (position) {
                            case 0:
                                ScrollListSign(list3, 1);
                                break;
                            case 1:
                                ScrollListSign(list3, 2);
                                break;
                            case 2:
                                ScrollListSign(list3, 3);
                                break;
                            case 3:
                                ScrollListSign(list3, 4);
                                break;
                            case 4:
                                ScrollListSign(list3, 5);
                                break;
                            case 5:
                                ScrollListSign(list3, 6);
                                break;
                            case 6:
                                ScrollListSign(list3, 7);
                                break;
                            case 7:
                                ScrollListSign(list3, 8);
                                break;
                            case 8:
                                ScrollListSign(list3, 9);
                                break;
                            case 9:
                                ScrollListSign(list3, 10);
                                break;
                            case 10:
                                ScrollListSign(list3, 11);
                                break;
                            case 11:
                                ScrollListSign(list3, 12);
                                break;
                        }

                        // Set to 1 after every successful lookup; it is never cleared here.
                        editor2.putInt("moveToNext",1);
                        editor2.apply();

                        if(paid.getString("paid","false").equals("false")) {
                            AdMobHandler.showInterstitial(MainActivity2.this);
                        }

                    }
                }else{
                    Toast.makeText(MainActivity2.this, "Nu ati introdus data nasterii!", Toast.LENGTH_LONG).show();
                }

            }
        });

        citeste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras carry whatever the last successful next click stored. Before such a
                // click, sign is null and day, month and year are 0.
                Intent intent = new Intent(MainActivity2.this,GeneralHoroscope.class);
                Bundle bundle = new Bundle();
                // The list is passed as a Serializable, so ArrayList and its Sign elements must be
                // serializable for the bundle to be written.
                bundle.putSerializable("lista",horoscop);
                bundle.putString("name",name);
                bundle.putString("sign",sign);
                bundle.putInt("day",day1);
                bundle.putInt("month",month1);
                bundle.putInt("year",year1);

                editor2.putString("sign",sign);
                editor2.apply();

                intent.addCategory(Intent.CATEGORY_HOME);
                // CLEAR_TOP with SINGLE_TOP reuses an existing GeneralHoroscope in the task, and
                // finish removes this screen from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(bundle);

                startActivity(intent);
                finish();
            }
        });

        // Closing is safe at this point because the title and sign rows were already read and no
        // listener uses the helper again.
        myDbHelper.close();
    }

    private void ScrollListDay(final TwoWayView list, final int day){
        // Day n is at index n+5, and its start edge goes 50dp left of the screen centre. On a 1080
        // px screen at density 3, that is 540 - 150 = 390 px from the start edge.
        list.smoothScrollToPositionFromOffset(day + 5, width1 / 2 - (int) (50.0f * displayMetrics.density + 0.5), PERIOD);


        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After PERIODSET, list1 is snapped to the same position in case the
                        // smooth scroll stopped short; the snap always acts on list1, whichever
                        // list was passed in.
                        list1.setSelectionFromOffset(day + 5, width1 / 2 - (int)(50.0f * displayMetrics.density + 0.5));
                    }
                }, PERIODSET);

            }
        });



    }

    private void ScrollListMonth(final TwoWayView list, final int month){
        // Month m is at index m+3 and sits 90dp left of the centre; at 1080 px and density 3, the
        // offset is 540 - 270 = 270 px.
        list.smoothScrollToPositionFromOffset(month + 3, width1 / 2 - (int) (90.0f * displayMetrics.density + 0.5), PERIOD);



        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list2.setSelectionFromOffset(month + 3, width1 / 2 - (int) (90.0f * displayMetrics.density + 0.5));
                    }
                }, PERIODSET);

            }
        });

    }

    private void ScrollListSign(final TwoWayView list, final int position){
        // Unlike the day and month lists, the sign item is placed 30dp from the start edge rather
        // than around the screen centre.
        list.smoothScrollToPositionFromOffset(position, (int)(30.0f * displayMetrics.density + 0.5), PERIOD);



        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list3.setSelectionFromOffset(position, (int)(30.0f * displayMetrics.density + 0.5));
                    }
                }, PERIODSET);

            }
        });

    }



    private String getSign(ArrayList<Sign> list, int day, int month, int year){
        Boolean valid=true;
        // A strict dd/MM/yyyy parse rejects dates that don't exist, such as 31/2/2000, before any
        // interval is searched.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        df.setLenient(false);
        String date=""+day+"/"+month+"/"+year;

        try {
            df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            valid=false;
        }

        if(valid) {
            String delimiter = " - ";
            // split takes a regular expression, so the dot is escaped; an unescaped dot would
            // match every character.
            String delimiter1 = "\\.";
            int j = 0;

            for (int i = 0; i < list.size(); i++) {
                String interval = list.get(i).getPeriod();
                String interv[] = interval.split(delimiter);
                String min[] = interv[0].split(delimiter1);
                String max[] = interv[1].split(delimiter1);
                int daymin = Integer.parseInt(min[0]);
                int daymax = Integer.parseInt(max[0]);
                int monthmin = Integer.parseInt(min[1]);
                int monthmax = Integer.parseInt(max[1]);

                // The interval ending on 19.1 wraps past December, so January is shifted to month 13
                if (daymax == 19 && monthmax == 1) {
                    monthmax = monthmax + 12;
                    int mtemp = month;
                    if (month == 1) {
                        mtemp = mtemp + 12;
                    }
                    // Each date becomes month*31 + day, which keeps dates in calendar order. For
                    // the interval 22.12 - 19.1, the bounds are 12*31+22 = 394 and 13*31+19 = 422,
                    // and 5 January becomes 13*31+5 = 408, which falls inside.
                    if (monthmin * 31 + daymin <= mtemp * 31 + day && mtemp * 31 + day <= monthmax * 31 + daymax) {
                        j = i;
                        break;
                    }
                } else {

                    // With 21.3 - 20.4, the bounds are 114 and 144, and 5 April, at 4*31+5 = 129,
                    // matches.
                    if (monthmin * 31 + daymin <= month * 31 + day && month * 31 + day <= monthmax * 31 + daymax) {
                        j = i;
                        break;
                    }
                }
            }

            // If no interval contains the date, j stays 0 and the first row's sign is returned.
            return list.get(j).getSign();

        }else{
            return "Data nasterii nu este valabila";
        }

    }



    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token of the view that lost focus identifies which window's keyboard to hide.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    public Boolean check_edit(){


        Boolean valid = true;

        // Only blank fields are caught here; the caller still parses each field as an integer.
        if(edit_day.getText().toString().trim().length() == 0 || edit_month.getText().toString().trim().length() == 0 || edit_year.getText().toString().trim().length() == 0){
            Toast.makeText(this, "Nu ati completat data nasterii !", Toast.LENGTH_LONG).show();
            valid = false;
        }
        return valid;
    }


}
