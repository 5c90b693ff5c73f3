/*
 * Builds a sign compatibility screen. The user's sign comes from the fragment arguments under
 * "sign" and is shown in imageMe, and clicking list positions 0 to 11 picks the partner sign.
 * onCreateView reads the asset compatibilitate_zodii.json into Pereche records. A list click then
 * looks up the record named sign plus "-" plus the partner, and fills the text, the pair label and
 * imageYou. A delayed click on position 0 fills the screen for the first partner when it opens. A
 * banner ad is shown unless the "Paid" preferences mark the user as paid.
 */
package com.pribetor.horoscop;

import android.content.Context;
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
import android.widget.ListView;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCompatibil extends Fragment {

    /**
     * Holds one JSON entry: nume is the entry's key, text is its "text" field and numar is its
     * "nr" field parsed as an int.
     */
    class Pereche {
        String nume, text;
        int numar;

        public Pereche() {
        }

        public Pereche(String nume, String text, int numar) {
            this.nume = nume;
            this.text = text;
            this.numar = numar;
        }

        public void setNume(String nume) {
            this.nume = nume;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setNumar(int numar) {
            this.numar = numar;
        }

        public String getNume() {
            return nume;
        }

        public String getText() {
            return text;
        }

        public int getNumar() {
            return numar;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_compatibil, container, false);

        final SharedPreferences prefs;
        // The banner shows when key "paid" is missing or equals "false"; any other stored value
        // hides the ad view.
        prefs = getActivity().getSharedPreferences("Paid", Context.MODE_PRIVATE);

        if (prefs.getString("paid", "false").equals("false")) {
            AdView mAdView = (AdView) view.findViewById(R.id.adView);
            AdMobHandler.showBanner(mAdView);
        } else {
            AdView mAdView = (AdView) view.findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }

        // Final so the click listener can read it; the JSON loop below fills it before any click
        // runs.
        final ArrayList<Pereche> lista = new ArrayList<>();

        String json_string;

        // The fragment needs arguments holding a "sign" string. Missing arguments throw here, and
        // a null sign throws at the switch on it.
        final String sign = getArguments().getString("sign");

        final ImageButton buttonUp = (ImageButton) view.findViewById(R.id.imageButtonUp);
        ImageButton buttonDown = (ImageButton) view.findViewById(R.id.imageButtonDown);
        // imageMe shows the user's sign, and imageYou shows the partner picked in the list.
        final CircularImageView imageMe = (CircularImageView) view.findViewById(R.id.imageViewMe);
        final CircularImageView imageYou = (CircularImageView) view.findViewById(R.id.imageViewYou);

        final DocumentView textContent = (DocumentView) view.findViewById(R.id.textViewContent);

        // textNumar receives the pair label, such as "Leu - Taur".
        final TextView textNumar = (TextView) view.findViewById(R.id.textView11);

        final ListView listView = (ListView) view.findViewById(R.id.listView4);

        AdapterZodii adapterZodii = new AdapterZodii(getContext());
        listView.setAdapter(adapterZodii);

        final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        buttonUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The distance is 100 dp in pixels, rounded, times 2, over 500 ms. Density 2.0
                // gives 400 px and density 1.0 gives 200 px. The negative sign scrolls up.
                listView.smoothScrollBy((int) (100 * displayMetrics.density + 0.5) * -2, 500);
            }
        });

        buttonDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same distance as buttonUp, but positive, so the list scrolls down.
                listView.smoothScrollBy((int) (100 * displayMetrics.density + 0.5) * 2, 500);
            }
        });

        try {
            InputStream is = getResources().getAssets().open("compatibilitate_zodii.json");
            // The buffer is sized from available() and filled by a single read, and the bytes are
            // decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json_string = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // If the asset cannot be read, onCreateView returns null and the fragment gets no
            // view.
            return null;
        }

        try {

            JSONObject json = new JSONObject(json_string);
            Iterator<String> keys = json.keys();
            // Each pass takes the next key from the iterator as the name and reads the value
            // stored under names().get(i). Each value must be an object with string fields "nr"
            // and "text"; for example, nr "7" gives numar 7. A non-numeric nr throws
            // NumberFormatException, which is not caught here.
            for (int i = 0; i < json.length(); i++) {
                Pereche temp = new Pereche();
                temp.setNume(keys.next());

                // getString returns the nested object as JSON text, which is parsed again into its
                // own JSONObject.
                JSONObject json_temp = new JSONObject(json.getString(json.names().get(i).toString()));
                temp.setNumar(Integer.parseInt(json_temp.getString("nr")));
                temp.setText(json_temp.getString("text"));
                lista.add(temp);
            }

        } catch (JSONException ex) {
            // A malformed entry ends the loop, and entries parsed before it stay in lista. The
            // screen still opens.
            ex.printStackTrace();
        }

        // Sign names must match these cases exactly, with a capital first letter. Any other string
        // leaves imageMe unchanged.
        switch (sign) {
            case "Berbec":
                imageMe.setImageResource(R.drawable.round_berbec);
                break;
            case "Taur":
                imageMe.setImageResource(R.drawable.round_taur);
                break;
            case "Gemeni":
                imageMe.setImageResource(R.drawable.round_gemeni);
                break;
            case "Rac":
                imageMe.setImageResource(R.drawable.round_rac);
                break;
            case "Leu":
                imageMe.setImageResource(R.drawable.round_leu);
                break;
            case "Fecioara":
                imageMe.setImageResource(R.drawable.round_fecioara);
                break;
            case "Balanta":
                imageMe.setImageResource(R.drawable.round_balanta);
                break;
            case "Scorpion":
                imageMe.setImageResource(R.drawable.round_scorpion);
                break;
            case "Sagetator":
                imageMe.setImageResource(R.drawable.round_sagetator);
                break;
            case "Capricorn":
                imageMe.setImageResource(R.drawable.round_capricorn);
                break;
            case "Varsator":
                imageMe.setImageResource(R.drawable.round_varsator);
                break;
            case "Pesti":
                imageMe.setImageResource(R.drawable.round_pesti);
                break;
        }


        // The click runs 100 ms later on a Handler created inside the UI-thread runnable. By then,
        // the item click listener set further down has been attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The view passed in comes from a fresh getView call with a null parent,
                        // not from the list. The listener below uses only the position, so this
                        // view does not affect the result.
                        listView.performItemClick(listView.getAdapter().getView(0, null, null), 0, listView.getItemIdAtPosition(0));
                        listView.setSelection(0);

                    }
                }, 100);

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position p maps to the p-th sign, from Berbec at 0 to Pesti at 11; other
                // positions do nothing. Each case matches sign plus "-" plus the partner, ignoring
                // case. For example, sign "Leu" at position 1 matches "leu-taur" and sets the
                // label "Leu - Taur". If no entry matches, the text, label and image stay as they
                // were.
                switch (position) {
                    case 0:
                        for (int i = 0; i < lista.size(); i++) {
                            // The loop does not stop at a match, so if names repeat, the last
                            // matching entry is the one shown.
                            if ((sign + "-berbec").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Berbec");
                                imageYou.setImageResource(R.drawable.round_berbec);

                            }
                        }
                        break;
                    case 1:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-taur").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Taur");
                                imageYou.setImageResource(R.drawable.round_taur);
                            }
                        }
                        break;
                    case 2:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-gemeni").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Gemeni");
                                imageYou.setImageResource(R.drawable.round_gemeni);
                            }
                        }
                        break;
                    case 3:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-rac").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Rac");
                                imageYou.setImageResource(R.drawable.round_rac);
                            }
                        }
                        break;
                    case 4:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-leu").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Leu");
                                imageYou.setImageResource(R.drawable.round_leu);
                            }
                        }
                        break;
                    case 5:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-fecioara").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Fecioara");
                                imageYou.setImageResource(R.drawable.round_fecioara);
                            }
                        }
                        break;
                    case 6:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-balanta").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Balanta");
                                imageYou.setImageResource(R.drawable.round_balanta);
                            }
                        }
                        break;
                    case 7:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-scorpion").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Scorpion");
                                imageYou.setImageResource(R.drawable.round_scorpion);
                            }
                        }
                        break;
                    case 8:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-sagetator").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Sagetator");
                                imageYou.setImageResource(R.drawable.round_sagetator);
                            }
                        }
                        break;
                    case 9:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-capricorn").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Capricorn");
                                imageYou.setImageResource(R.drawable.round_capricorn);
                            }
                        }
                        break;
                    case 10:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-varsator").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Varsator");
                                imageYou.setImageResource(R.drawable.round_varsator);
                            }
                        }
                        break;
                    case 11:
                        for (int i = 0; i < lista.size(); i++) {
                            if ((sign + "-pesti").equalsIgnoreCase(lista.get(i).getNume())) {
                                textContent.setText(lista.get(i).getText());
                                textNumar.setText(sign + " - Pesti");
                                imageYou.setImageResource(R.drawable.round_pesti);
                            }
                        }
                        break;
                }

            }
        });

        // The content text and partner image are filled only after the delayed click, not before
        // this view is returned.
        return view;
    }

}
