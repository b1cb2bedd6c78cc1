/*
 * Holds Koin definitions as values rather than inside a module block, so a module can register
 * them by reference. Each lambda runs in a Koin scope, and every bare get() resolves one
 * constructor argument by the type the compiler infers for that position. A definition fails at
 * resolution time if any of those types is not registered.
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
import org.koin.core.definition.Definition

// The definitions VideoModuleDefinitions registers: each video interactor and view model on the video repository,
// the player and the studio's interactors; the player's and a category's view models take the id they show.
internal val GetLastKnownVideoStateDefinition: Definition<GetLastKnownVideoState> = { GetLastKnownVideoState(get()) }
/**
 * These values do not say whether they are single or factory; that is decided where they are
 * registered, so one value could serve either way.
 */
internal val UpdateLastKnownVideoStateDefinition: Definition<UpdateLastKnownVideoState> = { UpdateLastKnownVideoState(get()) }
internal val GetVideoDetailsDefinition: Definition<GetVideoDetails> = { GetVideoDetails(get()) }
internal val ReloadVideoCollectionDefinition: Definition<ReloadVideoCollection> = { ReloadVideoCollection(get()) }
internal val GetVideoCollectionPagedListDefinition: Definition<GetVideoCollectionPagedList> = { GetVideoCollectionPagedList(get()) }
/**
 * Two dependencies. If both parameters had the same type, both get() calls would resolve to the
 * same registered definition.
 */
internal val GetNewVideosCollectionDefinition: Definition<GetNewVideosCollection> = { GetNewVideosCollection(get(), get()) }
internal val GetVideoCategoryDefinition: Definition<GetVideoCategory> = { GetVideoCategory(get()) }
internal val GetCategoryVideosPagedListDefinition: Definition<GetCategoryVideosPagedList> = { GetCategoryVideosPagedList(get()) }
internal val GetCategoryInformationAndVideosPagedListDefinition: Definition<GetCategoryInformationAndVideosPagedList> =
    { GetCategoryInformationAndVideosPagedList(get(), get()) }
internal val ReloadVideosInCategoryDefinition: Definition<ReloadVideosInCategory> = { ReloadVideosInCategory(get()) }
/**
 * Has no dependencies, so this definition never touches the scope.
 */
internal val ProgressDelayCalculatorDefinition: Definition<ProgressDelayCalculator> = { ProgressDelayCalculator() }
internal val GetVideoPlayerStateFlowDefinition: Definition<GetVideoPlayerStateFlow> = { GetVideoPlayerStateFlow(get()) }
internal val GetVideoPlayerPositionFlowDefinition: Definition<GetVideoPlayerPositionFlow> =
    { GetVideoPlayerPositionFlow(get(), get(), get()) }
/**
 * All six constructor arguments come from the graph and none from injection parameters, so callers
 * can ask for it without passing any.
 */
internal val VideoCategoriesViewModelDefinition: Definition<VideoCategoriesViewModel> =
    { VideoCategoriesViewModel(get(), get(), get(), get(), get(), get()) }
internal val VideoDetailViewModelDefinition: Definition<VideoDetailViewModel> = { VideoDetailViewModel(get()) }
/**
 * The first argument comes from params, the values the caller passes when asking for this view
 * model, so asking without them fails at creation. The other seven come from the graph.
 */
internal val VideoPlayerViewModelDefinition: Definition<VideoPlayerViewModel> =
    { params -> VideoPlayerViewModel(params.get(), get(), get(), get(), get(), get(), get(), get()) }
/**
 * Follows the player's pattern: the first argument comes from the caller's parameters, and the
 * other two come from the graph.
 */
internal val VideoCategoryViewModelDefinition: Definition<VideoCategoryViewModel> =
    { params -> VideoCategoryViewModel(params.get(), get(), get()) }
