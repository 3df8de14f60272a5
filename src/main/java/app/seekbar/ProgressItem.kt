package app.seekbar

import mtp.media.karaoke.R

/**
 * One coloured segment of a CustomSeekBar: its colour resource and its share of the bar, in percent.
 */
class ProgressItem(
    var color: Int = R.color.grey_400,
    var percent: Float = 0f
)
