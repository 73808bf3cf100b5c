/*
 * Tracks whether every registered EditText passes its validator. addValidator checks the current
 * text once, stores the result under the field's hash code and attaches a watcher. On each edit,
 * the watcher reruns the validator, recounts valid fields and fires onCountChanged, then
 * onAllValid or onInvalid. onCleared detaches the watchers.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.collection.arrayMapOf
import androidx.lifecycle.ViewModel

class AddTextWatchViewModel : ViewModel() {
    var onAllValid:(() -> Unit)? = null
    var onInvalid:(() -> Unit)? = null
    var onCountChanged: ((Int, Int) -> Unit)? = null
    private var watchCount = 0
    private var validCount = 0

    private val correctnessMap = arrayMapOf<Int, Boolean?>()
    private val editWatchFindMap = arrayMapOf<EditText, TextWatcher>()
    private var editWatch = arrayMapOf<EditText, (String) -> Boolean>()

    private fun addEditWatch(edit: EditText?) {
        if (edit == null) return
        val textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The validator is read at each change, so it is found even though addValidator
                // stores it after attaching this watcher.
                val findBlock = editWatch[edit]
                val isValid = findBlock?.invoke(s.toString())

                correctnessMap[edit.hashCode()] = isValid
                // The count is rebuilt from the whole map, so other fields' earlier results still
                // count.
                validCount = correctnessMap.values.count {
                    it!!
                }
                onCountChanged?.invoke(validCount, watchCount)
                // With three validators and two passing, onCountChanged gets (2, 3) and onInvalid
                // runs.
                if (validCount == watchCount) {
                    onAllValid?.invoke()
                } else {
                    onInvalid?.invoke()
                }
            }
        }
        editWatchFindMap[edit] = textWatcher
        edit.addTextChangedListener(textWatcher)
    }

    fun addValidator(
        edit: EditText,
        unit:(String) -> Boolean
    ): AddTextWatchViewModel {
        addEditWatch(edit)
        val isValid = unit(edit.text.toString())
        correctnessMap[edit.hashCode()] = isValid
        editWatch[edit] = unit
        watchCount++
        return this
    }

    override fun onCleared() {
        correctnessMap.clear()
        editWatch.clear()
        onAllValid = null
        onInvalid = null
        for (it in editWatchFindMap.keys) {
            editWatchFindMap[it]?.let { text -> it.removeTextChangedListener(text) }
        }
        editWatchFindMap.clear()
        super.onCleared()
    }
}
