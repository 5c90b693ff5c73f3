/*
 * Runs a partner compatibility screen: it shows the user's own sign picture from the fragment
 * arguments, collects a partner's name and birth date, derives the partner's sign locally, and
 * posts both people's details to a remote service whose JSON reply supplies a percentage and a
 * text. One button switches between an input mode and a result mode, using the visibility of the
 * compatibility label as the mode flag, and animates the two sign pictures apart and back
 * together. Network work runs on a background thread, and all view updates are posted back to the
 * UI thread. A second button captures the whole window as a bitmap and passes it to the Facebook
 * share button. Ads show only while the stored purchase flag reads as the string false.
 */
package com.pribetor.horoscop;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bluejamesbond.text.DocumentView;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes its input from the arguments under the keys lista (a serializable list of Sign), sign,
 * day, month and year, and reads the user's name from the MyPrefs preferences; onCreateView reads
 * these arguments directly, so they must be set before the fragment is shown.
 */
public class FragmentPersonalizat extends Fragment {


    public FragmentPersonalizat() {
        // Required empty public constructor
    }


    /**
     * Builds the whole screen and wires every listener here; the fragment has no fields, so all
     * state lives in final locals captured by the anonymous listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_personalizat, container, false);

        // The purchase flag is stored as a string; a missing key reads as false, so ads show until
        // some other value is stored.
        final SharedPreferences Paid = getActivity().getSharedPreferences("Paid", Context.MODE_PRIVATE);

        if (Paid.getString("paid", "false").equals("false")) {

            // Banner loading is handed to AdMobHandler, and only unpaid users reach this call.
            AdMobHandler.showBanner((AdView) view.findViewById(R.id.adView));

        } else {

            // For paid users the ad view is set to GONE, so it also takes no space in the layout.
            AdView adView = (AdView) view.findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
        }

        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relativeLayout2);
        final ShareButton shareButton = (ShareButton) view.findViewById(R.id.share_btn);
        Button screenButton = (Button) view.findViewById(R.id.buttonScreenShot);
        final ImageView imageView13 = (ImageView) view.findViewById(R.id.imageView13);


        final DocumentView textContent = (DocumentView) view.findViewById(R.id.textViewContent);
        // Initial text for the result area; the reset branch of the calculate button writes the
        // same string back.
        textContent.setText("Cercetatarile au aratat faptul ca nu exista compatibilitate mai mare de 87 % . Deasemenea compatibilitatea de 0% este foarte rara , regasindu-se la mai putin de 2% dintre cuplurile posibile. \n\nAcum iti poti calcula singur compatibilitatea cu partenerul de viata , completand datele de mai sus.");

        final SharedPreferences sp = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        final TextView textViewNumber = (TextView) view.findViewById(R.id.textViewNumber);

        final TextView textDetalii = (TextView) view.findViewById(R.id.textView13);
        final EditText editName = (EditText) view.findViewById(R.id.editTextName);
        final EditText editDay = (EditText) view.findViewById(R.id.editDay);
        final EditText editMonth = (EditText) view.findViewById(R.id.editMonth);
        final EditText editYear = (EditText) view.findViewById(R.id.editYear);

        // The screen metrics give both the width used for the date fields and the density used to
        // turn the animation distance from dp into pixels.
        final DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        final float scale = d.density;
        // Splits the screen width, less 6 pixels, into three equal date fields; on a
        // 1080-pixel-wide screen each gets (1080 - 6) / 3 = 358 pixels, and integer division drops
        // any remainder.
        int rx = (d.widthPixels - 6) / 3;

        editMonth.getLayoutParams().width = rx;
        editDay.getLayoutParams().width = rx;
        editYear.getLayoutParams().width = rx;

        final TextView title = (TextView) view.findViewById(R.id.textViewTitle);
        final Button calculeaza = (Button) view.findViewById(R.id.button);

        // The font is loaded from assets each time the view is created and is applied only to the
        // button and the title.
        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "Pacifico.ttf");
        calculeaza.setTypeface(type);
        title.setTypeface(type);

        final TextView textCompatibilitate = (TextView) view.findViewById(R.id.textViewCompat);
        final TextView textViewMe = (TextView) view.findViewById(R.id.textViewNumeEu);
        final TextView textViewYou = (TextView) view.findViewById(R.id.textViewNumeTu);
        final TextView textViewSi = (TextView) view.findViewById(R.id.textViewSi);

        // Converts 100 dp to pixels with the usual rounding offset, so at density 2.0 this is
        // 200.5 pixels; the same value moves the pictures apart on calculate and back on reset, so
        // the two moves cancel out.
        final float shift = 100 * scale + 0.5f;

        final ImageView imageMe = (ImageView) view.findViewById(R.id.imageViewMe);
        final ImageView imageYou = (ImageView) view.findViewById(R.id.imageViewYou);


        Bundle bundle = getArguments();
        // The unchecked cast relies on the caller having stored an ArrayList of Sign under lista;
        // getSign walks this list to find the partner's sign.
        final ArrayList<Sign> dataBase = (ArrayList<Sign>) bundle.getSerializable("lista");
        final String signMe = bundle.getString("sign");
        final int day1 = bundle.getInt("day");
        final int month1 = bundle.getInt("month");
        final int year1 = bundle.getInt("year");
        // The user's name comes from preferences rather than from the arguments, and it is null if
        // it was never saved.
        final String name1 = sp.getString("name", null);

        // One-element array, so the background thread, which can only capture final locals, can
        // store the server reply.
        final String[] raspuns = new String[1];

        // Matches the user's sign name exactly and case-sensitively against the twelve names
        // below; any other name leaves the picture as the layout set it.
        switch(signMe){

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
            default:
                break;
        }

        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View root = getActivity().getWindow().getDecorView().getRootView();
                // The drawing cache has to be enabled before getDrawingCache returns a bitmap of
                // the window, and createBitmap runs before the cache is disabled again, while the
                // cached bitmap is still available.
                root.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(root.getDrawingCache());
                root.setDrawingCacheEnabled(false);
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(bitmap)
                        .build();
                SharePhotoContent content = new SharePhotoContent.Builder()
                        .addPhoto(photo)
                        .build();

                // Loads the photo into the share button and triggers it in code, so this plain
                // button acts as the share action.
                shareButton.setShareContent(content);
                shareButton.performClick();


            }
        });

        calculeaza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The compatibility label's visibility is the mode flag: INVISIBLE means the form
                // is showing and this click calculates, while any other state means a result is
                // showing and this click resets the form.
                if (textCompatibilitate.getVisibility() == View.INVISIBLE) {

                    // Fields are checked in the order name, day, month, year; the first empty one
                    // produces a toast and nothing else happens, so the button stays clickable.
                    if (editName.getText().toString().isEmpty()) {

                        Toast.makeText(getActivity(), "Introduceti numele partenerului / partenerei", Toast.LENGTH_LONG).show();
                    } else if (editDay.getText().toString().isEmpty()) {

                        Toast.makeText(getActivity(), "Introduceti ziua nasterii a partenerului / partenerei", Toast.LENGTH_LONG).show();

                    } else if (editMonth.getText().toString().isEmpty()) {

                        Toast.makeText(getActivity(), "Introduceti luna nasterii a partenerului / partenerei", Toast.LENGTH_LONG).show();

                    } else if (editYear.getText().toString().isEmpty()) {

                        Toast.makeText(getActivity(), "Introduceti anul nasterii a partenerului / partenerei", Toast.LENGTH_LONG).show();

                    } else {


                        // Free users see an interstitial on each submission that passes the
                        // emptiness checks, before the date is validated.
                        if (Paid.getString("paid", "false").equals("false")) {

                            AdMobHandler.showInterstitial(getActivity());

                        }

                        // Blocks further taps while a calculation is under way; the invalid-date
                        // branch re-enables the button at once, and the result branch re-enables
                        // it 1100 ms after the views are updated.
                        calculeaza.setClickable(false);

                        int mDay = Integer.parseInt(editDay.getText().toString());
                        int mMonth = Integer.parseInt(editMonth.getText().toString());
                        int mYear = Integer.parseInt(editYear.getText().toString());

                        final String name2 = editName.getText().toString();

                        // getSign returns either a sign name from the list or its fixed
                        // invalid-date text, and that text is what the next comparison tests for.
                        final String signYou = getSign(dataBase, mDay, mMonth, mYear);

                        // Compares, ignoring case, against the same text that getSign returns for
                        // a date it cannot parse.
                        if (signYou.compareToIgnoreCase("Data nasterii nu este valabila") != 0) {

                            // The request runs on its own thread, so a slow or silent server does
                            // not freeze the screen; the result is shown on the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                            // Both stay empty unless the matching JSON field is read, so a failed
                            // request shows an empty text and a bare percent sign.
                            String temp1 = "";
                            String temp2 = "";

                            // Starts the query
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            // The network call below runs on this background thread, which the
                            // platform allows under any policy.
                            StrictMode.setThreadPolicy(policy);
                            try {
                                // preparing the parameters
                                URL url = new URL("https://compat-api.example/diverse/d2/index.php");
                                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                                // Sends the parameters as a form-style POST body rather than in
                                // the URL.
                                urlConnection.setRequestMethod("POST");
                                urlConnection.setDoOutput(true);

                                // Eight parameters: the user's name and birth date from
                                // preferences and arguments, then the partner's name and the date
                                // just typed; Uri.Builder percent-encodes each value.
                                Uri.Builder builder = new Uri.Builder().appendQueryParameter("solicitant", name1).appendQueryParameter("s_year", String.valueOf(year1)).appendQueryParameter("s_month", String.valueOf(month1)).appendQueryParameter("s_day", String.valueOf(day1)).appendQueryParameter("persoana2", name2).appendQueryParameter("e_year", String.valueOf(mYear)).appendQueryParameter("e_month", String.valueOf(mMonth)).appendQueryParameter("e_day", String.valueOf(mDay));

                                // getEncodedQuery gives the name=value pairs joined by ampersands,
                                // already encoded, with no leading question mark.
                                String query = builder.build().getEncodedQuery();

                                DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
                                // writeBytes writes only the low byte of each char, which is
                                // enough here because the encoded query is plain ASCII.
                                out.writeBytes(query);
                                out.flush();
                                out.close();

                                // Execute HTTP Post Request
                                InputStream is = urlConnection.getInputStream();
                                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                                String line;
                                StringBuffer response = new StringBuffer();
                                // Lines are joined without their line breaks, which does not
                                // change how a JSON object parses.
                                while ((line = rd.readLine()) != null) {
                                    response.append(line);
                                }
                                rd.close();

                                raspuns[0] = response.toString();
                            } catch (Exception e) {
                                // Any exception from opening, writing or reading is logged, and
                                // the code carries on with raspuns as it stood.
                                e.printStackTrace();
                            }

                            // Only a non-empty reply is parsed; a reply that is not a JSON object
                            // holding both nr and text leaves one or both values empty.
                            if (raspuns[0] != null && !raspuns[0].equals("")) {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(raspuns[0]);

                                    // nr is read before text, so a reply that has nr but no text
                                    // still shows the number.
                                    temp1 = jsonObject.getString("nr");
                                    temp2 = jsonObject.getString("text");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            final String numar = temp1;

                            // setam casutele de text

                            final String text = temp2;

                            // Posting through a view runs the block on the UI thread, where the
                            // views may be changed.
                            calculeaza.post(new Runnable() {
                                @Override
                                public void run() {
                            // The screen may have been left while the request ran.
                            if (!isAdded()) return;
                            textContent.setText(text);
                            textViewNumber.setText(numar + "%");

                            // Same mapping as for the user's picture, now applied to the sign
                            // derived from the partner's date.
                            switch(signYou){

                                case "Berbec":
                                    imageYou.setImageResource(R.drawable.round_berbec);
                                    break;
                                case "Taur":
                                    imageYou.setImageResource(R.drawable.round_taur);
                                    break;
                                case "Gemeni":
                                    imageYou.setImageResource(R.drawable.round_gemeni);
                                    break;
                                case "Rac":
                                    imageYou.setImageResource(R.drawable.round_rac);
                                    break;
                                case "Leu":
                                    imageYou.setImageResource(R.drawable.round_leu);
                                    break;
                                case "Fecioara":
                                    imageYou.setImageResource(R.drawable.round_fecioara);
                                    break;
                                case "Balanta":
                                    imageYou.setImageResource(R.drawable.round_balanta);
                                    break;
                                case "Scorpion":
                                    imageYou.setImageResource(R.drawable.round_scorpion);
                                    break;
                                case "Sagetator":
                                    imageYou.setImageResource(R.drawable.round_sagetator);
                                    break;
                                case "Capricorn":
                                    imageYou.setImageResource(R.drawable.round_capricorn);
                                    break;
                                case "Varsator":
                                    imageYou.setImageResource(R.drawable.round_varsator);
                                    break;
                                case "Pesti":
                                    imageYou.setImageResource(R.drawable.round_pesti);
                                    break;
                                default:
                                    break;
                            }

                            // aici apare animatia
                            imageMe.animate().translationXBy(-shift).setDuration(1000).start();
                            imageYou.animate().translationXBy(shift).setDuration(1000).start();

                            // The pictures above move in opposite directions over 1000 ms, and
                            // translationXBy adds to the current offset, so the opposite moves in
                            // the reset branch bring them back. This block already runs on the UI
                            // thread, so the Handler binds to its looper, and the 1100 ms delay
                            // lets the animation end before the button accepts taps again.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            calculeaza.setClickable(true);

                                        }
                                    }, 1100);

                                }
                            });


                            // Each summary line reads name - sign - day/month/year, with day and
                            // month printed without leading zeros, so 5, 4 and 1990 become
                            // 5/4/1990.
                            textViewMe.setText(name1 + " - " + signMe + " - " + day1 + "/" + month1 + "/" + year1);
                            textViewYou.setText(name2 + " - " + signYou + " - " + mDay + "/" + mMonth + "/" + mYear);

                            // INVISIBLE hides the form but keeps its space in the layout.
                            editDay.setVisibility(View.INVISIBLE);
                            editMonth.setVisibility(View.INVISIBLE);
                            editYear.setVisibility(View.INVISIBLE);
                            editName.setVisibility(View.INVISIBLE);

                            textDetalii.setVisibility(View.INVISIBLE);
                            calculeaza.setText(getString(R.string.recalculeaza));

                            // Making this label visible sends the next click into the reset
                            // branch.
                            textCompatibilitate.setVisibility(View.VISIBLE);
                            textViewMe.setVisibility(View.VISIBLE);
                            textViewSi.setVisibility(View.VISIBLE);
                            textViewYou.setVisibility(View.VISIBLE);
                                }
                            });
                                }
                            }).start();


                        } else {
                            // Dates that strict parsing rejects, such as day 31 in month 2, end
                            // here; the button is re-enabled at once because no animation runs.
                            Toast.makeText(getActivity(), "Data nasterii nu este valabila", Toast.LENGTH_LONG).show();
                            calculeaza.setClickable(true);
                        }
                    }

                } else {


                    // Reset restores the intro text, moves the pictures back by the same shift,
                    // then clears and shows the form again.
                    textContent.setText("Cercetatarile au aratat faptul ca nu exista compatibilitate mai mare de 87 % . Deasemenea compatibilitatea de 0% este foarte rara , regasindu-se la mai putin de 2% dintre cuplurile posibile. \n\nAcum iti poti calcula singur compatibilitatea cu partenerul de viata , completand datele de mai sus.");

                    // aici apare animatia
                    imageMe.animate().translationXBy(shift).setDuration(1000).start();
                    imageYou.animate().translationXBy(-shift).setDuration(1000).start();

                    // Hiding this label sends the next click back into the calculate branch.
                    textCompatibilitate.setVisibility(View.INVISIBLE);
                    textViewMe.setVisibility(View.INVISIBLE);
                    textViewSi.setVisibility(View.INVISIBLE);
                    textViewYou.setVisibility(View.INVISIBLE);

                    // Fields are cleared so that the emptiness checks apply afresh to the next
                    // entry.
                    editDay.setText("");
                    editMonth.setText("");
                    editYear.setText("");
                    editName.setText("");

                    editDay.setVisibility(View.VISIBLE);
                    editMonth.setVisibility(View.VISIBLE);
                    editYear.setVisibility(View.VISIBLE);
                    editName.setVisibility(View.VISIBLE);

                    textDetalii.setVisibility(View.VISIBLE);
                    calculeaza.setText(getString(R.string.calculeaza));

                    // Uses the same 1100 ms delay as after calculating, to match the 1000 ms
                    // reverse animation.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    calculeaza.setClickable(true);

                                }
                            }, 1100);

                        }
                    });

                }
            }
        });

        // Each input field turns its text and hint black while focused and white otherwise, and
        // closes the keyboard when it loses focus; the check on v always holds, because each
        // listener is attached to one field only.
        editDay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (v == editDay) {
                    if (hasFocus) {

                        editDay.setTextColor(Color.BLACK);
                        editDay.setHintTextColor(Color.BLACK);

                    } else {

                        editDay.setTextColor(Color.WHITE);
                        editDay.setHintTextColor(Color.WHITE);

                        FragmentPersonalizat.this.hideKeyboard(v);
                    }
                }
            }
        });

        // Same focus colouring and keyboard hiding as the day field.
        editMonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (v == editMonth) {
                    if (hasFocus) {

                        editMonth.setTextColor(Color.BLACK);
                        editMonth.setHintTextColor(Color.BLACK);

                    } else {

                        editMonth.setTextColor(Color.WHITE);
                        editMonth.setHintTextColor(Color.WHITE);

                        FragmentPersonalizat.this.hideKeyboard(v);
                    }
                }
            }
        });

        // Same focus colouring and keyboard hiding as the day field.
        editYear.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (v == editYear) {
                    if (hasFocus) {

                        editYear.setTextColor(Color.BLACK);
                        editYear.setHintTextColor(Color.BLACK);

                    } else {

                        editYear.setTextColor(Color.WHITE);
                        editYear.setHintTextColor(Color.WHITE);

                        FragmentPersonalizat.this.hideKeyboard(v);
                    }
                }
            }
        });

        // Same focus colouring and keyboard hiding as the day field.
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (v == editName) {
                    if (hasFocus) {

                        editName.setTextColor(Color.BLACK);
                        editName.setHintTextColor(Color.BLACK);

                    } else {

                        editName.setTextColor(Color.WHITE);
                        editName.setHintTextColor(Color.WHITE);

                        FragmentPersonalizat.this.hideKeyboard(v);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Validates the date strictly, then returns the sign of the first list entry whose period
     * contains the day and month; the year counts only for validation. Each period is expected as
     * two day.month pairs joined by space-dash-space, for example 21.3 - 20.4. Dates compare as
     * month * 31 + day, which keeps their order because no day exceeds 31: 5 April gives 4 * 31 +
     * 5 = 129, which lies between 3 * 31 + 21 = 114 and 4 * 31 + 20 = 144.
     */
    private String getSign(ArrayList<Sign> list, int mDay, int mMonth, int mYear) {

        Boolean isCorrect = true;

        DateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // Non-lenient parsing rejects out-of-range parts, such as day 31 in month 2 or month 13,
        // instead of rolling them over into another date.
        f.setLenient(false);

        // Built without zero padding, for example 5/4/1990; parsing still accepts a single-digit
        // day and month.
        String text = "" + mDay + "/" + mMonth + "/" + mYear;
        try {
            f.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            isCorrect = false;
        }

        if (isCorrect) {
            String delims = " - ";
            String delims2 = "\\.";
            String[] tokens;
            String[] tokens2;
            String[] tokens3;

            // Stays 0 when no period matches, so in that case the first list entry's sign is
            // returned.
            int j = 0;

            for (int i = 0; i < list.size(); i++) {

                String interval = list.get(i).getPeriod();
                tokens = interval.split(delims);

                tokens2 = tokens[0].split(delims2);
                tokens3 = tokens[1].split(delims2);

                int daymin = Integer.parseInt(tokens2[0]);
                int daymax = Integer.parseInt(tokens3[0]);
                int monthmin = Integer.parseInt(tokens2[1]);
                int monthmax = Integer.parseInt(tokens3[1]);


                // The period ending on 19 January is the one that crosses the year end, so its end
                // month becomes 13 and a January date is also moved to month 13. With a start of
                // 22 December the range runs from 12 * 31 + 22 = 394 to 13 * 31 + 19 = 422, so 10
                // January gives 13 * 31 + 10 = 413 and 25 December gives 397, and both fall
                // inside.
                if (daymax == 19 && monthmax == 1) {
                    monthmax += 12;
                    int mtemp = mMonth;

                    if (mMonth == 1)
                        mtemp += 12;

                    if (monthmin * 31 + daymin <= mtemp * 31 + mDay && mtemp * 31 + mDay <= monthmax * 31 + daymax) {

                        j = i;
                        break;
                    }

                } else {

                    if (monthmin * 31 + daymin <= mMonth * 31 + mDay && mMonth * 31 + mDay <= monthmax * 31 + daymax) {

                        j = i;
                        break;
                    }
                }
            }

            return list.get(j).getSign();
        }

        // This exact text is what the click handler compares against, so changing it here means
        // changing it there too.
        return "Data nasterii nu este valabila";
    }

    // solutie pentru a scapa de tastatura
    public void hideKeyboard(View view) {

        // Asks the input method service to hide the soft keyboard for the window that holds the
        // given view; a flag of 0 adds no extra conditions to the hide request.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
