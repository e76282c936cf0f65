/*
 * Performs the action of one settings row, picked by the kind fixed at construction. Store links
 * try the store app before the web; the language and message rows build their dialog views in code
 * and give them, with the fragment and the dialog, to a ClickHandler set on the OK button.
 */
package handlers

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.coroutines.SuspendTaskDispatcher
import app.recording.AudioRecordQueryFunction
import app.ui.dialog.PromptDialogFragment
import app.ui.handlers.ClickHandler
import brinolin.android.game.percussion.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sound.recorder.widget.ui.fragment.FragmentSettings
import kotlin.jvm.internal.Ref

/**
 * The settings rows: 0 rate us, 1 help, 2 more apps, 3 language, 4 feedback (the WhatsApp row),
 * 5 add song, 6 share with friends.
 */
class SettingsClickListener(private val fragment: FragmentSettings, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // requireContext throws if the fragment is no longer attached, so a tap that arrives after
        // detach fails here.
        val context = fragment.requireContext()
        when (kind) {
            // A new scope on the main dispatcher is not tied to the fragment's lifecycle, so the
            // task keeps running if the screen closes.
            0 -> CoroutineScope(Dispatchers.Main).launch(block = SuspendTaskDispatcher(context, context.packageName, null, 11))
            1 -> PromptDialogFragment(context, AudioRecordQueryFunction(5)).show(fragment.childFragmentManager, "prompt")
            2 -> try {
                // The market: scheme needs a store app; without one startActivity throws, and the
                // catch opens the same search on the web.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Brinolin")))
            } catch (e: Exception) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Brinolin")))
            }
            3 -> {
                val indonesian = RadioButton(context).apply { text = "Indonesia"; id = android.view.View.generateViewId() }
                val english = RadioButton(context).apply { text = "English"; id = android.view.View.generateViewId() }
                val group = RadioGroup(context).apply { addView(indonesian); addView(english); setPadding(48, 24, 48, 0) }
                // The null listener is replaced after show, when the button exists; a listener set
                // on the button itself keeps the dialog from closing on its own.
                val dialog = AlertDialog.Builder(context).setTitle(R.string.choose).setView(group)
                    .setPositiveButton(android.R.string.ok, null).create()
                dialog.show()
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(ClickHandler(indonesian, Ref.ObjectRef<String>().apply { element = "" }, english, fragment, dialog))
            }
            4 -> {
                val message = EditText(context)
                val layout = LinearLayout(context).apply { addView(message); setPadding(48, 24, 48, 0) }
                val dialog = AlertDialog.Builder(context).setTitle(R.string.information).setView(layout)
                    .setPositiveButton(android.R.string.ok, null).create()
                dialog.show()
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                    ClickHandler(message, fragment, context.getString(R.string.app_name), context.packageName, dialog, 2)
                )
            }
            5 -> fragment.requestAudioPermission()
            else -> {
                val link = "https://play.google.com/store/apps/details?id=${context.packageName}"
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "\n" + link)
                context.startActivity(Intent.createChooser(send, context.getString(R.string.app_name)))
            }
        }
    }
}
