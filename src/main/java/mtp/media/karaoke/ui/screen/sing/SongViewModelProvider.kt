/*
 * Each invocation forwards the stored qualifier and parameter definition unchanged to getViewModel
 * for the owner. The provider keeps no result of its own between calls.
 */
package mtp.media.karaoke.ui.screen.sing

import app.sing.async.SingViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.cache.dao.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier


/**
 * Resolves the [SingViewModel] for [owner].
 */
internal class SongViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val jobFactory: Qualifier?,
    private val unusedLambda: ParametersDefinition?,
) : Function0<SingViewModel> {
    override fun invoke(): SingViewModel {
        return owner.getViewModel(SingViewModel::class, jobFactory, unusedLambda)
    }
}
