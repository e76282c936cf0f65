/*
 * Implements the ads SDK's initialization-complete callback and ignores the reported status.
 */
package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsInitCompleteListener : OnInitializationCompleteListener{
    override fun onInitializationComplete(it: InitializationStatus) {}

}
