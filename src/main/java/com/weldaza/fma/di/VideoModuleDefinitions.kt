/*
 * Registers the video feature's dependencies on a Koin Module: thirteen interactor types through
 * single and four view models through viewModel. Each registration hands construction to a
 * separate definition object, so this object only binds a type to its factory. Because it is a
 * (Module) -> Unit, it can be invoked directly with any Module to apply all of these bindings at
 * once.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.video.VideoCategoriesViewModel
import com.weldaza.fma.feature.video.VideoCategoryViewModel
import com.weldaza.fma.feature.video.VideoDetailViewModel
import com.weldaza.fma.feature.video.VideoPlayerViewModel
import com.weldaza.fma.feature.video.domain.GetVideoDetails
import com.weldaza.fma.feature.video.domain.interactor.GetCategoryInformationAndVideosPagedList
import com.weldaza.fma.feature.video.domain.interactor.GetCategoryVideosPagedList
import com.weldaza.fma.feature.video.domain.interactor.GetLastKnownVideoState
import com.weldaza.fma.feature.video.domain.interactor.GetNewVideosCollection
import com.weldaza.fma.feature.video.domain.interactor.GetVideoCategory
import com.weldaza.fma.feature.video.domain.interactor.GetVideoCollectionPagedList
import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerPositionFlow
import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerStateFlow
import com.weldaza.fma.feature.video.domain.interactor.ProgressDelayCalculator
import com.weldaza.fma.feature.video.domain.interactor.ReloadVideoCollection
import com.weldaza.fma.feature.video.domain.interactor.ReloadVideosInCategory
import com.weldaza.fma.feature.video.domain.interactor.UpdateLastKnownVideoState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Video feature declarations: interactors are registered as singletons,
 * view models as factories.
 */
internal object VideoModuleDefinitions : (Module) -> Unit {
    /**
     * Koin builds each definition only when it is first requested, so these calls need not follow
     * dependency order. A missing binding shows up as a resolution failure when something asks for
     * it, not when this runs.
     */
    override fun invoke(module: Module) {
        // The explicit type argument is the key Koin binds under, so consumers must ask for
        // exactly this type; a subtype returned by the definition is not found under its own type.
        module.single<GetLastKnownVideoState>(definition = GetLastKnownVideoStateDefinition)
        module.single<UpdateLastKnownVideoState>(definition = UpdateLastKnownVideoStateDefinition)
        module.single<GetVideoDetails>(definition = GetVideoDetailsDefinition)
        module.single<ReloadVideoCollection>(definition = ReloadVideoCollectionDefinition)
        module.single<GetVideoCollectionPagedList>(definition = GetVideoCollectionPagedListDefinition)
        module.single<GetNewVideosCollection>(definition = GetNewVideosCollectionDefinition)
        module.single<GetVideoCategory>(definition = GetVideoCategoryDefinition)
        module.single<GetCategoryVideosPagedList>(definition = GetCategoryVideosPagedListDefinition)
        module.single<GetCategoryInformationAndVideosPagedList>(
            definition = GetCategoryInformationAndVideosPagedListDefinition
        )
        module.single<ReloadVideosInCategory>(definition = ReloadVideosInCategoryDefinition)
        module.single<ProgressDelayCalculator>(definition = ProgressDelayCalculatorDefinition)
        module.single<GetVideoPlayerStateFlow>(definition = GetVideoPlayerStateFlowDefinition)
        module.single<GetVideoPlayerPositionFlow>(definition = GetVideoPlayerPositionFlowDefinition)
        // A viewModel definition is created anew for each ViewModelStoreOwner that asks for it and
        // is kept by that owner across configuration changes. The singletons above instead live as
        // long as the Koin container.
        module.viewModel<VideoCategoriesViewModel>(definition = VideoCategoriesViewModelDefinition)
        module.viewModel<VideoDetailViewModel>(definition = VideoDetailViewModelDefinition)
        module.viewModel<VideoPlayerViewModel>(definition = VideoPlayerViewModelDefinition)
        module.viewModel<VideoCategoryViewModel>(definition = VideoCategoryViewModelDefinition)
    }
}
