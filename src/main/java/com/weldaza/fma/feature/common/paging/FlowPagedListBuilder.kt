package com.weldaza.fma.feature.common.paging

import android.annotation.SuppressLint
import androidx.paging.DataSource
import androidx.paging.PagedList
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Builds a [Flow] of [PagedList]s that emits a new list each time the current data source is
 * invalidated. The initial key and boundary callback are known at the time of building.
 */
class FlowPagedListBuilder<K : Any, V : Any>(
    private val dataSourceFactory: DataSource.Factory<K, V>,
    private val config: PagedList.Config,
    var initialKey: K? = null,
    var boundaryCallback: PagedList.BoundaryCallback<V>? = null,
    private var notifyDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private var fetchDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

  @SuppressLint("RestrictedApi")
  fun buildFlow(): Flow<PagedList<V>> {
    return channelFlow<PagedList<V>> {
      val invalidateCallback = PagedListInvalidationCallback(
          this,
          notifyDispatcher.asExecutor(),
          fetchDispatcher.asExecutor()
      )

      // Emits the first list at once instead of waiting for an invalidation.
      invalidateCallback.onInvalidated()

      // Runs when collection stops, so later invalidations of the current source no longer start
      // builds.
      awaitClose {
        invalidateCallback.unregister()
      }
    }
  }

  private inner class PagedListInvalidationCallback(
      private val scope: ProducerScope<PagedList<V>>,
      private val notifyExecutor: Executor,
      private val fetchExecutor: Executor,
  ) : DataSource.InvalidatedCallback {

    private var lastPagedList: PagedList<V>? = null
    private var currentDataSource: DataSource<K, V>? = null
    private val mutex = Mutex()

    /**
     * Creates a new PagedList which will automatically subscribe to invalidation.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createPagedList(): PagedList<V> {
      // A source invalidated during the build leaves a detached list, so rebuild with a fresh
      // source until one stays attached.
      do {
        // create the data source and subscribe to invalidation
        currentDataSource?.removeInvalidatedCallback(this)

        val dataSource = dataSourceFactory.create()
        dataSource.addInvalidatedCallback(this)

        currentDataSource = dataSource

        // Starting from the previous list's last key keeps the position across rebuilds; the first
        // build, or a key not of type K, falls back to initialKey.
        lastPagedList = PagedList.Builder(dataSource, config)
            .setNotifyExecutor(notifyExecutor)
            .setFetchExecutor(fetchExecutor)
            .setBoundaryCallback(boundaryCallback)
            .setInitialKey(lastPagedList?.lastKey as? K ?: initialKey)
            .build()
      } while (lastPagedList!!.isDetached)

      return lastPagedList!!
    }

    private fun sendNewList() {
      scope.launch(fetchDispatcher) {
        // We keep track of currently loaded paged list so that we can set the
        // initial key when building the next pagedlist
        mutex.withLock {
          // The mutex makes overlapping invalidations build one at a time, so each sees the list
          // and source the previous build left.
          val pagedList = createPagedList()
          withContext(notifyDispatcher) {
            scope.send(pagedList)
          }
        }
      }
    }

    fun unregister() {
      currentDataSource?.removeInvalidatedCallback(this)
    }

    override fun onInvalidated() {
      sendNewList()
    }

  }

}
