package com.dalnera.nux.registration;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.nux.controller.SignupStepHandler;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

/**
 * Drives the next button of a sign-up or login step: the button is enabled while the step has
 * what it needs (re-checked as the step's field is typed in), a tap runs the step's work, and
 * while the step's request runs the button shows its spinner and the step's views are locked.
 * Registered on the step's fragment, it stops watching the views when they are destroyed.
 */
public final class SignupController implements LifecycleListener {
    /** The step as the controller sees it, whichever of the three step interfaces it implements. */
    private interface Step {
        boolean canGoNext();

        void goNext();

        void setLocked(boolean locked);

        void onFooterVisibilityChanged(boolean visible);
    }

    private final Step step;
    private final TextView field;
    private final ProgressButton nextButton;
    private final TextWatcher fieldWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    };
    private final ViewTreeObserver.OnGlobalLayoutListener footerWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateFooter();
        }
    };
    private boolean loading;
    private Boolean footerVisible;

    public SignupController(final SignupStepHandler handler, ProgressButton nextButton) {
        this(new Step() {
            @Override
            public boolean canGoNext() {
                return handler.isNextEnabled();
            }

            @Override
            public void goNext() {
                handler.onNextClicked();
            }

            @Override
            public void setLocked(boolean locked) {
                if (locked) {
                    handler.onRequestStart();
                } else {
                    handler.onRequestFinish();
                }
                handler.setViewsEnabled(!locked);
            }

            @Override
            public void onFooterVisibilityChanged(boolean visible) {
            }
        }, null, nextButton);
    }

    public SignupController(final SignupStepDelegate delegate, TextView field, ProgressButton nextButton) {
        this(new Step() {
            @Override
            public boolean canGoNext() {
                return delegate.hasInput();
            }

            @Override
            public void goNext() {
                delegate.submit();
            }

            @Override
            public void setLocked(boolean locked) {
                if (locked) {
                    delegate.disableInput();
                } else {
                    delegate.enableInput();
                }
                delegate.setSecondaryActionEnabled(!locked);
            }

            @Override
            public void onFooterVisibilityChanged(boolean visible) {
            }
        }, field, nextButton);
    }

    public SignupController(final SignupControllerDelegate delegate, TextView field, ProgressButton nextButton) {
        this(new Step() {
            @Override
            public boolean canGoNext() {
                return delegate.isUsernameEntered();
            }

            @Override
            public void goNext() {
                delegate.submitUsername();
            }

            @Override
            public void setLocked(boolean locked) {
                if (locked) {
                    delegate.disableNextButton();
                } else {
                    delegate.enableNextButton();
                }
            }

            @Override
            public void onFooterVisibilityChanged(boolean visible) {
                delegate.onFooterVisibilityChanged(visible);
            }
        }, field, nextButton);
    }

    private SignupController(Step step, TextView field, ProgressButton nextButton) {
        this.step = step;
        this.field = field;
        this.nextButton = nextButton;
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextTapped();
            }
        });
        if (field != null) {
            field.addTextChangedListener(this.fieldWatcher);
            field.getViewTreeObserver().addOnGlobalLayoutListener(this.footerWatcher);
        }
        updateNextButton();
    }

    final void onNextTapped() {
        if (!this.loading && this.step.canGoNext()) {
            this.step.goNext();
        }
    }

    /**
     * The step's option (syncing contacts) was turned on or off; turning it off is the "continue
     * without" link, which goes on as next does.
     */
    public final void setOptionEnabled(boolean enabled) {
        if (!enabled) {
            onNextTapped();
        }
    }

    /** Enables next when the step has what it needs and no request runs. */
    public final void updateNextButton() {
        this.nextButton.setEnabled(!this.loading && this.step.canGoNext());
    }

    /** A field of the step became the active one: what next needs may have changed. */
    public final void onFieldActivated() {
        updateNextButton();
    }

    /** The step's request started: spinner on, views locked. */
    public final void showProgress() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.nextButton.setShowProgressBar(true);
        this.nextButton.setEnabled(false);
        this.step.setLocked(true);
    }

    /** The step's request ended: spinner off, views unlocked. */
    public final void hideProgress() {
        if (!this.loading) {
            return;
        }
        this.loading = false;
        this.nextButton.setShowProgressBar(false);
        this.step.setLocked(false);
        updateNextButton();
    }

    public final void showLoading() {
        showProgress();
    }

    public final void hideLoading() {
        hideProgress();
    }

    public final void onRequestStart() {
        showProgress();
    }

    public final void onRequestFinish() {
        hideProgress();
    }

    /** The footer counts as hidden while the keyboard covers more than a quarter of the screen. */
    final void updateFooter() {
        View root = this.field.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        boolean footer = height == 0 || height - visible.bottom < height / 4;
        if (this.footerVisible == null || this.footerVisible != footer) {
            this.footerVisible = footer;
            this.step.onFooterVisibilityChanged(footer);
        }
    }

    @Override
    public void onResume() {
        updateNextButton();
    }

    @Override
    public void onDestroyView() {
        if (this.field != null) {
            this.field.removeTextChangedListener(this.fieldWatcher);
            this.field.getViewTreeObserver().removeOnGlobalLayoutListener(this.footerWatcher);
        }
    }
}
