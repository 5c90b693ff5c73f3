/*
 * Builds the sign-picker screen: a grid whose positions 0 to 11 map to twelve sign names, a
 * free-reading button, a full-reading button, and a banner ad unless the 'Paid' preferences mark
 * the user as paid. The chosen sign lives in a one-element array. The grid's click listener, a
 * delayed task that re-clicks the preselected cell, and both button listeners all share it. The
 * free button opens FragmentNewHoroscope2. The full button either opens FragmentNewHoroscope3 or
 * calls the activity's newHoroscope. Each screen it opens gets a copy of the arguments plus the
 * key 'selected'. Activity results are first offered to GeneralHoroscope's static helper.
 */
package com.pribetor.horoscop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class FragmentNewHoroscope extends Fragment {
    /**
     * Requires arguments with a 'sign' string, while 'selected' is optional. Everything is wired
     * here and the inflated root is returned; nothing is kept in fields, so the chosen sign lives
     * only in the listeners that capture it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v1=inflater.inflate(R.layout.fragment_newhoroscope, container, false);
      final   GridView gridView=(GridView)v1.findViewById(R.id.gridView2);
      final   TextView textFree=(TextView)v1.findViewById(R.id.textViewSchimba);
      final   TextView textComplet=(TextView)v1.findViewById(R.id.textViewComplet);

        // Mode 0 is MODE_PRIVATE. Both flags are read as strings, and a missing key counts as
        // "false".
        final SharedPreferences paid = this.getActivity().getSharedPreferences("Paid", 0);

        // Any value other than the exact string "false" hides the banner instead of loading it.
        if(paid.getString("paid","false").equals("false")){

            AdView adView=(AdView)v1.findViewById(R.id.adView);
            AdMobHandler.showBanner(adView);
        }
        else{
            AdView adView=(AdView)v1.findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        }

        // Only the exact string "true" recolors the full-reading button, while its click handler
        // tests for "false". The two checks agree whenever the flag is "true", "false" or missing.
        if(paid.getString("horoscop","false").equals("true")){
            textComplet.setBackgroundColor(Color.parseColor("#1abc9c"));
            textComplet.setTextColor(Color.BLACK);

        }

        TextView title=(TextView)v1.findViewById(R.id.textViewTitle);
        // createFromAsset throws if Pacifico.ttf is not in the assets folder.
        Typeface type = Typeface.createFromAsset(this.getActivity().getAssets(),"Pacifico.ttf");
        title.setTypeface(type);




        // The click mapping below ties positions 0 to 11 to sign names, so the adapter's cell
        // order must match it.
        Adapter2016 adapter=new Adapter2016(getContext());
        gridView.setAdapter(adapter);

         final Bundle bundle= this.getArguments();
        final String sign =bundle.getString("sign");
        // This is a one-element array rather than a plain local because anonymous classes can
        // capture only effectively final locals. The listeners change selected[0] through it.
        final String selected[]=new String[1];
        // Example: coming back from FragmentNewHoroscope2 or 3 through their return button, the
        // arguments already carry the earlier choice, so the grid reopens on it instead of on
        // 'sign'.
        selected[0]=bundle.getString("selected",null);
        if(selected[0]==null)
            selected[0]=sign;



        // Records the tapped sign; a position outside 0 to 11 matches no case and keeps the
        // previous choice. The simulated click below also runs this listener.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position)
                {
                    case 0:
                        selected[0]="Berbec";
                        break;
                    case 1:
                        selected[0]="Taur";
                        break;
                    case 2:
                        selected[0]="Gemeni";
                        break;
                    case 3:
                        selected[0]="Rac";
                        break;
                    case 4:
                        selected[0]="Leu";
                        break;
                    case 5:
                        selected[0]="Fecioara";
                        break;
                    case 6:
                        selected[0]="Balanta";
                        break;
                    case 7:
                        selected[0]="Scorpion";
                        break;
                    case 8:
                        selected[0]="Sagetator";
                        break;
                    case 9:
                        selected[0]="Capricorn";
                        break;
                    case 10:
                        selected[0]="Varsator";
                        break;
                    case 11:
                        selected[0]="Pesti";
                        break;
                }
            }
        });

        // onCreateView already runs on the UI thread, so this Runnable runs at once, and the
        // Handler it creates is bound to that thread's looper.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Handler handler = new Handler();
                // After 300 ms the cell for selected[0] is clicked, focused and selected, after
                // onCreateView has returned the view. Example: 'Leu' clicks position 4, and the
                // listener stores 'Leu' again. A name matching no case leaves the grid untouched.
                handler.postDelayed(new Runnable() { @Override public void run() {
                    switch (selected[0])
                    {
                        case "Berbec":
                            // The view passed as the clicked one comes from the adapter with no
                            // convertView or parent rather than from the grid. getItemIdAtPosition
                            // supplies the matching id.
                            gridView.performItemClick(gridView.getAdapter().getView(0, null, null), 0, gridView.getItemIdAtPosition(0));
                            // Taking focus from touch mode lets setSelection show the highlight.
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(0);
                            break;
                        case "Taur":
                            gridView.performItemClick(gridView.getAdapter().getView(1, null, null), 1, gridView.getItemIdAtPosition(1));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(1);
                            break;
                        case "Gemeni":
                            gridView.performItemClick(gridView.getAdapter().getView(2, null, null), 2, gridView.getItemIdAtPosition(2));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(2);
                            break;
                        case "Rac":
                            gridView.performItemClick(gridView.getAdapter().getView(3, null, null), 3, gridView.getItemIdAtPosition(3));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(3);
                            break;
                        case "Leu":
                            gridView.performItemClick(gridView.getAdapter().getView(4, null, null), 4, gridView.getItemIdAtPosition(4));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(4);
                            break;
                        case "Fecioara":
                            gridView.performItemClick(gridView.getAdapter().getView(5, null, null), 5, gridView.getItemIdAtPosition(5));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(5);
                            break;
                        case "Balanta":
                            gridView.performItemClick(gridView.getAdapter().getView(6, null, null), 6, gridView.getItemIdAtPosition(6));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(6);
                            break;
                        case "Scorpion":
                            gridView.performItemClick(gridView.getAdapter().getView(7, null, null), 7, gridView.getItemIdAtPosition(7));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(7);
                            break;
                        case "Sagetator":
                            gridView.performItemClick(gridView.getAdapter().getView(8, null, null), 8, gridView.getItemIdAtPosition(8));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(8);
                            break;
                        case "Capricorn":
                            gridView.performItemClick(gridView.getAdapter().getView(9, null, null), 9, gridView.getItemIdAtPosition(9));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(9);
                            break;
                        case "Varsator":
                            gridView.performItemClick(gridView.getAdapter().getView(10, null, null), 10, gridView.getItemIdAtPosition(10));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(10);
                            break;
                        case "Pesti":
                            gridView.performItemClick(gridView.getAdapter().getView(11, null, null), 11, gridView.getItemIdAtPosition(11));
                            gridView.requestFocusFromTouch();
                            gridView.setSelection(11);
                            break;
                    }
                }}, 300);
            }
        });

        textFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the arguments so that adding 'selected' leaves this fragment's own Bundle
                // unchanged; 'sign' and 'lista', which FragmentNewHoroscope2 reads, pass through.
                Bundle bundle1=new Bundle(bundle);
                bundle1.putString("selected",selected[0]);
                Fragment newFragment = new FragmentNewHoroscope2();
                newFragment.setArguments(bundle1);
                FragmentTransaction transaction =
                        getActivity().getSupportFragmentManager().beginTransaction();
                // Adding the replacement to the back stack lets the back key return to this
                // picker.
                transaction.replace(R.id.content_frame, newFragment);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });

        textComplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or "false" 'horoscop' flag hands control to the host activity, which
                // must be a GeneralHoroscope or the cast throws ClassCastException.
                if(paid.getString("horoscop","false").equals("false"))
                {
                    ((GeneralHoroscope)getActivity()).newHoroscope();
                }else {
                    // Same copy-and-navigate steps as the free button, but to
                    // FragmentNewHoroscope3.
                    Bundle bundle1=new Bundle(bundle);
                    bundle1.putString("selected",selected[0]);
                    Fragment newFragment = new FragmentNewHoroscope3();
                    newFragment.setArguments(bundle1);
                    FragmentTransaction transaction =
                            getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, newFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }

            }
        });


        return v1;
    }

    /**
     * mHelper is a static field of GeneralHoroscope, so it must be set before any result reaches
     * this fragment.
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
