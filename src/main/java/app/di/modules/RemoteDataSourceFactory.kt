/*
 * Constructs RecordingServiceImpl from the KaraokeApi and RecordingDao resolved in the Koin scope;
 * if either lacks a definition, Koin's resolution throws.
 */
package app.di.modules

import app.cache.dao.RecordingDao
import app.remote.api.KaraokeApi
import app.network.impl.RecordingServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val remoteDataSourceFactory: (Scope, DefinitionParameters) -> RecordingServiceImpl = { scope, params -> RecordingServiceImpl(scope.get<KaraokeApi>(), scope.get<RecordingDao>()) }
