/*
 * Wraps an inflated login dialog layout. The constructor collects seven views through mapBindings
 * and VIEW_ID_MAP, hands six of them to DialogButtonsBindingBase and keeps the root
 * ConstraintLayout here. No view reads a variable, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the instance lock, and setVariable
 * only checks the type of variable id 9.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mtp.media.karaoke.R;
import app.login.LoginViewModel;

public class LoginBinding extends DialogButtonsBindingBase {

    /**
     * Places six view ids at slots 1 to 6 of the seven-slot array that mapBindings fills; slot 0
     * is the root layout read in the constructor.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final ConstraintLayout rootLayout;

    static {
        VIEW_ID_MAP.put(R.id.txtTitle, 1);
        VIEW_ID_MAP.put(R.id.layoutLoginFb, 2);
        VIEW_ID_MAP.put(R.id.btnLoginFb, 3);
        VIEW_ID_MAP.put(R.id.layoutLoginGoogle, 4);
        VIEW_ID_MAP.put(R.id.btnLoginGoogle, 5);
        VIEW_ID_MAP.put(R.id.txtPolicy, 6);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,  0, (Button) bindings[3]
            , (Button) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's own tag; the binding itself is attached to root under
        // R.id.dataBinding on the next line.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets, so pending state is this single marker
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts all-ones, but this initializer runs once the superclass constructor returns, and the
     * constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            // The variable is type-checked but not bound to any view
            LoginViewModel viewModel = (LoginViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
