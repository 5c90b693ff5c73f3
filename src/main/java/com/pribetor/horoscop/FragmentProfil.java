/*
 * Builds the profile screen from stored preferences and the fragment arguments: the user's name,
 * sign and birth date, and a profile picture downloaded on a background thread when an id is
 * stored. A paid user sees no banner and no remove-ads button; anyone else sees the banner. Three
 * switches choose daily, weekly or monthly reminders and act as a single choice. Turning one on
 * stores its flag, clears and unchecks the other two, then schedules a repeating alarm through
 * notificare; turning one off cancels it through anulareNotificare. Both helpers build the same
 * broadcast PendingIntent to AlarmReceiver with request code 0, so a new schedule replaces the old
 * one and a cancel reaches whichever is set.
 */
package com.pribetor.horoscop;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class FragmentProfil extends Fragment
{

    private ImageView connected;
    private TextView textViewNume;
    private CircularImageView profileView;
    private Button buttonModifica;
    /**
     * Assigned again on every call to notificare and anulareNotificare, not once in onCreateView.
     */
    private AlarmManager am;
    private PendingIntent pendingIntent;
    private SharedPreferences sp;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_profil, container, false);

        final Button remove_ads=(Button) view.findViewById(R.id.button3);

        //primeste argumentele
        Bundle bundle=this.getArguments();

        // textView nume utilizator
        TextView textViewNume= (TextView) view.findViewById(R.id.textView20);

        // imageView profil
        CircularImageView profileView=(CircularImageView) view.findViewById(R.id.imageView5);

        // imageView connected
        ImageView connected=(ImageView) view.findViewById(R.id.imageView10);

        //buton modifica
        Button buttonModifica=(Button) view.findViewById(R.id.button2);

        // butoane switch
        final SwitchButton zilnic=(SwitchButton) view.findViewById(R.id.switch2);
        final SwitchButton saptamanal=(SwitchButton) view.findViewById(R.id.switch1);
        final SwitchButton lunar=(SwitchButton) view.findViewById(R.id.switch3);

        // text semn si data nastere
        final TextView textSign= (TextView) view.findViewById(R.id.textView23);


        // get SharedPreferances
        sp =this.getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // get SharedPreferances de la editor
        final SharedPreferences.Editor editor = sp.edit();


        //id
        String id=sp.getString("id",null);

        //setare nume utilizator
        String name=sp.getString("name",null);
        // With no name stored this is null, which leaves the view with no text.
        textViewNume.setText(name);


        // paid
        SharedPreferences paidPrefs=this.getActivity().getSharedPreferences("Paid",Context.MODE_PRIVATE);
        // Any stored value other than the exact string "false" counts as paid; with nothing stored
        // the default keeps the ads.
        String paid=paidPrefs.getString("paid","false");


        if(paid.equals("false"))
        {
            //afiseaza banner
            AdView mAdView = (AdView) view.findViewById(R.id.adView);
            // The remove-ads button stays visible in this branch so the purchase can still be
            // started from it.
            AdMobHandler.showBanner(mAdView);
        }
        else
        {
            //ascunde butonul
            remove_ads.setVisibility(View.GONE);

            //ascunde reclama
            AdView mAdView = (AdView) view.findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);

        }

            // gate link to picture
            if(id!=null)
            {
                // The picture is downloaded on its own thread, because the platform refuses
                // network access on the UI thread; it is set back on the UI thread.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                try
                {
                    // The picture URL is built from the stored token, and the response body is
                    // decoded straight into a bitmap.
                    String picture = "https://graph.facebook.com/me/picture?type=normal&method=GET&access_token=" + sp.getString("token", null);
                    URL pictureURL = new URL(picture);
                    URLConnection connection = pictureURL.openConnection();
                    InputStream input = connection.getInputStream();
                    final Bitmap image = BitmapFactory.decodeStream(input);
                    input.close();

                    // post hands the bitmap to the UI thread, the only thread allowed to change
                    // the view; image is final so the inner runnable can capture it.
                    profileView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                    //setare profil image
                    Drawable draw = new BitmapDrawable(profileView.getResources(), image);
                    profileView.setImageDrawable(draw);
                        }
                    });
                } catch (MalformedURLException e)
                {
                    // A failed download is only printed, so the view keeps the layout's image and
                    // the connected marker stays visible, since only the no-id branch hides it.
                    e.printStackTrace();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
                    }
                }).start();
            }
            else
            {
                //setare drawable user
                profileView.setImageResource(R.drawable.user);

                // ascunde bulina connect
                connected.setVisibility(View.INVISIBLE);
            }

            //setare data nastere + semn
            String data= bundle.getInt("day")+"/"+bundle.getInt("month")+"/"+bundle.getInt("year");
            String semn= bundle.getString("sign");
            // Day, month and year come from the arguments as ints, 0 when a key is missing, and
            // are joined with slashes, e.g. sign "Leu" with day 9 and month 8 shows "Leu - 9/8/"
            // followed by the year; the bundle itself must be present.
            textSign.setText(semn+" - "+data);

            // prima pornire notificare
            if(sp.getBoolean("zilnic",false))
            {
                // The stored flags are restored before any listener is attached, so setting the
                // switches here neither schedules nor cancels an alarm.
                zilnic.setChecked(true);
            }
            else
            {
                zilnic.setChecked(false);
            }


            if(sp.getBoolean("saptamanal",false))
            {
                saptamanal.setChecked(true);
            }
            else
            {
                saptamanal.setChecked(false);
            }

            if(sp.getBoolean("lunar",false))
            {
                lunar.setChecked(true);
            }
            else
            {
                lunar.setChecked(false);
            }

        //click buton modifica
        buttonModifica.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flag is written and applied before the screen changes. CLEAR_TOP with
                // SINGLE_TOP brings an existing MainActivity in the task back to the top and drops
                // the activities above it, and finish closes this host activity.
                editor.putInt("moveToNext",0);
                editor.apply();

                Intent intent= new Intent(getActivity(),MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });

        //switch on/off
        zilnic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // la zilnic
                if(isChecked)
                {
                    // Order matters: unchecking a switch that was on fires its listener, which
                    // stores false and calls anulareNotificare. Doing that before notificare(1)
                    // means the cancel hits the old alarm, not the new one.
                    editor.putBoolean("zilnic",true);
                    editor.putBoolean("saptamanal",false);
                    editor.putBoolean("lunar",false);

                    lunar.setChecked(false);
                    saptamanal.setChecked(false);

                    notificare(1);
                }
                else
                {
                    editor.putBoolean("zilnic",false);
                    anulareNotificare();
                }
                // apply commits every pending put on the shared editor, including any left by the
                // nested listeners.
                editor.apply();
            }
        });

        //la lunar
        lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    editor.putBoolean("lunar",true);
                    editor.putBoolean("saptamanal",false);
                    editor.putBoolean("zilnic",false);

                    // Same order as the daily switch: the other switches are cleared first, so
                    // their cancel runs before the monthly alarm is set.
                    zilnic.setChecked(false);
                    saptamanal.setChecked(false);



                    notificare(3);
                }
                else
                {
                    editor.putBoolean("lunar",false);
                    anulareNotificare();
                }
                editor.apply();
            }
        });

        //la saptamanal
        saptamanal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    editor.putBoolean("saptamanal",true);
                    editor.putBoolean("zilnic",false);
                    editor.putBoolean("lunar",false);

                    // Unchecking the others before notificare(2) keeps their cancel from removing
                    // the weekly alarm.
                    lunar.setChecked(false);
                    zilnic.setChecked(false);

                    notificare(2);

                }
                else
                {
                    editor.putBoolean("saptamanal",false);
                    anulareNotificare();
                }
                editor.apply();
            }
        });


        //onclick button remove_ads
        remove_ads.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // trimite cererea de cumparare remove_ads
                ((GeneralHoroscope) getActivity()).removeAds();
            }
        });


        // RETURN VIEW
        return view;
    }


    /**
     * opt 1, 2 and 3 schedule daily, weekly and monthly alarms; any other value builds the
     * PendingIntent but sets nothing. Setting an alarm with a PendingIntent equal to an existing
     * one replaces that alarm, so at most one reminder is scheduled.
     */
    private void notificare(int opt)
    {
        am=(AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getActivity(),AlarmReceiver.class);
        PendingIntent pendingIntent= PendingIntent.getBroadcast(getActivity(),0, intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // Start is today at 17:00 local time, or the next slot when that has passed; seconds and
        // milliseconds keep the values read from the clock.
        Calendar calendar= Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY,17);
        calendar.set(Calendar.MINUTE,0);

        // zilnic
        if(opt==1)
        {
            // A start that has already passed moves to the next slot, so the alarm does not fire
            // at once.
            if(calendar.getTimeInMillis()<System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH,1);
            // Example: at 18:30 the 17:00 start has passed, so the first alarm is at 17:00
            // tomorrow and then every 24 hours; at 09:00 it fires at 17:00 today.
            am.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendingIntent);
        }
        // saptamanal
        else if(opt==2)
        {
            calendar.set(Calendar.HOUR_OF_DAY,17);
            calendar.set(Calendar.MINUTE,5);
            // DAY_OF_WEEK moves the date within the current calendar week, whose first day depends
            // on the locale. If that Monday at 17:05 has passed, 7 days are added, e.g. on a
            // Wednesday the start becomes the next Monday.
            calendar.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
            if(calendar.getTimeInMillis()<System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH,7);
            // Five minutes after the daily slot, repeating every 7 days in milliseconds.
            am.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY*7, pendingIntent);
        }
        // lunar
        else if(opt==3)
        {
            calendar.set(Calendar.HOUR_OF_DAY,17);
            calendar.set(Calendar.MINUTE,10);
            // Fixed 31-day period, not a calendar month: INTERVAL_DAY*31 = 2,678,400,000 ms, at
            // 17:10 on today's day of month. INTERVAL_DAY is a long, so the product does not
            // overflow. A start that has already passed moves to the same day next month.
            if(calendar.getTimeInMillis()<System.currentTimeMillis()) calendar.add(Calendar.MONTH,1);
            am.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY * 31, pendingIntent);
        }

    }
    /**
     * An Intent for the same component with request code 0 matches the PendingIntent set by
     * notificare, so the alarm manager's cancel removes that alarm, and the PendingIntent is then
     * cancelled as well.
     */
    private void anulareNotificare()
    {
        am=(AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getActivity(),AlarmReceiver.class);
        PendingIntent pendingIntent= PendingIntent.getBroadcast(getActivity(),0, intent,PendingIntent.FLAG_UPDATE_CURRENT);


        if(am!= null)
        {
            am.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * Results that the static helper in GeneralHoroscope claims stop here, and any other result
     * goes to the default Fragment handling; mHelper must already be set when a result arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!GeneralHoroscope.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
