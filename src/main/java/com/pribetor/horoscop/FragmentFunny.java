/*
 * Shows a grid whose positions 0 to 11 stand for twelve sign names, with a text panel under it.
 * Tapping a cell enlarges that cell's picture in an overlay and shows the sign's getFunny text.
 * Tapping one of five category icons then shows the selected sign's text for that category. All
 * state lives in locals of onCreateView: the listeners share the selected sign name, the measured
 * cell size and the status bar height through captured finals and one-element arrays. After
 * inflation, three delayed tasks run in this order: at 200 ms a silent click selects the first
 * cell, at 250 ms the first cell's size is measured, and at 300 ms the cell for the sign passed in
 * the arguments is clicked.
 */
package com.pribetor.horoscop;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluejamesbond.text.DocumentView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Apart from the grid field, every view, listener and timer is created anew on each onCreateView
 * call, so a recreated view gets fresh state.
 */
public class FragmentFunny extends Fragment {

/**
 * Assigned in onCreateView and read by the delayed tasks, which run after that method has
 * returned.
 */
private GridView gridView;


/**
 * The framework recreates fragments through this public no-argument constructor, so all input must
 * come through the arguments bundle.
 */
public FragmentFunny() {
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
View rootView = inflater.inflate(R.layout.fragment_funny, container, false);

// Only the exact string "false" shows the banner, and a missing key defaults to "false". Any other
// stored value hides the ad view.
SharedPreferences LoginPreferences = getActivity().getSharedPreferences("Paid", Activity.MODE_PRIVATE);
String paid = LoginPreferences.getString("paid","false");
if (paid.equals("false")) {
AdMobHandler.showBanner((AdView) rootView.findViewById(R.id.adView));
}else {
AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
// GONE takes the banner out of the layout, so it leaves no empty space.
mAdView.setVisibility(View.GONE);
}

TextView textViewTitle = (TextView) rootView.findViewById(R.id.textViewTitle);
Typeface custom_font;
// The font file must be present in the app's assets folder; it is loaded again on every view
// creation.
custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "Pacifico.ttf");
textViewTitle.setTypeface(custom_font);

// getArguments must be non-null and hold "lista" and "sign". The list is read at indexes 0 to 11
// in the same order as the grid positions, so it needs at least twelve entries or get throws
// IndexOutOfBoundsException.
Bundle bundle = getArguments();
final ArrayList<Sign> dataBase = (ArrayList<Sign>) bundle.getSerializable("lista");
final String sign = bundle.getString("sign");
// One-element arrays let the anonymous listeners below change a value captured from this method.
// selected[0] matches no sign until the first grid click, so an icon tapped before the 200 ms
// startup click shows no text.
final String[] selected = {""};

// These are the five category icons. Each listener highlights its own icon, resets the other four
// and shows one text field of the selected sign.
final ImageView imageBra = (ImageView) rootView.findViewById(R.id.imageBra);
final ImageView imageBeer = (ImageView) rootView.findViewById(R.id.imageBeer);
final ImageView imageManager = (ImageView) rootView.findViewById(R.id.imageManager);
final ImageView imageFries = (ImageView) rootView.findViewById(R.id.imageFries);
final ImageView imageTraffic = (ImageView) rootView.findViewById(R.id.imageTraffic);

        // Looks up the platform's status bar height resource by name. getIdentifier returns 0 when
        // it is absent, and size then falls back to 0, so no offset is applied.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        final int size = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;

        gridView = (GridView) rootView.findViewById(R.id.gridView);
        final DocumentView textView = (DocumentView) rootView.findViewById(R.id.textView10);
        // The click listener also calls this adapter's getView directly when a cell has no view on
        // screen.
        final AdapterGrid adapterGrid = new AdapterGrid(getContext());
        gridView.setAdapter(adapterGrid);

// The overlay is placed by hand over the tapped cell. Tapping it hides it, and the startup tasks
// hide it too.
final ImageView expanded = (ImageView) rootView.findViewById(R.id.imageExpanded);

// Hold the measured width and height of the first grid cell. The 250 ms task writes them and later
// clicks read them; both stay 0 until then.
final int[] height = new int[1];
final int[] width = new int[1];

 // onCreateView already runs on the UI thread, so runOnUiThread executes this at once, and the new
 // Handler posts to the main looper.
 getActivity().runOnUiThread(new Runnable() {
@Override
public void run() {
new Handler().postDelayed(new Runnable() {
@Override
public void run() {
        // The first cell's size is used for every cell. The grid must have a laid-out child by 250
        // ms, since getChildAt(0) is read without a check.
        width[0]= gridView.getChildAt(0).getMeasuredWidth();
        height[0]= gridView.getChildAt(0).getMeasuredHeight();

}
}, 250);
}
});


