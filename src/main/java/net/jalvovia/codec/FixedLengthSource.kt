/*
 * A source that stops after exactly bytesRemaining bytes. Each read is capped at the remaining
 * count, and the body is completed as soon as the count reaches 0, which happens at construction
 * when the length is 0. A -1 from the underlying read before that point becomes a
 * ProtocolException.
 */
package net.jalvovia.codec

import com.google.android.gms.internal.ads.wp
import fe.j_2
import java.io.IOException
import java.net.ProtocolException
import pe.f_2

/**
 * 固定长度的数据源（读完指定字节数即结束）。
 */
class FixedLengthSource(
  val connection2: wp,
  var bytesRemaining: Long
): AbstractSource(connection2) {
  init {
    if (bytesRemaining == 0L) {
      completeBody()
    }
  }

  override fun Y(sink: f_2, byteCount: Long): Long {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (bytesRemaining == 0L) return -1

    // Example: with 10 bytes remaining and byteCount 8192, at most 10 bytes are requested.
    val read = super.Y(sink, minOf(bytesRemaining, byteCount))
    if (read == -1L) {
      (connection2.d as j_2).l()
      val e = ProtocolException("unexpected end of stream")
      completeBody()
      throw e
    }

    bytesRemaining -= read
    if (bytesRemaining == 0L) {
      completeBody()
    }
    return read
  }

  override fun close() {
    if (closed) return

    if (bytesRemaining != 0L) {
      // 尝试在 100 毫秒内丢弃剩余数据
      val discarded = try {
        ce.b_2.s(this, 100)
      } catch (e: IOException) {
        false
      }
      // If ce.b_2.s returns false or throws, connection2.d.l() and completeBody run here.
      if (!discarded) {
        (connection2.d as j_2).l()
        completeBody()
      }
    }

    closed = true
  }
}
