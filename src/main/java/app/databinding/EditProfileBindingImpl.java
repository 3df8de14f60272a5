/*
 * Binds a profile-editing layout to a ProfileViewModel whose user is held in LiveData. setVariable
 * stores the view model and sets dirty bit 0x2, onFieldChange sets bit 0x1 when the observed user
 * LiveData reports a change, and invalidateAll sets bit 0x4. Each of these ends in a rebind
 * request. executeBindings then takes and clears the bits under the object lock, re-attaches the
 * observer to the current user LiveData, and writes the user's bio, name, avatar, formatted
 * birthday, gender label and uid into the views. Without a view model or user, the text views are
 * cleared and gender falls back to the secret label.
 */
package app.databinding;

import app.cache.dao.UiUtilsKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.profile.ui.ProfileViewModel;
import mtp.media.karaoke.R;
import mtp.media.karaoke.data.model.User;

public class EditProfileBindingImpl extends EditProfileBinding {

    /**
     * Maps the layout ids of views with no binding expression to slots 7 to 15 of the bindings
     * array; mapBindings fills slots 0 to 6 from the layout's bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbarTitle, 9);
        sViewsWithIds.put(R.id.btnSave, 10);
        sViewsWithIds.put(R.id.lblFullName, 11);
        sViewsWithIds.put(R.id.lblId, 12);
        sViewsWithIds.put(R.id.lblBirthday, 13);
        sViewsWithIds.put(R.id.lblGender, 14);
        sViewsWithIds.put(R.id.lblBio, 15);
    }

    public EditProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 16-slot array, and the private constructor casts each slot to the
        // type the base class expects, so every slot index and its cast must stay matched to the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: slot 0, which holds the user LiveData in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[7]
            , (TextView) bindings[10]
            , (EditText) bindings[6]
            , (EditText) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[0]
            , (Toolbar) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        // Clears the tags on the bound views and the root layout once they have been captured.
        this.bioEdit.setTag(null);
        this.nameEdit.setTag(null);
        this.avatarImage.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.saveView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        root.setTag(R.id.dataBinding, this);
        // Requests the first full bind; this replaces the all-ones initial value of mDirtyFlags
        // with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind and lies inside the 0x7 mask that executeBindings
                // tests, so every view is rewritten. Every method of this class reads or writes
                // mDirtyFlags only under this lock.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by setVariable, onFieldChange or invalidateAll has not yet
            // been cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9: view model variable
        if (9 == variableId) {
            // A value of any other type throws ClassCastException here; null is accepted, and
            // executeBindings then clears the views.
            this.viewModel = (ProfileViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        else {
            // Any other id is reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the user LiveData, is observed; changes from any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        // field id 0: the whole observed user changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls inside the 0x7 mask, so the next pass rereads every user
                    // field; returning true makes the framework schedule that pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means that a change arriving while
            // views are being written sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        int viewModelUserGender = 0;
        Date birthdayDate = null;
        java.lang.String viewModelUserBio;
        java.lang.String viewModelUserUid;
        java.lang.String viewModelUserFullName;
        java.lang.String viewModelUserAvatar;
        java.lang.String viewModelUserBirthday;
        boolean viewModelUserGender1;

        // Any of the user-changed, view-model-set or full-rebind bits makes the user fields be
        // read again.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelUser;
            if (viewModel != null) {
                // read viewModel.user
                viewModelUser = viewModel.getUser();
            } else {
                viewModelUser = null;
            }
            // Moves the slot-0 observer to the current user LiveData, or drops it when there is
            // none, so later user updates reach onFieldChange.
            updateLiveDataRegistration(0, viewModelUser);
            User user;
            if (viewModelUser != null) {
                user = (User) viewModelUser.getValue();
            } else {
                user = null;
            }
            if (user != null) {
                viewModelUserBio = user.getBio();
                viewModelUserAvatar = user.getAvatar();
                viewModelUserBirthday = user.getBirthday();
                viewModelUserGender = user.getGender();
                viewModelUserFullName = user.getFullName();
                viewModelUserUid = user.getUid();
            } else {
                viewModelUserUid = null;
                viewModelUserBio = null;
                viewModelUserAvatar = null;
                viewModelUserBirthday = null;
                viewModelUserFullName = null;
            }
            // read viewModel.user.gender == 1
            viewModelUserGender1 = viewModelUserGender == 1;

            // Bits 0x8 and above are set only on this local copy to steer the gender branches and
            // are never written back. Gender 1 sets 0x10, and any other value sets 0x8.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelUserGender1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
            viewModelUserUid = null;
            viewModelUserBio = null;
            viewModelUserBirthday = null;
            viewModelUserFullName = null;
            viewModelUserAvatar = null;
            viewModelUserGender = 0;
            viewModelUserGender1 = false;
        }
        java.lang.String genderText;
        // Reached only when gender is not 1. Gender 2 gives the female label, and anything else,
        // including 0 for a missing user, gives the secret label. For example, gender 3 sets 0x8
        // and then 0x20, and shows text_gender_secret.
        if ((dirtyFlags & 0x8L) != 0) {
            // read viewModel.user.gender == 2
            boolean viewModelUserGender2 = viewModelUserGender == 2;

            if((dirtyFlags & 0x8L) != 0) {
                if(viewModelUserGender2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            genderText = subtitleView.getResources().getString(viewModelUserGender2 ? R.string.text_gender_female : R.string.text_gender_secret);
        } else {
            genderText = null;
        }
        // For gender 1 the 0x8 block was skipped and genderText is still null, so the male label
        // is filled in here; for other genders the earlier label is kept.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelUserGender1) {
                genderText = subtitleView.getResources().getString(R.string.text_gender_male);
            }
        } else {
            genderText = null;
        }

        // Views are written only when a bit in 0x7 was set; the local branch bits alone never
        // cause writes.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.bioEdit, viewModelUserBio);
            TextViewBindingAdapter.setText(this.nameEdit, viewModelUserFullName);
            ImageView avatarView = this.avatarImage;
            // Passes the avatar URL, which is null for a missing user, together with the
            // ic_avatar_default drawable.
            UiUtilsKt.loadImage(avatarView, viewModelUserAvatar, AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.ic_avatar_default), null, null, true,
                    false, true, 0, false, null, null, null);
            TextView birthdayView = this.titleView;
            if (viewModelUserBirthday != null) {
                // The stored string is handed to dateInFormat with the pattern yyyy-MM-dd
                // HH:mm:ss, and only a non-null Date from that call is shown.
                birthdayDate = UiUtilsKt.dateInFormat(viewModelUserBirthday, "yyyy-MM-dd HH:mm:ss");
            }
            // With no birthday or a null parse result, the birthday text is cleared.
            if (birthdayDate != null) {
                // Formats in the device locale; for example, 5 March 2001 becomes "05 March, 2001"
                // under an English locale.
                birthdayView.setText(new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault()).format(birthdayDate));
            } else {
                birthdayView.setText(null);
            }
            // The gender label goes to subtitleView and the uid to saveView, just as the birthday
            // went to titleView.
            TextViewBindingAdapter.setText(this.subtitleView, genderText);
            TextViewBindingAdapter.setText(this.saveView, viewModelUserUid);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
