package com.pribetor.horoscop;

import static com.pribetor.horoscop.AppFlow.idle;
import static com.pribetor.horoscop.AppFlow.next;
import static com.pribetor.horoscop.AppFlow.startApp;
import static com.pribetor.horoscop.AppFlow.text;
import static com.pribetor.horoscop.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.pribetor.horoscop.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The entry screen: its views, a typed name, the Facebook login, the returning user and the
 * purchase check at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {

    @Before
    public void setUp() {
        AppFlow.reset();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void entryScreenShowsNameButtonsAndBannerForUnpaid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View adView = main.findViewById(R.id.adView);
        assertTrue(main.findViewById(R.id.editTextName).isShown());
        assertTrue(main.findViewById(R.id.button_SKIP).isShown());
        assertTrue(main.findViewById(R.id.login_button).isShown());
        assertEquals(View.GONE, adView.getVisibility());

        idle(300);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("false", prefs("Paid").getString("paid", null));
    }

    @Test
    public void typedNameIsSavedAndOpensBirthDate() {
        MainActivity main = startApp();
        type(main, R.id.editTextName, "Ana");
        main.findViewById(R.id.button_SKIP).performClick();

        assertEquals("Ana", prefs("MyPrefs").getString("name", null));
        assertEquals(1, prefs("MyPrefs").getInt("moveToNext", 0));
        assertEquals(MainActivity2.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedNameClearsOldPreferencesSameNameKeepsThem() {
        prefs("MyPrefs").edit().putString("name", "Ana").putString("birthday", "7/25/1990")
                .putString("token", "t").commit();
        MainActivity main = startApp();
        main.findViewById(R.id.button_SKIP).performClick();
        assertEquals("7/25/1990", prefs("MyPrefs").getString("birthday", null));

        type(main, R.id.editTextName, "Dan");
        main.findViewById(R.id.button_SKIP).performClick();
        assertEquals("Dan", prefs("MyPrefs").getString("name", null));
        assertNull(prefs("MyPrefs").getString("birthday", null));
        assertNull(prefs("MyPrefs").getString("token", null));
    }

    @Test
    public void facebookLoginSavesProfileAndPicksSign() {
        MainActivity main = AppFlow.loginWithFacebook("1001", "Ion Pop", "07/25/1990");

        SharedPreferences sp = prefs("MyPrefs");
        assertEquals("Ion Pop", sp.getString("name", null));
        assertEquals("07/25/1990", sp.getString("birthday", null));
        assertEquals("1001", sp.getString("id", null));
        assertTrue(sp.getString("token", "").startsWith("stub-1001-"));

        MainActivity2 second = next(main, MainActivity2.class);
        assertEquals("25", text(second, R.id.editDay));
        assertEquals("07", text(second, R.id.editMonth));
        assertEquals("1990", text(second, R.id.editYear));
        assertEquals("Leu", sp.getString("sign", null));
        assertEquals(View.VISIBLE, second.findViewById(R.id.imageButtonCiteste).getVisibility());
    }

    @Test
    public void facebookProfileWithoutBirthdaySavesNothing() {
        MainActivity main = AppFlow.loginWithFacebook("1002", "Ion Pop", null);

        assertNull(prefs("MyPrefs").getString("name", null));
        assertNull(prefs("MyPrefs").getString("token", null));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nameWithoutBirthDateStaysOnEntryAtTheNextLaunch() {
        AppFlow.continueWithName(startApp(), "Ana");

        MainActivity main = startApp();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Ana", text(main, R.id.editTextName));
    }

    @Test
    public void returningUserGoesStraightToHoroscope() {
        AppFlow.openHoroscope("Ana", "25", "7", "1990");

        MainActivity main = startApp();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GeneralHoroscope.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ana", intent.getStringExtra("name"));
        assertEquals("Leu", intent.getStringExtra("sign"));
        assertEquals(25, intent.getIntExtra("day", 0));
        assertEquals(7, intent.getIntExtra("month", 0));
        assertEquals(1990, intent.getIntExtra("year", 0));
        assertEquals(12, ((java.util.List<?>) intent.getSerializableExtra("lista")).size());
        assertTrue(main.isFinishing());
    }

    @Test
    public void bothOwnedPurchasesSetBothFlagsHideTheBannerAndOpenTheComplete2016() {
        IabHelper.setPurchasedForTest("remove_ads");
        IabHelper.setPurchasedForTest("horoscop_2016");
        startApp();
        assertEquals("true", prefs("Paid").getString("paid", null));
        assertEquals("true", prefs("Paid").getString("horoscop", null));

        MainActivity again = startApp();
        assertEquals(View.GONE, again.findViewById(R.id.adView).getVisibility());

        GeneralHoroscope activity = AppFlow.openHoroscope("Ana", "25", "7", "1990");
        AppFlow.openScreen(activity, R.id.menu_newhoroscope).getView()
                .findViewById(R.id.textViewComplet).performClick();
        idle(100);
        assertTrue(AppFlow.screen(activity) instanceof FragmentNewHoroscope3);
    }

    @Test
    public void onlyTheOwnedFlagIsSet() {
        IabHelper.setPurchasedForTest("horoscop_2016");
        startApp();
        assertEquals("false", prefs("Paid").getString("paid", null));
        assertEquals("true", prefs("Paid").getString("horoscop", null));
    }
}
