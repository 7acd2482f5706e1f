/*
 * Builds and drives the share buttons shown over captured media: save, an optional secondary
 * send-to-people button, and the my-story and favorites story shortcuts. The constructor finds the
 * views and decides from experiment flags which story buttons exist. For the expanded design it
 * also sizes those buttons and loads the profile avatar. It attaches a tap handler to each button,
 * and each handler holds this bar to reach the camera session and audience controller. Visibility
 * is driven either frame by frame through setProgress or by animateIn and animateOut, and
 * setVisible also tells the registered callbacks.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.audience.AudienceController;
import com.bririnix.audience.FavoritesDrawables;
import com.dalnera.common.bitmap.BitmapUtil;
import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.creation.capture.quickcapture.share.SecondaryButtonViews;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.widget.base.BoundedLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class ShareOptionsBar
    implements ImageLoadListener,
               ShareBarVisibilityListener,
               ShareBarCallbacks,
               ShareBarProgressListener {
    private final Context context;
    private final View secondaryButton;
    private final View myStoryButton;
    private final View favoritesButton;
    private final View saveButton;
    private final ImageView avatarView;
    private final ImageView favoritesAvatarView;
    /**
     * The distance a button sits below its rest position at progress 0; setViewProgress slides it
     * up as progress rises to 1.
     */
    private final float slideDistance;
    /**
     * When false, the story buttons get no tap handler and are skipped by setProgress and
     * animateIn, though animateOut and setButtonsEnabled still act on them.
     */
    private final boolean showStoryButtons;

    /**
     * The camera session the tap handlers act on; they reach it as controller.controller.
     */
    final CameraSession controller;
    final AudienceController audienceManager;
    /**
     * Sized to the medium font and used only to measure the next label when computing the reserved
     * width.
     */
    private final TextPaint measurePaint = new TextPaint();
    private final UserSession userSession;

    /**
     * When false, only the save button follows setProgress and animateIn; the secondary and story
     * buttons keep whatever state they had.
     */
    boolean animateSecondaryViews = true;

    /** Pinned by the capture UI: the buttons keep their place and alpha while the transition runs. */
    boolean locked;

    /** Told when the bar shows over a captured media and when it goes (setVisible). */
    final List<ShareBarCallbacks> callbacks = new ArrayList<>();

    ShareOptionsBar(ViewGroup container,
                    AudienceController manager,
                    float slideDistance,
                    int saveButtonMarginBottom,
                    boolean showStoryButtons,
                    SecondaryButtonViews secondaryButtonMetadata,
                    UserSession userSession,
                    CameraSession cameraController) {

        this.context = container.getContext();
        this.measurePaint.setTextSize(context.getResources().getDimension(R.dimen.font_medium));
        this.saveButton = container.findViewById(R.id.camera_save_button);

        this.secondaryButton = (secondaryButtonMetadata != null)
                ? secondaryButtonMetadata.container : null;

        // The story button is looked up only when it is not hidden, and favorites additionally
        // requires audience control to be on. Either may be null, and every later use checks for
        // that.
        this.myStoryButton = isMyStoryHidden() ? null : container.findViewById(R.id.my_story_button);
        this.favoritesButton = AccessExperiments.audienceControlEnabled.get().booleanValue() &&
                !isMyStoryHidden() ? container.findViewById(R.id.my_story_favorites_button) : null;

        this.controller = cameraController;
        this.audienceManager = manager;
        this.slideDistance = slideDistance;
        this.showStoryButtons = showStoryButtons;
        this.userSession = userSession;
        // The expanded design requires audience control with shortcut type "expanded", which also
        // makes isMyStoryHidden false, so both story buttons were looked up. Both are then cast to
        // BoundedLinearLayout.
        boolean useNewDesign = AccessExperiments.audienceControlEnabled.get().booleanValue()
                && AccessExperiments.audienceControlShortcutType.get().equals("expanded");

        if (useNewDesign) {
            this.avatarView = (ImageView) container.findViewById(R.id.my_story_avatar);
            this.favoritesAvatarView = (ImageView) container.findViewById(R.id.favorites_story_avatar);
            Resources resources = this.context.getResources();
            int padding = resources.getDimensionPixelSize(R.dimen.quick_capture_share_options_padding) * 2;
            String buttonText = StringUtils.format(resources.getString(R.string.next));
            int buttonTextWidth = (int) this.measurePaint.measureText(buttonText);
            int buttonLeftPadding = resources.getDimensionPixelSize(R.dimen.quick_capture_next_button_left_padding);
            int recipientRightPadding = resources.getDimensionPixelSize(R.dimen.quick_capture_next_button_right_padding);
            int spaceBetweenButtonAndRecipientPicker =
                    resources.getDimensionPixelSize(R.dimen.quick_capture_recipient_picker_right_margin);
            int paddingBetweenRecipientAndButtons =
                    resources.getDimensionPixelSize(R.dimen.quick_capture_share_shortcut_v2_spacing);
            int avatarSize = (int) DisplayUtil.dpToPixels(this.context, 20);
            // The width reserved on the right: twice the share-options padding, the measured next
            // label, the next button's left and right padding, the recipient picker margin, the
            // shortcut spacing and a 20dp avatar.
            int rightMinSpace = padding + buttonTextWidth + buttonLeftPadding + recipientRightPadding
                    + spaceBetweenButtonAndRecipientPicker + paddingBetweenRecipientAndButtons + avatarSize;

            // The story and favorites buttons share the remaining width equally.
            DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(this.context);
            float widthAvailable = metrics.widthPixels - rightMinSpace;
            // For example, on a 1080-pixel-wide screen with 400 pixels reserved, 680 remain and
            // each story button may be at most 340 wide.
            int stickerMaxWidth = (int) (widthAvailable / 2);
            BoundedLinearLayout myStory = (BoundedLinearLayout) myStoryButton;
            BoundedLinearLayout favorites = (BoundedLinearLayout) favoritesButton;
            myStory.setMaxWidth(stickerMaxWidth);
            favorites.setMaxWidth(stickerMaxWidth);

            ImageRequest bitmapRequest = BitmapLoader.instance.createRequest(this.userSession.user.profilePicUrl);
            // The request holds the bar only through a weak reference, so a pending avatar load
            // does not keep the bar reachable; the result arrives in onLoaded.
            bitmapRequest.listener = new WeakReference<>(this);
            bitmapRequest.submit();

            Context favoritesContext = container.getContext();
            // The favorites icon is a white dot layered under a star tinted with a green gradient,
            // then wrapped in the same ring that the story avatar gets.
            Drawable[] favoritesLayers = new Drawable[]{
                FavoritesDrawables.createWhiteDot(),
                DrawableUtils.getGradientTintedDrawable(favoritesContext,
                        R.drawable.close_friends_star,
                        R.color.green_4,
                        R.color.green_5)
            };
            LayerDrawable starWithOutline = new LayerDrawable(favoritesLayers);
            this.favoritesAvatarView.setImageDrawable(
                    FavoritesDrawables.createRingedDrawable(
                            container.getContext(),
                            starWithOutline));
        } else {
            // The older design has no avatar views, and no avatar request is made here.
            this.avatarView = null;
            this.favoritesAvatarView = null;
        }

        // A positive margin replaces the save button's bottom margin; zero or less keeps the
        // layout's own. The cast requires the parent to supply LinearLayout params.
        if (saveButtonMarginBottom > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.saveButton.getLayoutParams();
            layoutParams.bottomMargin = saveButtonMarginBottom;
            this.saveButton.setLayoutParams(layoutParams);
        }

        // Each button gets its tap handler through a DragStateBuilder. The secondary handler goes
        // on the inner button view, not on the container that the bar shows and hides.
        if (secondaryButtonMetadata != null) {
            DragStateBuilder builder = new DragStateBuilder(secondaryButtonMetadata.button);
            builder.tapHandler = new RecipientPickerClickListener(this);
            builder.attach();
        }

        DragStateBuilder builder = new DragStateBuilder(this.saveButton);
        builder.tapHandler = new SaveMediaClickListener(this);
        builder.attach();

        // Story buttons get handlers only when showStoryButtons is set and the view exists.
        if (this.showStoryButtons && this.myStoryButton != null) {
            DragStateBuilder storyBuilder = new DragStateBuilder(this.myStoryButton);
            storyBuilder.tapHandler = new MyStoryClickListener(this);
            storyBuilder.attach();
        }

        if (this.showStoryButtons && this.favoritesButton != null) {
            DragStateBuilder favoritesBuilder = new DragStateBuilder(this.favoritesButton);
            favoritesBuilder.tapHandler = new FavoritesClickListener(this);
            favoritesBuilder.attach();
        }
    }

    @Override
    public final void onShareBarShown() {}

    @Override
    public final void onShareBarHidden() {}

    /**
     * Maps progress to alpha, slide offset and visibility. With slideDistance 100, progress 0.5
     * gives alpha 0.5, translation 50 and VISIBLE; progress 0 gives translation 100 and GONE.
     */
    private void setViewProgress(View view, float progress) {
        view.setAlpha(progress);
        view.setTranslationY((1.0f - progress) * this.slideDistance);
        view.setVisibility((progress != 0.0f) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onFailed(ImageRequest request) {}

    @Override
    public final void onProgress(ImageRequest request, int progress) {}

    @Override
    public final void onLoaded(ImageRequest request, Bitmap bitmap) {
        Bitmap iglBitmap;
        // A null bitmap is ignored and the avatar keeps its earlier drawable; otherwise the bitmap
        // is cropped to a circle and ringed.
        if (bitmap != null) {
            iglBitmap = BitmapUtil.cropToCircle(bitmap);
            this.avatarView.setImageDrawable(FavoritesDrawables.createRingedDrawable(
                    this.context,
                    new BitmapDrawable(this.context.getResources(), iglBitmap)));
        }
    }

    @Override
    public final void animateOut(Object trigger) {
        // Hides every button that exists, without the showStoryButtons and animateSecondaryViews
        // checks that animateIn applies.
        if (this.secondaryButton != null) {
            AnimationBuilder.hide(false, this.secondaryButton);
        }

        AnimationBuilder.hide(false, this.saveButton);

        if (this.myStoryButton != null) {
            AnimationBuilder.hide(false, this.myStoryButton);
        }

        if (this.favoritesButton != null) {
            AnimationBuilder.hide(false, this.favoritesButton);
        }
    }

    /** An overlay of the media is being edited: the share buttons make way (animateOut). */
    public final void onTargetSet(Object target) {
        animateOut(target);
    }

    /** Editing of the overlay ended: the share buttons come back (animateIn). */
    public final void onTargetCleared(Object target) {
        animateIn(target);
    }

    @Override
    public final void onShareBarReset() {}

    @Override
    public final void onShareBarLayout() {}

    /**
     * Enables or disables every share control that exists, including both avatar views; unlike the
     * animation methods, it ignores showStoryButtons.
     */
    public final void setButtonsEnabled(boolean enabled) {
        this.saveButton.setEnabled(enabled);
        if (this.secondaryButton != null) {
            this.secondaryButton.setEnabled(enabled);
        }

        if (this.myStoryButton != null) {
            this.myStoryButton.setEnabled(enabled);
        }

        if (this.favoritesButton != null) {
            this.favoritesButton.setEnabled(enabled);
        }

        if (this.favoritesAvatarView != null) {
            this.favoritesAvatarView.setEnabled(enabled);
        }

        if (this.avatarView != null) {
            this.avatarView.setEnabled(enabled);
        }
    }

    @Override
    public final void onShareBarClosed() {
    }

    /**
     * True only when audience control is on with shortcut type "hidden"; in that case neither
     * story button is looked up.
     */
    private static boolean isMyStoryHidden() {
        boolean isAnswersGroup = AccessExperiments.audienceControlEnabled.get().booleanValue()
                && AccessExperiments.audienceControlShortcutType.get().equals("hidden");
        return isAnswersGroup;
    }

    @Override
    public final void setProgress(float progress) {
        // While locked, progress changes move no button.
        if (this.locked) {
            return;
        }
        // The save button follows progress only while AudienceController reports that it is
        // disabled.
        if (!AudienceController.isEnabled()) {
            setViewProgress(this.saveButton, progress);
        }

        if (!this.animateSecondaryViews) {
            return;
        }

        if (this.showStoryButtons && this.myStoryButton != null) {
            setViewProgress(this.myStoryButton, progress);
        }

        if (this.showStoryButtons && this.favoritesButton != null) {
            setViewProgress(this.favoritesButton, progress);
        }

        if (this.secondaryButton != null) {
            setViewProgress(this.secondaryButton, progress);
        }
    }

    @Override
    public final void animateIn(Object trigger) {
        // The save button is always shown. The rest appear only when animateSecondaryViews is set,
        // and the story buttons only with showStoryButtons as well.
        AnimationBuilder.show(false, this.saveButton);
        if (!this.animateSecondaryViews) {
            return;
        }

        if (this.secondaryButton != null) {
            AnimationBuilder.show(false, this.secondaryButton);
        }

        if (this.showStoryButtons && this.myStoryButton != null) {
            AnimationBuilder.show(false, this.myStoryButton);
        }

        if (this.showStoryButtons && this.favoritesButton != null) {
            AnimationBuilder.show(false, this.favoritesButton);
        }
    }

    /** Shows (animateIn) or hides (animateOut) the share buttons, and tells the callbacks. */
    public final void setVisible(boolean visible) {
        if (visible) {
            animateIn(null);
        } else {
            animateOut(null);
        }
        // Callbacks are told after the buttons start animating, in list order, with shown or
        // hidden matching the argument.
        for (ShareBarCallbacks callback : this.callbacks) {
            if (visible) {
                callback.onShareBarShown();
            } else {
                callback.onShareBarHidden();
            }
        }
    }
}
