/*
 * Shows the full reading for one sign, with its "general", "iubire" and "munca" texts picked by
 * three image buttons. On view creation it reads the asset data.json and turns each top-level key
 * into a pereche. Each pereche holds the key's name and that entry's three strings, and the list
 * keeps them in the order the JSON object reports its keys. The sign name from the 'selected'
 * argument maps to a fixed index in that list. The "general" text shows first, and each image
 * listener re-runs the same mapping to show one text. A banner ad shows unless the user is marked
 * paid, and a button returns to FragmentNewHoroscope with the same arguments.
 */
package com.pribetor.horoscop;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNewHoroscope3 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v1=inflater.inflate(R.layout.fragment_newhoroscope3, container, false);

        // As in the other screens, a missing 'paid' key counts as "false" and loads the banner.
        SharedPreferences paid = this.getActivity().getSharedPreferences("Paid", 0);

        if(paid.getString("paid","false").equals("false")){
            AdView adView=(AdView)v1.findViewById(R.id.adView);
            AdMobHandler.showBanner(adView);
        }
        else{
            AdView adView=(AdView)v1.findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        }

        TextView title=(TextView)v1.findViewById(R.id.textViewTitle);
        Typeface type = Typeface.createFromAsset(this.getActivity().getAssets(),"Pacifico.ttf");
        title.setTypeface(type);

        final   Bundle bundle= this.getArguments();
        // Required: the switch below throws NullPointerException on a null String.
        final String selected=bundle.getString("selected");

        // Declared final so the image listeners can replace its text after creation.
        final DocumentView textContent=(DocumentView)v1.findViewById(R.id.textViewContent);
        TextView textTitle=(TextView)v1.findViewById(R.id.textView21);
        TextView textViewSchimba=(TextView)v1.findViewById(R.id.textViewSchimba);
        // The image views switch the shown text: 14 to "general", 15 to "iubire", 16 to "munca".
        ImageView imageView14=(ImageView)v1.findViewById(R.id.imageView14);
        ImageView imageView15=(ImageView)v1.findViewById(R.id.imageView15);
        ImageView imageView16=(ImageView)v1.findViewById(R.id.imageView16);

        // Filled once per view creation from data.json and captured by all three image listeners;
        // nothing is cached between views.
        final ArrayList<pereche> horoscop=new ArrayList<pereche>();

        {
                String json = null;
                try {
                    // Sizes the buffer from available() and reads the asset in one read call
                    // before decoding it.
                    InputStream is = this.getResources().getAssets().open("data.json");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    // Decoding by charset name can throw UnsupportedEncodingException, an
                    // IOException subclass, which the same catch handles.
                    json = new String(buffer, "UTF-8");
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // If the asset can't be opened, read or decoded, onCreateView returns null,
                    // the fragment has no view, and no listener below is set.
                    return null;
                }
                try {
                    JSONObject obj = new JSONObject(json);
                    Iterator<String> iter = obj.keys();
                    // The name comes from the keys() iterator while the content comes from
                    // names().get(i). Both must list keys in the same order for each pereche to
                    // get its own content. getString on a nested object returns its JSON text,
                    // which is parsed again into temp2.
                    for (int i = 0; i < obj.length(); i++) {
                        pereche temp=new pereche();
                        temp.setNume(iter.next());
                        JSONObject temp2 = new JSONObject(obj.getString(obj.names().get(i).toString()));

                        // An entry missing any of these three keys throws JSONException, which
                        // ends the loop; the list then holds only the entries added before it.
                        temp.setGeneral(temp2.getString("general"));
                        temp.setIubire(temp2.getString("iubire"));
                        temp.setMunca(temp2.getString("munca"));
                        horoscop.add(temp);
                    }
                } catch (JSONException e) {
                    // Parsing stops here but the view is still built, using whatever entries the
                    // list already holds.
                    e.printStackTrace();
                }
            }

        textTitle.setText(selected);
        // The indices follow the parsed key order, not the grid's order. For example, 'Fecioara'
        // reads entry 0 and 'Rac' reads entry 11, so a different key order in data.json changes
        // which text each sign gets. All twelve entries must exist or get throws
        // IndexOutOfBoundsException.
        switch (selected)
        {
            case "Berbec":
            {
                textContent.setText(horoscop.get(4).getGeneral());
                break;
            }
            case "Taur":
            {
                textContent.setText(horoscop.get(10).getGeneral());
                break;
            }
            case "Gemeni":
            {
                textContent.setText(horoscop.get(2).getGeneral());
                break;
            }
            case "Rac":
            {
                textContent.setText(horoscop.get(11).getGeneral());
                break;
            }
            case "Leu":
            {
                textContent.setText(horoscop.get(1).getGeneral());
                break;
            }
            case "Fecioara":
            {
                textContent.setText(horoscop.get(0).getGeneral());
                break;
            }
            case "Balanta":
            {
                textContent.setText(horoscop.get(3).getGeneral());
                break;
            }
            case "Scorpion":
            {
                textContent.setText(horoscop.get(7).getGeneral());
                break;
            }
            case "Sagetator":
            {
                textContent.setText(horoscop.get(5).getGeneral());
                break;
            }
            case "Capricorn":
            {
                textContent.setText(horoscop.get(9).getGeneral());
                break;
            }
            case "Varsator":
            {
                textContent.setText(horoscop.get(6).getGeneral());
                break;
            }
            case "Pesti":
            {
                textContent.setText(horoscop.get(8).getGeneral());
                break;
            }

        }

        // Shows the "general" text again, using the same name-to-index table as the first display.
        imageView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (selected)
                {
                    case "Berbec":
                    {
                        textContent.setText(horoscop.get(4).getGeneral());
                        break;
                    }
                    case "Taur":
                    {
                        textContent.setText(horoscop.get(10).getGeneral());
                        break;
                    }
                    case "Gemeni":
                    {
                        textContent.setText(horoscop.get(2).getGeneral());
                        break;
                    }
                    case "Rac":
                    {
                        textContent.setText(horoscop.get(11).getGeneral());
                        break;
                    }
                    case "Leu":
                    {
                        textContent.setText(horoscop.get(1).getGeneral());
                        break;
                    }
                    case "Fecioara":
                    {
                        textContent.setText(horoscop.get(0).getGeneral());
                        break;
                    }
                    case "Balanta":
                    {
                        textContent.setText(horoscop.get(3).getGeneral());
                        break;
                    }
                    case "Scorpion":
                    {
                        textContent.setText(horoscop.get(7).getGeneral());
                        break;
                    }
                    case "Sagetator":
                    {
                        textContent.setText(horoscop.get(5).getGeneral());
                        break;
                    }
                    case "Capricorn":
                    {
                        textContent.setText(horoscop.get(9).getGeneral());
                        break;
                    }
                    case "Varsator":
                    {
                        textContent.setText(horoscop.get(6).getGeneral());
                        break;
                    }
                    case "Pesti":
                    {
                        textContent.setText(horoscop.get(8).getGeneral());
                        break;
                    }

                }
            }
        });

        // Only the getter differs from the "general" listener. A change to the index table must be
        // made in all four switches to keep them in step.
        imageView15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (selected)
                {
                    case "Berbec":
                    {
                        textContent.setText(horoscop.get(4).getIubire());
                        break;
                    }
                    case "Taur":
                    {
                        textContent.setText(horoscop.get(10).getIubire());
                        break;
                    }
                    case "Gemeni":
                    {
                        textContent.setText(horoscop.get(2).getIubire());
                        break;
                    }
                    case "Rac":
                    {
                        textContent.setText(horoscop.get(11).getIubire());
                        break;
                    }
                    case "Leu":
                    {
                        textContent.setText(horoscop.get(1).getIubire());
                        break;
                    }
                    case "Fecioara":
                    {
                        textContent.setText(horoscop.get(0).getIubire());
                        break;
                    }
                    case "Balanta":
                    {
                        textContent.setText(horoscop.get(3).getIubire());
                        break;
                    }
                    case "Scorpion":
                    {
                        textContent.setText(horoscop.get(7).getIubire());
                        break;
                    }
                    case "Sagetator":
                    {
                        textContent.setText(horoscop.get(5).getIubire());
                        break;
                    }
                    case "Capricorn":
                    {
                        textContent.setText(horoscop.get(9).getIubire());
                        break;
                    }
                    case "Varsator":
                    {
                        textContent.setText(horoscop.get(6).getIubire());
                        break;
                    }
                    case "Pesti":
                    {
                        textContent.setText(horoscop.get(8).getIubire());
                        break;
                    }

                }
            }
        });

        // Same table again with getMunca; for example, 'Leu' shows entry 1's munca text.
        imageView16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (selected)
                {
                    case "Berbec":
                    {
                        textContent.setText(horoscop.get(4).getMunca());
                        break;
                    }
                    case "Taur":
                    {
                        textContent.setText(horoscop.get(10).getMunca());
                        break;
                    }
                    case "Gemeni":
                    {
                        textContent.setText(horoscop.get(2).getMunca());
                        break;
                    }
                    case "Rac":
                    {
                        textContent.setText(horoscop.get(11).getMunca());
                        break;
                    }
                    case "Leu":
                    {
                        textContent.setText(horoscop.get(1).getMunca());
                        break;
                    }
                    case "Fecioara":
                    {
                        textContent.setText(horoscop.get(0).getMunca());
                        break;
                    }
                    case "Balanta":
                    {
                        textContent.setText(horoscop.get(3).getMunca());
                        break;
                    }
                    case "Scorpion":
                    {
                        textContent.setText(horoscop.get(7).getMunca());
                        break;
                    }
                    case "Sagetator":
                    {
                        textContent.setText(horoscop.get(5).getMunca());
                        break;
                    }
                    case "Capricorn":
                    {
                       textContent.setText(horoscop.get(9).getMunca());
                        break;
                    }
                    case "Varsator":
                    {
                        textContent.setText(horoscop.get(6).getMunca());
                        break;
                    }
                    case "Pesti":
                    {
                        textContent.setText(horoscop.get(8).getMunca());
                        break;
                    }

                }
            }
        });


        // Passes this fragment's arguments, which still carry 'selected', so the picker reopens on
        // the same sign. The back stack entry lets the back key return here.
        textViewSchimba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment newFragment = new FragmentNewHoroscope();
                newFragment.setArguments(bundle);
                FragmentTransaction transaction =
                        getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, newFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        return v1;
    }
    /**
     * Holds one parsed data.json entry. nume is the entry's key, and the other three fields are
     * its strings stored under the same names. The parsing loop builds each one with the
     * no-argument constructor and fills it through the setters.
     */
    class pereche{
        String nume;
        String general;
        String iubire;
        String munca;

        public pereche(String nume, String general, String iubire, String munca) {
            this.nume = nume;
            this.general = general;
            this.iubire = iubire;
            this.munca = munca;
        }


        public pereche() {
        }

        public String getGeneral() {
            return general;
        }

        public void setGeneral(String general) {
            this.general = general;
        }

        public String getIubire() {
            return iubire;
        }

        public void setIubire(String iubire) {
            this.iubire = iubire;
        }

        public String getMunca() {
            return munca;
        }

        public void setMunca(String munca) {
            this.munca = munca;
        }

        public String getNume() {
            return nume;
        }

        public void setNume(String nume) {
            this.nume = nume;
        }
    }

}
