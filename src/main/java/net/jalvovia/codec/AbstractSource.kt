/*
 * The base for the sources in this package. Y forwards to connection.e, and when a read fails it
 * calls connection.d.l() and completeBody before rethrowing. completeBody does nothing once
 * connection.b is 6 and throws for any state other than 5 or 6.
 */
package net.jalvovia.codec

import com.google.android.gms.internal.ads.wp
import fe.j_2
import java.io.IOException
import pe.f_2
import pe.h_2
import pe.l_2
import pe.w_2
import pe.y_2

/**
 * 抽象数据源基类，提供超时委托与读取完成逻辑。
 */
abstract class AbstractSource(val connection: wp) : w_2 {
  /** 包装底层数据源超时的转发超时 */
  val timeout = l_2((connection.e as h_2).a())

  /** source 是否已关闭 */
  var closed: Boolean = false

  /**
   * 从底层数据源读取；读取出错时标记连接不再使用并结束 body，然后重新抛出异常。
   */
  override fun Y(sink: f_2, byteCount: Long): Long {
    try {
      return (connection.e as h_2).Y(sink, byteCount)
    } catch (e: IOException) {
      (connection.d as j_2).l()
      completeBody()
      throw e
    }
  }

  final override fun a(): y_2 {
    return timeout
  }

  /**
   * 读取结束时调用：解除超时委托，并把状态从 5 置为 6。
   */
  fun completeBody() {
    if (connection.b == 6) return
    if (connection.b != 5) throw IllegalStateException("state: ${connection.b}")

    val delegate = timeout.e
    // The delegate is replaced before a() and b() run on the old one.
    timeout.e = y_2.d
    delegate.a()
    delegate.b()

    connection.b = 6
  }
}
