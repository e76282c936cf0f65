/*
 * A predicate that is true when a key is absent from the source's keys, which it rereads on every
 * call.
 */
package app.navigation

import routing.KeySource

class AbsentKeyFilter(private val keySource : KeySource, private val kind:Int) :Function1<String, Boolean> {

    override fun invoke(key: String): Boolean  = when(this.kind){
        0 ->{ this.keySource.keys().contains(key) }
        else -> { this.keySource.keys().contains(key) }
    }.not()

}
