/*
 * Collects per-view settings for a dialog layout, keyed by view id, along with the layout id and
 * the two cancel flags. A caller such as MessageDialogFragment reads these fields to inflate and
 * wire the dialog.
 */
package app.dialog.builder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class DialogBuilder {

    public final Context context;

    public final int layoutId;

    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, ViewConfig> viewConfigs = new HashMap<>();

    public boolean cancelable;
    public boolean canceledOnTouchOutside;

    /**
     * 指定布局
     */
    public DialogBuilder(Context context, int resourceLayoutId) {
        this.context = context;
        this.layoutId = resourceLayoutId;
        // Both flags default to true, so the dialog can be cancelled with back or an outside touch
        // unless a caller clears them.
        this.cancelable = true;
        this.canceledOnTouchOutside = true;
    }

    /**
     * Keeps one ViewConfig per id, created on first use. Later setText, flag or listener calls for
     * the same id update that same object.
     */
    public final ViewConfig getOrCreateConfig(int id) {
        ViewConfig config = viewConfigs.get(id);
        if (config == null) {
            config = new ViewConfig(id);
            viewConfigs.put(id, config);
        }
        return config;
    }

    /**
     * 设置文本内容
     * @param id 控件ID
     * @param text 文本
     * @return DialogBuilder
     */
    public DialogBuilder setText(int id, String text) {
        getOrCreateConfig(id).text = text;
        return this;
    }

    /**
     * View对应的参数值信息
     */
    public static class ViewConfig {
        public String text = null;
        public boolean dismissOnClick = false;
        public View.OnClickListener listener = null;

        /**
         * The id is not stored, so the viewConfigs key is the only link between a config and its
         * view.
         */
        public ViewConfig(int id) {
        }
    }
}
