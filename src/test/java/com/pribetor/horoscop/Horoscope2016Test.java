package com.pribetor.horoscop;

import static com.pribetor.horoscop.AppFlow.idle;
import static com.pribetor.horoscop.AppFlow.openScreen;
import static com.pribetor.horoscop.AppFlow.screen;
import static com.pribetor.horoscop.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.pribetor.horoscop.util.IabHelper;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 2016 horoscope, free and complete.
 */
@RunWith(RobolectricTestRunner.class)
public class Horoscope2016Test {

    private GeneralHoroscope activity;
    private View grid;

    @Before
    public void setUp() {
        AppFlow.reset();
        activity = AppFlow.openHoroscope("Ana", "25", "7", "1990");
        grid = openScreen(activity, R.id.menu_newhoroscope).getView();
    }

    private void pick(int position) {
        GridView gridView = (GridView) grid.findViewById(R.id.gridView2);
        gridView.performItemClick(gridView.getChildAt(position), position, 0);
    }

    private String paidFlag() {
        return activity.getSharedPreferences("Paid", Context.MODE_PRIVATE).getString("horoscop", null);
    }

    @Test
    public void freeHoroscopeShowsPickedSignAndReturnsToGrid() {
        ArrayList<Sign> lista = (ArrayList<Sign>) activity.getIntent().getSerializableExtra("lista");
        pick(0);
        grid.findViewById(R.id.textViewSchimba).performClick();
        idle(100);

        Fragment free = screen(activity);
        assertTrue(free instanceof FragmentNewHoroscope2);
        assertEquals("Berbec", text(free.getView(), R.id.textView21));
        assertEquals(lista.get(0).getNextYear(), text(free.getView(), R.id.textViewContent));

        free.getView().findViewById(R.id.textViewSchimba).performClick();
        idle(400);
        assertTrue(screen(activity) instanceof FragmentNewHoroscope);
        assertEquals("Berbec", screen(activity).getArguments().getString("selected"));
    }

    @Test
    public void completeHoroscopeUnpaidRunsPurchaseAndOpensNothing() {
        grid.findViewById(R.id.textViewComplet).performClick();
        idle(100);

        assertTrue(screen(activity) instanceof FragmentNewHoroscope);
        assertEquals("false", paidFlag());
    }

    @Test
    public void completeHoroscopeBoughtShowsGeneralLoveAndWork() throws Exception {
        IabHelper.setPurchasedForTest("horoscop_2016");
        grid.findViewById(R.id.textViewComplet).performClick();
        idle(100);
        assertEquals("true", paidFlag());

        grid.findViewById(R.id.textViewComplet).performClick();
        idle(100);
        View complete = screen(activity).getView();
        JSONObject leu = new JSONObject(AppFlow.read(activity.getAssets().open("data.json")))
                .getJSONObject("Leu");
        assertEquals("Leu", text(complete, R.id.textView21));
        assertEquals(leu.getString("general"), text(complete, R.id.textViewContent));
        complete.findViewById(R.id.imageView15).performClick();
        assertEquals(leu.getString("iubire"), text(complete, R.id.textViewContent));
        complete.findViewById(R.id.imageView16).performClick();
        assertEquals(leu.getString("munca"), text(complete, R.id.textViewContent));
        complete.findViewById(R.id.imageView14).performClick();
        assertEquals(leu.getString("general"), text(complete, R.id.textViewContent));
    }
}
