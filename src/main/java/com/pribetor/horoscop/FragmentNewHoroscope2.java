/*
 * Shows the next-year text for one sign. It reads the sign name from the argument 'selected' and a
 * serialized list 'lista' of Sign objects. It then maps the name to a fixed list index and fills a
 * DocumentView with that entry's getNextYear. A banner ad shows unless the 'Paid' preferences mark
 * the user as paid. A button returns to FragmentNewHoroscope with the same arguments.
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
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FragmentNewHoroscope2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v1=inflater.inflate(R.layout.fragment_newhoroscope2, container, false);

        // A missing 'paid' key reads as "false", which loads the banner; any other value hides it.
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
        // FragmentNewHoroscope sets this key before navigating. It must be present, because
        // switching on a null String throws NullPointerException.
        String selected=bundle.getString("selected");

        final DocumentView textContent=(DocumentView)v1.findViewById(R.id.textViewContent);
        final TextView textTitle=(TextView)v1.findViewById(R.id.textView21);
        final TextView textViewSchimba=(TextView)v1.findViewById(R.id.textViewSchimba);

        // The list must hold at least twelve Sign entries in the grid's order, Berbec at 0 through
        // Pesti at 11. The cast is unchecked, so a list of another element type fails only when an
        // element is used.
        ArrayList<Sign> dataBase=(ArrayList<Sign>) bundle.getSerializable("lista");
        textTitle.setText(selected);
        // Example: 'Rac' reads index 3. A name matching no case leaves the content view as the
        // layout defines it.
        switch (selected)
        {
            case "Berbec":
            {
                textContent.setText(dataBase.get(0).getNextYear());
                break;
            }
            case "Taur":
            {
                textContent.setText(dataBase.get(1).getNextYear());
                break;
            }
            case "Gemeni":
            {
                textContent.setText(dataBase.get(2).getNextYear());
                break;
            }
            case "Rac":
            {
                textContent.setText(dataBase.get(3).getNextYear());
                break;
            }
            case "Leu":
            {
                textContent.setText(dataBase.get(4).getNextYear());
                break;
            }
            case "Fecioara":
            {
                textContent.setText(dataBase.get(5).getNextYear());
                break;
            }
            case "Balanta":
            {
                textContent.setText(dataBase.get(6).getNextYear());
                break;
            }
            case "Scorpion":
            {
                textContent.setText(dataBase.get(7).getNextYear());
                break;
            }
            case "Sagetator":
            {
                textContent.setText(dataBase.get(8).getNextYear());
                break;
            }
            case "Capricorn":
            {
                textContent.setText(dataBase.get(9).getNextYear());
                break;
            }
            case "Varsator":
            {
                textContent.setText(dataBase.get(10).getNextYear());
                break;
            }
            case "Pesti":
            {
                textContent.setText(dataBase.get(11).getNextYear());
                break;
            }

        }

        // Passes this fragment's own arguments, which still hold 'selected', so the picker reopens
        // with the same sign. The back stack entry lets the back key return here.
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

}
