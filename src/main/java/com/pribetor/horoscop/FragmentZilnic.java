/*
 * Shows the daily horoscope: a list of the twelve signs and, for the chosen one, its name, today's
 * date, its images and a downloaded text. A background thread reads the response, then posts to
 * the UI thread, which splits the JSON into daily in fixed order from Berbec to Pesti. The click
 * listener indexes daily by list position and records that position in shown, so text arriving
 * after a click still appears. Half a second after creation the sign from the arguments is clicked
 * in code. An ad banner unless paid, two scroll buttons and a screenshot share complete the
 * screen.
 */
package com.pribetor.horoscop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentZilnic extends Fragment
{



    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        final View view= inflater.inflate(R.layout.fragment_zilnic, container, false);

        // paid
        SharedPreferences sp=this.getActivity().getSharedPreferences("Paid",Context.MODE_PRIVATE);
        // Any value other than the exact string "false" counts as paid; with none stored the
        // banner is shown.
        String paid=sp.getString("paid","false");


       if(paid.equals("false"))
        {
            //afiseaza banner
            AdView mAdView = (AdView) view.findViewById(R.id.adView);
            AdMobHandler.showBanner(mAdView);
        }
        else
        {
            //ascunde reclama
            AdView mAdView = (AdView) view.findViewById(R.id.adView);
           mAdView.setVisibility(View.GONE);

        }



        // istantiere buton share


        final ShareButton shareButton= (ShareButton) view.findViewById(R.id.share_btn);

        Button screenButton =(Button) view.findViewById(R.id.buttonScreenShot);

        //referinta la displayMetrics pentru a face o conversie de pixeli intr-o alta unitate de masura
        final DisplayMetrics displayMetrics= getContext().getResources().getDisplayMetrics();

        // DECLARARI TEXTE
        final TextView textTitle=(TextView) view.findViewById(R.id.textViewTitle);
        // Receives the selected sign's text, which is set only once both the download and a click
        // have happened.
        final DocumentView textContent = (DocumentView) view.findViewById(R.id.textView8);

        //declaram ListView ce contine zodiile
        final ListView listView= (ListView) view.findViewById(R.id.listView4);

        // declaram view-urile auxiliare
        final ImageButton buttonUp= (ImageButton) view.findViewById(R.id.imageButtonUp);
        final ImageButton buttonDown=(ImageButton) view.findViewById(R.id.imageButtonDown);
        final ImageView imageViewSign= (ImageView) view.findViewById(R.id.imageViewSign);
        final TextView textInterval= (TextView) view.findViewById(R.id.textViewInterval);


        //imageview header
        final ImageView imageHeader= (ImageView) view.findViewById(R.id.imageViewHeader);


        // ======DATA COMPLETA ==============

        Calendar calendar= Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March reads 2 and is shown as 3.
        final int month= calendar.get(Calendar.MONTH)+1;

        // Day, month and year are joined with dots and no zero padding, e.g. day 7 of March gives
        // "7.3." followed by the year; every sign shows this same string.
        final String curentDate= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+"."+
                                 month+"."+
                                 Calendar.getInstance().get(Calendar.YEAR);





        //============= ASIGNARE LISTA ZODII================

        //incarcare adapter
        AdapterZodii adapterZodii= new AdapterZodii(getContext());
        // Positions 0 to 11 of this list are tied to signs by the switch in onItemClick and by the
        // order in which texts are added to daily.
        listView.setAdapter(adapterZodii);

        //preluare arraylist din bundle

        final Bundle bundle= this.getArguments();

        final ArrayList lista= (ArrayList) bundle.getSerializable("lista");

        // Compared with exact sign names in the delayed click below.
        final String sign= bundle.getString("sign");


        // Written only by the download thread and read only in the runnable that thread posts once
        // it is done.
        final StringBuilder total= new StringBuilder();

        // Stays empty when the download or parsing fails. getString throws on a missing key, so
        // the entries added before it remain: if "gemeni" were missing, daily would hold two texts
        // and only positions 0 and 1 would get one.
        final ArrayList<String> daily= new ArrayList<>();

        //PermitAll will run the code with out closing the strict mode
        StrictMode.ThreadPolicy policy= new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // permitAll lifts every StrictMode thread check for the UI thread from here on, not just
        // within this fragment.
        StrictMode.setThreadPolicy(policy);

        // The last position clicked, so that a download ending after the click can still fill its
        // text.
        final int[] shown = {-1};

        // The download runs on its own thread, so a slow network does not hold up the screen. Any
        // failure, including one in the middle of reading, is only printed. total may then be
        // empty, or partial and fail to parse below.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
        try
        {
            URL url = new URL("http://api.example/diverse/d1/");
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();

            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            // readLine drops line breaks, which JSON does not need between tokens, so total holds
            // the body as one line.
            while ((line = r.readLine()) != null)
            {
                total.append(line);
            }

            inputStream.close();

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The body is parsed on the UI thread, where onItemClick reads daily.
        listView.post(new Runnable()
        {
            @Override
            public void run()
            {
       try
        {
            // An empty body skips parsing and leaves daily empty; a partial body makes the
            // JSONObject constructor throw, which is caught below.
            if (!total.toString().equals(""))
            {
                JSONObject obj = new JSONObject(total.toString());

                // This order must match the list positions, Berbec at 0 through Pesti at 11, as in
                // the switch of onItemClick.
                daily.add(obj.getString("berbec"));
                daily.add(obj.getString("taur"));
                daily.add(obj.getString("gemeni"));
                daily.add(obj.getString("rac"));
                daily.add(obj.getString("leu"));
                daily.add(obj.getString("fecioara"));
                daily.add(obj.getString("balanta"));
                daily.add(obj.getString("scorpion"));
                daily.add(obj.getString("sagetator"));
                daily.add(obj.getString("capricorn"));
                daily.add(obj.getString("varsator"));
                daily.add(obj.getString("pesti"));

            }


        } catch (JSONException e)
        {
            e.printStackTrace();
        }
                // Fills the text for a click made before the data arrived; the bounds check covers
                // a daily left short or empty.
                if (shown[0] >= 0 && shown[0] < daily.size())
                {
                    textContent.setText(daily.get(shown[0]));
                }
            }
        });
            }
        }).start();

       //======== SCROLLVIEW BUTTON UPDOWN =================

        // click buton UP

        buttonUp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 100 dp in pixels, rounded to the nearest integer. At density 2.0 this gives 200,
                // so each click scrolls 400 px over 500 ms; at density 1.0 it gives 100 and the
                // scroll is 200 px.
                int pixels= (int)(100*displayMetrics.density+0.5);

                // A negative distance scrolls up; buttonDown uses the same distance with a
                // positive sign.
                listView.smoothScrollBy(-2*pixels,500);

            }
        });
        // click buton DOWN

        buttonDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same 100 dp to pixel conversion as the up button.
                int pixels= (int)(100*displayMetrics.density+0.5);

                listView.smoothScrollBy(2*pixels,500);
            }
        });

        //=== LISTENER SHARE BUTTON====

        screenButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The decor view spans the whole activity window, so the capture holds more than
                // this fragment.
                View view =getActivity().getWindow().getDecorView().getRootView();
                view.setDrawingCacheEnabled(true);
                // createBitmap copies the cached bitmap before the cache is turned off, because
                // disabling the cache lets the view release it.
                Bitmap bitmap= Bitmap.createBitmap(view.getDrawingCache());
                view.setDrawingCacheEnabled(false);

               final SharePhoto photo= new SharePhoto.Builder().setBitmap(bitmap).build();
               final SharePhotoContent content= new SharePhotoContent.Builder().addPhoto(photo).build();

                // The content is set before performClick so the share started by the simulated tap
                // carries this screenshot.
                shareButton.setShareContent(content);
                shareButton.performClick();

            }
        });


        //===========SETARE STARE CURENTA LISTVIEW===========

        //seteaza itemul selectat

        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Created on the UI thread, so the delayed runnable runs there; the 500 ms delay
                // also puts it after onCreateView returns, when the click listener below is
                // already attached.
                Handler handler = new Handler();

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The sign must equal a case exactly, letter case included. An unmatched
                        // name clicks nothing and leaves the title, images and text as the layout
                        // sets them, and a null sign makes the switch throw NullPointerException.
                        switch (sign) {
                            case "Berbec": {
                                // performItemClick passes a row freshly built by the adapter, not
                                // the one on screen, and the listener uses only the position;
                                // requestFocusFromTouch leaves touch mode so setSelection can show
                                // that row as selected.
                                listView.performItemClick(listView.getAdapter().getView(0, null, null), 0, listView.getItemIdAtPosition(0));

                                listView.requestFocusFromTouch();
                                listView.setSelection(0);

                                break;
                            }
                            case "Taur": {
                                listView.performItemClick(listView.getAdapter().getView(1, null, null), 1, listView.getItemIdAtPosition(1));
                                listView.requestFocusFromTouch();
                                listView.setSelection(1);

                                break;
                            }
                            case "Gemeni": {
                                listView.performItemClick(listView.getAdapter().getView(2, null, null), 2, listView.getItemIdAtPosition(2));

                                listView.requestFocusFromTouch();
                                listView.setSelection(2);

                                break;
                            }
                            case "Rac": {
                                listView.performItemClick(listView.getAdapter().getView(3, null, null), 3, listView.getItemIdAtPosition(3));

                                listView.requestFocusFromTouch();
                                listView.setSelection(3);

                                break;
                            }
                            case "Leu": {

                                listView.performItemClick(listView.getAdapter().getView(4, null, null), 4, listView.getItemIdAtPosition(4));

                                listView.requestFocusFromTouch();
                                listView.setSelection(4);

                                break;
                            }
                            case "Fecioara": {
                                listView.performItemClick(listView.getAdapter().getView(5, null, null), 5, listView.getItemIdAtPosition(5));

                                listView.requestFocusFromTouch();
                                listView.setSelection(5);

                                break;
                            }
                            case "Balanta": {
                                listView.performItemClick(listView.getAdapter().getView(6, null, null), 6, listView.getItemIdAtPosition(6));

                                listView.requestFocusFromTouch();
                                listView.setSelection(6);

                                break;
                            }
                            case "Scorpion": {
                                listView.performItemClick(listView.getAdapter().getView(7, null, null), 7, listView.getItemIdAtPosition(7));

                                listView.requestFocusFromTouch();
                                listView.setSelection(7);

                                break;
                            }
                            case "Sagetator": {
                                listView.performItemClick(listView.getAdapter().getView(8, null, null), 8, listView.getItemIdAtPosition(8));

                                listView.requestFocusFromTouch();
                                listView.setSelection(8);

                                break;
                            }
                            case "Capricorn": {
                                listView.performItemClick(listView.getAdapter().getView(9, null, null), 9, listView.getItemIdAtPosition(9));

                                listView.requestFocusFromTouch();
                                listView.setSelection(9);

                                break;
                            }
                            case "Varsator": {
                                listView.performItemClick(listView.getAdapter().getView(10, null, null), 10, listView.getItemIdAtPosition(10));

                                listView.requestFocusFromTouch();
                                listView.setSelection(10);

                                break;
                            }
                            case "Pesti": {
                                listView.performItemClick(listView.getAdapter().getView(11, null, null), 11, listView.getItemIdAtPosition(11));

                                listView.requestFocusFromTouch();
                                listView.setSelection(11);

                                break;
                            }
                        }
                    }
                },500);
            }
        });


        // seteare listener pentru click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
               // Recorded before the text check so the download's runnable can fill the text
               // later.
               shown[0] = position;
               // textul lipseste daca horoscopul nu a putut fi descarcat
               if (position < daily.size())
               {
                   textContent.setText(daily.get(position));
               }

                // Each case sets the title, today's date, the highlighted sign image and the
                // header picture; positions outside 0 to 11 change none of them.
                switch (position)
                {
                    case 0:
                    {
                        textTitle.setText("Berbec");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_berbec_on);
                        imageHeader.setImageResource(R.drawable.header_berbec);


                        break;}
                    case 1:
                    {
                        textTitle.setText("Taur");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_taur_on);
                        imageHeader.setImageResource(R.drawable.header_taur);

                        break;
                    }
                    case 2:
                    {
                       textTitle.setText("Gemeni");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_gemeni_on);
                        imageHeader.setImageResource(R.drawable.header_gemeni);

                        break;
                    }
                    case 3:
                    {
                        textTitle.setText("Rac");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_rac_on);
                        imageHeader.setImageResource(R.drawable.header_rac);

                       break;
                    }
                    case 4:
                   {
                        textTitle.setText("Leu");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_leu_on);
                       imageHeader.setImageResource(R.drawable.header_leu);

                       break;
                    }
                    case 5:
                   {
                        textTitle.setText("Fecioara");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_fecioara_on);
                       imageHeader.setImageResource(R.drawable.header_fecioara);

                       break;
                   }

                    case 6:
                   {
                        textTitle.setText("Balanta");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_balanta_on);
                       imageHeader.setImageResource(R.drawable.header_balanta);

                       break;
                    }
                    case 7:
                    {
                        textTitle.setText("Scorpion");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_scorpion_on);
                        imageHeader.setImageResource(R.drawable.header_scorpion);

                        break;
                    }
                    case 8:
                    {
                        textTitle.setText("Sagetator");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_sagetator_on);
                        imageHeader.setImageResource(R.drawable.header_sagetator);

                        break;
                    }
                    case 9:
                    {
                        textTitle.setText("Capricorn");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_capricorn_on);
                        imageHeader.setImageResource(R.drawable.header_capricorn);

                        break;
                    }
                    case 10:
                    {
                        textTitle.setText("Varsator");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_varsator_on);
                        imageHeader.setImageResource(R.drawable.header_varsator);

                        break;
                    }
                    case 11:
                    {
                        textTitle.setText("Pesti");
                        textInterval.setText(curentDate);
                        imageViewSign.setImageResource(R.drawable.new_pesti_on);
                        imageHeader.setImageResource(R.drawable.header_pesti);

                        break;
                    }
                }
            }
        });



        // RETURN VIEW
        return view;
    }



}
