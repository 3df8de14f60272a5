/*
 * Shows a two-button message dialog built from a DialogBuilder. The title view shows the message.
 * Cancel only dismisses the dialog, and confirm passes the click to CloseActivityListener.
 * Arguments set in newInstance are read back in onCreateDialog, which must run before any click so
 * that forceClose is current.
 */
package app.dialog.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import app.dialog.builder.DialogBuilder;
import app.dialog.builder.DialogButtonListener;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 消息提示对话框
 */
public class MessageDialogFragment extends DialogFragment {

    public boolean forceClose = false;


    /**
     * The keys here must match the ones onCreateDialog reads. A mismatched key reads back as 0,
     * false or null.
     */
    public static MessageDialogFragment newInstance(String message, int requestCode, boolean forceClose) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("requestCode", requestCode);
        bundle.putBoolean("forceClose", forceClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        arguments.getInt("requestCode");
        // CloseActivityListener reads this field when confirm is clicked, so it has to be set
        // before the listener is created.
        forceClose = arguments.getBoolean("forceClose");
        DialogBuilder builder = new DialogBuilder(activity, com.cgfay.media.R.layout.dialog_two_button);
        builder.setText(com.cgfay.media.R.id.tv_dialog_title, arguments.getString("message"));

        builder.setText(com.cgfay.media.R.id.btn_dialog_cancel, "取消");
        builder.getOrCreateConfig(com.cgfay.media.R.id.btn_dialog_cancel).dismissOnClick = true;

        builder.setText(com.cgfay.media.R.id.btn_dialog_ok, "确定");
        // Confirm has no dismissOnClick, so with forceClose false the dialog stays open after the
        // click.
        builder.getOrCreateConfig(com.cgfay.media.R.id.btn_dialog_ok).listener = new CloseActivityListener(this, activity);

        // 根据各控件的配置创建对话框
        Dialog dialog = new Dialog(builder.context, com.cgfay.media.R.style.CommonDialogStyle);
        // The view is inflated without a parent, so its root layout params are not applied until
        // setContentView attaches it.
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        // Only ids that have a config are touched. Each configured id must exist in the inflated
        // layout for findViewById to return a view.
        for (Map.Entry<Integer, DialogBuilder.ViewConfig> entry : builder.viewConfigs.entrySet()) {
            View child = view.findViewById(entry.getKey().intValue());
            DialogBuilder.ViewConfig config = entry.getValue();
            // Every configured view is forced visible, whatever visibility the layout gave it.
            child.setVisibility(View.VISIBLE);
            // Null or empty text leaves the text from the layout in place.
            if (child instanceof TextView && !TextUtils.isEmpty(config.text)) {
                ((TextView) child).setText(config.text);
            }
            child.setOnClickListener(new DialogButtonListener(config, dialog));
        }
        dialog.setContentView(view);
        // Both values are still the builder defaults of true here.
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        return dialog;
    }

}
