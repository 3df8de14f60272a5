/*
 * Shows a styled alert whose body depends on alertType (error, success, warning, custom image,
 * progress or text input) and animates both its entry and exit. Setters store values in fields and
 * apply them only once onCreate has bound the views from the popup layout; onCreate then applies
 * the stored values again. onStart restores visibility and window alpha and plays the entry
 * animations. Closing is never immediate: cancel() and both buttons start fadeOutWindow and
 * modalOut. When modalOut ends, a posted DialogDismissRunnable performs the real cancel or
 * dismiss, chosen by the cancelled flag.
 */
package j.a.a.g.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import mtp.media.karaoke.R;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;

public class HeadphoneAlertDialog extends AlertDialog implements View.OnClickListener {
    public String confirmText;
    public boolean cancelVisible;
    public Button cancelButton;
    public FrameLayout errorFrame;
    public FrameLayout successFrame;
    public FrameLayout progressFrame;
    public FrameLayout warningFrame;
    public EditText editText;
    public ImageView errorX;
    public ImageView successX;
    public ImageView customImage;
    public Drawable customImageDrawable;
    public TextView confirmButton;
    public boolean hasConfirmText;
    public String title;
    public String content;
    public String cancelText;
    /**
     * Selects the body in onCreate: 1 error frame, 2 success frame, 3 warning frame, 4 custom
     * image, 5 progress frame with the confirm button hidden, 6 focused edit text. Any other
     * value, such as the default 0, shows none of them.
     */
    public int alertType;
    public Drawable confirmBackground;
    public Drawable cancelBackground;
    public View customView;
    public FrameLayout customViewContainer;
    public TextView titleText;
    public TextView contentText;
    public View rootContent;
    /**
     * Set only by cancel(); both buttons clear it, so DialogDismissRunnable dismisses after a
     * click and cancels after cancel().
     */
    public boolean cancelled;
    public final AnimationSet modalIn;
    public final AnimationSet errorXIn;
    public final Animation errorFrameIn;
    public final AnimationSet modalOut;
    public final Animation fadeOutWindow;

    public HeadphoneAlertDialog(Context context) {
        this(context, 0);
    }

