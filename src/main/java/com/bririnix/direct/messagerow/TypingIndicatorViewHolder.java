/*
 * Animates a typing indicator row made of the typing user's avatar, a pulsing circle and text. One
 * AnimatorSet is built in the constructor and reused. bind restarts it only when the row's user
 * changes, and recycle clears that user and cancels the set, so the next bind runs the animation
 * again. Clicking the avatar opens the user's profile through AvatarClickListener.
 */
package com.bririnix.direct.messagerow;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;

/**
 * Animates an indicator view with an avatar and text
 */
public final class TypingIndicatorViewHolder extends BaseMessageViewHolder {
	private final AnimatorSet animatorSet = new AnimatorSet();
	private final ImageView pulseCircle;
	private final CircularImageView avatar;
	public final TextView indicatorText;
	private final FrameLayout indicatorContainer;
	private User currentUser;

	public TypingIndicatorViewHolder(View view, DirectItemListener fragment) {
		super(view, fragment);
		this.pulseCircle = (ImageView) view.findViewById(R.id.pulse_circle);
		this.avatar = (CircularImageView) view.findViewById(R.id.sender_avatar);
		this.indicatorText = (TextView) view.findViewById(R.id.direct_indicator_text);
		GB.typingColorChat(this.indicatorText);
		this.indicatorContainer = (FrameLayout) view.findViewById(R.id.direct_indicator_text_container);

		// Over 300 ms the avatar grows from zero to full size while the pulse circle is held at
		// scale zero.
		ObjectAnimator avatarAnimator = ObjectAnimator.ofPropertyValuesHolder(this.avatar, PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f));
		ObjectAnimator pulseHideAnimator = ObjectAnimator.ofPropertyValuesHolder(this.pulseCircle, PropertyValuesHolder.ofFloat("scaleX", 0.0f, 0.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 0.0f));
		AnimatorSet presenceSet = new AnimatorSet();
		presenceSet.playTogether(avatarAnimator, pulseHideAnimator);
		presenceSet.setInterpolator(new DecelerateInterpolator(0.5f));
		presenceSet.setDuration(300);

		// Pulse scale over each 1500 ms cycle: 0.5 at the start, 1.0 at 53% (about 795 ms), held
		// there until 67% (about 1005 ms), then back to 0.5 at the end.
		Keyframe startFrame = Keyframe.ofFloat(0.0f, 0.5f);
		Keyframe peakFrame = Keyframe.ofFloat(0.53f, 1.0f);
		peakFrame.setInterpolator(new DecelerateInterpolator(0.5f));
		Keyframe holdFrame = Keyframe.ofFloat(0.67f, 1.0f);
		Keyframe endFrame = Keyframe.ofFloat(1.0f, 0.5f);
		endFrame.setInterpolator(new AccelerateInterpolator(0.5f));
		ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(this.pulseCircle, PropertyValuesHolder.ofKeyframe("scaleX", startFrame, peakFrame, holdFrame, endFrame), PropertyValuesHolder.ofKeyframe("scaleY", startFrame, peakFrame, holdFrame, endFrame));
		pulseAnimator.setDuration(1500);
		// Because of the infinite repeat, avatarSet, and so animatorSet, never finishes on its
		// own; the cancel in recycle stops it.
		pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);

		// Each value from -1 to 0 over 600 ms goes to a TranslateUpdateListener that holds this
		// holder.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(-1.0f, 0.0f);
		valueAnimator.addUpdateListener(new TranslateUpdateListener(this));
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.setDuration(600);
		AnimatorSet avatarSet = new AnimatorSet();
		avatarSet.playTogether(valueAnimator, pulseAnimator);
		// The presence step finishes before the pulse and the value animation begin.
		this.animatorSet.playSequentially(presenceSet, avatarSet);
	}

	@Override
	protected final void bind(ListItem item) {
		RowTypeItem rowTypeItem = (RowTypeItem) item;
		User user = UserCache.instance.getUser(rowTypeItem.label);
		// The comparison is null-safe: rebinding the same user, or null after null, keeps the
		// running animation and the existing listener.
		if (this.currentUser != null ? !this.currentUser.equals(user) : user != null) {
			this.currentUser = user;
			// Moves the text one maximum width to the left before the animation starts.
			this.indicatorText.setTranslationX(-((float) this.indicatorText.getMaxWidth()));
			this.animatorSet.start();
			if (user == null || user.profilePicUrl == null) {
				this.avatar.clearImage();
			} else {
				this.avatar.setUrl(user.profilePicUrl);
			}
			// A null user still gets a listener, but its click does nothing.
			this.avatar.setOnClickListener(new AvatarClickListener(this, user));
		}
	}

	@Override
	public final void recycle() {
		// Clearing the user makes the next bind count as a change.
		this.currentUser = null;
		this.animatorSet.cancel();
	}
}