        // Runs for user taps and for the performItemClick calls in the startup tasks alike. It
        // places the overlay first, then sets the text and records the sign name that the icon
        // listeners read.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
        int position, long id) {

                // getChildAt gives null for a cell that is not on screen; its view is then built.
                if (view == null) view = parent.getAdapter().getView(position, null, parent);
                // Each cell view must contain an ImageView with id imageView, and its current
                // drawable is what the overlay shows.
                final ImageView image = (ImageView) view.findViewById(R.id.imageView);
                int[] viewCoords = new int[2];
                image.getLocationOnScreen(viewCoords);
                // layout() takes coordinates relative to the parent, while getLocationOnScreen
                // counts from the top of the screen. With a 63 px status bar, a cell at screen y
                // 400 is therefore placed at y 337.
                viewCoords[1] = viewCoords[1] - size;
                // The overlay is 125% of the first cell's measured size, truncated by integer
                // division. For a 200 x 160 cell this gives 250 x 200, so left is x - 25 and top
                // is y - 20, centring the enlarged image over the tapped cell.
                int height1 = (height[0]*125)/100;
                int width1 = (width[0]*125)/100;
                int left = viewCoords[0]-(width1-width[0])/2;
                int top = viewCoords[1]-(height1-height[0])/2;
                int right = left + width1;
                int bottom = top + height1;
                expanded.setImageDrawable(image.getDrawable());
                expanded.setVisibility(View.VISIBLE);
                // Sets the overlay's bounds directly rather than through layout params. invalidate
                // then asks for a redraw at the new place.
                expanded.layout(left,top,right,bottom);
                expanded.invalidate();

                // A grid position and its list index are the same number. The name stored here is
                // the key that the five icon listeners switch on, so reordering names means
                // changing those listeners and the sign switch below the same way.
                switch (position){
        case 0:  textView.setText(dataBase.get(0).getFunny());
        selected[0] = "Berbec";
        break;
        case 1:  textView.setText(dataBase.get(1).getFunny());
        selected[0] = "Taur";
        break;
        case 2:  textView.setText(dataBase.get(2).getFunny());
        selected[0] = "Gemeni";
        break;
        case 3:  textView.setText(dataBase.get(3).getFunny());
        selected[0] = "Rac";
        break;
        case 4:  textView.setText(dataBase.get(4).getFunny());
        selected[0] = "Leu";
        break;
        case 5:  textView.setText(dataBase.get(5).getFunny());
        selected[0] = "Fecioara";
        break;
        case 6:  textView.setText(dataBase.get(6).getFunny());
        selected[0] = "Balanta";
        break;
        case 7:  textView.setText(dataBase.get(7).getFunny());
        selected[0] = "Scorpion";
        break;
        case 8:  textView.setText(dataBase.get(8).getFunny());
        selected[0] = "Sagetator";
        break;
        case 9:  textView.setText(dataBase.get(9).getFunny());
        selected[0] = "Capricorn";
        break;
        case 10: textView.setText(dataBase.get(10).getFunny());
        selected[0] = "Varsator";
        break;
        case 11: textView.setText(dataBase.get(11).getFunny());
        selected[0] = "Pesti";
        break;
        // A position above 11 leaves the text and the selected sign unchanged, although the
        // overlay has already been shown.
        default:
        break;
        }}
        });

        expanded.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        // Only hides the picture; the text and the selected sign stay as they were.
        expanded.setVisibility(View.INVISIBLE);
        }
        });

getActivity().runOnUiThread(new Runnable() {
@Override
public void run() {
// Runs before the 250 ms measurement, so width and height are still 0 and the overlay is laid out
// with zero size; it is hidden right after anyway.
new Handler().postDelayed(new Runnable() {
@Override
public void run() {
// Sets selected[0] to "Berbec". If the sign argument matches no case at 300 ms, that selection
// stays with an empty text panel.
gridView.performItemClick(gridView.getChildAt(0),0, gridView.getItemIdAtPosition(0));
// Clears the getFunny text that the click just set, so startup shows no text until the sign click
// at 300 ms.
textView.setText("");
expanded.setVisibility(View.INVISIBLE);
}
}, 200);
}
});