    public HeadphoneAlertDialog(Context context, int alertType) {
        super(context, R.style.alert_dialog_dark);

        // Back presses reach the overridden cancel() and so animate out, while touches outside the
        // dialog are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.alertType = alertType;

        // The animations are loaded once and reused on every show; errorFrameIn also drives the
        // success frame and its mark.
        errorFrameIn = AnimationUtils.loadAnimation(getContext(), R.anim.error_frame_in);
        errorXIn = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.error_x_in);
        modalIn = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        modalOut = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        Objects.requireNonNull(modalOut);
        // When the exit animation ends, the content is hidden and the real close is posted to the
        // content view. It then runs on a later pass of the message loop rather than inside the
        // animation callback.
        modalOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootContent.setVisibility(View.GONE);
                HeadphoneAlertDialog headphoneAlertDialog = HeadphoneAlertDialog.this;
                headphoneAlertDialog.rootContent.post(new DialogDismissRunnable(headphoneAlertDialog));
            }

        });
        // Drives the window alpha from 1 to 0 over 120 ms; for example, it is 0.75 a quarter of
        // the way through. It leaves the Transformation untouched, so the view it is started on
        // only hosts it.
        fadeOutWindow = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                Window window = getWindow();
                Objects.requireNonNull(window);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 1.0f - interpolatedTime;
                getWindow().setAttributes(layoutParams);
            }
        };
        fadeOutWindow.setDuration(120);

        Window window = getWindow();
        Objects.requireNonNull(window);
        // The soft keyboard is hidden when the window gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.popup_headphone_alert_dialog);

        Window window = getWindow();
        Objects.requireNonNull(window);
        // The decor's content frame holds the whole dialog body, so animating or hiding it moves
        // everything at once.
        rootContent = window.getDecorView().findViewById(android.R.id.content);
        titleText = findViewById(R.id.title_text);
        contentText = findViewById(R.id.content_text);
        errorFrame = findViewById(R.id.error_frame);
        errorX = errorFrame.findViewById(R.id.error_x);
        editText = findViewById(R.id.edit_text);
        successFrame = findViewById(R.id.success_frame);
        progressFrame = findViewById(R.id.progress_dialog);
        successX = successFrame.findViewById(R.id.success_x);
        customImage = findViewById(R.id.custom_image);
        warningFrame = findViewById(R.id.warning_frame);
        customViewContainer = findViewById(R.id.custom_view_container);
        confirmButton = findViewById(R.id.custom_confirm_button);
        // This id comes from another library's R class, and onClick compares against the same one,
        // so the two must stay in step.
        cancelButton = findViewById(com.cgfay.media.R.id.cancel_button);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        customView = customView;
        // A custom view stored before onCreate is attached only when the layout has a container
        // for it.
        if (customView != null && customViewContainer != null) {
            customViewContainer.addView(customView);
            customViewContainer.setVisibility(View.VISIBLE);
        }

        // Reapplies the stored title now that titleText is bound.
        setTitleText(title);
        content = content;
        // Content is parsed as HTML with all autolinks enabled; showing it hides the custom view
        // container, so when both are set only the content is visible.
        if (contentText != null && content != null) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setAutoLinkMask(Linkify.ALL);
            // API 24 and later take the flags overload; older versions fall back to the
            // one-argument call.
            if (Build.VERSION.SDK_INT >= 24) {
                contentText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                contentText.setText(Html.fromHtml(content));
            }
            customViewContainer.setVisibility(View.GONE);
        }
        cancelText = cancelText;
        // The cancel button is made visible only here, and only when cancel text was stored before
        // onCreate.
        if (cancelButton != null && cancelText != null) {
            cancelVisible = true;
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
        }
        // Confirm text and background stored earlier are pushed to the now-bound button.
        setConfirmText(confirmText);
        setConfirmBackground(confirmBackground);
        cancelBackground = cancelBackground;
        if (cancelButton != null && cancelBackground != null) {
            cancelButton.setBackground(cancelBackground);
        }
        alertType = alertType;
        if (rootContent != null) {
            switch (alertType) {
                case 1:
                    errorFrame.setVisibility(View.VISIBLE);
                    setConfirmBackground(confirmBackground);
                    break;
                case 2:
                    successFrame.setVisibility(View.VISIBLE);
                    setConfirmBackground(confirmBackground);
                    break;
                case 3:
                    warningFrame.setVisibility(View.VISIBLE);
                    setConfirmBackground(confirmBackground);
                    break;
                case 4:
                    setCustomImage(customImageDrawable);
                    setConfirmBackground(confirmBackground);
                    break;
                case 5:
                    progressFrame.setVisibility(View.VISIBLE);
                    // With no confirm button, a progress dialog closes only through cancel() or
                    // the cancel button.
                    confirmButton.setVisibility(View.GONE);
                    setConfirmBackground(confirmBackground);
                    break;
                case 6:
                    // Focus alone does not open the keyboard, since the constructor's soft-input
                    // mode keeps it hidden when the window gains focus.
                    editText.requestFocus();
                    setConfirmBackground(confirmBackground);
                    break;
            }
        }
    }

    /**
     * A previous exit leaves rootContent GONE and the window alpha at 0, so both are restored
     * before the entry animation; this lets the same instance be shown again.
     */
    @Override
    public void onStart() {
        rootContent.setVisibility(View.VISIBLE);
        Window window = getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
        rootContent.startAnimation(modalIn);
        playAnimation();
    }

    /**
     * Only the error and success types animate their icons; the other types appear with modalIn
     * alone.
     */
    public final void playAnimation() {
        if (alertType == 1) {
            errorFrame.startAnimation(errorFrameIn);
            errorX.startAnimation(errorXIn);
        } else if (alertType == 2) {
            successX.startAnimation(errorFrameIn);
            successFrame.startAnimation(errorFrameIn);
        }
    }

    /**
     * Overrides Dialog.cancel so that back presses and callers animate out first; the real cancel
     * happens later through cancelDirectly. Calling it again mid-animation restarts both
     * animations.
     */
    @Override
    public void cancel() {
        cancelled = true;
        confirmButton.startAnimation(fadeOutWindow);
        rootContent.startAnimation(modalOut);
    }

    /**
     * Both buttons clear cancelled, so they end in dismiss rather than cancel, and an
     * OnCancelListener fires only for closes started by cancel().
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == com.cgfay.media.R.id.cancel_button) {
            cancelled = false;
            confirmButton.startAnimation(fadeOutWindow);
            rootContent.startAnimation(modalOut);
        } else if (view.getId() == R.id.custom_confirm_button) {
            cancelled = false;
            confirmButton.startAnimation(fadeOutWindow);
            rootContent.startAnimation(modalOut);
        }
    }

    /**
     * Before onCreate this only stores the title. Afterwards it renders the title as HTML, and it
     * also sets autolinks on contentText, which must then be bound.
     */
    public HeadphoneAlertDialog setTitleText(String titleText) {
        title = titleText;
        if (this.titleText != null && title != null) {
            this.titleText.setVisibility(View.VISIBLE);
            contentText.setAutoLinkMask(Linkify.ALL);
            if (Build.VERSION.SDK_INT >= 24) {
                this.titleText.setText(Html.fromHtml(title, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
            } else {
                this.titleText.setText(Html.fromHtml(title));
            }
        }

        return this;
    }

    /**
     * Shows the image only when both the view and a drawable exist; type 4 calls this from
     * onCreate with the stored drawable.
     */
    public final HeadphoneAlertDialog setCustomImage(Drawable drawable) {
        customImageDrawable = drawable;
        if (customImage != null && customImageDrawable != null) {
            customImage.setVisibility(View.VISIBLE);
            customImage.setImageDrawable(customImageDrawable);
        }

        return this;
    }

    /**
     * Returns this for chaining. The button is shown and labelled only once it is bound and the
     * text is non-null, so a later null leaves the old label in place.
     */
    public HeadphoneAlertDialog setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null && confirmText != null) {
            hasConfirmText = true;
            if (confirmButton != null) {
                confirmButton.setVisibility(View.VISIBLE);
            }
            confirmButton.setText(confirmText);
        }

        return this;
    }

    /**
     * A null background is stored but leaves the button's current background unchanged.
     */
    public final HeadphoneAlertDialog setConfirmBackground(Drawable background) {
        confirmBackground = background;
        if (confirmButton != null && confirmBackground != null) {
            confirmButton.setBackground(confirmBackground);
        }

        return this;
    }

    // Called once the exit animation has finished; bypasses the animated cancel().
    public static void cancelDirectly(HeadphoneAlertDialog dialog) {
        dialog.superCancel();
    }

    /**
     * Counterpart of cancelDirectly for closes started by the buttons.
     */
    public static void dismissDirectly(HeadphoneAlertDialog dialog) {
        dialog.superDismiss();
    }

    /**
     * Reaches Dialog.cancel past the override; calling the overridden cancel() here would start
     * modalOut again and loop endlessly.
     */
    private void superCancel() {
        super.cancel();
    }

    private void superDismiss() {
        super.dismiss();
    }
}
