/*
 * getAnonymousUser returns a fixed AnonymousUser("0", "0") without touching the database or
 * network. newAnonymousUser builds an entity from a UUID and the fingerprinting service's uid,
 * then writes it through the DAO.
 */
package pl.draribex.mobile.data.source.ixdador

import app.menu.AnonymousUser
import io.reactivex.Single
import menu.AnonymousUserRepo
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.model.AnonymousUserEntity
import pl.draribex.mobile.data.source.ixdador.service.EdgeFingerprintingService
import java.util.UUID

class AnonymousUserRepoImpl(
    private val ixdaDorDatabase: IxdaDorDatabase,
    private val edgeFingerprintingService: EdgeFingerprintingService
) : AnonymousUserRepo {

    private fun newAnonymousUser(uuid: String? = null): Single<AnonymousUserEntity> {
        // The same localUuid is used both for the fingerprint request and for the stored entity,
        // so the two always match.
        val localUuid = uuid ?: UUID.randomUUID().toString()
        return Single.just(localUuid)
            .flatMap { edgeFingerprintingService.getUid(it) }
            .map { AnonymousUserEntity(uuid = localUuid, edgeUid = it.iuid) }
            .doOnSuccess {
                // Runs only when getUid succeeds, on the thread that delivers that success. An
                // error skips the write.
                ixdaDorDatabase.anonymousUserDao().updateAnonymousUser(it)
            }
    }

    @Suppress("OverrideDeprecatedMigration")
    override fun getAnonymousUser(): Single<AnonymousUser> {
        return Single.just(AnonymousUser("0", "0"))
    }
}
