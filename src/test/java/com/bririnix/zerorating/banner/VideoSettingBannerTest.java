/*
 * Inflates the banner layout, binds it to a logged-in session and inspects its text, colours,
 * background and tooltip. login prepares a fresh session and analytics prefs; bindIn builds a new
 * holder each time, swaps the bus listener over to it and idles the main looper a second so
 * delayed work can run. The autoplay test binds outside any activity and drives the holder
 * directly through bus posts and onScroll calls.
 */
package com.bririnix.zerorating.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.video.common.events.AutoplaySettingEvent;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The home feed's free-data video banner: bound, it says whether video autoplay is on (on unless
 * the account turned it off) and follows later changes; blue with white text at the top of the
 * feed and white with dark text once the feed scrolls, switching only when that changes. In a
 * screen, a second after binding a banner that is on screen, a tooltip names the carrier's data
 * saving, once per account.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSettingBannerTest {
    /**
     * The holder is kept so rebinding and tearDown can unregister its autoplay listener.
     */
    VideoSettingBannerHolder holder;

    @After
    public void tearDown() {
        // EventBus.instance is shared, so a listener left registered would still react to events
        // posted by later tests.
        EventBus.instance.unregister(AutoplaySettingEvent.class, holder.autoplayListener);
    }

    static UserSession login() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        // AnalyticsPrefs is reset before login, so the tooltip counter read by the test starts
        // from a fresh state.
        AnalyticsPrefs.reset();
        User user = new User();
        // The same value is used as both userId and pk for the test account.
        user.userId = user.pk = "911";
        return UserSessionManager.instance.login(user);
    }

    static int shown(View view, String text) {
        // Counts one for a TextView whose text equals the given string, then recurses into
        // ViewGroup children; for any other view the loop condition is false at once.
        int count = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    VideoSettingBannerHolder bindIn(Activity activity, UserSession session, boolean onScreen) {
        // A fresh banner is inflated on each call, so each bind starts from an unbound view.
        LinearLayout banner = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.zero_rating_video_setting_banner, null);
        if (onScreen) {
            // Only an on-screen banner becomes the activity's content; otherwise it stays
            // detached.
            activity.setContentView(banner);
        }
        if (holder != null) {
            // Unregistering the previous holder's listener leaves only the newest holder listening
            // for autoplay changes.
            EventBus.instance.unregister(AutoplaySettingEvent.class, holder.autoplayListener);
        }
        holder = new VideoSettingBannerHolder(banner);
        VideoSettingBannerBinder.bind(session, holder);
        // Idling one second lets the delayed tooltip run before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return holder;
    }

    @Test
    public void tooltipOnceWhileOnScreen() {
        UserSession session = login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String tip = "Videos play at a lower quality to save data with your carrier";
        View decor = activity.getWindow().getDecorView();
        bindIn(activity, session, false);
        // The off-screen bind shows no tooltip, and the later assertions show it does not use up
        // the one showing either.
        assertEquals(0, shown(decor, tip));
        bindIn(activity, session, true);
        assertEquals(1, shown(decor, tip));
        // The stored counter under this key records that the tooltip was shown once.
        assertEquals(1, AnalyticsPrefs.getInstance(session).prefs.getInt("zero_rating_video_setting_banner_tooltip", 0));
        bindIn(activity, session, true);
        // A second on-screen bind leaves the count at one and the counter unchanged, so the
        // tooltip is not shown again for this account.
        assertEquals(1, shown(decor, tip));
        assertEquals(1, AnalyticsPrefs.getInstance(session).prefs.getInt("zero_rating_video_setting_banner_tooltip", 0));
    }

    @Test
    public void showsAutoplayStateAndRestylesOnLeavingTheTop() {
        UserSession session = login();
        LinearLayout banner = (LinearLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.zero_rating_video_setting_banner, null);
        holder = new VideoSettingBannerHolder(banner);
        VideoSettingBannerBinder.bind(session, holder);
        // With no setting changed, the banner reports autoplay as on.
        assertEquals("Video autoplay on", holder.statusText.getText().toString());
        // The event's true flag means autoplay was turned off, and the bound holder updates its
        // text right away.
        EventBus.instance.post(new AutoplaySettingEvent(true));
        assertEquals("Video autoplay off", holder.statusText.getText().toString());

        Drawable atTop = banner.getBackground();
        // The second argument acts as the first visible position; at 0 the banner stays in its top
        // style, keeping the same background object.
        holder.onScroll(null, 0, 5, 40);
        assertSame(atTop, banner.getBackground());
        // White is read from resources here so the return to the top style can be compared later.
        int white = banner.getResources().getColor(R.color.white);
        // Position 3 leaves the top: the background becomes a TransitionDrawable, the title turns
        // opaque 0xFF262626 and the status opaque 0xFF999999.
        holder.onScroll(null, 3, 5, 40);
        Drawable scrolled = banner.getBackground();
        assertTrue(scrolled instanceof TransitionDrawable);
        assertEquals(0xFF262626, holder.titleText.getCurrentTextColor());
        assertEquals(0xFF999999, holder.statusText.getCurrentTextColor());
        holder.onScroll(null, 9, 5, 40);
        // Scrolling further while already away from the top keeps the same drawable instance, so
        // nothing restyles.
        assertSame(scrolled, banner.getBackground());
        holder.onScroll(null, 0, 5, 40);
        assertEquals(white, holder.titleText.getCurrentTextColor());
        // Back at position 0 the title is white again and the status is white at alpha 0x99, about
        // 60 percent.
        assertEquals(0x99FFFFFF, holder.statusText.getCurrentTextColor());
        // Returning to the top installs a new background rather than keeping the scrolled one.
        assertTrue(banner.getBackground() != scrolled);
    }
}
