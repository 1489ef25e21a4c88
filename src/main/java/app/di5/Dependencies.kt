/*
 * Acts as a process-wide holder for catalog services, reached from anywhere through this singleton
 * object. Some services start with default instances. The delegates start as null and are filled
 * only through their setters, so startup code must call each setter before the matching getter is
 * used. createSection passes its arguments on to the page factory and uses defaultValue when no
 * part count is given.
 */
package app.di5

import app.backoffice.BackOfficeCatalogDelegate
import app.cardview.CatalogPreviewProvider
import aspect.ratio.CatalogProvider
import aspect.ratio.DefaultCatalogProvider
import config.CatalogSectionConst
import app.catalog.section.DefaultSectionFactory
import app.catalog.section.DefaultSessionFactory
import app.catalog.section.PageFactory
import app.catalog.section.SectionFactory
import serverprovider.ServerProvider
import device.DeviceInfoRepository
import app.resources.ResourceProvider
import pl.galverex.androidtv.catalog.ui.core.ErrorFragmentFactory
import io.reactivex.disposables.CompositeDisposable

object Dependencies {
    /**
     * Readable from anywhere, but these three properties can only be reassigned inside this
     * object.
     */
    var catalogProvider: CatalogProvider = DefaultCatalogProvider()
        private set
    var sectionFactory: SectionFactory = DefaultSectionFactory()
        private set
    var sessionFactory: SectionFactory = DefaultSessionFactory()
        private set
    private var pageFactory: PageLayoutFactory = PageFactory()
    /**
     * These delegates have no default value and are set only by the setters below.
     */
    private var resProviderDelegate: ResourceProvider? = null
    private var serverTimeDelegate: ServerProvider? = null
    private var deviceInfoRepository: DeviceInfoRepository? = null
    private var backOfficeDelegate: BackOfficeCatalogDelegate? = null
    private var errorDialogListener: ErrorFragmentFactory? = null
    private var catalogPreviewProvider: CatalogPreviewProvider? = null
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * This is used as the part count when createSection gets null, so createSection(1f, 1.5f)
     * calls pageFactory.create(1f, 1.5f, 1). Changing it affects every later call that omits
     * parts.
     */
    var defaultValue = 1
    fun createSection(order: Float, ratio: Float, parts: Int? = null): CatalogSectionConst =
        pageFactory.create(order, ratio, parts ?: defaultValue)

    /**
     * Each getter uses !!, so it throws NullPointerException if the matching setter has not run
     * yet.
     */
    fun getDeviceInfoRepository(): DeviceInfoRepository = deviceInfoRepository!!

    fun getCompositeDisposable(): CompositeDisposable = compositeDisposable!!

    fun getCatalogPreviewProvider(): CatalogPreviewProvider = catalogPreviewProvider!!

    fun getErrorDialogListener(): ErrorFragmentFactory = errorDialogListener!!

    fun getResProviderDelegate(): ResourceProvider = resProviderDelegate!!

    fun getServerTimeDelegate(): ServerProvider = serverTimeDelegate!!

    fun setDeviceInfoRepository(androidDeviceInfoRepo: DeviceInfoRepository) {
        deviceInfoRepository = androidDeviceInfoRepo
    }

    fun setCompositeDisposable(compositeDisposable: CompositeDisposable) {
        this.compositeDisposable = compositeDisposable
    }

    fun setBackOfficeDelegate(backOfficeCatalogDelegate: BackOfficeCatalogDelegate) {
        backOfficeDelegate = backOfficeCatalogDelegate
    }

    fun setCatalogPreviewProvider(catalogPreviewProvider: CatalogPreviewProvider) {
        this.catalogPreviewProvider = catalogPreviewProvider
    }

    fun setErrorDialogListener(onErrorDialogListener: ErrorFragmentFactory) {
        errorDialogListener = onErrorDialogListener
    }

    fun setResProviderDelegate(resProviderCatalogDelegate: ResourceProvider) {
        resProviderDelegate = resProviderCatalogDelegate
    }

    fun setServerTimeDelegate(serverTimeCatalogDelegate: ServerProvider) {
        serverTimeDelegate = serverTimeCatalogDelegate
    }

}
