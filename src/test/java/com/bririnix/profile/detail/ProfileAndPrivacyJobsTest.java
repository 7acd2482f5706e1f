package com.bririnix.profile.detail;

import static com.dalnera.common.network.api.ScreenTests.await;
import static com.dalnera.common.network.api.ScreenTests.clickable;
import static com.dalnera.common.network.api.ScreenTests.find;
import static com.dalnera.common.network.api.ScreenTests.first;
import static com.dalnera.common.network.api.ScreenTests.image;
import static com.dalnera.common.network.api.ScreenTests.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.explore.feed.MediaFragment;
import com.bririnix.hashtag.feed.HashtagFeedFragment;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.settings.menu.SettingsFragment;
import com.dalnera.common.network.api.ScreenTests;
import com.dalnera.common.network.api.StandInApi;
import com.dalnera.ui.widget.textview.IgTextLayoutView;
import com.dalnera.standin.server.StandInState;
import com.dalnera.user.followall.FollowAllFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The own profile and its privacy options, from the launcher against the stand-in server: the
 * activity status is switched off and stays off, a tagged tab's tile opens its post, the photos of
 * you are set to be added manually and listed to hide, a bio's @mention opens that profile and its
 * #tag its page, a followers list's row opens its user's profile and its follow button follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndPrivacyJobsTest {
    @Rule
    public final StandInApi api = new StandInApi();
    @Rule
    public final ScreenTests screens = new ScreenTests();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void finish() {
        if (this.controller != null) {
            this.controller.pause().stop().destroy();
        }
    }

    @Test
    public void activityStatusSwitchedOffStaysOff() throws Exception {
        SettingsFragment privacy = openPrivacy();
        toggle(R.string.options_show_activity_status).performClick();
        assertEquals(Boolean.TRUE, await(() -> api.server.state.byUsername("ada").presenceDisabled ? true : null));
        // The reply is read: no error, and the shown switch stays off.
        await(() -> !privacy.presenceEnabled || ShadowToast.getLatestToast() != null ? true : null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(toggle(R.string.options_show_activity_status).isChecked());
        // Back on the options and in Privacy again: the switch shows the account's setting.
        activity.onBackPressed();
        Fragment options = await(() -> top() != privacy && top() instanceof SettingsFragment && top().getView() != null
                && row(R.string.options_privacy) != null ? top() : null);
        assertNotNull(texts().toString(), options);
        clickable(row(R.string.options_privacy)).performClick();
        assertNotNull(await(() -> top() != options && top() != privacy && top() instanceof SettingsFragment && top().getView() != null
                && row(R.string.options_show_activity_status) != null ? top() : null));
        assertFalse(toggle(R.string.options_show_activity_status).isChecked());
    }

    @Test
    public void taggedTabTileOpensThatPost() throws Exception {
        String upload = post("edsger", "Proof read by @ada").uploadId;
        String own = uploadOf("Sketch of the engine");
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        // Once the profile shows its own post, the tagged tab.
        assertNotNull(await(() -> image(screen(), own)));
        View tags = screen().findViewById(R.id.layout_button_group_view_switcher_button_tagged);
        tags.findViewById(R.id.button_profile_tags_imageview).performClick();
        View tile = await(() -> image(screen(), upload));
        assertNotNull(tile);
        clickable(tile).performClick();
        assertNotNull(texts().toString(), await(() -> top() instanceof MediaFragment && texts().contains("edsger Proof read by @ada") ? true : null));
    }

    @Test
    public void photosOfYouAreAddedManuallyAndListedToHide() throws Exception {
        String upload = post("grace", "Reading the notes with @ada").uploadId;
        openPrivacy();
        clickable(row(R.string.photos_of_you)).performClick();
        View manually = await(() -> top() instanceof TagSettingsFragment && top().getView() != null ? row(R.string.tag_settings_require_approval) : null);
        assertNotNull(manually);
        clickable(manually).performClick();
        assertEquals(Boolean.TRUE, await(() -> api.server.state.byUsername("ada").usertagReview && ((RadioButton) manually).isChecked() ? true : null));
        assertNull(ShadowToast.getTextOfLatestToast());
        row(R.string.tag_settings_hide_photos).performClick();
        assertNotNull(await(() -> top() instanceof PhotosOfYouFragment ? image(screen(), upload) : null));
    }

    @Test
    public void bioMentionOpensThatProfile() throws Exception {
        StandInState state = api.server.state;
        synchronized (state) {
            state.byUsername("grace").biography = "Compilers with @ada and more";
        }
        start("edsger", "goto1968", MainTab.FEED, Uri.parse("ig://user?username=grace"));
        // The bio as the profile's answer gives it (a user known from elsewhere may show first without its links).
        TextView bio = await(() -> top() instanceof ProfileFragment ? (TextView) first(screen(),
                v -> v instanceof TextView && "Compilers with @ada and more".contentEquals(((TextView) v).getText())
                        && links((TextView) v, "@ada").length > 0) : null);
        assertNotNull(texts().toString(), bio);
        ClickableSpan[] links = links(bio, "@ada");
        assertEquals(1, links.length);
        links[0].onClick(bio);
        String ada = state.byUsername("ada").pk;
        assertNotNull(await(() -> top() instanceof ProfileFragment && ada.equals(((ProfileFragment) top()).getUserId()) ? true : null));
    }

    @Test
    public void bioHashtagOpensItsPage() throws Exception {
        // grace gives her bio a #tag from Edit profile; her profile's bio links it to its page.
        start("grace", "cobol1959", MainTab.PROFILE, null);
        View edit = await(() -> find(screen(), activity.getString(R.string.edit_profile), false));
        assertNotNull(texts().toString(), edit);
        edit.performClick();
        EditProfileFragment form = await(() -> top() instanceof EditProfileFragment && ((EditProfileFragment) top()).bioField != null
                && !((EditProfileFragment) top()).bioField.getText().toString().isEmpty() ? (EditProfileFragment) top() : null);
        assertNotNull(form);
        form.bioField.setText("Debugging, see #abstraction");
        form.doneButton.performClick();
        TextView bio = await(() -> top() instanceof ProfileFragment ? (TextView) first(screen(), v -> v instanceof TextView
                && "Debugging, see #abstraction".contentEquals(((TextView) v).getText()) && links((TextView) v, "#abstraction").length > 0) : null);
        assertNotNull(texts().toString(), bio);
        links(bio, "#abstraction")[0].onClick(bio);
        assertNotNull(texts().toString(), await(() -> top() instanceof HashtagFeedFragment && texts().contains("#abstraction") ? top() : null));
    }

    @Test
    public void postsCaptionHashtagOpensItsPageAndBackReturnsToTheProfile() throws Exception {
        String upload = post("edsger", "Walks on #graphs").uploadId;
        start("ada", "lovelace1815", MainTab.FEED, Uri.parse("ig://user?username=edsger"));
        View tile = await(() -> top() instanceof ProfileFragment ? image(screen(), upload) : null);
        assertNotNull(texts().toString(), tile);
        // The tile opens the profile's list of posts at it.
        clickable(tile).performClick();
        IgTextLayoutView caption = (IgTextLayoutView) await(() -> first(screen(), v -> v instanceof IgTextLayoutView
                && ((IgTextLayoutView) v).getTextLayout() != null && ((IgTextLayoutView) v).getTextLayout().getText().toString().contains("#graphs")));
        assertNotNull(texts().toString(), caption);
        Spanned text = (Spanned) caption.getTextLayout().getText();
        text.getSpans(text.toString().indexOf("#graphs"), text.toString().indexOf("#graphs") + 7, ClickableSpan.class)[0].onClick(caption);
        assertNotNull(texts().toString(), await(() -> top() instanceof HashtagFeedFragment && texts().contains("#graphs") ? top() : null));
        activity.onBackPressed();
        assertNotNull(await(() -> top() instanceof ProfileFragment ? top() : null));
    }

    /** The links on the word of the text view's text. */
    private static ClickableSpan[] links(TextView view, String word) {
        if (!(view.getText() instanceof Spanned)) {
            return new ClickableSpan[0];
        }
        Spanned text = (Spanned) view.getText();
        return text.getSpans(text.toString().indexOf(word), text.toString().indexOf(word) + word.length(), ClickableSpan.class);
    }


    @Test
    public void followersRowOpensThatProfile() throws Exception {
        start("grace", "cobol1959", MainTab.PROFILE, null);
        View followers = await(() -> screen().findViewById(R.id.row_profile_header_container_followers));
        assertNotNull(followers);
        followers.performClick();
        View row = await(() -> top() instanceof FollowAllFragment ? find(screen(), "ada", false) : null);
        assertNotNull(texts().toString(), row);
        clickable(row).performClick();
        String ada = api.server.state.byUsername("ada").pk;
        assertNotNull(await(() -> top() instanceof ProfileFragment && ada.equals(((ProfileFragment) top()).getUserId()) ? true : null));
    }

    @Test
    public void followersRowShowsTheFollow() throws Exception {
        StandInState state = api.server.state;
        state.follow(state.byUsername("katherine"), state.byUsername("grace"));
        start("alan", "enigma1912", MainTab.NEWS, Uri.parse("ig://user?username=grace"));
        // The app has katherine from the news; alan follows her from elsewhere afterwards.
        assertNotNull(texts().toString(), await(() -> find(screen(), "katherine, who you might know, is here.", false)));
        state.follow(state.byUsername("alan"), state.byUsername("katherine"));
        ScreenTests.tapTab(activity, MainTab.FEED);
        View followers = await(() -> top() instanceof ProfileFragment ? screen().findViewById(R.id.row_profile_header_container_followers) : null);
        assertNotNull(texts().toString(), followers);
        followers.performClick();
        // Her row shows how alan stands with her as it shows (read with the server held: no answer comes in meanwhile), so
        // that a follow tapped there is not undone by a later answer.
        String button = await(state, () -> {
            View row = top() instanceof FollowAllFragment ? find(screen(), "katherine", false) : null;
            return row == null ? null : ((TextView) clickable(row).findViewById(R.id.row_recommended_user_follow_button)).getText().toString();
        });
        assertEquals(activity.getString(R.string.follow_button_following), button);
    }

    /** A new post of the user, on a seed photo. */
    private StandInState.Media post(String username, String caption) {
        StandInState state = api.server.state;
        return state.post(state.byUsername(username), caption, uploadOf("Ship it"), 1080, 1080, null);
    }

    /** The photo of the seed's post whose caption starts so. */
    private String uploadOf(String caption) {
        String upload = null;
        for (StandInState.Media item : api.server.state.media) {
            upload = item.caption.startsWith(caption) ? item.uploadId : upload;
        }
        return upload;
    }

    /** Logs ada in, starts the main screen and opens Options → Privacy from the profile tab. */
    private SettingsFragment openPrivacy() throws Exception {
        start("ada", "lovelace1815", MainTab.PROFILE, null);
        View overflow = await(() -> find(screen(), activity.getString(R.string.menu_options), true));
        assertNotNull(overflow);
        overflow.performClick();
        Fragment options = await(() -> top() instanceof SettingsFragment && top().getView() != null ? top() : null);
        View privacyRow = await(() -> row(R.string.options_privacy));
        assertNotNull(texts().toString(), privacyRow);
        clickable(privacyRow).performClick();
        SettingsFragment privacy = await(() -> top() != options && top() instanceof SettingsFragment && top().getView() != null
                && row(R.string.options_show_activity_status) != null ? (SettingsFragment) top() : null);
        assertNotNull(texts().toString(), privacy);
        return privacy;
    }

    /** The label of the row shown on the screen on top. */
    private View row(int label) {
        screen();
        return find(top().getView(), activity.getString(label), false);
    }

    /** The shown switch beside the options row's label. */
    private CompoundButton toggle(int label) {
        return (CompoundButton) ((ViewGroup) row(label).getParent()).getChildAt(1);
    }

    /** Logs the account in and starts the main screen on the tab. */
    private void start(String username, String password, MainTab tab, Uri link) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        this.screens.start(context);
        logIn(username, password);
        Intent intent = link != null ? new Intent(Intent.ACTION_VIEW, link).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        this.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        this.activity = this.controller.get();
        if (tab != MainTab.FEED) {
            ScreenTests.tapTab(this.activity, tab);
        }
    }

    /** The screen on top of the tab shown. */
    private Fragment top() {
        this.activity.getCurrentFragmentManager().executePendingTransactions();
        return this.activity.getCurrentFragmentManager().findFragmentById(R.id.layout_container_main);
    }

    /** The window, laid out as a phone shows it. */
    private View screen() {
        View root = this.activity.getWindow().getDecorView();
        ScreenTests.shown(root);
        return root;
    }

    private List<String> texts() {
        List<String> out = new ArrayList<>();
        ScreenTests.collectAllTexts(screen(), out);
        return out;
    }
}
