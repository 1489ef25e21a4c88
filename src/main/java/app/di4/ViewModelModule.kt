/*
 * Registers the app's view models with Koin so screens can obtain them by type. Each definition
 * object is a (Scope, ParametersHolder) function that builds one view model. Its constructor
 * arguments come from two places: values the caller passes when requesting the view model, and
 * dependencies that Koin resolves from the scope. The module at the bottom hands every definition
 * to viewModel, and Koin runs the function only when an instance is requested.
 */
package app.di4

import config.CatalogSectionConst
import section.SectionViewType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import pl.draribex.mobile.tv.ui.gui.details.collection.CollectionSection
import pl.draribex.mobile.tv.ui.gui.details.recommendation.RecommendationViewModel
import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinDialogPresenter
import pl.draribex.mobile.tv.ui.gui.epg.EpgViewModel
import pl.draribex.mobile.tv.ui.gui.main.MainViewModel2
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments.PaymentsListViewModel
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.subscriptions.SubscriptionsListViewModel
import pl.draribex.mobile.tv.ui.gui.mylist.MyListViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.PlaybackControlsViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.ott.OttPlayerViewModel
import pl.draribex.mobile.tv.ui.gui.profile.selectAvatar.SelectAvatarViewModel
import pl.draribex.mobile.tv.ui.gui.settings.diagnostic.DiagnosticViewModel
import pl.draribex.mobile.tv.ui.gui.settings.langs.LanguagesViewModel
import pl.draribex.mobile.tv.ui.gui.sections.ShowcaseSection
import pl.draribex.mobile.tv.ui.gui.splash.SplashViewModel
import pl.draribex.mobile.tv.ui.profile.pin.PinViewModel

object ViewModelModule {
    /**
     * Being private, the definition objects can be reached only through module, so callers always
     * go through Koin rather than invoking a factory directly.
     */
    private object AppKoinModule {
        /**
         * Needs three caller-supplied parameters, passed in the order the ShowcaseSection
         * constructor expects them, followed by six dependencies from the scope.
         */
        object SectionsViewModelDef : (Scope, ParametersHolder) -> ShowcaseSection {
            /**
             * Each component call reads a caller parameter by position, and its type is inferred
             * from the matching constructor parameter. If the caller passes fewer values or a
             * different type at a position, Koin fails at runtime when it creates the instance.
             */
            override fun invoke(scope: Scope, parameterSet: ParametersHolder): ShowcaseSection = ShowcaseSection(
                parameterSet.component1(), parameterSet.component2(), parameterSet.component3(),
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        }

        object RecommendationViewModelDef : (Scope, ParametersHolder) -> RecommendationViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder): RecommendationViewModel = RecommendationViewModel(scope.get())
        }

