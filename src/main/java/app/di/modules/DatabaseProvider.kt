/*
 * Builds the Room AppDatabase stored as "kara_vn_db", using the Context resolved from the Koin
 * scope.
 */
package app.di.modules

import android.content.Context
import androidx.room.Room
import mtp.media.karaoke.data.local.db.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The registered migrations let Room upgrade an existing file step by step, e.g. version 2 runs
 * MIGRATION_2_3 then MIGRATION_3_4; a missing step makes opening fail.
 */
val databaseProvider: (Scope, DefinitionParameters) -> AppDatabase = { scope, params ->

    val ctx: Context = scope.get<Context>()
    Room.databaseBuilder(ctx, AppDatabase::class.java, "kara_vn_db")
        .addMigrations(
            AppDatabase.MIGRATION_1_2,
            AppDatabase.MIGRATION_2_3,
            AppDatabase.MIGRATION_3_4
        )
        .build()
}
