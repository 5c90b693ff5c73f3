/*
 * Robolectric tests of the profile screen. They cover the name, sign and picture it shows, the
 * Modifica button back to entry, the three reminder switches with their alarm and notification,
 * and the remove-ads purchase in both outcomes. Each test starts from AppFlow.reset and opens the
 * profile through openProfile. One test moves the JVM's default time zone, so restoreZone puts the
 * saved zone back after every test.
 */
package com.pribetor.horoscop;

import static com.pribetor.horoscop.AppFlow.idle;
import static com.pribetor.horoscop.AppFlow.next;
import static com.pribetor.horoscop.AppFlow.openScreen;
import static com.pribetor.horoscop.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.pribetor.horoscop.util.IabHelper;

import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * FragmentProfil: profile, reminders and the removal of ads.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        AppFlow.reset();
    }

    @After
    public void restoreZone() {
        // setDefault is JVM-wide, so without this later tests would run in the shifted zone.
        TimeZone.setDefault(zone);
    }

    /**
     * Called again after an action to get the fragment's freshly built view.
     */
    private static View openProfile(GeneralHoroscope activity) {
        return openScreen(activity, R.id.menu_profil).getView();
    }

    @Test
    public void profileShowsNameDefaultPictureSignAndDate() {
        GeneralHoroscope activity = AppFlow.openHoroscope("Ana", "25", "7", "1990");
        View view = openProfile(activity);

        assertEquals("Ana", text(view, R.id.textView20));
        assertEquals("Leu - 25/7/1990", text(view, R.id.textView23));
        // This marker stays hidden for an account typed by hand.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.imageView10).getVisibility());
        assertEquals(R.drawable.user, shadowOf(((ImageView) view.findViewById(R.id.imageView5))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void facebookProfileDownloadsItsPicture() throws Exception {
        // The birthday is in MM/DD/YYYY form, as the sign-in stub expects.
        MainActivity main = AppFlow.loginWithFacebook("1001", "Ion Pop", "07/25/1990");
        MainActivity2 second = next(main, MainActivity2.class);
        second.findViewById(R.id.imageButtonCiteste).performClick();
        View view = openProfile(next(second, GeneralHoroscope.class));

        assertEquals("Ion Pop", text(view, R.id.textView20));
        assertEquals(View.VISIBLE, view.findViewById(R.id.imageView10).getVisibility());
        ImageView image = (ImageView) view.findViewById(R.id.imageView5);
        // The picture loads in the background, so the test waits for a drawable.
        AppFlow.awaitUntil(() -> image.getDrawable() != null);
        // FALSE needs the picture path to have been requested, and not on the main thread.
        assertEquals(Boolean.FALSE, AppFlow.askedOnMainThread.get("/me/picture"));
        BitmapDrawable picture = (BitmapDrawable) image.getDrawable();
        assertEquals(50, picture.getBitmap().getWidth());
    }

    @Test
    public void modificaReturnsToEntryWithoutTheJump() {
        GeneralHoroscope activity = AppFlow.openHoroscope("Ana", "25", "7", "1990");
        View view = openProfile(activity);
        view.findViewById(R.id.button2).performClick();

        MainActivity main = next(activity, MainActivity.class);
        // null means MainActivity started no further activity on its own. It waits with the stored
        // name filled in.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Ana", text(main, R.id.editTextName));
    }

    @Test
    public void remindersKeepOneAlarmAndTheBroadcastNotifies() throws Exception {
        // Local time is put at about 20:00, after every reminder's hour today.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // A worked example: at 10 UTC, (32-10)%24-12 = +10, so local time is 20. At 0 UTC, 8-12 =
        // -4, so again 20. Offsets stay between -12 and +11. Minutes are not shifted.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((32 - utcHour) % 24 - 12)));
        GeneralHoroscope activity = AppFlow.openHoroscope("Ana", "25", "7", "1990");
        View view = openProfile(activity);
        CompoundButton daily = (CompoundButton) view.findViewById(R.id.switch2);
        CompoundButton weekly = (CompoundButton) view.findViewById(R.id.switch1);
        CompoundButton monthly = (CompoundButton) view.findViewById(R.id.switch3);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));

        // Each switch turned on must uncheck the previous one and replace its alarm. The alarm
        // minute moves 0, 5, 10 with the period of day, week and 31 days.
        daily.setChecked(true);
        assertAlarm(alarms, AlarmManager.INTERVAL_DAY, 0);
        weekly.setChecked(true);
        assertFalse(daily.isChecked());
        assertAlarm(alarms, AlarmManager.INTERVAL_DAY * 7, 5);
        monthly.setChecked(true);
        assertFalse(weekly.isChecked());
        assertAlarm(alarms, AlarmManager.INTERVAL_DAY * 31, 10);

        // Fires the alarm's pending intent. idle lets the broadcast run and post its notification.
        alarms.peekNextScheduledAlarm().operation.send();
        idle(100);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Turning off the only checked switch must leave no alarm at all.
        monthly.setChecked(false);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /**
     * Expects exactly one alarm with the given interval and a future trigger at 17:minute local
     * time. Local time is near 20:00, so this trigger falls on a later day.
     */
    private static void assertAlarm(ShadowAlarmManager alarms, long interval, int minute) {
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(interval, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(alarm.getTriggerAtMs());
        // Calendar.getInstance reads the default zone that the test set.
        assertEquals(17, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, start.get(Calendar.MINUTE));
    }

    @Test
    public void removeAdsUnpaidRunsPurchaseAndKeepsAds() {
        GeneralHoroscope activity = AppFlow.openHoroscope("Ana", "25", "7", "1990");
        openProfile(activity).findViewById(R.id.button3).performClick();
        idle(100);

        // An unpaid attempt still stores "false", and the banner stays visible.
        assertEquals("false", activity.getSharedPreferences("Paid", Context.MODE_PRIVATE).getString("paid", null));
        assertEquals(View.VISIBLE, openProfile(activity).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void removeAdsBoughtHidesBannersAndInterstitials() {
        GeneralHoroscope activity = AppFlow.openHoroscope("Ana", "25", "7", "1990");
        // Called before the click, so the purchase check finds remove_ads already owned.
        IabHelper.setPurchasedForTest("remove_ads");
        openProfile(activity).findViewById(R.id.button3).performClick();
        idle(100);

        assertEquals("true", activity.getSharedPreferences("Paid", Context.MODE_PRIVATE).getString("paid", null));
        View profile = openProfile(activity);
        assertEquals(View.GONE, profile.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.button3).getVisibility());

        // Baseline dialog count. The calculate click below must not add one once ads are removed.
        int dialogs = ShadowDialog.getShownDialogs().size();
        View personal = openScreen(activity, R.id.menu_personalizat).getView();
        assertEquals(View.GONE, personal.findViewById(R.id.adView).getVisibility());
        // Typed through the activity, since this test has no fill helper.
        AppFlow.type(activity, R.id.editTextName, "Maria");
        AppFlow.type(activity, R.id.editDay, "3");
        AppFlow.type(activity, R.id.editMonth, "3");
        AppFlow.type(activity, R.id.editYear, "1992");
        personal.findViewById(R.id.button).performClick();
        idle(100);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