getActivity().runOnUiThread(new Runnable() {
@Override
public void run() {
        new Handler().postDelayed(new Runnable() {
@Override
public void run() {
        // A switch on a null String throws NullPointerException, so the "sign" argument must be
        // present. For example, "Leu" clicks position 4, which shows dataBase.get(4).getFunny()
        // and stores "Leu" as the selection.
        switch (sign){
        case "Berbec": gridView.performItemClick(gridView.getChildAt(0),0, gridView.getItemIdAtPosition(0));
        break;
        case "Taur": gridView.performItemClick(gridView.getChildAt(1),1, gridView.getItemIdAtPosition(1));
        break;
        case "Gemeni": gridView.performItemClick(gridView.getChildAt(2),2, gridView.getItemIdAtPosition(2));
        break;
        case "Rac": gridView.performItemClick(gridView.getChildAt(3),3, gridView.getItemIdAtPosition(3));
        break;
        case "Leu": gridView.performItemClick(gridView.getChildAt(4),4, gridView.getItemIdAtPosition(4));
        break;
        case "Fecioara": gridView.performItemClick(gridView.getChildAt(5),5, gridView.getItemIdAtPosition(5));
        break;
        case "Balanta": gridView.performItemClick(gridView.getChildAt(6),6, gridView.getItemIdAtPosition(6));
        break;
        case "Scorpion": gridView.performItemClick(gridView.getChildAt(7),7, gridView.getItemIdAtPosition(7));
        break;
        case "Sagetator": gridView.performItemClick(gridView.getChildAt(8),8, gridView.getItemIdAtPosition(8));
        break;
        case "Capricorn": gridView.performItemClick(gridView.getChildAt(9),9, gridView.getItemIdAtPosition(9));
        break;
        case "Varsator": gridView.performItemClick(gridView.getChildAt(10),10, gridView.getItemIdAtPosition(10));
        break;
        case "Pesti": gridView.performItemClick(gridView.getChildAt(11),11, gridView.getItemIdAtPosition(11));
        break;
// An unmatched name clicks nothing and keeps the default selection from the 200 ms task.
default:
        break;
        }
        // Hides the overlay that the programmatic click opened, so startup changes only the text
        // and the overlay appears on real taps alone.
        expanded.setVisibility(View.INVISIBLE);
}
}, 300);
}
});


// Every icon listener has the same shape: the tapped icon gets its drawable ending in 1, the
// others get their plain drawables, and then the selected sign is looked up. While selected[0]
// matches no name, only the icons change.
imageBra.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view){
        imageBra.setImageResource(R.drawable.bra_filled1);
        imageBeer.setImageResource(R.drawable.beer_filled);
        imageFries.setImageResource(R.drawable.french_fries_filled);
        imageManager.setImageResource(R.drawable.manager_filled);
        imageTraffic.setImageResource(R.drawable.traffic_jam);
        // Maps the sign name back to the list index that the grid click used; getSex supplies this
        // icon's text.
        switch (selected[0]){
        case "Berbec":  textView.setText(dataBase.get(0).getSex());
        break;
        case "Taur":  textView.setText(dataBase.get(1).getSex());
        break;
        case "Gemeni": textView.setText(dataBase.get(2).getSex());
        break;
        case "Rac":  textView.setText(dataBase.get(3).getSex());
        break;
        case "Leu":   textView.setText(dataBase.get(4).getSex());
        break;
        case "Fecioara":    textView.setText(dataBase.get(5).getSex());
        break;
        case "Balanta":   textView.setText(dataBase.get(6).getSex());
        break;
        case "Scorpion":   textView.setText(dataBase.get(7).getSex());
        break;
        case "Sagetator":  textView.setText(dataBase.get(8).getSex());
        break;
        case "Capricorn":  textView.setText(dataBase.get(9).getSex());
        break;
        case "Varsator":  textView.setText(dataBase.get(10).getSex());
        break;
        case "Pesti": textView.setText(dataBase.get(11).getSex());
        break;
default:
        break;
        }
}
});

// Same pattern, highlighting the beer icon and showing getAlcool for the selected sign.
imageBeer.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view){
        imageBra.setImageResource(R.drawable.bra_filled);
        imageBeer.setImageResource(R.drawable.beer_filled1);
        imageFries.setImageResource(R.drawable.french_fries_filled);
        imageManager.setImageResource(R.drawable.manager_filled);
        imageTraffic.setImageResource(R.drawable.traffic_jam);
        switch (selected[0]){
        case "Berbec":  textView.setText(dataBase.get(0).getAlcool());
        break;
        case "Taur":  textView.setText(dataBase.get(1).getAlcool());
        break;
        case "Gemeni": textView.setText(dataBase.get(2).getAlcool());
        break;
        case "Rac":  textView.setText(dataBase.get(3).getAlcool());
        break;
        case "Leu":   textView.setText(dataBase.get(4).getAlcool());
        break;
        case "Fecioara":    textView.setText(dataBase.get(5).getAlcool());
        break;
        case "Balanta":   textView.setText(dataBase.get(6).getAlcool());
        break;
        case "Scorpion":   textView.setText(dataBase.get(7).getAlcool());
        break;
        case "Sagetator":  textView.setText(dataBase.get(8).getAlcool());
        break;
        case "Capricorn":  textView.setText(dataBase.get(9).getAlcool());
        break;
        case "Varsator":  textView.setText(dataBase.get(10).getAlcool());
        break;
        case "Pesti": textView.setText(dataBase.get(11).getAlcool());
        break;
default:
        break;
        }
}
});


