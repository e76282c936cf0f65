package app.tasks

import a8.f_2
import a8.z_2
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import b9.a0_2
import c6.i
import c6.s_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import brinolin.android.game.percussion.GameApp
import e5.x_2
import i9.n_2
import n3.e_2
import n3.g_2
import q3.j_2
import r0.t_2
import r0.x1_2
import state.GameAppHolder
import t2.o_2
import t2.p_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import z8.h_2

// One callback object for many interfaces; taskType selects which body runs.
class TaskDispatcher(@JvmField val taskType: Int) :
    e_2, g_2, c6.a_2, y8.a_2, f_2, o_2, e.b_2, t_2, x3.f_2, n_2 {

    /**
     * Built from this source, the object always behaves as task type 11.
     */
    constructor(source: h4.o_2) : this(11)

    /**
     * Failures passed here are dropped.
     */
    override fun a(e: Exception) {

    }

    override fun apply(o: Any?): Any? {
        when (taskType) {
            0 -> {
                val payload = o as j8.n2_2
                return k8.a_2.a.b(payload).toByteArray(Charset.forName("UTF-8"))
            }
            // An IOException while encoding is swallowed, so the bytes written up to that point
            // are returned, possibly none.
            12 -> {
                val event = o as s9.e_2
                val encoder = r9.n_2.a
                val stream = ByteArrayOutputStream()
                try {
                    encoder.j(event, stream)
                } catch (ignored: IOException) {
                }
                return stream.toByteArray()
            }
            // DISTINCT gives one row per transport context that has at least one event. Contexts
            // without events are left out.
            27 -> {
                val cursor = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val list = ArrayList<Any?>()
                try {
                    while (cursor.moveToNext()) {
                        val builder = j_2.a()
                        builder.h0(cursor.getString(1))
                        builder.A = a4.a_2.b(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // Null extras stay null. Otherwise the stored text is Base64-decoded with
                        // default flags.
                        builder.z = if (extras == null) null else Base64.decode(extras, 0)
                        list.add(builder.k())
                    }
                } finally {
                    // Closed in finally, so the cursor is released even if building a row throws.
                    cursor.close()
                }
                return list
            }
            else -> {
                val source = o as h_2
                val result = a0_2(0)
                result.b = z_2(4)
                result.a = source
                return result
            }
        }
    }

    override fun b(container: z_2): Any? {
        return when (taskType) {
            13 -> TransportRegistrar.c(container)
            14 -> TransportRegistrar.b(container)
            15 -> TransportRegistrar.a(container)
            21 -> AbtRegistrar.a(container)
            // Double-checked creation of the shared t9.c_2 instance. The second read inside the
            // lock stops two threads from each creating one.
            22 -> {
                val set = container.u(t9.a_2::class.java)
                var instance: t9.c_2? = t9.c_2.y
                if (instance == null) {
                    synchronized(t9.c_2::class.java) {
                        instance = t9.c_2.y
                        if (instance == null) {
                            instance = t9.c_2(0)
                            t9.c_2.y = instance
                        }
                    }
                }
                t9.b_2(set, instance)
            }
            else -> FirestoreRegistrar.a(container)
        }
    }

    override fun c(listener: t2.n_2, transition: p_2, flag: Boolean) {
        when (taskType) {
            16 -> listener.e(transition)
            17 -> listener.c(transition)
            18 -> listener.d(transition)
            19 -> listener.a()
            else -> listener.f()
        }
    }

    override fun d(o: Any?) {
        when(taskType) {
            24 -> {
                val app: GameApp? = GameAppHolder.gameApp
            }
        }

    }

    @Throws(IOException::class)
    override fun g(task: i): Any? {
        val code: Int
        when (taskType) {
            // Types 8 and 9 return fixed codes without looking at the task.
            8 -> code = 403
            9 -> code = -1
            else -> {
                val taskImpl = task as s_2
                val value = synchronized(taskImpl.a) {
                    x_2.j("Task is not yet complete", taskImpl.c)
                    // Cancellation is checked before failure, so a cancelled task never reports
                    // its stored exception.
                    if (taskImpl.d) {
                        throw CancellationException("Task is already canceled.")
                    }
                    if (IOException::class.java.isInstance(taskImpl.f)) {
                        // An IOException is rethrown unchanged. Any other failure is wrapped
                        // below.
                        throw IOException::class.java.cast(taskImpl.f)
                    }
                    val failure = taskImpl.f
                    if (failure != null) {
                        throw c6.g_2(failure)
                    }
                    taskImpl.e
                }
                val bundle = value as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // "registration_id" is preferred, then "unregistered". Only if both are absent is
                // "error" consulted.
                var string = bundle.getString("registration_id")
                if (string == null) {
                    string = bundle.getString("unregistered")
                    if (string == null) {
                        val error = bundle.getString("error")
                        // "RST" becomes INSTANCE_ID_RESET. Any other error text becomes the
                        // exception message as it is.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
        }
        return code
    }

    override fun o(view: View, windowInsets: x1_2): x1_2 {
        val insets = windowInsets.a.f(WindowInsets.Type.systemBars())
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Only the right system-bar inset is applied. Other margins keep their values, and the
        // insets are passed on unconsumed.
        params.rightMargin = insets.c
        view.layoutParams = params
        return windowInsets
    }
}
