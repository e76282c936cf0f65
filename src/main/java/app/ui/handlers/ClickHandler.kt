/*
 * Handles clicks for three different dialogs, choosing the behaviour by kind and casting the four
 * untyped arguments to the types that branch expects. Kind 0 reads two radio buttons into a shared
 * string Ref, stores the language code, applies it as the default locale and recreates the
 * activity. Kind 1 starts a DialogActionTask on the IO dispatcher. Any other kind validates a
 * feedback text and sends it by mail. Callers must pass the arguments in the positions each branch
 * casts from, or the click throws ClassCastException.
 */
package app.ui.handlers

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import ads.RecordingTutorialFragment
import com.google.android.gms.internal.measurement.DialogHelper
import brinolin.android.game.percussion.R
import prefs.PrefsHolder
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sound.recorder.widget.ui.fragment.FragmentSettings
import tasks.DialogActionTask

@Suppress("UNCHECKED_CAST")
class ClickHandler(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val dialog: Dialog,
    val kind: Int
) : View.OnClickListener {

    /**
     * Fixes kind to 0 and reorders its parameters: the English button goes to secondArg and the
     * language Ref to thirdArg, matching the casts in the kind 0 branch.
     */
    constructor(
        indonesianButton: RadioButton,
        languageRef: Ref.ObjectRef<String>,
        englishButton: RadioButton,
        settings: FragmentSettings,
        dialog: Dialog
    ) : this(
        firstArg = indonesianButton,
        secondArg = englishButton,
        thirdArg = languageRef,
        fourthArg = settings,
        dialog = dialog,
        kind = 0
    )

    override fun onClick(view: View) {
        when (kind) {
            0 -> {

                val indonesianButton = firstArg as RadioButton
                val languageRef = thirdArg as Ref.ObjectRef<String>
                val englishButton = secondArg as RadioButton
                val settings = fourthArg as FragmentSettings

                // Both checks run, so if both buttons were checked, "en" overwrites "id"; if
                // neither is checked, the Ref keeps whatever value the caller put in it.
                if (indonesianButton.isChecked) {
                    languageRef.element = "id"
                }
                if (englishButton.isChecked) {
                    languageRef.element = "en"
                }
                // With an empty language value nothing is saved or applied, but the dialog is
                // still dismissed below.
                if (languageRef.element.length > 0) {
                    settings.onLanguageSelected(
                    )
                    val language = languageRef.element
                    // apply() writes the preference asynchronously; the code does not wait for the
                    // write before recreating the activity.
                    val editor = PrefsHolder.sharedPref.edit()
                    editor.putString("languageCode", language)
                    editor.apply()
                    val locale =
                        Locale.forLanguageTag(languageRef.element)
                    Locale.setDefault(locale)
                    // The fragment's current configuration is copied before the locale is set on
                    // the copy, so the original object is not changed in place.
                    val config = Configuration(
                        settings.resources.configuration
                    )
                    config.setLocale(locale)
                    config.setLayoutDirection(
                        locale
                    )
                    // The resources are updated before recreate() so the recreated activity loads
                    // its strings and layout direction for the new locale, for example
                    // right-to-left for a locale that uses it.
                    settings.requireActivity().resources.updateConfiguration(
                        config, settings.requireActivity().resources.displayMetrics
                    )
                    settings.requireActivity().recreate()
                }
                dialog.dismiss()


            }

            1 -> {
                val appId = firstArg as String
                val cardId = secondArg as String
                val callback = thirdArg as RecordingCallback
                val context = fourthArg as Context


                // A new scope is created on each click and nothing here keeps or cancels it; the
                // dialog goes to the task rather than being dismissed in this method.
                CoroutineScope(Dispatchers.IO).launch(
                    block = DialogActionTask(
                        appId,
                        cardId,
                        callback,
                        context,
                        dialog,
                        null
                    )
                )
            }

            else -> {
                val smsMessageET = firstArg as EditText
                val voiceRecordFragment = secondArg as RecordingTutorialFragment
                val appName = thirdArg as String
                val packageName = fourthArg as String

                // Trimming makes a text of only spaces count as empty.
                val message = smsMessageET.text.toString().trim()
                // On empty input only an error toast is shown and the dialog stays open, so the
                // user can type again.
                if (message.isEmpty()) {
                    voiceRecordFragment.showToastWithDuration(
                        toastType = 2,
                        message = voiceRecordFragment.context
                            ?.getString(R.string.message_cannot_empty).toString()
                    )
                } else {
                    val subject = "Feed Back $appName"
                    // For example, text "Hi" and package "a.b" give "Hi", six newlines, then "from
                    // a.b".
                    val message = message + "\n\n\n\n\n\nfrom " + packageName
                    try {
                        DialogHelper.sendMail(voiceRecordFragment.requireContext(), subject, message)

                    } catch (ex: Exception) {
                        voiceRecordFragment.showErrorToast(
                            voiceRecordFragment.context,
                            ex.message.toString()
                        )
                    }

                    // Reached after both a successful send and a caught exception, so the dialog
                    // closes either way once a non-empty message was given.
                    dialog.dismiss()
                }


            }
        }
    }
}
