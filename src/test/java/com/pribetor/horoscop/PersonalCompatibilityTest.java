/*
 * Robolectric tests of the screen that compares the user with a partner. setUp clears AppFlow,
 * opens the horoscope for Ana, born 25/7/1990, and moves to the personal screen. The fill helper
 * types the partner's data and presses the main button. One test checks the screen against the
 * server's own answer to the same form, then checks the reset. One checks the validation toasts,
 * and one checks the screenshot handed to the share button.
 */
package com.pribetor.horoscop;

import static com.pribetor.horoscop.AppFlow.openScreen;
import static com.pribetor.horoscop.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.facebook.share.widget.ShareButton;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * FragmentPersonalizat, with its screenshot: the partner's data go to the compatibility server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCompatibilityTest {

    private GeneralHoroscope activity;
    /**
     * Root view of the personal fragment, fetched again in each setUp. fill and every lookup read
     * from it.
     */
    private View view;

    @Before
    public void setUp() {
        AppFlow.reset();
        activity = AppFlow.openHoroscope("Ana", "25", "7", "1990");
        // The menu id picks the fragment to show. getView gives its inflated layout.
        view = openScreen(activity, R.id.menu_personalizat).getView();
    }

    /**
     * Overwrites all four fields on each call, so a test can call it several times in a row. Every
     * call is a separate submit.
     */
    private void fill(String name, String day, String month, String year) {
        ((EditText) view.findViewById(R.id.editTextName)).setText(name);
        ((EditText) view.findViewById(R.id.editDay)).setText(day);
        ((EditText) view.findViewById(R.id.editMonth)).setText(month);
        ((EditText) view.findViewById(R.id.editYear)).setText(year);
        view.findViewById(R.id.button).performClick();
    }

    /**
     * Sends the same form body straight to the server, so the test compares against the live
     * answer rather than fixed numbers.
     */
    private static JSONObject askServer(String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection)
                new URL("https://compat-api.example/diverse/d2/index.php").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Closing the stream ends the body before getInputStream reads the reply.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(AppFlow.read(connection.getInputStream()));
    }

    @Test
    public void calculateShowsTheServersAnswerThenResets() throws Exception {
        fill("Maria", "3", "3", "1992");
        // The answer arrives asynchronously. The number only gains its "%" once the reply is
        // shown.
        AppFlow.awaitUntil(() -> text(view, R.id.textViewNumber).endsWith("%"));
        // FALSE needs the map to hold this path with the value false. If the path was never
        // requested, get gives null and the check fails.
        assertEquals(Boolean.FALSE, AppFlow.askedOnMainThread.get("/diverse/d2/index.php"));
        // The s_ fields are the asker from setUp; the e_ fields are the partner typed by fill.
        JSONObject answer = askServer("solicitant=Ana&s_year=1990&s_month=7&s_day=25"
                + "&persoana2=Maria&e_year=1992&e_month=3&e_day=3");

        // An nr of "57" must appear as "57%".
        assertEquals(answer.getString("nr") + "%", text(view, R.id.textViewNumber));
        assertEquals(answer.getString("text"), text(view, R.id.textViewContent));
        assertEquals("Ana - Leu - 25/7/1990", text(view, R.id.textViewNumeEu));
        assertEquals("Maria - Pesti - 3/3/1992", text(view, R.id.textViewNumeTu));
        assertEquals(View.VISIBLE, view.findViewById(R.id.textViewCompat).getVisibility());
        assertEquals("Recalculeaza", text(view, R.id.button));

        AppFlow.idle(1200);
        // A second press of the same button, now labelled Recalculeaza, clears the form instead of
        // asking again.
        view.findViewById(R.id.button).performClick();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.textViewCompat).getVisibility());
        assertEquals("", text(view, R.id.editTextName));
        assertEquals(View.VISIBLE, view.findViewById(R.id.editDay).getVisibility());
        assertEquals("Calculeaza", text(view, R.id.button));
    }

    @Test
    public void blankFieldOrImpossibleDateGivesItsToast() {
        fill("", "3", "3", "1992");
        assertEquals("Introduceti numele partenerului / partenerei", ShadowToast.getTextOfLatestToast());
        fill("Maria", "3", "", "1992");
        assertEquals("Introduceti luna nasterii a partenerului / partenerei", ShadowToast.getTextOfLatestToast());

        // All fields are filled, but 31 February fails the date check, so the result stays hidden.
        fill("Maria", "31", "2", "2000");
        assertEquals("Data nasterii nu este valabila", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.textViewCompat).getVisibility());
    }

    @Test
    public void screenshotIsHandedToShare() {
        view.findViewById(R.id.buttonScreenShot).performClick();

        // In the stub, getSharedContent is null until the share button is clicked. So this only
        // passes if the screenshot click also clicks share.
        Bitmap bitmap = ((ShareButton) view.findViewById(R.id.share_btn)).getSharedContent()
                .getPhotos().get(0).getBitmap();
        assertTrue(bitmap.getHeight() > 0);
        // A width equal to the decor view shows the whole window was captured.
        assertEquals(activity.getWindow().getDecorView().getWidth(), bitmap.getWidth());
    }
}
