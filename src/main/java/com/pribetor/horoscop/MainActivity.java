/*
 * Drives the app's entry screen. It seeds purchase flags on first launch, asks in-app billing
 * which of two products are owned and stores the answer, and either forwards a returning user to
 * GeneralHoroscope with signs loaded from the database or shows a name field. The name can be
 * confirmed with the skip button or filled in from a Facebook login; both paths write preferences
 * and open MainActivity2. The stored "paid" flag decides whether the banner ad is shown or hidden.
 * Facebook login results come back through onActivityResult, which must pass them to the
 * CallbackManager created in onCreate.
 */
package com.pribetor.horoscop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.pribetor.horoscop.util.IabHelper;
import com.pribetor.horoscop.util.IabResult;
import com.pribetor.horoscop.util.Inventory;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.AdView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * sp ("MyPrefs") holds the user's name, birthday, sign, token, id, moveToNext and the three
     * view booleans; paid ("Paid") holds the purchase flags "paid" and "horoscop" as the strings
     * "true" or "false".
     */
    private SharedPreferences sp, paid;

    private CallbackManager callbackManager;
    private AccessToken accessToken;
    private EditText edit_name;
    private ImageButton buton_skip;
    private String name, birthday;
    private IabHelper mHelper;

    /**
     * Product ids sent to the billing query: owning SKU_ADS sets "paid" to "true" and owning
     * SKU_HOR sets "horoscop" to "true".
     */
    final String SKU_HOR = "horoscop_2016",
            SKU_ADS = "remove_ads";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_main);

        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        paid = getSharedPreferences("Paid", MODE_PRIVATE);
        final SharedPreferences.Editor editorPaid = paid.edit();
        sp = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();

        // "first_time" is missing only until this block has run once, so the purchase flags are
        // seeded to "false" a single time and a later "true" is not reset on the next launch.
        if (sp.getString("first_time", null) == null) {
            editorPaid.putString("paid", "false");
            editorPaid.putString("horoscop", "false");
            editorPaid.apply();
            editor.putString("first_time", "false");
            editor.apply();
        }

        // The helper must finish startSetup before any inventory query, which is why
        // queryInventoryAsync is issued from inside the setup callback below.
        final IabHelper mHelper = new IabHelper(this, base64EncodedPublicKey);

        // One-element arrays let the anonymous listener write results through variables that must
        // be effectively final.
        final Boolean[] IsReoveAds = {false};
        final Boolean[] IsHoroscop = {false};
        IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                // On a failed query nothing is written, so the stored flags keep their earlier
                // values; this listener only ever sets them to "true", never back to "false".
                if (!result.isFailure()) {
                    IsReoveAds[0] = inventory.hasPurchase(SKU_ADS);
                    IsHoroscop[0] = inventory.hasPurchase(SKU_HOR);

                    // Each owned SKU sets its own flag, so both are set when both are owned.
                    if (IsReoveAds[0]) {
                        editorPaid.putString("paid", "true");
                        editorPaid.apply();
                    }
                    if (IsHoroscop[0]) {
                        editorPaid.putString("horoscop", "true");
                        editorPaid.apply();
                    }
                }
            }
        };

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d("SECRETELE ZODIILOR", "Problem setting up In-app Billing: " + result);
                } else {
                    Log.d("SECRETELE ZODIILOR", "SUCCES setting up In-app Billing: " + result);
                    List additionalSkuList = new ArrayList();
                    additionalSkuList.add(SKU_ADS);
                    additionalSkuList.add(SKU_HOR);
                    // The first argument also asks for product details; the ownership answer is
                    // delivered to mGotInventoryListener.
                    mHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
                }
            }
        });


        edit_name = (EditText) findViewById(R.id.editTextName);
        edit_name.setText("a");

        // A saved name either triggers the forward to GeneralHoroscope or at least refills the
        // name field.
        if (sp.getString("name", null) != null) {
            // The jump needs the birthday too: skip sets moveToNext before a date is entered.
            if (sp.getInt("moveToNext", 0) == 1 && sp.getString("birthday", null) != null) {
                Intent intent = new Intent(this, GeneralHoroscope.class);
                Bundle bundle = new Bundle();

                // If openDataBase throws, the stack trace is printed and the title and sign
                // queries still run on the helper.
                MySQLiteHelper myDbHelper = new MySQLiteHelper(this);
                try {
                    myDbHelper.openDataBase();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                ArrayList<String> title = myDbHelper.getTitle();
                // Signs are loaded for the first title only. An empty title list throws.
                ArrayList<Sign> horoscop = myDbHelper.getAllSigns(title.get(0));
                myDbHelper.close();

                bundle.putSerializable("lista", horoscop);
                bundle.putString("name", sp.getString("name", null));
                bundle.putString("sign", sp.getString("sign", null));
                birthday = sp.getString("birthday", null);
                String delimiter = "/";
                // Birthday is stored as "month/day/year", so index 0 is the month, 1 the day and 2
                // the year; "07/25/1990" gives day 25, month 7, year 1990. Any other shape throws
                // here.
                String[] bday = birthday.split(delimiter);
                bundle.putInt("day", Integer.parseInt(bday[1]));
                bundle.putInt("month", Integer.parseInt(bday[0]));
                bundle.putInt("year", Integer.parseInt(bday[2]));
                // CLEAR_TOP with SINGLE_TOP reuses a GeneralHoroscope already in the task and
                // removes the activities above it, instead of stacking a new copy.
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent
                        .FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                startActivity(intent);

                // finish() does not return from onCreate, so the name, ad and login setup below
                // still runs before the activity is torn down.
                finish();
            }
            edit_name.setText(sp.getString("name", null));
        }


        // The flag is read once, while onCreate runs, so a purchase recorded later by the
        // inventory listener only changes the banner the next time this code runs.
        if (paid.getString("paid", "false").equals("false")) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // runOnUiThread runs at once because onCreate is already on the UI thread; the
                    // Handler then waits 200 ms before touching the banner view.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdView mAdView = (AdView) findViewById(R.id.adView);
                            AdMobHandler.showBanner(mAdView);
                        }
                    }, 200);
                }
            });
        } else {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final AdView adview = (AdView) findViewById(R.id.adView);
                            adview.setVisibility(View.GONE);
                        }
                    }, 200);
                }
            });
        }

        callbackManager = CallbackManager.Factory.create();

        LoginButton loginButton = (LoginButton) findViewById(R.id.login_button);

        // Losing focus hides the soft keyboard for the name field.
        edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == edit_name) {
                    if (!hasFocus) {
                        hideKeyboard(v);
                    }
                }
            }
        });

        buton_skip = (ImageButton) findViewById(R.id.button_SKIP);
        buton_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no saved name, the default "default" makes almost any entry count as a
                // change. A changed name wipes all of MyPrefs, including birthday, sign, token and
                // moveToNext, and logs out of Facebook, so data from the previous name is not
                // carried over. The "Paid" file is separate, so purchase flags survive.
                if (!sp.getString("name", "default").equals(edit_name.getText().toString())) {
                    editor.clear().apply();
                    editor.putString("name", edit_name.getText().toString());
                    editor.putBoolean("zilnic", false);
                    editor.putBoolean("saptamanal", false);
                    editor.putBoolean("lunar", false);
                    editor.apply();
                    LoginManager.getInstance().logOut();
                }
                // With a saved name and birthday, moveToNext = 1 makes the next launch jump
                // straight to GeneralHoroscope.
                editor.putInt("moveToNext", 1);
                editor.apply();
                Intent intent = new Intent(MainActivity.this, MainActivity2.class);
                startActivity(intent);
            }
        });

        loginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday, " +
                "publish_actions"));
        // On success, a Graph "me" request fetches the profile. Its callback saves the name,
        // birthday, token and user id and opens MainActivity2 with the name and birthday as
        // extras. If the response has no "birthday", getString throws JSONException, which is
        // caught, so nothing is saved and no screen opens.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                accessToken = loginResult.getAccessToken();
                GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest
                        .GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        try {
                            name = object.getString("name");
                            birthday = object.getString("birthday");

                            edit_name.setText(name);
                            editor.putString("token", loginResult.getAccessToken().getToken());
                            editor.putString("name", name);
                            editor.putString("birthday", birthday);
                            editor.putString("id", loginResult.getAccessToken().getUserId());
                            editor.apply();
                            Intent intent = new Intent(MainActivity.this, MainActivity2.class);
                            intent.putExtra("birthday", birthday);
                            intent.putExtra("name", name);
                            startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Only the listed fields are returned by the request; "name" and "birthday" are
                // the ones read in the callback.
                parameters.putString("fields", "id,name,email,birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    /**
     * The login button's result reaches the callback registered above only when it is passed to
     * callbackManager here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Refilling the field here makes it show the stored name when the user returns from another
     * screen; with no saved name, setText(null) leaves the field empty.
     */
    @Override
    protected void onResume() {
        super.onResume();

        edit_name.setText(sp.getString("name", null));
    }

    /**
     * Returns true only when getActiveNetworkInfo reports no network, and false whenever any
     * network info is present.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return true;
        } else
            return false;
    }
}
