package app.recording

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.v0_2
import app.navigation.HandleViewModel
import builders.CollectionBuilder
import collectionutils.Builders
import com.skydoves.balloon.d_2
import brinolin.android.game.percussion.R
import descriptors.DescriptorBuilder
import extras.CreationData
import java.lang.ref.WeakReference
import jobs.JobElement
import json.JsonItem
import json.LazyDescriptor
import json.internal.StringQuoting
import navigation.Destination
import navigation.DestinationGraph
import navigation.NavigationController
import navigation.NavigationViewModel
import sessions.ConfigsRecord
import sqlite.DbConnection
import sqlite.DbStatement
import state.StateOwner
import storage.CorruptedDataException
import util.DialogHolder

/**
 * Each kind chooses one branch of invoke, which casts p1 to the type that branch expects. A wrong
 * type throws ClassCastException.
 */
class AudioRecordQueryFunction
    constructor(val kind: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val statement = p1 as DbConnection
            // Rows come back newest first.
            val stmt = statement.prepare("SELECT * FROM audioRecords ORDER BY date DESC")
            try {
                // Columns are looked up by name, so their positions in SELECT * do not matter.
                val filenameIndex = DialogHolder.columnIndexOrThrow(stmt, "filename")
                val filePathIndex = DialogHolder.columnIndexOrThrow(stmt, "filePath")
                val dateIndex = DialogHolder.columnIndexOrThrow(stmt, "date")
                val durationIndex = DialogHolder.columnIndexOrThrow(stmt, "duration")
                val idIndex = DialogHolder.columnIndexOrThrow(stmt, "id")
                val result = ArrayList<AudioRecord>()
                while (stmt.step()) {
                    val fileName = if (stmt.isNull(filenameIndex)) null else stmt.getText(filenameIndex)
                    val filePath = if (stmt.isNull(filePathIndex)) null else stmt.getText(filePathIndex)
                    val date = stmt.getLong(dateIndex)
                    val duration = if (stmt.isNull(durationIndex)) null else stmt.getText(durationIndex)
                    // A NULL in filename, filePath or duration makes !! throw. The finally block
                    // still closes the statement.
                    val item = AudioRecord(fileName!!, filePath!!, date, duration!!)
                    // The id is read as a Long and narrowed to Int.
                    item.id = stmt.getLong(idIndex).toInt()
                    result.add(item)
                }
                result
            } finally {
                stmt.close()
            }
        }
        1 -> {
            val statement = p1 as DbStatement
            // Steps once and returns step()'s result.
            statement.step()
        }
        2 -> {
            val statement = p1 as DbStatement
            val tmp = CollectionBuilder()
            while (statement.step()) {
                // Only the first column of each row is read, narrowed to Int.
                tmp.add((statement.getLong(0)).toInt())
            }
            Builders.build(tmp)
        }
        3 -> {
            // True only for a null input.
            p1 == null
        }
        4 -> {
            p1 as? JobElement
        }
        5 -> {
            p1 as Boolean
            Unit
        }
        6 -> {
            val context = p1 as Context
            // Unwraps a single level. A context that is not a wrapper gives null.
            if (context is ContextWrapper) context.baseContext else null
        }
        7 -> {
            val ctx = p1 as Context
            if (ctx is ContextWrapper) ctx.baseContext else null
        }
        8 -> {
            NavigationViewModel()
        }
        9 -> {
            val ctx = p1 as Context
            (ctx as? ContextWrapper)?.baseContext
        }
        10 -> {
            val ctx = p1 as Context
            // Null when the context is not an Activity.
            ctx as? Activity
        }
        11 -> {
            val link = p1 as Destination
            link.parent
        }
        12 -> {
            val link = p1 as Destination
            // Only a graph has a start destination. Any other destination gives null.
            if (link is DestinationGraph) link.findNode(link.graphInfo.startDestinationId) else null
        }
        13 -> {
            val view = p1 as View
            val viewParent = view.parent
            viewParent as? View
        }
        14 -> {
            val view = p1 as View
            // The tag may hold the controller directly or through a WeakReference. A cleared
            // reference, or any other tag, gives null.
            val tag = view.getTag(R.id.nav_controller_view_tag)
            when (tag) {
                is WeakReference<*> -> tag.get() as NavigationController?
                is NavigationController -> tag
                else -> null
            }
        }
        15 -> {
            StateOwner.StateViewModel()
        }
        16 -> {
            val cxt = p1 as CreationData
            HandleViewModel(v0_2.c(cxt))
        }
        17 -> {
            val link = p1 as Destination
            // Parent graph, only when this destination is its start destination
            val previous = link.parent
            // With no parent, the safe call yields null, which differs from the id, so the result
            // is null.
            if (previous?.graphInfo?.startDestinationId != link.details.id) {
                null
            } else {
                previous
            }
        }
        18 -> {
            val link = p1 as Destination
            // Parent graph, only when this destination is its start destination
            val previous = link.parent
            if (previous?.graphInfo?.startDestinationId != link.details.id) {
                null
            } else {
                previous
            }
        }
        19 -> {
            val link = p1 as Destination
            link.details.id
        }
        20 -> {
            // For example, 45 sets the bar to 45 and the text to "Loading 45%". With no dialog,
            // nothing is updated.
            val percent = p1 as Int
            val dialog = DialogHolder.dialog
            val progressBar = dialog?.findViewById<ProgressBar>(R.id.progressBarDialog)
            val tvProgress = DialogHolder.dialog?.findViewById<TextView>(R.id.tvProgressDialog)
            progressBar?.progress = percent
            tvProgress?.text = "Loading $percent%"
            Unit
        }
        21 -> {
            val percent = p1 as Int
            val dialog = DialogHolder.dialog
            val progressBar = dialog?.findViewById<ProgressBar>(R.id.progressBarDialog)
            val tvProgress = DialogHolder.dialog?.findViewById<TextView>(R.id.tvProgressDialog)
            progressBar?.progress = percent
            tvProgress?.text = "Loading $percent%"
            Unit
        }
        22 -> {
            val percent = p1 as Int
            val dialog = DialogHolder.dialog
            val progressBar = dialog?.findViewById<ProgressBar>(R.id.progressBarDialog)
            val tvProgress = DialogHolder.dialog?.findViewById<TextView>(R.id.tvProgressDialog)
            progressBar?.progress = percent
            tvProgress?.text = "Loading $percent%"
            Unit
        }
        23 -> {
            val classDiscriminator = p1 as DescriptorBuilder
            // Five elements are added, always in this order.
            DescriptorBuilder.addElement(
                classDiscriminator,
                "JsonPrimitive",
                LazyDescriptor(d_2(10))
            )
            DescriptorBuilder.addElement(
                classDiscriminator,
                "JsonNull",
                LazyDescriptor(d_2(11))
            )
            DescriptorBuilder.addElement(
                classDiscriminator,
                "JsonLiteral",
                LazyDescriptor(d_2(12))
            )
            DescriptorBuilder.addElement(
                classDiscriminator,
                "JsonObject",
                LazyDescriptor(d_2(13))
            )
            DescriptorBuilder.addElement(
                classDiscriminator,
                "JsonArray",
                LazyDescriptor(d_2(14))
            )
            Unit
        }
        24 -> {
            val (key, element) = p1 as Map.Entry<String, JsonItem>
            val sb2: StringBuilder
            sb2 = StringBuilder()
            // Builds one object member: the quoted key, a colon, then the element's string form.
            StringQuoting.appendQuoted(key, sb2)
            sb2.append(':')
            sb2.append(element)
            sb2.toString()
        }
        else -> {
            val it = p1 as CorruptedDataException
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", it)
            // Corrupted stored configs are logged and replaced with the default instance instead
            // of being rethrown.
            ConfigsRecord.defaultInstance
        }
    }
}
