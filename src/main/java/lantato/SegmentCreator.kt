package lantato

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to createSegment: each call builds a new segment with the given id after prev.
class SegmentCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, SemaphoreSegment?) -> SemaphoreSegment {

    /**
     * Always returns a new segment; prev may be null and is handed on unchanged.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        /**
         * Shared instance; arity 2 and the signature give createSegment's JVM descriptor.
         */
        @JvmField
        val INSTANCE = SegmentCreator(
            2, Semaphores::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
