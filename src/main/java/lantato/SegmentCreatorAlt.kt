/*
 * Wraps segment creation as a two-argument function object, with one shared instance kept in the
 * companion for callers that expect a (Long, SemaphoreSegment?) -> SemaphoreSegment factory.
 */
package lantato

import kotlin.jvm.internal.FunctionReferenceImpl

// Second function reference to createSegment, behaving the same as SegmentCreator.
class SegmentCreatorAlt(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        // Each call returns a fresh segment, and the third argument is 0 for all of them.
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        /**
         * JvmField makes INSTANCE a plain static field, with no getter.
         */
        @JvmField
        val INSTANCE = SegmentCreatorAlt(
            2, Semaphores::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
