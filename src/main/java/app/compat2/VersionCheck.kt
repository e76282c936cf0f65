/*
 * Queries several SDK extension versions once, when the object is first used, and answers whether
 * the device runs Android S or a preview build at or after S. The check reads only Build.VERSION,
 * so it can be called at any time in any order.
 */
package app.compat2

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object VersionCheck {
    init {
        val currentSdk = Build.VERSION.SDK_INT
        // SdkExtensions exists only from API R onward, so each query is guarded by this SDK check.
        if (currentSdk >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(30)
        }

        if (currentSdk >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (currentSdk >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(33)
        }
        val AD_SERVICES_VERSION_CODE = 1000000
        if (currentSdk >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(AD_SERVICES_VERSION_CODE)
        }

    }

    fun isDevelopmentAtLeastS(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
        val codename = Build.VERSION.CODENAME
        // A device below R is never counted, and neither is a final R release, whose codename is
        // REL.
        if ("REL" == codename) return false
        // codenames with a known rank are compared by rank, all others alphabetically
        val codenameRank = if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
        // "S" never equals BAKLAVA, so targetRank is always null. A BAKLAVA codename returns true
        // through the last branch, and any other codename is compared as text: S gives 0 and true,
        // while R gives a negative result and false.
        val targetRank = if ("S".uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
        return if (codenameRank != null && targetRank != null) {
            codenameRank >= targetRank
        } else if (codenameRank == null && targetRank == null) {
            codename.uppercase(Locale.ROOT).compareTo("S".uppercase(Locale.ROOT)) >= 0
        } else {
            codenameRank != null
        }
    }
}
