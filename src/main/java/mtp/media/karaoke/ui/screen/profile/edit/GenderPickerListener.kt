/*
 * Maps the tapped row of the gender dialog to a stored code and its label: row 0 sets 1 with the
 * male text, row 1 sets 2 with female, and row 2 sets 0 with the secret text.
 */
package mtp.media.karaoke.ui.screen.profile.edit

import android.content.DialogInterface
import android.widget.TextView
import mtp.media.karaoke.R

class GenderPickerListener(val owner: ProfileEditActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other index matches no branch and leaves both gender and label unchanged.
        when (which) {
            0 -> {
                owner.gender = 1
                owner.findViewById<TextView>(R.id.txtGender)!!.text = owner.getString(R.string.text_gender_male)
            }
            1 -> {
                owner.gender = 2
                owner.findViewById<TextView>(R.id.txtGender)!!.text = owner.getString(R.string.text_gender_female)
            }
            2 -> {
                owner.gender = 0
                owner.findViewById<TextView>(R.id.txtGender)!!.text = owner.getString(R.string.text_gender_secret)
            }
        }
    }
}
