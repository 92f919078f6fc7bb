/*
 * Records an enabled flag and an active flag, and when enabled changes while active, queues work
 * on backgroundExecutor through applyEnabledState or applyDisabledState. The first constructor
 * builds both executors from the factory, one for the given looper and one for the main looper.
 * The second stores its arguments as given, with variant 0. Both dispatch methods cast the
 * executors to F_2, so those fields need F_2 instances.
 */
package db.support

import T.q_2
import android.content.Context
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import n2.D_2
import n2.F_2
import n2.K_2
import n2.L_2
import app.core.i

class DatabaseHelper {

    /**
     * Only the delegate depends on variant: 2 selects i, and any other value selects q_2.
     */
    constructor(context: Context, looper: Looper, handlerFactory: D_2, variant: Int) {
        this.variant = variant
        when (variant) {
            2 -> {
                delegate = i(27, context.applicationContext)
                backgroundExecutor = handlerFactory.a(looper, null)
                mainExecutor = handlerFactory.a(Looper.getMainLooper(), null)
            }
            else -> {
                delegate = q_2(27, context.applicationContext)
                backgroundExecutor = handlerFactory.a(looper, null)
                mainExecutor = handlerFactory.a(Looper.getMainLooper(), null)
            }
        }
    }

    constructor(context: Context, name: String?, callback: B2.D_2, active: Boolean, enabled: Boolean) {
        variant = 0
        this.delegate = context
        this.backgroundExecutor = name
        this.mainExecutor = callback
        this.active = active
        this.enabled = enabled
    }
    private val variant: Int
    private var active = false
    private var enabled = false
    private val delegate: Any
    private val backgroundExecutor: Any?
    private val mainExecutor: Any

    /**
     * When both arguments are true, one K_2 task with code 0 is queued. Otherwise a task is posted
     * on the main handler to run after 1000 ms and an L_2 task is queued, and both share one
     * AtomicBoolean.
     */
    fun applyEnabledState(isEnabled: Boolean, isWal: Boolean) {
        val isNoop: Boolean = isEnabled && isWal
        val executor = backgroundExecutor as F_2
        if (isNoop) {
            executor.c(K_2(this, isEnabled, isWal, 0))
        } else {
            // A delayed task on the main handler runs alongside the background task.
            val tag = AtomicBoolean(true)
            val lr =
                B2.d_2(23, this, tag)
            (mainExecutor as F_2).a.postDelayed(
                lr,
                1000
            )
            executor.c(
                L_2(
                    this,
                    tag,
                    isEnabled, isWal, 0
                )
            )
        }
    }

    /**
     * Mirrors applyEnabledState, but uses code 1 for K_2 and L_2 and 25 for the delayed task.
     */
    fun applyDisabledState(isEnabled: Boolean, isWal: Boolean) {
        val isNoop: Boolean = isEnabled && isWal
        val executor = backgroundExecutor as F_2
        if (isNoop) {
            executor.c(K_2(this, isEnabled, isWal, 1))
        } else {
            // A delayed task on the main handler runs alongside the background task.
            val tag = AtomicBoolean(true)
            val lr =
                B2.d_2(25, this, tag)
            (mainExecutor as F_2).a.postDelayed(
                lr,
                1000
            )
            executor.c(
                L_2(
                    this,
                    tag,
                    isEnabled, isWal, 1
                )
            )
        }
    }

    /**
     * Repeated values are ignored. Variant 1 routes to applyEnabledState and any other variant to
     * applyDisabledState. Because the first argument is fixed at true, enabling takes the
     * single-task path and disabling takes the delayed pair.
     */
    fun setEnabled(enabled: Boolean) {
        when (variant) {
            1 -> {
                if (this.enabled != enabled) {
                    this.enabled = enabled
                    if (active) {
                        applyEnabledState(true, enabled)
                    }
                }
            }
            else -> {
                if (this.enabled != enabled) {
                    this.enabled = enabled
                    if (active) {
                        applyDisabledState(true, enabled)
                    }
                }
            }
        }
    }
}
