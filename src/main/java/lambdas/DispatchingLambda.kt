package lambdas

import app.brarevel.multiview.LambdaAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.PlaybackCompatibilityRecordEntity
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderStatus
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode
import app.brarevel.domain.model.StalkerAuthMode
import app.brarevel.domain.model.StalkerBootstrapRecipe
import app.brarevel.domain.model.StalkerCookieMode
import app.brarevel.domain.model.StalkerEndpointPreference
import app.brarevel.domain.model.StalkerMagPreset
import app.brarevel.domain.model.StalkerPlaybackBackendHint
import app.brarevel.domain.model.StalkerPortalFingerprint
import app.brarevel.domain.model.StalkerPortalProfile
import app.channel.ui.IndexedListAccessor
import cards.ItemCardContent
import contenttypes.IndexedContentType
import converters.EntityConverters
import grid.KeySelector
import groups.GroupItemContent
import groups.IndexedSelector
import app.brarevel.async.DispatchFunction
import kotlin.jvm.internal.Ref
import app.brarevel.playback.ContentScale
import app.brarevel.playback.ListState
import playerview.PlayerViewStyler
import app.brarevel.sync4.LambdaDispatcher

// One function object shared by several lambdas; [mode] selects which body runs.
class DispatchingLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val mode: Int,
) : (Any?) -> Any? {
  /**
   * The size list, counter, item list and measure scope become captures 1 to 4, and mode is always
   * 0. The position argument is not stored.
   */
  constructor(sizes: ArrayList<Int>?, counter: Ref.IntRef, items: List<*>, position: Int, measureScope: F.m_2) : this(sizes, counter, items, measureScope, 0)

  /**
   * This reorders the arguments: first becomes capture 1, onItemClick capture 2, items capture 3
   * and second capture 4.
   */
  constructor(items: List<*>, first: Any?, onItemClick: Function1<*, *>?, second: Any?, mode: Int) : this(first, onItemClick, items, second, mode)

  override fun invoke(p0: Any?): Any? {
    return when (mode) {
      11 -> {
        val lazyRow = p0 as E.i
        val keySelector = LambdaDispatcher(15)
        val items = captured3 as List<*>
        val size = items.size
        val key = LambdaAdapter(12, keySelector, items)
        val contentType = IndexedContentType(2, items)
        val onItemClick = captured2 as Function1<*, *>?
        val second = captured4 as String?
        val first = captured1 as String?
        val itemContent = ItemCardContent(items, first, onItemClick, second, 3)
        // Items are keyed and typed by index through the adapters above. The integer passed here
        // is a fixed key for the composable item body.
        lazyRow.q(size, key, contentType, l0.g_2(itemContent, true, 802480018))
        Unit
      }
      2 -> {
        val fieldState = captured1 as K.V_2
        // A session is opened only when the field state reports true. The shared session reference
        // is set afterwards, because the edit command captures it before it exists.
        if (fieldState.b()) {
          val session = Ref.ObjectRef<Any?>()
          val processor = fieldState.d
          val onValueChange = fieldState.v
          val onEditCommand = E3.m_2(processor, onValueChange, session, 3)
          val inputService = captured2 as h1.x_2
          val platformService = inputService.a
          platformService.h(captured3 as h1.w_2, captured4 as h1.j_2, onEditCommand, fieldState.w)
          val inputSession = h1.C_2(inputService, platformService)
          // The new session is published both to the input service and to the field state, so both
          // refer to the same session.
          inputService.b.set(inputSession)
          session.element = inputSession
          fieldState.e = inputSession
        }
        K.A_2()
      }
      8 -> {
        val frameTime = p0 as Long
        val playTimeOverride = (captured1 as d0.X).getValue() as d0.d1_2?
        val playTime = if (playTimeOverride != null) (playTimeOverride.getValue() as Number).toLong() else frameTime
        val transition = captured2 as u.G_2
        val startTime = transition.c
        val animations = transition.a
        val durationScale = captured3 as Ref.FloatRef
        val coroutineScope = captured4 as m8.x_2
        // Restart every animation when the transition starts or the duration scale changed.
        if (startTime == Long.MIN_VALUE || durationScale.element != u.d_2.l(coroutineScope.y())) {
          // The start time is reset before any elapsed time is computed, so the first frame after
          // a restart gives a scaled play time of 0.
          transition.c = frameTime
          val content = animations.m
          val count = animations.o
          for (index in 0 until count) {
            (content[index] as u.D_2).s = true
          }
          // The new scale is stored only after the restart, so the check above fires once per
          // change.
          durationScale.element = u.d_2.l(coroutineScope.y())
        }
        val scale = durationScale.element
        // A scale of zero would divide by zero below, so that case is handled separately.
        if (scale == 0.0f) {
          // Animations are disabled: jump straight to the target values.
          val content = animations.m
          val count = animations.o
          for (index in 0 until count) {
            val animation = content[index] as u.D_2
            animation.p.setValue(animation.q.c)
            animation.s = true
          }
        } else {
          // Elapsed time is divided by the scale. For example, 300 ms of play time at scale 2.0
          // becomes 150, so the animations run half as fast.
          val scaledPlayTime = ((playTime - transition.c) / scale).toLong()
          val content = animations.m
          val count = animations.o
          var allFinished = true
          for (index in 0 until count) {
            val animation = content[index] as u.D_2
            // Animations that already finished are skipped and keep their last value.
            if (!animation.r) {
              animation.u.b.setValue(false)
              if (animation.s) {
                animation.s = false
                animation.t = scaledPlayTime
              }
              // Elapsed time is measured from each animation's own rebased start, not from the
              // start of the transition.
              val elapsed = scaledPlayTime - animation.t
              animation.p.setValue(animation.q.b(elapsed))
              animation.r = animation.q.g(elapsed)
            }
            if (!animation.r) {
              allFinished = false
            }
          }
          // The running flag stays true while any animation is still unfinished.
          transition.d.setValue(!allFinished)
        }
        Unit
      }
      7 -> {
        val animationScope = p0 as u.k_2
        val animatable = captured1 as u.c_2
        u.d_2.q(animationScope, animatable.c)
        val currentValue = animationScope.e
        // The value is clamped before it is written, so both states only ever hold the clamped
        // value.
        val clamped = u.c_2.a(animatable, currentValue.getValue())
        val unchanged = clamped == currentValue.getValue()
        val block = captured3 as Function1<Any?, Any?>?
        if (!unchanged) {
          animatable.c.n.setValue(clamped)
          (captured2 as u.m_2).n.setValue(clamped)
          block?.invoke(animatable)
          animationScope.a()
          (captured4 as Ref.BooleanRef).element = true
        } else {
          block?.invoke(animatable)
        }
        Unit
      }
      6 -> {
        val gridScope = p0 as F.g_2
        val keySelector = KeySelector(3)
        val items = captured3 as List<*>
        val size = items.size
        val key = DispatchFunction(16, keySelector, items)
        val contentType = IndexedListAccessor(6, items)
        val onItemClick = captured2 as Function1<*, *>?
        val second = captured4 as Function1<*, *>?
        val first = captured1 as Function1<*, *>?
        val itemContent = ItemCardContent(items, first, onItemClick, second)
        // This is the grid form of the row in mode 11, with a different fixed key for the item
        // body.
        gridScope.q(size, key, contentType, l0.g_2(itemContent, true, -1117249557))
        Unit
      }
      3 -> {
        val lazyRow = p0 as E.i
        val items = captured3 as List<*>
        val size = items.size
        val keyOf = captured1 as Function1<*, *>?
        val key = if (keyOf != null) IndexedSelector(0, keyOf, items) else null
        val contentTypeOf = captured2 as Function1<*, *>?
        val contentType = IndexedSelector(1, contentTypeOf, items)
        val content = captured4 as l0.g_2?
        val itemContent = GroupItemContent(items, content, 0)
        lazyRow.q(size, key, contentType, l0.g_2(itemContent, true, 802480018))
        Unit
      }
      12 -> {
        val animationScope = p0 as u.k_2
        val value = (animationScope.e.getValue() as Number).toFloat()
        val lastValue = captured1 as Ref.FloatRef
        val delta = value - lastValue.element
        val consumed = (captured2 as E.x_2).a(delta)
        // The last value is read again after the scroll, so the next delta is measured from this
        // frame's value.
        lastValue.element = (animationScope.e.getValue() as Number).toFloat()
        val velocity = (animationScope.a.b.invoke(animationScope.f) as Number).toFloat()
        (captured3 as Ref.FloatRef).element = velocity
        // Stop once the scroll no longer consumes the delta.
        if (Math.abs(delta - consumed) > 0.5f) {
          animationScope.a()
        }
        Unit
      }
      1 -> {
        val entry = p0 as D3.j_2
        (captured1 as Ref.BooleanRef).element = true
        (captured2 as G3.h_2).a(captured3 as D3.v_2, captured4 as Bundle?, entry, emptyList())
        Unit
      }
      0 -> {
        val layoutResult = p0 as G.g0_2
        val content = layoutResult.e
        // A null item set counts as zero items, which leaves the sum at 0.
        val count = content?.a() ?: 0
        var sum = 0
        for (index in 0 until count) {
          val orientation = (captured4 as F.m_2).q
          // This stays 0 when the layout result has no item data, so that item adds nothing to the
          // sum.
          var packedSize = 0L
          val extent: Long
          // The packed size keeps the vertical extent in the low 32 bits and the horizontal one in the high 32 bits.
          if (orientation == y.t0_2.Vertical) {
            val current = layoutResult.e
            if (current != null) {
              packedSize = current.c(index)
            }
            // The vertical extent is the low 32 bits of the packed size, so masking with
            // 0xffffffff keeps it. For example, a packed value of (120 shl 32) or 48 gives 48
            // here.
            extent = 0xffffffffL and packedSize
          } else {
            val current = layoutResult.e
            if (current != null) {
              packedSize = current.c(index)
            }
            // The horizontal extent is the high 32 bits, so shifting right by 32 drops the
            // vertical half. The same packed value (120 shl 32) or 48 gives 120 here.
            extent = packedSize shr 32
          }
          sum += extent.toInt()
        }
        // The total is recorded only when a size list was captured; a null list skips it.
        val sizes = captured1 as ArrayList<Int>?
        if (sizes != null) {
          sizes.add(sum)
        }
        val counter = captured2 as Ref.IntRef
        // The counter stops growing once it equals the item count, so repeated callbacks never
        // push it past the list size.
        if (counter.element != (captured3 as List<*>).size) {
          counter.element++
        }
        Unit
      }
      else -> {
        val animationScope = p0 as u.k_2
        val value = (animationScope.e.getValue() as Number).toFloat()
        val accumulated = captured1 as Ref.FloatRef
        val delta = value - accumulated.element
        // A delta that the helper treats as negligible is skipped without any scroll, and the
        // accumulated value is left unchanged.
        if (!y.h0_2.a(delta)) {
          val scrollScope = captured3 as y.W0_2
          // Cancel when the scroll could not consume the whole delta.
          if (!y.h0_2.a(delta - (captured2 as J3.b_2).c(scrollScope, delta))) {
            // The early return means the stop predicate below is not checked for this frame.
            animationScope.a()
            return Unit
          }
          // Only a fully consumed delta is added, so the accumulated value tracks what was
          // actually scrolled.
          accumulated.element += delta
        }
        // The captured predicate sees the accumulated total and ends the animation when it returns
        // true.
        if ((captured4 as B5.p_2).invoke(accumulated.element) as Boolean) {
          animationScope.a()
        }
        Unit
      }
    }
  }
}
