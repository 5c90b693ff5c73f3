package com.pribetor.horoscop;

import static com.pribetor.horoscop.AppFlow.idle;
import static com.pribetor.horoscop.AppFlow.openScreen;
import static com.pribetor.horoscop.AppFlow.read;
import static com.pribetor.horoscop.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.share.widget.ShareButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screens of GeneralHoroscope for a Leu user: daily (with its screenshot), general, funny,
 * compatibility by sign, and the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeScreensTest {

    private GeneralHoroscope activity;
    private ArrayList<Sign> lista;

    @Before
    public void setUp() {
        AppFlow.reset();
        activity = AppFlow.openHoroscope("Ana", "25", "7", "1990");
        lista = (ArrayList<Sign>) activity.getIntent().getSerializableExtra("lista");
    }

    private static int imageOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, null), position, 0);
    }

    @Test
    public void dailyShowsTodaysTextOfTheSignFromTheServer() throws Exception {
        View view = AppFlow.screen(activity).getView();
        AppFlow.awaitUntil(() -> !text(view, R.id.textView8).isEmpty());
        assertEquals(Boolean.FALSE, AppFlow.askedOnMainThread.get("/diverse/d1/"));
        JSONObject daily = new JSONObject(read(new URL("http://api.example/diverse/d1/").openStream()));
        Calendar today = Calendar.getInstance();

        assertTrue(AppFlow.screen(activity) instanceof FragmentZilnic);
        assertEquals("Leu", text(view, R.id.textViewTitle));
        assertEquals(daily.getString("leu"), text(view, R.id.textView8));
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "." + (today.get(Calendar.MONTH) + 1) + "."
                + today.get(Calendar.YEAR), text(view, R.id.textViewInterval));
        assertEquals(R.drawable.new_leu_on, imageOf(view, R.id.imageViewSign));
        assertEquals(R.drawable.header_leu, imageOf(view, R.id.imageViewHeader));

        tap((ListView) view.findViewById(R.id.listView4), 11);
        assertEquals("Pesti", text(view, R.id.textViewTitle));
        assertEquals(daily.getString("pesti"), text(view, R.id.textView8));
    }

    @Test
    public void dailyUpAndDownScrollTheSignList() {
        View view = AppFlow.screen(activity).getView();
        ListView list = (ListView) view.findViewById(R.id.listView4);
        list.setSelection(0);
        idle(100);

        view.findViewById(R.id.imageButtonDown).performClick();
        idle(600);
        assertTrue(list.getFirstVisiblePosition() > 0);

        view.findViewById(R.id.imageButtonUp).performClick();
        idle(600);
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void generalUpScrollsTwoHundredDpOnADenseScreen() {
        View view = openScreen(activity, R.id.menu_general).getView();
        ListView list = (ListView) view.findViewById(R.id.listView4);
        list.setSelection(6);
        idle(100);

        view.findViewById(R.id.imageButtonUp).performClick();
        idle(600);
        assertTrue(list.getFirstVisiblePosition() <= 3);
    }

    @Test
    public void screenshotOfDailyIsHandedToShare() {
        View view = AppFlow.screen(activity).getView();
        view.findViewById(R.id.buttonScreenShot).performClick();

        Bitmap bitmap = ((ShareButton) view.findViewById(R.id.share_btn)).getSharedContent()
                .getPhotos().get(0).getBitmap();
        assertEquals(activity.getWindow().getDecorView().getWidth(), bitmap.getWidth());
    }

    @Test
    public void generalShowsSignTextAndCategoriesSwapIt() {
        View view = openScreen(activity, R.id.menu_general).getView();
        Sign leu = lista.get(4);

        assertEquals("Leu", text(view, R.id.textViewTitle));
        assertEquals(leu.getGeneral(), text(view, R.id.textView8));
        assertEquals(leu.getPeriod(), text(view, R.id.textViewInterval));
        view.findViewById(R.id.imageButtonHealth).performClick();
        assertEquals(leu.getHealth(), text(view, R.id.textView8));
        view.findViewById(R.id.imageButtonLove).performClick();
        assertEquals(leu.getLove(), text(view, R.id.textView8));
        view.findViewById(R.id.imageButtonVIP).performClick();
        assertEquals(leu.getCelebrities(), text(view, R.id.textView8));
        view.findViewById(R.id.imageButtonWork).performClick();
        assertEquals(leu.getProfessions(), text(view, R.id.textView8));

        tap((ListView) view.findViewById(R.id.listView4), 0);
        assertEquals("Berbec", text(view, R.id.textViewTitle));
        assertEquals(lista.get(0).getGeneral(), text(view, R.id.textView8));
        view.findViewById(R.id.imageButtonLove).performClick();
        assertEquals(lista.get(0).getLove(), text(view, R.id.textView8));
    }

    @Test
    public void funnyShowsSignTextAndTopics() {
        View view = openScreen(activity, R.id.menu_funny).getView();
        Sign leu = lista.get(4);

        assertEquals(leu.getFunny(), text(view, R.id.textView10));
        view.findViewById(R.id.imageBra).performClick();
        assertEquals(leu.getSex(), text(view, R.id.textView10));
        assertEquals(R.drawable.bra_filled1, imageOf(view, R.id.imageBra));
        view.findViewById(R.id.imageBeer).performClick();
        assertEquals(leu.getAlcool(), text(view, R.id.textView10));
        assertEquals(R.drawable.bra_filled, imageOf(view, R.id.imageBra));
        view.findViewById(R.id.imageManager).performClick();
        assertEquals(leu.getBoss(), text(view, R.id.textView10));
        view.findViewById(R.id.imageFries).performClick();
        assertEquals(leu.getFood(), text(view, R.id.textView10));
        view.findViewById(R.id.imageTraffic).performClick();
        assertEquals(leu.getMasini(), text(view, R.id.textView10));
    }

    @Test
    public void compatibilityPairsTheSignWithTheTappedSign() throws Exception {
        View view = openScreen(activity, R.id.menu_compatibil).getView();
        JSONObject pairs = new JSONObject(read(activity.getAssets().open("compatibilitate_zodii.json")));

        assertEquals("Leu - Berbec", text(view, R.id.textView11));
        assertEquals(pairs.getJSONObject("Leu-Berbec").getString("text"), text(view, R.id.textViewContent));

        tap((ListView) view.findViewById(R.id.listView4), 1);
        assertEquals("Leu - Taur", text(view, R.id.textView11));
        assertEquals(pairs.getJSONObject("Leu-Taur").getString("text"), text(view, R.id.textViewContent));
    }

    @Test
    public void menuOpensEachScreenWithTheSameArguments() {
        int[] items = {R.id.menu_zilnic, R.id.menu_general, R.id.menu_funny, R.id.menu_compatibil,
                R.id.menu_personalizat, R.id.menu_newhoroscope, R.id.menu_profil};
        Class<?>[] screens = {FragmentZilnic.class, FragmentGeneral.class, FragmentFunny.class,
                FragmentCompatibil.class, FragmentPersonalizat.class, FragmentNewHoroscope.class,
                FragmentProfil.class};
        for (int i = 0; i < items.length; i++) {
            Fragment screen = openScreen(activity, items[i]);
            assertSame(screens[i], screen.getClass());
            assertEquals("Leu", screen.getArguments().getString("sign"));
            assertEquals(25, screen.getArguments().getInt("day"));
            assertEquals(lista.size(), ((ArrayList<?>) screen.getArguments().getSerializable("lista")).size());
        }
    }
}
