package mtp.media.karaoke.ui.screen.sing

import app.sing.async.SingViewModel
import karaoke.app.core.util.ext.common.getViewModel

import z0.r.f0

/**
 * Resolves the [SingViewModel] for [owner].
 */
internal class SongViewModelProvider(
    private val owner: f0,
    private val jobFactory: i1.d.c.n.a?,
    private val unusedLambda: Function0<*>,
) : Function0<SingViewModel> {
    /**
     * All three constructor values are passed straight through, and nothing is cached here.
     */
    override fun invoke(): SingViewModel {
        return getViewModel(owner, SingViewModel::class, jobFactory, unusedLambda)
    }
}
