/*
 * Builds a horoscope screen that shows one sign's text at a time, with a list of signs, a header
 * image, a sign icon, and buttons that swap the body text between categories. onCreateView
 * inflates the layout, shows or hides the banner from a stored purchase flag, reads the sign list
 * and a starting sign name from the fragment arguments, and registers every listener. After 500 ms
 * it simulates a tap on the list row for the starting sign, which runs the same item-click
 * listener a user tap would. That listener writes the sign name into the title view, and the four
 * category buttons later read the title back to pick a list index, so the title text is the state
 * they share.
 */
package com.pribetor.horoscop;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Keeps no fields of its own; every view and value a listener needs is captured as a final local
 * inside onCreateView, so each listener works on the views of the layout it was created with.
 */
public class FragmentGeneral extends Fragment {


    /**
     * The framework recreates fragments through a no-argument constructor, so this fragment's
     * inputs arrive only through the arguments Bundle read in onCreateView.
     */
    public FragmentGeneral() {
        // Required empty public constructor
    }


    /**
     * Preconditions: getArguments() must return a Bundle holding an ArrayList of Sign under
     * "lista" and a non-null String under "sign". A missing Bundle fails with NullPointerException
     * at the first getSerializable, and a null sign fails inside the delayed Runnable, because a
     * switch on a null String throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View vedere = inflater.inflate(R.layout.fragment_general, container, false);

        // Mode 0 is Context.MODE_PRIVATE, so the "Paid" preferences file belongs to this app
        // alone.
        SharedPreferences pref = getActivity().getSharedPreferences("Paid",0);
        // The flag is stored as a String, not a boolean. An absent key defaults to "false" and
        // shows the banner, while any other stored value, not only "true", hides it.
        if(pref.getString("paid","false").equals("false")) {
            // Only the unpaid branch passes the AdView to AdMobHandler; the paid branch just sets
            // it to GONE, so the banner takes no layout space.
            AdMobHandler.showBanner((com.google.android.gms.ads.AdView) vedere.findViewById(R.id.adView));
        }
        else{
            ((com.google.android.gms.ads.AdView)vedere.findViewById(R.id.adView)).setVisibility(View.GONE);
        }

        // Each of these four buttons replaces the body text with one category of the selected
        // sign; none of them change the title, the list selection or the images.
        ImageButton butonSanatate = (ImageButton) vedere.findViewById(R.id.imageButtonHealth);
        ImageButton butonLove = (ImageButton) vedere.findViewById(R.id.imageButtonLove);
        ImageButton butonVIP = (ImageButton) vedere.findViewById(R.id.imageButtonVIP);
        ImageButton butonWork = (ImageButton) vedere.findViewById(R.id.imageButtonWork);
        // Captured once for both scroll buttons, which use its density to turn a 100 dp step into
        // pixels.
        final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // The title doubles as the selection state. The item-click listener writes a sign name
        // here, and the category buttons switch on this text to find the list index. If it holds
        // none of the twelve names, category taps change nothing.
        final TextView textTitle = (TextView) vedere.findViewById(R.id.textViewTitle);
        // Shared body view. The item click writes the general text here and each category button
        // overwrites it, so it shows whichever text was written last.
        final DocumentView textContent = (DocumentView) vedere.findViewById(R.id.textView8);
        final TextView textInterval = (TextView) vedere.findViewById(R.id.textViewInterval);
        final ImageView imageHeader = (ImageView) vedere.findViewById(R.id.imageViewHeader);
        // Row positions must line up with dataBase indexes and with the fixed sign names in the
        // switches below: position 0 is "Berbec", and so on through position 11, "Pesti".
        final ListView listView = (ListView) vedere.findViewById(R.id.listView4);
        // These two buttons scroll the list by a pixel distance rather than by rows.
        final ImageButton buttonUp = (ImageButton)vedere.findViewById(R.id.imageButtonUp);
        final ImageButton buttonDown = (ImageButton)vedere.findViewById(R.id.imageButtonDown);
        // Shows the selected sign's icon; only the item-click listener changes it.
        final ImageView imageViewSign = (ImageView)vedere.findViewById(R.id.imageViewSign);

        // The adapter is built from the Context alone, not from dataBase, so its row order and the
        // order of the argument list must agree for a tap to show the matching sign's text.
        final AdapterZodii adaptor = new AdapterZodii(getContext());
        listView.setAdapter(adaptor);

        Bundle bundle = getArguments();
        // At runtime the cast checks only the ArrayList type, not the element type. A list holding
        // other objects fails later, with ClassCastException, when a Sign getter is called on an
        // element.
        final ArrayList<Sign> dataBase = (ArrayList<Sign>) bundle.getSerializable("lista");


        // The starting sign's name is matched case-sensitively against the twelve names below. A
        // name that matches none leaves the list unselected and the title, images and body
        // untouched.
        final String sign = bundle.getString("sign");

        // onCreateView already runs on the UI thread, where runOnUiThread executes the Runnable at
        // once, so the Handler below is created on the main thread's Looper.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Posting the work with a delay defers it until after onCreateView has returned
                // and the view has been attached. By then the item-click listener registered
                // further down in this method is in place, so the simulated click reaches it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Each case repeats the same three steps with the row index for that name,
                        // from 0 for "Berbec" to 11 for "Pesti".
                        switch (sign) {
                            case "Berbec": {
                                // The row view passed in is built fresh by getView with no parent.
                                // performItemClick forwards it, the position and the row id to the
                                // OnItemClickListener, which sets the title, interval, images and
                                // general text exactly as a real tap would.
                                listView.performItemClick(
                                        listView.getAdapter().getView(0, null, null),
                                        0,
                                        listView.getItemIdAtPosition(0));
                                listView.requestFocusFromTouch();
                                // performItemClick only invokes the listener and does not move the
                                // list, so setSelection is what brings a far row, such as position
                                // 11, into view.
                                listView.setSelection(0);
                                break;
                            }
                            case "Taur": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(1, null, null),
                                        1,
                                        listView.getItemIdAtPosition(1));
                                listView.requestFocusFromTouch();
                                listView.setSelection(1);
                                break;
                            }
                            case "Gemeni": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(2, null, null),
                                        2,
                                        listView.getItemIdAtPosition(2));
                                listView.requestFocusFromTouch();
                                listView.setSelection(2);
                                break;
                            }
                            case "Rac": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(3, null, null),
                                        3,
                                        listView.getItemIdAtPosition(3));
                                listView.requestFocusFromTouch();
                                listView.setSelection(3);
                                break;
                            }
                            case "Leu": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(4, null, null),
                                        4,
                                        listView.getItemIdAtPosition(4));
                                listView.requestFocusFromTouch();
                                listView.setSelection(4);
                                break;
                            }
                            case "Fecioara": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(5, null, null),
                                        5,
                                        listView.getItemIdAtPosition(5));
                                listView.requestFocusFromTouch();
                                listView.setSelection(5);
                                break;
                            }
                            case "Balanta": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(6, null, null),
                                        6,
                                        listView.getItemIdAtPosition(6));
                                listView.requestFocusFromTouch();
                                listView.setSelection(6);
                                break;
                            }
                            case "Scorpion": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(7, null, null),
                                        7,
                                        listView.getItemIdAtPosition(7));
                                listView.requestFocusFromTouch();
                                listView.setSelection(7);
                                break;
                            }
                            case "Sagetator": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(8, null, null),
                                        8,
                                        listView.getItemIdAtPosition(8));
                                listView.requestFocusFromTouch();
                                listView.setSelection(8);
                                break;
                            }
                            case "Capricorn": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(9, null, null),
                                        9,
                                        listView.getItemIdAtPosition(9));
                                listView.requestFocusFromTouch();
                                listView.setSelection(9);
                                break;
                            }
                            case "Varsator": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(10, null, null),
                                        10,
                                        listView.getItemIdAtPosition(10));
                                listView.requestFocusFromTouch();
                                listView.setSelection(10);
                                break;
                            }
                            case "Pesti": {
                                listView.performItemClick(
                                        listView.getAdapter().getView(11, null, null),
                                        11,
                                        listView.getItemIdAtPosition(11));
                                listView.requestFocusFromTouch();
                                listView.setSelection(11);
                                break;
                            }

                        }
                    }
                },500);

            }
        });

       // Scrolls relative to the current scroll offset, not to a row index, so repeated taps keep
       // moving the list by the same distance each time.
       buttonUp.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

                // 100 dp in pixels is rounded before it is doubled. For example, density 2.0 gives
                // 100*2 + 0.5 = 200.5, cast to 200, times -2 = -400 pixels. Density 1.5 gives 150.5,
                // cast to 150, giving -300. A negative value scrolls toward the top, over 500 ms.
                listView.smoothScrollBy((int)(100*displayMetrics.density+0.5)*(-2),500);
           }
       });

        // Mirror of the up button, with a positive distance that moves the list toward the bottom.
        buttonDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same rounding as the up button. For example, density 3.0 gives 300.5, cast to
                // 300, times 2 = 600 pixels downward over 500 ms.
                listView.smoothScrollBy((int)(100*displayMetrics.density+0.5)*(2),500);
            }
        });


        // Handles both real taps and the simulated click above. It reads dataBase by the tapped
        // position, so each position must be below dataBase.size(), or get throws
        // IndexOutOfBoundsException before the switch runs.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The general text is written first for every position. The switch below sets only
                // the title, interval and images, so it never replaces this body text.
                textContent.setText(dataBase.get(position).getGeneral());
                textInterval.setText(dataBase.get(position).getPeriod());

                // Positions above 11 match no case: the body text and interval change, but the
                // title, icon and header keep the previous sign's values, and the category buttons
                // then still look up that previous title.
                switch (position) {
                    case 0:
                       // The exact spelling matters, because the four category buttons switch on
                       // the title text and must find this same string to map back to index 0.
                       textTitle.setText("Berbec");
                        textInterval.setText(dataBase.get(0).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_berbec_on);
                        imageHeader.setImageResource(R.drawable.header_berbec);
                        break;
                    case 1:
                        textTitle.setText("Taur");
                        textInterval.setText(dataBase.get(1).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_taur_on);
                        imageHeader.setImageResource(R.drawable.header_taur);
                        break;
                    case 2:
                        textTitle.setText("Gemeni");
                        textInterval.setText(dataBase.get(2).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_gemeni_on);
                        imageHeader.setImageResource(R.drawable.header_gemeni);
                        break;
                    case 3:
                        textTitle.setText("Rac");
                        textInterval.setText(dataBase.get(3).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_rac_on);
                        imageHeader.setImageResource(R.drawable.header_rac);
                        break;
                    case 4:
                        textTitle.setText("Leu");
                        textInterval.setText(dataBase.get(4).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_leu_on);
                        imageHeader.setImageResource(R.drawable.header_leu);
                        break;
                    case 5:
                        textTitle.setText("Fecioara");
                        textInterval.setText(dataBase.get(5).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_fecioara_on);
                        imageHeader.setImageResource(R.drawable.header_fecioara);
                        break;
                    case 6:
                       textTitle.setText("Balanta");
                        textInterval.setText(dataBase.get(6).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_balanta_on);
                        imageHeader.setImageResource(R.drawable.header_balanta);
                        break;
                    case 7:
                        textTitle.setText("Scorpion");
                        textInterval.setText(dataBase.get(7).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_scorpion_on);
                        imageHeader.setImageResource(R.drawable.header_scorpion);
                        break;
                    case 8:
                        textTitle.setText("Sagetator");
                        textInterval.setText(dataBase.get(8).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_sagetator_on);
                        imageHeader.setImageResource(R.drawable.header_sagetator);
                        break;
                    case 9:
                        textTitle.setText("Capricorn");
                        textInterval.setText(dataBase.get(9).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_capricorn_on);
                        imageHeader.setImageResource(R.drawable.header_capricorn);
                        break;
                    case 10:
                        textTitle.setText("Varsator");
                        textInterval.setText(dataBase.get(10).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_varsator_on);
                        imageHeader.setImageResource(R.drawable.header_varsator);
                        break;
                    case 11:
                        textTitle.setText("Pesti");
                        textInterval.setText(dataBase.get(11).getPeriod());
                        imageViewSign.setImageResource(R.drawable.new_pesti_on);
                        imageHeader.setImageResource(R.drawable.header_pesti);
                        break;

                }


            }
        });

        // Maps the current title back to a dataBase index, using the same twelve names as the item
        // listener, and shows that Sign's health text.
        butonSanatate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the title, instead of storing the clicked position, is what ties this
                // button to the last list click. A title string changed in the item listener but
                // not here makes that sign's lookup match nothing.
                String selectat = textTitle.getText().toString();

                // A title outside the twelve names falls through every case and leaves the body
                // text as it was.
                switch (selectat) {
                    case "Berbec":
                        textContent.setText(dataBase.get(0).getHealth());
                        break;
                    case "Taur":
                        textContent.setText(dataBase.get(1).getHealth());
                        break;
                    case "Gemeni":
                        textContent.setText(dataBase.get(2).getHealth());
                        break;
                    case "Rac":
                        textContent.setText(dataBase.get(3).getHealth());
                        break;
                    case "Leu":
                        textContent.setText(dataBase.get(4).getHealth());
                        break;
                    case "Fecioara":
                        textContent.setText(dataBase.get(5).getHealth());
                        break;
                    case "Balanta":
                        textContent.setText(dataBase.get(6).getHealth());
                        break;
                    case "Scorpion":
                        textContent.setText(dataBase.get(7).getHealth());
                        break;
                    case "Sagetator":
                        textContent.setText(dataBase.get(8).getHealth());
                        break;
                    case "Capricorn":
                        textContent.setText(dataBase.get(9).getHealth());
                        break;
                    case "Varsator":
                        textContent.setText(dataBase.get(10).getHealth());
                        break;
                    case "Pesti":
                        textContent.setText(dataBase.get(11).getHealth());
                        break;
                }
            }
        });

        // Same title-to-index lookup as the health button, showing the love text instead.
        butonLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectat = textTitle.getText().toString();


                // As with health, "Berbec" maps to index 0 and each later name to the next index,
                // through "Pesti" at 11.
                switch (selectat) {
                    case "Berbec":
                        textContent.setText(dataBase.get(0).getLove());
                        break;
                    case "Taur":
                        textContent.setText(dataBase.get(1).getLove());
                        break;
                    case "Gemeni":
                        textContent.setText(dataBase.get(2).getLove());
                        break;
                    case "Rac":
                        textContent.setText(dataBase.get(3).getLove());
                        break;
                    case "Leu":
                        textContent.setText(dataBase.get(4).getLove());
                        break;
                    case "Fecioara":
                        textContent.setText(dataBase.get(5).getLove());
                        break;
                    case "Balanta":
                        textContent.setText(dataBase.get(6).getLove());
                        break;
                    case "Scorpion":
                        textContent.setText(dataBase.get(7).getLove());
                        break;
                    case "Sagetator":
                        textContent.setText(dataBase.get(8).getLove());
                        break;
                    case "Capricorn":
                        textContent.setText(dataBase.get(9).getLove());
                        break;
                    case "Varsator":
                        textContent.setText(dataBase.get(10).getLove());
                        break;
                    case "Pesti":
                        textContent.setText(dataBase.get(11).getLove());
                        break;
                }

            }
        });

        // Same title-to-index lookup, showing the celebrities text for the selected sign.
        butonVIP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String selectat = textTitle.getText().toString();


                switch (selectat) {
                    case "Berbec":
                        textContent.setText(dataBase.get(0).getCelebrities());
                        break;
                    case "Taur":
                        textContent.setText(dataBase.get(1).getCelebrities());
                        break;
                    case "Gemeni":
                        textContent.setText(dataBase.get(2).getCelebrities());
                        break;
                    case "Rac":
                        textContent.setText(dataBase.get(3).getCelebrities());
                        break;
                    case "Leu":
                        textContent.setText(dataBase.get(4).getCelebrities());
                        break;
                    case "Fecioara":
                        textContent.setText(dataBase.get(5).getCelebrities());
                        break;
                    case "Balanta":
                        textContent.setText(dataBase.get(6).getCelebrities());
                        break;
                    case "Scorpion":
                        textContent.setText(dataBase.get(7).getCelebrities());
                        break;
                    case "Sagetator":
                        textContent.setText(dataBase.get(8).getCelebrities());
                        break;
                    case "Capricorn":
                        textContent.setText(dataBase.get(9).getCelebrities());
                        break;
                    case "Varsator":
                        textContent.setText(dataBase.get(10).getCelebrities());
                        break;
                    case "Pesti":
                        textContent.setText(dataBase.get(11).getCelebrities());
                        break;
                }
            }
        });

        // Same title-to-index lookup, showing the professions text for the selected sign.
        butonWork.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                String selectat = textTitle.getText().toString();


                // An unmatched title leaves whichever text the body already shows.
                switch (selectat) {
                    case "Berbec":
                        textContent.setText(dataBase.get(0).getProfessions());
                        break;
                    case "Taur":
                        textContent.setText(dataBase.get(1).getProfessions());
                        break;
                    case "Gemeni":
                        textContent.setText(dataBase.get(2).getProfessions());
                        break;
                    case "Rac":
                        textContent.setText(dataBase.get(3).getProfessions());
                        break;
                    case "Leu":
                        textContent.setText(dataBase.get(4).getProfessions());
                        break;
                    case "Fecioara":
                        textContent.setText(dataBase.get(5).getProfessions());
                        break;
                    case "Balanta":
                        textContent.setText(dataBase.get(6).getProfessions());
                        break;
                    case "Scorpion":
                        textContent.setText(dataBase.get(7).getProfessions());
                        break;
                    case "Sagetator":
                        textContent.setText(dataBase.get(8).getProfessions());
                        break;
                    case "Capricorn":
                        textContent.setText(dataBase.get(9).getProfessions());
                        break;
                    case "Varsator":
                        textContent.setText(dataBase.get(10).getProfessions());
                        break;
                    case "Pesti":
                        textContent.setText(dataBase.get(11).getProfessions());
                        break;
                }
            }
        });

        // The returned view carries every listener set above; the delayed starting click still
        // fires after this method returns.
        return vedere;

    }

}
