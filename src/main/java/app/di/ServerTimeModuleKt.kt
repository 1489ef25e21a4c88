package app.di

import dsl.createModule
import pl.draribex.mobile.data.source.ixdador.db.dao.ServerTimeDao

val module = createModule {
    // Registered as single, so every resolution shares one ServerTimeDao with this fixed zone.
    single<ServerTimeDao> {
        ServerTimeDao("Asia/Jerusalem")
    }
}
