/*
 * Flattens the nullable pojo into a non-null ApiInfo. The nested version, badge and cmp blocks are
 * read through safe calls, so a missing block gives the same defaults as its missing fields.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.menu.ApiInfo
import app.menu.BadgeInfo
import app.menu.Cmp
import model.LoginMethod
import pl.draribex.mobile.data.source.ixdador.service.pojo.ApiInfoPojo

/**
 * The API's info document (version, languages, limits, CMP switch). Missing numbers become 0,
 * missing badge limits -1 (as BadgeInfoDao keeps them when unset), missing texts empty.
 */
internal object ApiInfoConverter : Converter<ApiInfoPojo, ApiInfo, Nothing> {
    /**
     * For example, a pojo with no version block gives 0, 0 and an empty version name, and one with
     * no badge block gives BadgeInfo(-1, -1). A missing cmp block leaves Cmp inactive with empty
     * texts, and cmp.tenantUid becomes tenantUuid. tvodVerificationMethod is passed as it is,
     * possibly null, to LoginMethod.fromName.
     */
    override fun pojoToDomain(pojoModel: ApiInfoPojo): ApiInfo = ApiInfo(
        majorVersionNumber = pojoModel.version?.major ?: 0,
        minorVersionNumber = pojoModel.version?.minor ?: 0,
        versionName = pojoModel.version?.version.orEmpty(),
        maxProfileNameLength = pojoModel.maxProfileNameLength ?: 0,
        maxProfilesCount = pojoModel.maxProfilesCount ?: 0,
        defaultLanguage = pojoModel.defaultLanguage.orEmpty(),
        languages = pojoModel.languages.orEmpty(),
        badgeInfo = BadgeInfo(
            pojoModel.badge?.newDaysLimit ?: -1L,
            pojoModel.badge?.lastChanceDaysLimit ?: -1L
        ),
        logoLocation = pojoModel.logoLocation.orEmpty(),
        resourcesUrl = pojoModel.resourcesUrl.orEmpty(),
        defaultTenant = pojoModel.defaultTenant.orEmpty(),
        tvodVerificationMethod = LoginMethod.fromName(pojoModel.tvodVerificationMethod),
        msisdnCountryPrefix = pojoModel.msisdnCountryPrefix.orEmpty(),
        cmp = Cmp(
            infoUrl = pojoModel.cmp?.infoUrl.orEmpty(),
            tenantUuid = pojoModel.cmp?.tenantUid.orEmpty(),
            active = pojoModel.cmp?.active ?: false
        ),
        sectionElementsLimit = pojoModel.sectionElementsLimit ?: 0
    )
}
