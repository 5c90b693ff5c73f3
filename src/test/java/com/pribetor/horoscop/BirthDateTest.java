package com.pribetor.horoscop;

import static com.pribetor.horoscop.AppFlow.continueWithName;
import static com.pribetor.horoscop.AppFlow.enterBirthDate;
import static com.pribetor.horoscop.AppFlow.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The birth date gives the sign from the database's intervals, then the read button
 * opens the horoscope.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthDateTest {

    private MainActivity2 screen;

    @Before
    public void setUp() {
        AppFlow.reset();
        screen = continueWithName(startApp(), "Ana");
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void birthDateGivesSignSavesItAndShowsReadButton() {
        enterBirthDate(screen, "25", "7", "1990");

        assertEquals("Leu", prefs().getString("sign", null));
        assertEquals("7/25/1990", prefs().getString("birthday", null));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageButtonCiteste).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageButtonSageata).getVisibility());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void capricornWrapsAcrossTheNewYear() {
        enterBirthDate(screen, "5", "1", "1990");
        assertEquals("Capricorn", prefs().getString("sign", null));
        enterBirthDate(screen, "25", "12", "1990");
        assertEquals("Capricorn", prefs().getString("sign", null));
        enterBirthDate(screen, "20", "1", "1990");
        assertEquals("Varsator", prefs().getString("sign", null));
    }

    @Test
    public void blankFieldGivesToastAndSavesNothing() {
        enterBirthDate(screen, "25", "", "1990");

        assertEquals("Nu ati introdus data nasterii!", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("sign", null));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageButtonCiteste).getVisibility());
    }

    @Test
    public void impossibleDateIsRefused() {
        enterBirthDate(screen, "31", "2", "2000");

        assertNull(prefs().getString("sign", null));
        assertNull(prefs().getString("birthday", null));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageButtonCiteste).getVisibility());
    }

    @Test
    public void readOpensHoroscopeWithSignListNameSignAndDate() {
        enterBirthDate(screen, "25", "7", "1990");
        screen.findViewById(R.id.imageButtonCiteste).performClick();

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(GeneralHoroscope.class.getName(), intent.getComponent().getClassName());
        List<Sign> lista = (List<Sign>) intent.getSerializableExtra("lista");
        assertEquals(12, lista.size());
        assertEquals("Berbec", lista.get(0).getSign());
        assertEquals("Pesti", lista.get(11).getSign());
        assertEquals("Ana", intent.getStringExtra("name"));
        assertEquals("Leu", intent.getStringExtra("sign"));
        assertEquals(25, intent.getIntExtra("day", 0));
        assertEquals(7, intent.getIntExtra("month", 0));
        assertEquals(1990, intent.getIntExtra("year", 0));
    }
}
