/*
 * Implements several interfaces whose members mostly do nothing or return fixed values, sends the
 * four log levels to android.util.Log under a "FLEETAPP:"-prefixed tag, and creates UDP sockets
 * and packets. The companion object holds standalone helpers: builders for JVM member signature
 * strings, functions that edit an attribute list, a restartable composer group, a suspend wrapper
 * around a Task, and a loop that drains a channel into a collector. releasePoolingContainer and
 * listenerHolder share one view tag. releasePoolingContainer walks a view tree and runs the
 * listeners that listenerHolder stores under that tag.
 */
package app.platform3

import android.util.Log
import android.view.View

import com.google.android.gms.tasks.Task
import com.belronex.taxis1010.R

import cw.d0_2

import i20.w0_2
import i20.y0_2

import io.sentry.android.core.b0_2

import j7.x_2

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.util.concurrent.CancellationException

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import app.logging.Logger
import app.logging.LoggingContext

import mx.n2_2
import mx.o2_2

import o20.v_2

import org.json.JSONObject

import x3.o0_2

import y20.e1_2

@Suppress("EmptyFunctionBlock")
class PlatformHelper :
    bc.o_2,
    su.a_2,
    e7.a_2,
    b0_2,
    Logger,
    ot.a_2,
    r7.o_2,
    w7.a_2 {
    /**
     * logContext is ignored by all four log methods, and a null tag produces the tag
     * "FLEETAPP:null".
     */
    override fun debug(tag: String?, message: String, throwable: Throwable?, logContext: LoggingContext?) {
        Log.d("FLEETAPP:$tag", message, throwable)
    }

    override fun e() {
    }

    override fun error(tag: String?, message: String, throwable: Throwable?, logContext: LoggingContext?) {
        Log.e("FLEETAPP:$tag", message, throwable)
    }

    override fun info(tag: String?, message: String, throwable: Throwable?, logContext: LoggingContext?) {
        Log.i("FLEETAPP:$tag", message, throwable)
    }

    override fun warn(tag: String?, message: String, throwable: Throwable?, logContext: LoggingContext?) {
        Log.w("FLEETAPP:$tag", message, throwable)
    }

    override fun a(batchId: r7.d_2, removalReason: o7.e_2, isForced: Boolean) {
    }

    /**
     * Builds a d0_2 from the object's "client_secret" and "id" values, passed in that order.
     */
    override fun b(jsonObject: JSONObject) = d0_2(
        b1.c_2.H(jsonObject, "client_secret"),
        b1.c_2.H(jsonObject, "id")
    )

    override fun d(callback: t8.b_2) {
    }

    /**
     * No address is set on this packet, so it is filled from offset 0 up to buffer.size.
     */
    override fun f(buffer: ByteArray): DatagramPacket = DatagramPacket(buffer, buffer.size)

    override fun i(): r7.c_2? = null

    /**
     * Returns GRANTED every time, whatever the state.
     */
    override fun j() = t8.a_2.GRANTED

    override fun k() {
    }

    /**
     * Returns false for every writer, modification type and reason.
     */
    override fun m(
        writer: e7.b_2,
        modificationType: r8.a_2,
        reason: e7.c_2
    ) = false

    override fun n(callback: t8.b_2) {
    }

    /**
     * The no-argument DatagramSocket binds to any free local port and throws SocketException if it
     * cannot open.
     */
    @Throws(SocketException::class)
    override fun o() = DatagramSocket()

    // Port 123 is the NTP server port.
    override fun p(buffer: ByteArray, address: InetAddress): DatagramPacket =
        DatagramPacket(buffer, buffer.size, address, 123)

    /**
     * Each call returns a new, empty, insertion-ordered set.
     */
    override fun q() = linkedSetOf<Any>()

    override fun l(datadogContext: b7.a_2, isEnabled: Boolean, callback: x_2.b) {
    }

    companion object {
        /**
         * The class has no fields, so instance and sharedInstance act the same even though they
         * are separate objects.
         */
        @JvmField
        val instance = PlatformHelper()

        @JvmField
        val unitScale = t2.d_2(1.0f, 1.0f)

        @JvmField
        val sharedInstance = PlatformHelper()

        /**
         * For example, javaUtilSignatures("List", "size()I") yields {"java/util/List.size()I"}.
         */
        @JvmStatic
        fun javaUtilSignatures(name: String, vararg signatures: String): LinkedHashSet<String> =
            memberSignatures("java/util/$name", *signatures)

        // Drops the current annotations attribute and adds one for the given annotations unless already present.
        @JvmStatic
        fun y0_2.replaceAnnotations(annotations: t00.h_2): y0_2 {
            // If the same annotations object is already attached, the receiver is returned
            // unchanged.
            if (i20.j_2.a(this) === annotations) {
                return this
            }
            var result = this
            val current = result.b().get(i20.j_2.b.a) as i20.i_2?
            if (current != null) {
                var removed = result
                if (!result.isEmpty()) {
                    val remaining = ArrayList<w0_2>()
                    for (item in result.w) {
                        if (item != current) {
                            remaining.add(item)
                        }
                    }
                    // A new list is built only when something was removed, so otherwise the
                    // original object is kept.
                    if (remaining.size != result.w.b()) {
                        removed = y0_2.a_2.a(remaining)
                    }
                }
                result = removed
            }
            // With no annotations, the result is the list with the old attribute removed and
            // nothing added.
            if (!annotations.iterator().hasNext() && annotations.isEmpty()) {
                return result
            }
            val attribute = i20.i_2(annotations)
            val registry = y0_2.x
            val key = attribute.b().b()!!
            val index = registry.b(registry.a, key, v_2(registry))
            // The new attribute is added only if the registry slot for its key is empty, so an
            // attribute already in that slot is kept.
            if (result.w.get(index) == null) {
                result = if (result.isEmpty()) {
                    y0_2(listOf(attribute))
                } else {
                    y0_2.a_2.a(result.toList() + attribute)
                }
            }
            return result
        }

        @JvmStatic
        fun m1.f_2.solidLine(color: Long, start: Long, end: Long, strokeWidth: Float) {
            m1.e_2.f(this, color, start, end, strokeWidth, 0, null, 496)
        }

        @JvmStatic
        fun t00.h_2.toAttributes(): y0_2 =
            if (isEmpty()) {
                // An empty input returns the shared y0_2.y rather than a new object.
                y0_2.y
            } else {
                y0_2.a_2.a(listOf(i20.i_2(this)))
            }

        // Restartable group: skips when the inputs are unchanged, otherwise renders the content.
        @JvmStatic
        fun labeledValue(text: String, value: Int?, composer: r0.k_2, changed: Int) {
            val group = composer.p(606920128)
            var dirty = changed
            // The bits under 0xe track text: when the caller gives no information, the value
            // becomes 4 if text changed or 2 if it did not.
            if ((changed and 0xe) == 0) {
                dirty = (if (group.I(text)) 4 else 2) or changed
            }
            // The bits under 0x70 track value in the same way, with 32 meaning changed and 16
            // meaning unchanged.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (group.I(value)) 32 else 16)
            }
            // If both inputs are unchanged, dirty is 2|16=18 and 18 and 0x5b is 18, so the group
            // can skip. If text changed, dirty is 20, which masks to 16, so the content renders.
            if ((dirty and 0x5b) == 18 && group.s()) {
                group.x()
            } else {
                ly.j_2.a(null, null, null, z0.b_2.b(group, 2100448978, n2_2(text, value)), group, 3072, 7)
            }
            // When a scope exists, its d is set to an o2_2 built from the same text, value and
            // original changed flags.
            val scope = group.X()
            if (scope != null) {
                scope.d = o2_2(text, value, changed)
            }
        }

        @JvmStatic
        suspend fun awaitTask(task: Task<*>): Any? {
            // For a task that is already complete, a stored exception is thrown before
            // cancellation is checked, and the result is read only if neither applies.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // Otherwise the coroutine suspends, and the completion listener runs on the executor
            // e30.a_2.w and completes the cancellable wrapper.
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val cancellable = v20.j_2<Any?>(1, continuation.intercepted())
                cancellable.s()
                task.addOnCompleteListener(e30.a_2.w, e30.b_2(cancellable))
                cancellable.q()
            }
        }

        // Notifies every listener registered on this view and its descendants, last registered first.
        @JvmStatic
        fun View.releasePoolingContainer() {
            val iterator = s20.i_2<View>()
            iterator.z = o0_2(this, null).createCoroutineUnintercepted(iterator, iterator)
            while (iterator.hasNext()) {
                val listeners = listenerHolder(iterator.next()).a
                // Listeners run from the last index to the first, so the most recently added one
                // runs first.
                for (i in listeners.lastIndex downTo 0) {
                    listeners[i].a()
                }
            }
        }

        @JvmStatic
        fun constructorSignatures(vararg parameters: String): Array<String> {
            // For example, constructorSignatures("I", "J") returns ["<init>(I)V", "<init>(J)V"].
            val list = ArrayList<String>(parameters.size)
            for (parameter in parameters) {
                list.add("<init>($parameter)V")
            }
            return list.toTypedArray()
        }

        // Emits every element received from the channel; when consume is set the channel is cancelled afterwards.
        @JvmStatic
        suspend fun <T> emitAllFromChannel(collector: y20.f_2<T>, channel: x20.n_2<T>, consume: Boolean) {
            // Any e1_2 collector is rejected with a NullPointerException before any element is
            // read.
            if (collector is e1_2) {
                throw NullPointerException()
            }
            var cause: Throwable? = null
            try {
                val iterator = channel.iterator()
                while (iterator.a()) {
                    collector.d(iterator.next())
                }
            } catch (e: Throwable) {
                // The failure is saved so that the channel is cancelled with it as the cause;
                // after normal completion the cause passed is null.
                cause = e
                throw e
            } finally {
                if (consume) {
                    c10.b_2.p(channel, cause)
                }
            }
        }

        @JvmStatic
        fun listenerHolder(view: View): f4.b_2 {
            // The holder is created lazily and stored in the view's tag, so every later call for
            // that view returns the same holder.
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as f4.b_2?
            if (holder == null) {
                holder = f4.b_2()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        @JvmStatic
        fun memberSignatures(internalName: String, vararg signatures: String): LinkedHashSet<String> {
            // The LinkedHashSet keeps the order of the arguments and drops duplicate signatures.
            val set = LinkedHashSet<String>()
            for (signature in signatures) {
                set.add("$internalName.$signature")
            }
            return set
        }

        @JvmStatic
        fun javaLangSignatures(name: String, vararg signatures: String): LinkedHashSet<String> =
            memberSignatures("java/lang/$name", *signatures)
    }
}
