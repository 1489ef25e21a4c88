/*
 * invoke reads AppConfigRepo.exitPermission, which Kotlin maps to getExitPermission(), and returns
 * that Observable unchanged.
 */
package permission

import io.reactivex.Observable
import menu.AppConfigRepo

/**
 * Whether the user may leave the app from the main screen, as the app config says.
 */
class GetExitPermissionUseCase(private val appConfigRepo: AppConfigRepo) {

    operator fun invoke(): Observable<Boolean> = appConfigRepo.exitPermission
}