        object MainViewModelDef : (Scope, ParametersHolder) -> MainViewModel2 {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder): MainViewModel2 =
                MainViewModel2(scope.get(), scope.get())
        }

        object MyListViewModelDef : (Scope, ParametersHolder) -> MyListViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder): MyListViewModel =
                MyListViewModel(scope.get(), scope.get())
        }

        /**
         * The caller must pass one parameter, and it becomes the first constructor argument. The
         * remaining five arguments are looked up in the scope.
         */
        object EpgViewModelDef : (Scope, ParametersHolder) -> EpgViewModel {
            /**
             * Each scope.get() resolves a definition by the type the constructor expects at that
             * position. Reordering the constructor's parameters changes which types are looked up
             * here, and this file still compiles.
             */
            override fun invoke(scope: Scope, parameterSet: ParametersHolder): EpgViewModel = EpgViewModel(
                parameterSet.component1(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
            )
        }
        /**
         * The caller passes sectionType first, viewType second and a third value after them. The
         * third value becomes the first constructor argument.
         */
        object CollectionViewModelDef : (Scope, ParametersHolder) -> CollectionSection {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder): CollectionSection {
                // Parameters are read in index order before the scope lookups
                val sectionType: CatalogSectionConst = parameterSet.component1()
                val viewType: SectionViewType = parameterSet.component2()
                // The third parameter goes first in the constructor call, so caller order and
                // constructor order differ here. Changing either one means updating this mapping.
                return CollectionSection(
                    parameterSet.component3(), sectionType, viewType, scope.get(), scope.get(), scope.get()
                )
            }
        }

        /**
         * The caller must pass two parameters, which fill the first two constructor slots in
         * order. The other two arguments come from the scope.
         */
        object SelectAvatarViewModelDef : (Scope, ParametersHolder) -> SelectAvatarViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) =
                SelectAvatarViewModel(parameterSet.component1(), parameterSet.component2(), scope.get(), scope.get())
        }

        object PinViewModelDef : (Scope, ParametersHolder) -> PinViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) = PinViewModel(scope.get())
        }

        /**
         * Needs no caller parameters. All eleven constructor arguments are resolved from the
         * scope, so any missing definition fails only when this view model is first requested.
         */
        object PlaybackViewModelDef : (Scope, ParametersHolder) -> PlaybackViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) =
                PlaybackViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        }

        /**
         * Like PlaybackViewModelDef, this takes its eleven arguments from the scope and ignores
         * the parameters.
         */
        object PlayerControlsViewModelDef : (Scope, ParametersHolder) -> PlaybackControlsViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) =
                PlaybackControlsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        }

        object SplashViewModelDef: (Scope, ParametersHolder) -> SplashViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) = SplashViewModel(
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        }

        object SubscriptionsViewModelDef: (Scope, ParametersHolder) -> SubscriptionsListViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) =
                SubscriptionsListViewModel(scope.get())
        }

        object PaymentsViewModelDef: (Scope, ParametersHolder) -> PaymentsListViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) =
                PaymentsListViewModel(scope.get())
        }

        object DiagnosticViewModelDef: (Scope, ParametersHolder) -> DiagnosticViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) =
                DiagnosticViewModel(scope.get())
        }

        object PinDialogViewModelDef: (Scope, ParametersHolder) -> PinDialogPresenter {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) =
                PinDialogPresenter(scope.get())
        }

        object LanguagesViewModelDef: (Scope, ParametersHolder) -> LanguagesViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder) =
                LanguagesViewModel(scope.get(), scope.get(), scope.get())
        }

        /**
         * The PlaybackViewModel comes from the caller instead of the scope. That lets the caller
         * hand in the instance it already holds rather than having Koin build another one.
         */
        object OttPlayerViewModelDef: (Scope, ParametersHolder) -> OttPlayerViewModel {
            override fun invoke(scope: Scope, parameterSet: ParametersHolder): OttPlayerViewModel {
                // The explicit type fixes what component1 must return. A request made without
                // parameters, or with a different type first, fails here.
                val playbackViewModel: PlaybackViewModel = parameterSet.component1()
                return OttPlayerViewModel(scope.get(), playbackViewModel)
            }
        }
    }

    /**
     * Makes the getter a static method on ViewModelModule for Java callers, so they don't have to
     * go through INSTANCE.
     */
    @JvmStatic
    val module = module {
        // Koin resolves dependencies when an instance is requested, not during registration, so
        // the order of these viewModel calls does not matter.
        viewModel(definition = AppKoinModule.MyListViewModelDef)
        viewModel(definition = AppKoinModule.SelectAvatarViewModelDef)
        viewModel(definition = AppKoinModule.PlaybackViewModelDef)
        viewModel(definition = AppKoinModule.PlayerControlsViewModelDef)
        viewModel(definition = AppKoinModule.OttPlayerViewModelDef)
        viewModel(definition = AppKoinModule.MainViewModelDef)
        viewModel(definition = AppKoinModule.PaymentsViewModelDef)
        viewModel(definition = AppKoinModule.SubscriptionsViewModelDef)
        viewModel(definition = AppKoinModule.PinDialogViewModelDef)
        viewModel(definition = AppKoinModule.RecommendationViewModelDef)
        viewModel(definition = AppKoinModule.LanguagesViewModelDef)
        viewModel(definition = AppKoinModule.CollectionViewModelDef)
        viewModel(definition = AppKoinModule.PinViewModelDef)
        viewModel(definition = AppKoinModule.SectionsViewModelDef)
        viewModel(definition = AppKoinModule.EpgViewModelDef)
        viewModel(definition = AppKoinModule.SplashViewModelDef)
        viewModel(definition = AppKoinModule.DiagnosticViewModelDef)
    }

}
