/*
 * Shows the current user's level, diamonds, coins and experience progress from a GiftViewModel.
 * setVariable stores the view model and sets bit 0x2, and invalidateAll sets 0x4. The view model's
 * currentUser LiveData is registered as local field 0 and sets 0x1 when it changes. Any of these
 * passes the 0x7 test in executeBindings, which reads the User once, derives the strings and the
 * progress, and writes textEmpty, mboundView3, mboundView4 and progressBar.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.gift.GiftViewModel;
import app.cache.dao.UiUtilsKt;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

public class UserLevelBindingImpl extends BaseIndicatorBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by these ids fill slots 5 to 14 and go to the base class as they are; slots
        // 0 to 4 hold the remaining views.
        sViewsWithIds.put(R.id.toLevelScreen, 5);
        sViewsWithIds.put(R.id.lblExpSendGift, 6);
        sViewsWithIds.put(R.id.seeAllLevel, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.pagingCenter, 9);
        sViewsWithIds.put(R.id.linearLayout3, 10);
        sViewsWithIds.put(R.id.btnRecharge, 11);
        sViewsWithIds.put(R.id.linearLayout4, 12);
        sViewsWithIds.put(R.id.spinner, 13);
        sViewsWithIds.put(R.id.btnActionSendGift, 14);
    }
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;

    public UserLevelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private UserLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local field, the currentUser LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (mtp.media.karaoke.addon.snaprecycleview.view.indicator.CircleRecyclerPageIndicator) bindings[9]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.textEmpty.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            this.viewModel = (GiftViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentUser((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the only change that sets bit 0x1 and returns true; any other fieldId returns
     * false.
     */
    private boolean onChangeViewModelCurrentUser(MutableLiveData viewModelCurrentUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a currentUser change during this
        // pass sets new bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurrentUserDataLevel = 0;
        int viewModelCurrentUserDataExps = 0;
        int viewModelCurrentUserDataCurrentLevelExps = 0;
        int viewModelCurrentUserDataDiamonds = 0;
        java.lang.String viewModelCurrentUserDataLevelJavaLangObjectNull = null;
        int viewModelCurrentUserDataCoins = 0;
        int viewModelCurrentUserDataNextLevelExps = 0;
        androidx.lifecycle.LiveData<User> viewModelCurrentUser = null;
        java.lang.String viewModelCurrentUserDataDiamondsJavaLangObjectNull = null;
        int viewModelCurrentUserDataExpsProgress = 0;
        int viewModelCurrentUserDataExpsLevelExpsProgress = 0;
        java.lang.String viewModelCurrentUserDataCoinsJavaLangObjectNull = null;
        GiftViewModel viewModel = this.viewModel;
        User viewModelCurrentUserData = null;
        boolean viewModelCurrentUserDataNextLevelExpsGt0 = false;

        // 0x7 covers all three causes, so any change re-reads the whole User; there are no finer
        // masks here.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentUser
                    viewModelCurrentUser = viewModel.getCurrentUser();
                }
                // Registering in slot 0 routes later currentUser changes to
                // onChangeViewModelCurrentUser.
                updateLiveDataRegistration(0, viewModelCurrentUser);


                if (viewModelCurrentUser != null) {
                    // read viewModel.currentUser.getValue()
                    viewModelCurrentUserData = viewModelCurrentUser.getValue();
                }


                // With a null view model, LiveData or value, every number stays 0. The texts then
                // show "0", nextLevelExps 0 fails the > 0 test, and the progress bar is set to 0.
                if (viewModelCurrentUserData != null) {
                    // read viewModel.currentUser.data.nextLevelExps
                    viewModelCurrentUserDataNextLevelExps = viewModelCurrentUserData.getNextLevelExps();
                    // read viewModel.currentUser.data.diamonds
                    viewModelCurrentUserDataDiamonds = viewModelCurrentUserData.getDiamonds();
                    // read viewModel.currentUser.data.level
                    viewModelCurrentUserDataLevel = viewModelCurrentUserData.getLevel();
                    // read viewModel.currentUser.data.coins
                    viewModelCurrentUserDataCoins = viewModelCurrentUserData.getCoins();
                }
                // read viewModel.currentUser.data.nextLevelExps > 0
                viewModelCurrentUserDataNextLevelExpsGt0 = (viewModelCurrentUserDataNextLevelExps) > (0);
            // Bit 0x10 marks a positive nextLevelExps and is read below to decide whether the
            // percentage is computed; 0x8 marks the other case.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentUserDataNextLevelExpsGt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read String.valueOf(viewModel.currentUser.data.level)
                viewModelCurrentUserDataLevelJavaLangObjectNull = Integer.toString(viewModelCurrentUserDataLevel);
                // read String.valueOf(viewModel.currentUser.data.diamonds)
                viewModelCurrentUserDataDiamondsJavaLangObjectNull = Integer.toString(viewModelCurrentUserDataDiamonds);
                // read String.valueOf(viewModel.currentUser.data.coins)
                viewModelCurrentUserDataCoinsJavaLangObjectNull = Integer.toString(viewModelCurrentUserDataCoins);
        }
        // This is reached only when nextLevelExps > 0, and only then are currentLevelExps and exps
        // read. The percentage uses integer division: exps 150, currentLevelExps 100 and
        // nextLevelExps 300 give (150 - 100) * 100 / (300 - 100) = 5000 / 200 = 25.
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModelCurrentUserData != null) {
                    // read viewModel.currentUser.data.currentLevelExps
                    viewModelCurrentUserDataCurrentLevelExps = viewModelCurrentUserData.getCurrentLevelExps();
                    // read viewModel.currentUser.data.exps
                    viewModelCurrentUserDataExps = viewModelCurrentUserData.getExps();
                }
                // read (exps - currentLevelExps) * 100 / (nextLevelExps - currentLevelExps)
                viewModelCurrentUserDataExpsProgress = (viewModelCurrentUserDataExps - viewModelCurrentUserDataCurrentLevelExps) * 100 / (viewModelCurrentUserDataNextLevelExps - viewModelCurrentUserDataCurrentLevelExps);
        }
        // When nextLevelExps is 0 or negative, the bar gets 0 instead of a computed percentage.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.currentUser.data.nextLevelExps > 0 ? progress : 0
                viewModelCurrentUserDataExpsLevelExpsProgress = (viewModelCurrentUserDataNextLevelExpsGt0) ? (viewModelCurrentUserDataExpsProgress) : (0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // textEmpty shows the level number and also receives the same integer level through
            // levelBackground.
            TextViewBindingAdapter.setText(this.textEmpty, viewModelCurrentUserDataLevelJavaLangObjectNull);
            UiUtilsKt.levelBackground(this.textEmpty, viewModelCurrentUserDataLevel);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCurrentUserDataDiamondsJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelCurrentUserDataCoinsJavaLangObjectNull);
            // setProgress gets the integer percentage, which is 25 in the example above.
            this.progressBar.setProgress(viewModelCurrentUserDataExpsLevelExpsProgress);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4, which passes
     * the 0x7 test on the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