// Same pattern, highlighting the manager icon and showing getBoss.
imageManager.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view){
        imageBra.setImageResource(R.drawable.bra_filled);
        imageBeer.setImageResource(R.drawable.beer_filled);
        imageFries.setImageResource(R.drawable.french_fries_filled);
        imageManager.setImageResource(R.drawable.manager_filled1);
        imageTraffic.setImageResource(R.drawable.traffic_jam);
        switch (selected[0]){
        case "Berbec":  textView.setText(dataBase.get(0).getBoss());
        break;
        case "Taur":  textView.setText(dataBase.get(1).getBoss());
        break;
        case "Gemeni": textView.setText(dataBase.get(2).getBoss());
        break;
        case "Rac":  textView.setText(dataBase.get(3).getBoss());
        break;
        case "Leu":   textView.setText(dataBase.get(4).getBoss());
        break;
        case "Fecioara":    textView.setText(dataBase.get(5).getBoss());
        break;
        case "Balanta":   textView.setText(dataBase.get(6).getBoss());
        break;
        case "Scorpion":   textView.setText(dataBase.get(7).getBoss());
        break;
        case "Sagetator":  textView.setText(dataBase.get(8).getBoss());
        break;
        case "Capricorn":  textView.setText(dataBase.get(9).getBoss());
        break;
        case "Varsator":  textView.setText(dataBase.get(10).getBoss());
        break;
        case "Pesti": textView.setText(dataBase.get(11).getBoss());
        break;
default:
        break;
        }
}
});

// Same pattern, highlighting the fries icon and showing getFood.
imageFries.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view){
        imageBra.setImageResource(R.drawable.bra_filled);
        imageBeer.setImageResource(R.drawable.beer_filled);
        imageFries.setImageResource(R.drawable.french_fries_filled1);
        imageManager.setImageResource(R.drawable.manager_filled);
        imageTraffic.setImageResource(R.drawable.traffic_jam);

        switch (selected[0]){
        case "Berbec":  textView.setText(dataBase.get(0).getFood());
        break;
        case "Taur":  textView.setText(dataBase.get(1).getFood());
        break;
        case "Gemeni": textView.setText(dataBase.get(2).getFood());
        break;
        case "Rac":  textView.setText(dataBase.get(3).getFood());
        break;
        case "Leu":   textView.setText(dataBase.get(4).getFood());
        break;
        case "Fecioara":    textView.setText(dataBase.get(5).getFood());
        break;
        case "Balanta":   textView.setText(dataBase.get(6).getFood());
        break;
        case "Scorpion":   textView.setText(dataBase.get(7).getFood());
        break;
        case "Sagetator":  textView.setText(dataBase.get(8).getFood());
        break;
        case "Capricorn":  textView.setText(dataBase.get(9).getFood());
        break;
        case "Varsator":  textView.setText(dataBase.get(10).getFood());
        break;
        case "Pesti": textView.setText(dataBase.get(11).getFood());
        break;
default:
        break;
        }
}
});

// Same pattern, showing getMasini. This icon's plain drawable is traffic_jam and its highlighted
// one is traffic_jam1.
imageTraffic.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view){
        imageBra.setImageResource(R.drawable.bra_filled);
        imageBeer.setImageResource(R.drawable.beer_filled);
        imageFries.setImageResource(R.drawable.french_fries_filled);
        imageManager.setImageResource(R.drawable.manager_filled);
        imageTraffic.setImageResource(R.drawable.traffic_jam1);

        switch (selected[0]){
        case "Berbec":  textView.setText(dataBase.get(0).getMasini());
        break;
        case "Taur":  textView.setText(dataBase.get(1).getMasini());
        break;
        case "Gemeni": textView.setText(dataBase.get(2).getMasini());
        break;
        case "Rac":  textView.setText(dataBase.get(3).getMasini());
        break;
        case "Leu":   textView.setText(dataBase.get(4).getMasini());
        break;
        case "Fecioara":    textView.setText(dataBase.get(5).getMasini());
        break;
        case "Balanta":   textView.setText(dataBase.get(6).getMasini());
        break;
        case "Scorpion":   textView.setText(dataBase.get(7).getMasini());
        break;
        case "Sagetator":  textView.setText(dataBase.get(8).getMasini());
        break;
        case "Capricorn":  textView.setText(dataBase.get(9).getMasini());
        break;
        case "Varsator":  textView.setText(dataBase.get(10).getMasini());
        break;
        case "Pesti": textView.setText(dataBase.get(11).getMasini());
        break;
default:
        break;
        }
}
});



// Returned before any delayed task runs. The 200, 250 and 300 ms tasks act on this view later and
// rely on the grid having laid-out children by then.
return rootView;
        }


        }
