/*
 * Hands every step to the library's RequestPermission contract, so it behaves exactly like that
 * contract while carrying a kind tag.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Kind 1: asks for one runtime permission and answers whether it was granted. */
class PermissionContract(val kind: Int) : ActivityResultContract<String, Boolean>() {
    private val request = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = request.createIntent(context, input)

    /**
     * Gives a result at once, with no dialog, when the permission is already granted. Otherwise it
     * returns null and the request is launched.
     */
    override fun getSynchronousResult(context: Context, input: String) = request.getSynchronousResult(context, input)

    /**
     * Returns false when the intent is null or the result code is not RESULT_OK.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = request.parseResult(resultCode, intent)
}
