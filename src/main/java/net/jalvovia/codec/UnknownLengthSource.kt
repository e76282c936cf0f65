/*
 * A source that reads until the underlying read returns -1, then sets endOfInput and completes the
 * body. Later reads return -1 without calling through. Closing before the end completes the body
 * directly.
 */
package net.jalvovia.codec

import com.google.android.gms.internal.ads.wp
import pe.f_2

/**
 * 未知长度的数据源（一直读到底层数据源结束）。
 */
class UnknownLengthSource(connection: wp) : AbstractSource(connection) {

  var endOfInput: Boolean = false

  override fun Y(sink: f_2, byteCount: Long): Long {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    val r : Long
    when {
      endOfInput -> return -1
      else -> {
        r = super.Y(sink, byteCount)
        if (r == -1L) {
          endOfInput = true
          completeBody()
        }
      }
    }
    return r
  }

  override fun close() {
    if (closed) return

    if (!endOfInput) completeBody()

    closed = true
  }
}
