/*
 * Builds an ExoPlayer data source factory for a URL, reporting transfers to the given listener.
 */
package app.media

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener

interface SourceFactory {

    fun createSource(url: String, transferListener: TransferListener): DataSource.Factory

}
