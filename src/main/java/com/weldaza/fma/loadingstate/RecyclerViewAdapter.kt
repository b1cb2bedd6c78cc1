package com.weldaza.fma.loadingstate

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

inline fun <reified R : RecyclerView.Adapter<*>> RecyclerView.findAdapterOfType(): R? {
    return adapter(R::class.java)
}

// Returns the attached adapter if it has the given type, otherwise the first matching adapter inside a ConcatAdapter
fun <R> RecyclerView.adapter(type: Class<R>): R? {
    val _adapter = adapter
    return when {
        type.isInstance(_adapter) -> type.cast(_adapter)
        _adapter is ConcatAdapter -> _adapter.adapters.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
        else -> null
    }
}
