/*
 * Derives display text and visibility flags for one class from a single private ClassEntity
 * source; every exposed LiveData is a map of it, so all update together after setClassEntity and
 * stay empty until then.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.weldaza.fma.model2.ClassEntity

class ClassDetailViewModel : ViewModel() {
    private val classEntity = MutableLiveData<ClassEntity>()

    /**
     * Two passes: the first decodes escaped entities such as &lt;b&gt; into tags, which the second
     * renders as styled text.
     */
    val primaryHtml: LiveData<CharSequence> = classEntity.map {
        // HTML Entity Decode
        val htmlResult = HtmlCompat.fromHtml(it.prerequisiteNotes, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)

        return@map HtmlCompat.fromHtml(htmlResult.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    val secondaryHtml: LiveData<CharSequence> = classEntity.map {
        // HTML Entity Decode
        val htmlResult = HtmlCompat.fromHtml(it.description, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)

        return@map HtmlCompat.fromHtml(htmlResult.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    val hasSecondaryText: LiveData<Boolean> = classEntity.map { !it.description.isBlank() }

    val hasPrimaryText: LiveData<Boolean> = classEntity.map { !it.prerequisiteNotes.isBlank() }
    val hasPrimaryTextAlias: LiveData<Boolean> = hasPrimaryText

    val hasBothTexts: LiveData<Boolean> = classEntity.map {
        !it.prerequisiteNotes.isBlank() && !it.description.isBlank()
    }

    fun setClassEntity(classEntity: ClassEntity) {
        // postValue allows any thread; observers get the value later on the main thread.
        this.classEntity.postValue(classEntity)
    }

}
