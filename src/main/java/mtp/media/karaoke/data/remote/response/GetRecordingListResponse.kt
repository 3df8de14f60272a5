package mtp.media.karaoke.data.remote.response

import mtp.media.karaoke.data.model.Recording

/**
 * The class containing the results returned
 * from the recording list request
 */
class GetRecordingListResponse : BaseListResponse<Recording>()
