/*
 * Registers ServerTimeDao as a Koin single, so every request shares one instance.
 */
package app.di

import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.db.dao.ServerTimeDao

val module = module {
    single<ServerTimeDao> {
        ServerTimeDao("Asia/Jerusalem")
    }
}
