/*
 * A predicate that is true for destinations whose info id is not a key in the controller's idMap;
 * kind does not change the result.
 */
package app.navigation

import routing.Destination

class OutsideGraphFilter(private val graph:NavGraphController, private val kind:Int) : Function1<Destination, Boolean> {
    override fun invoke(destination: Destination): Boolean = when(this.kind) {
        0 -> !this.graph.idMap.containsKey(destination.info.id)

        else -> !this.graph.idMap.containsKey(destination.info.id)
    }
}
