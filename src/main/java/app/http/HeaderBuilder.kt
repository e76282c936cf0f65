/*
 * Keeps name/value pairs in one flat list, with each name at an even index and its trimmed value
 * at the next index. add runs both strings through PermissionHelper before storing. addLenient
 * splits a raw line itself. get scans from the end, so the most recently added pair wins. Mode 2
 * creates no list, so every pair method throws there; only items is used in that mode.
 */
package app.http

import model.VideoItem
import sound.recorder.work.PermissionHelper

class HeaderBuilder
    constructor(val mode: Int) {

    var namesAndValues: ArrayList<String>? = null

    /** Mode 2 is the video list's response: the videos of one page. */
    var items: ArrayList<VideoItem> = ArrayList()

    init {
        when (mode) {
            1 -> namesAndValues = ArrayList(20)
            2 -> {}
            else -> namesAndValues = ArrayList()
        }
    }
    fun add(name: String, value: String) {
         PermissionHelper.checkName(name)
         PermissionHelper.checkValue(value, name)
        addUnchecked(name, value)
    }
    fun addLenient(line: String) {
        // The search starts at index 1 so that a leading colon stays in the name: ":status: 200"
        // gives the name ":status" and the value "200".
        val index = line.indexOf(':', 1)
        if (index != -1) {
            addUnchecked(line.substring(0, index), line.substring(index + 1))
        } else if (line[0] == ':') {
             //Line starts with the separator: empty name, the rest is the value
            addUnchecked("", line.substring(1)) 
        } else {
             //There is no separator: empty name, the whole line is the value
            addUnchecked("", line)
        }
    }

    fun addUnchecked(name: String, value: String) {
        namesAndValues!!.add(name)
        namesAndValues!!.add(value.trim())
    }


    fun addFormatted(value: Any?, name: String?) {
        // The string templates turn a null name or value into the text "null".
        addUnchecked("$name", "$value")
    }

    operator fun get(name: String): String? {
        for (i in namesAndValues!!.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues!![i], ignoreCase = true)) {
                return namesAndValues!![i + 1]
            }
        }
        return null
    }

    fun removeAll(name: String) {
        val names: MutableList<String> = this.namesAndValues!!
        var index = 0
        while (index < names.size) {
            if (name.equals(names[index], ignoreCase = true)) {
                names.removeAt(index) // name
                names.removeAt(index) // value
                // Stepping back by two cancels the increment below, so the pair that shifted into
                // this slot is checked as well.
                index -= 2
            }
            index += 2
        }
    }

    override fun toString(): String = when(mode){
        0-> namesAndValues.toString()
        else -> super.toString()
    }



}
