/*
 * Runs one of many unrelated one-argument behaviours, chosen by the integer variant, against the
 * object held in captured. The behaviours include URL-encoding a key/value pair, matching cookies,
 * finishing the TV input setup activity, shutting down a recomposer, detaching a player view, and
 * reading playback history or active recording runs from SQLite into entities. One behaviour
 * builds a cached border drawing for a node's outline. Others consume scroll deltas with a
 * fractional carry and push text into an input controller. The class holds no state of its own
 * beyond its two fields; each behaviour reads or mutates the captured object or the argument. The
 * captured value and the argument must have the types the chosen variant casts to, or invoke fails
 * with a ClassCastException.
 */
package app.brarevel.data.remote.jellyfin

import A5.M_2
import C.g0_2
import K.X
import R0.D0_2
import V.U_2
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.view.View
import androidx.lifecycle.V_2
import androidx.media3.ui.PlayerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.VodMovieVariant
import app.brarevel.iptv.tvinput.TvInputSetupActivity
import d0.c0_2
import d0.d0_2
import d0.t0_2
import d0.z0_2
import effects.ScopedResource
import app.channel.ui.m0_2
import importer.UriImportJob
import importer.UriImportViewModel
import input.TextInputController
import m8.e0_2
import okhttp3.Cookie
import p8.i0_2
import player.DefaultPlayerHost
import player.PlayerHost
import screen.ScreenController
import screen.ScreenState
import app.playback.U2_2
import browse.PlaybackHistoryDao_Impl
import browse.RecordingDao_Impl
import browse.j0_2
import w.P0_2
import y.A0_2
import y.Z0_2
import y0.O_2
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlin.math.min

/**
 * Single-argument function object; [variant] selects which behavior [invoke] runs and
 * [captured] holds the value that behavior works on.
 */
class MultiCaseLambda(@JvmField val variant: Int, @JvmField val captured: Any?) : (Any?) -> Any? {

    // Builds the cached draw result for a border around the node's shape outline.
    private fun buildBorderDrawResult(arg: Any?): Any? {
        // Variant 23 reaches here. The argument must be a v0.c_2 and captured a w.z; every branch
        // below returns the value of cacheScope.a for the drawing object it builds.
        val cacheScope = arg as v0.c_2
        val node = captured as w.z
        val width = node.D
        // The border is built only when the scaled width is non-negative and the minDimension
        // value read from the scope's packed size is positive. Otherwise control falls to the
        // final return, which wraps j0_2(15).
        if (cacheScope.c() * width >= 0.0f && x0.e_2.c(cacheScope.m.d()) > 0.0f) {
            val strokeWidth: Float
            // When o1.f_2.c accepts node.D against 0, the stroke is a fixed 1.0f. Otherwise the
            // scaled width is rounded up, e.g. cacheScope.c() = 2.5 and D = 1.5 give ceil(3.75) =
            // 4.
            if (o1.f_2.c(node.D, 0.0f)) {
                strokeWidth = 1.0f
            } else {
                val nodeWidth = node.D
                strokeWidth = ceil(cacheScope.c() * nodeWidth)
            }
            val minDimension = x0.e_2.c(cacheScope.m.d())
            // The stroke is capped at half of minDimension, rounded up. With minDimension 5 and
            // strokeWidth 4, the cap is ceil(2.5) = 3, so stroke = 3 and halfStroke = 1.5.
            val stroke = min(strokeWidth, ceil(minDimension / 2f))
            val halfStroke = stroke / 2f
            // Offset and size are packed as two floats into one long.
            val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
            // Width comes from the high 32 bits and height from the low 32 bits of the packed
            // size, each shrunk by one stroke. A 100x40 size with stroke 3 gives 97x37, and
            // topLeft holds (1.5, 1.5).
            val insetWidth = Float.fromBits((cacheScope.m.d() shr 32).toInt()) - stroke
            val insetHeight = Float.fromBits((cacheScope.m.d() and 0xffffffffL).toInt()) - stroke
            val insetWidthBits = insetWidth.toRawBits().toLong()
            // Packs the inset width into the high half and the inset height into the low half, the
            // same layout the size was read from above.
            val borderSize = (insetHeight.toRawBits().toLong() and 0xffffffffL) or (insetWidthBits shl 32)
            val doubleStroke = stroke * 2f
            // When the stroke covers the whole area the shape is filled instead of stroked.
            val fillArea: Boolean
            // With minDimension 5 and stroke 3, doubleStroke 6 exceeds 5, so the area is filled.
            // With stroke 2, doubleStroke 4 does not exceed 5, so it is stroked.
            if (doubleStroke > x0.e_2.c(cacheScope.m.d())) {
                fillArea = true
            } else {
                fillArea = false
            }
            // The outline is computed from node.F with the current size and layout direction. Only
            // y0.D_2, y0.F_2 and y0.E_2 are handled below; any other outline type throws
            // M6.b_2(0).
            val outline: y0.x_2 = node.F.a(cacheScope.m.d(), cacheScope.m.layoutDirection, cacheScope)
            if (outline is y0.D_2) {
                val brush: O_2? = node.E
                if (fillArea) {
                    // In the fill case the outline and brush are handed over directly, with no
                    // bitmap cache involved.
                    return cacheScope.a(v5.d_2(5, outline, brush))
                }
                val config: Int
                val colorFilter: y0.j_2?
                if (brush != null) {
                    val tint = y0.q_2.b(1.0f, brush.a)
                    colorFilter = y0.j_2(tint, 5)
                    config = 1
                } else {
                    config = 0
                    colorFilter = null
                }
                val path: y0.g_2 = outline.f
                val pathBounds: x0.c_2 = path.c()
                // node.C is created once and kept on the node, so later calls reuse the same path,
                // bitmap, canvas and draw scope instead of allocating new ones.
                if (node.C == null) {
                    node.C = w.x_2()
                }
                val borderCache: w.x_2 = node.C!!
                var borderPath: y0.g_2? = borderCache.d
                if (borderPath == null) {
                    borderPath = y0.i.a()
                    borderCache.d = borderPath
                }
                borderPath.e()
                val left = pathBounds.a
                val leftIsNaN = left.isNaN()
                val bottom = pathBounds.d
                val right = pathBounds.c
                val top = pathBounds.b
                // Any NaN edge of the path bounds is passed to y0.i.b with this message before the
                // bounds are written into the RectF.
                if (leftIsNaN || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                    y0.i.b("Invalid rectangle, make sure no value is NaN")
                }
                // The RectF is allocated once per cached path and then overwritten with the
                // current bounds. It is added as a counter-clockwise rectangle to the android Path
                // in borderPath.a, then combined with the outline path through borderPath.d with
                // mode 0.
                if (borderPath.b == null) {
                    borderPath.b = RectF()
                }
                val bounds: RectF = borderPath.b!!
                bounds.set(left, top, right, bottom)
                val rect: RectF = borderPath.b!!
                val direction = Path.Direction.CCW
                borderPath.a.addRect(rect, direction)
                borderPath.d(borderPath, path, 0)
                val cacheRef = kotlin.jvm.internal.w_2(0)
                val boundsRight = pathBounds.c
                val boundsLeft = pathBounds.a
                // The cache size is the path bounds rounded up to whole pixels and packed as two
                // ints, width high and height low. Bounds from 0.5 to 100.2 give ceil(99.7) = 100.
                val cacheWidth = ceil(boundsRight - boundsLeft).toInt()
                val boundsBottom = pathBounds.d
                val boundsTop = pathBounds.b
                val cacheSize = (cacheWidth.toLong() shl 32) or (ceil(boundsBottom - boundsTop).toInt().toLong() and 0xffffffffL)
                val cache: w.x_2 = node.C!!
                var imageBitmap: y0.e_2? = cache.a
                var canvas: y0.b_2? = cache.b
                val currentConfig: y0.z?
                if (imageBitmap != null) {
                    val bitmapConfig = imageBitmap.a()
                    currentConfig = y0.z(bitmapConfig)
                } else {
                    currentConfig = null
                }
                // A cached bitmap whose config value is 0 counts as matching any requested config.
                // Any other cached config must equal the requested one, and no cached bitmap means
                // no match. For example, a cached config of 1 with a request for 0 gives false, so
                // a new bitmap is made.
                val configMatches: Boolean
                if (currentConfig == null || currentConfig.a != 0) {
                    val existingConfig: y0.z?
                    if (imageBitmap != null) {
                        val bitmapConfig = imageBitmap.a()
                        existingConfig = y0.z(bitmapConfig)
                    } else {
                        existingConfig = null
                    }
                    if (existingConfig == null || config != existingConfig.a) {
                        configMatches = false
                    } else {
                        configMatches = true
                    }
                } else {
                    configMatches = true
                }
                // The cached bitmap is reused while it is large enough and has a matching config.
                var reuseBitmap = false
                // Reuse needs a cached bitmap and canvas, a matching config, and a scope size
                // (cacheScope.m.d(), not cacheSize) no larger than the bitmap's width and height.
                if (imageBitmap != null && canvas != null) {
                    val cacheWidthNeeded = Float.fromBits((cacheScope.m.d() shr 32).toInt())
                    val bitmap: Bitmap = imageBitmap.a
                    if (!(cacheWidthNeeded > bitmap.width)
                        && !(Float.fromBits((cacheScope.m.d() and 0xffffffffL).toInt()) > bitmap.height) && configMatches
                    ) {
                        reuseBitmap = true
                    }
                }
                // A new bitmap is sized from cacheSize with the chosen config, and both it and its
                // canvas are stored back into the cache for later calls.
                if (!reuseBitmap) {
                    imageBitmap = y0.x_2.f((cacheSize shr 32).toInt(), (cacheSize and 0xffffffffL).toInt(), config)
                    cache.a = imageBitmap
                    canvas = y0.x_2.a(imageBitmap)
                    cache.b = canvas
                }
                // The draw scope is also cached on node.C, which is why its parameters are saved
                // first and restored after drawing.
                var drawScope: A0.b_2? = cache.c
                if (drawScope == null) {
                    drawScope = A0.b_2()
                    cache.c = drawScope
                }
                val drawSize = C6.e_2.E0(cacheSize)
                val layoutDirection: o1.m_2 = cacheScope.m.layoutDirection
                val drawParams: A0.a_2 = drawScope.m
                // The four draw parameters are saved here and overwritten with this scope, layout
                // direction, canvas and size. They are restored in the same order after the canvas
                // work, so the shared cached draw scope leaves nothing behind from this call.
                val previousDensity: o1.c_2 = drawParams.a
                val previousLayoutDirection: o1.m_2 = drawParams.b
                val previousCanvas: y0.o_2 = drawParams.c
                val previousSize = drawParams.d
                drawParams.a = cacheScope
                drawParams.b = layoutDirection
                drawParams.c = canvas
                drawParams.d = drawSize
                canvas!!.m()
                A0.e_2.J(drawScope, y0.q_2.b, 0L, drawSize, 58)
                // Shifting by the negated bounds origin makes the path's left/top land at the
                // bitmap's (0, 0). The finally block undoes the shift even if drawing throws.
                val translateLeft = -boundsLeft
                val translateTop = -boundsTop
                val drawContext: android.support.v4.media.session.n_2 = drawScope.n
                (drawContext.n as A0.c_2).J(translateLeft, translateTop)
                try {
                    val outlinePath: y0.g_2 = outline.f
                    // The outline is drawn with a stroke width of doubleStroke, twice the computed
                    // stroke, before the combined border path is drawn.
                    val strokeStyle = A0.i(doubleStroke, 0.0f, 0, 0, 30)
                    val scope: A0.e_2 = drawScope
                    A0.e_2.l(scope, outlinePath, brush, 0.0f, strokeStyle, 52)
                    val scopeWidth = Float.fromBits((scope.d() shr 32).toInt())
                    val one = 1f
                    // The scale factors are (size + 1) / size on each axis, e.g. a width of 100
                    // gives 1.01. They are applied about the scope centre with G.
                    val scaleX = (scopeWidth + one) / Float.fromBits((scope.d() shr 32).toInt())
                    val scaleY = (Float.fromBits((scope.d() and 0xffffffffL).toInt()) + one) /
                        Float.fromBits((scope.d() and 0xffffffffL).toInt())
                    val center = scope.Y()
                    val savedSize = drawContext.z()
                    drawContext.q().m()
                    // The finally block calls l() on drawContext.q() and resets the saved size
                    // through U even if drawing borderPath throws, pairing with the m() call made
                    // just before this try.
                    try {
                        (drawContext.n as A0.c_2).G(scaleX, scaleY, center)
                        A0.e_2.l(scope, borderPath, brush, 0.0f, null, 28)
                    } finally {
                        drawContext.q().l()
                        drawContext.U(savedSize)
                    }
                } finally {
                    (drawContext.n as A0.c_2).J(-translateLeft, -translateTop)
                }
                canvas.l()
                drawParams.a = previousDensity
                drawParams.b = previousLayoutDirection
                drawParams.c = previousCanvas
                drawParams.d = previousSize
                // prepareToDraw is called on the android Bitmap. The bitmap is then stored in
                // cacheRef.m so the result object gets it together with the bounds, cache size and
                // colour filter.
                imageBitmap!!.a.prepareToDraw()
                cacheRef.m = imageBitmap
                return cacheScope.a(c1.n_2(pathBounds, cacheRef, cacheSize, colorFilter))
            }
            if (outline is y0.F_2) {
                val brush: O_2? = node.E
                val roundRect: x0.d_2 = outline.f
                // When U2_2.R accepts the round rect, no path is built. The result takes the fill
                // flag, brush, corner value roundRect.e, half stroke, packed offset and size, and
                // a stroke style.
                if (U2_2.R(roundRect)) {
                    val strokeStyle = A0.i(stroke, 0.0f, 0, 0, 30)
                    return cacheScope.a(w.y_2(fillArea, brush, roundRect.e, halfStroke, stroke, topLeft, borderSize, strokeStyle))
                }
                if (node.C == null) {
                    node.C = w.x_2()
                }
                val borderCache: w.x_2 = node.C!!
                var borderPath: y0.g_2? = borderCache.d
                if (borderPath == null) {
                    borderPath = y0.i.a()
                    borderCache.d = borderPath
                }
                borderPath.e()
                // The outer path comes from the round rect. Unless the area is filled, an inner
                // round rect inset by one stroke on the left/top (right and bottom end at
                // roundRect.b()/a() minus stroke) is combined with it through d with mode 0.
                y0.g_2.b(borderPath, roundRect)
                if (!fillArea) {
                    val innerPath: y0.g_2 = y0.i.a()
                    val innerRight = roundRect.b() - stroke
                    val innerBottom = roundRect.a() - stroke
                    // Each corner radius goes through w.v_2.v with the stroke. The radii are
                    // passed to x0.d_2 in the e, f, g, h order they are read from roundRect.
                    val topLeftRadius = w.v_2.v(stroke, roundRect.e)
                    val topRightRadius = w.v_2.v(stroke, roundRect.f)
                    val bottomLeftRadius = w.v_2.v(stroke, roundRect.h)
                    val bottomRightRadius = w.v_2.v(stroke, roundRect.g)
                    y0.g_2.b(
                        innerPath,
                        x0.d_2(stroke, stroke, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                    )
                    borderPath.d(borderPath, innerPath, 0)
                }
                return cacheScope.a(v5.d_2(4, borderPath, brush))
            }
            if (outline !is y0.E_2) {
                throw M6.b_2(0)
            }
            val brush: O_2? = node.E
            // Fill draws from offset 0 over the full scope size with the A0.h_2.a style. Otherwise
            // the inset offset and size are used, e.g. (1.5, 1.5) and 97x37 for a 100x40 area with
            // stroke 3, with a stroke style of width stroke.
            val rectTopLeft = if (fillArea) 0L else topLeft
            val rectSize = if (fillArea) cacheScope.m.d() else borderSize
            val style: A0.f_2 = if (fillArea) A0.h_2.a else A0.i(stroke, 0.0f, 0, 0, 30)
            return cacheScope.a(v4.e_2(brush, rectTopLeft, rectSize, style))
        }
        // This is reached when the guard at the top fails, e.g. when the size yields a
        // minDimension of 0.
        return cacheScope.a(j0_2(15))
    }

    /**
     * The argument is cast to the type the variant expects. Side-effect variants return Unit, and
     * any variant not listed, including negative ones, falls to the else branch.
     */
    override fun invoke(o2: Any?): Any? {
        return when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val entry = o2 as Map.Entry<String, String>
                val (key, value) = entry
                val charset = Charsets.UTF_8
                val encodedKey = URLEncoder.encode(key, charset.name())
                val encodedValue = URLEncoder.encode(value, charset.name())
                "$encodedKey=$encodedValue"
            }
            1 -> {
                // Variant 1 matches when name, domain and path are all equal, so cookies that
                // differ only in value or other attributes still match.
                val current = o2 as Cookie
                val cookie = captured as Cookie
                val name = cookie.name
                current.name == name && current.domain == cookie.domain && current.path == cookie.path
            }
            2 -> {
                // Variant 2 keeps capture group 1 of the match and appends "utc=" and the captured
                // Long, e.g. group "?id=5&" with 1700 gives "?id=5&utc=1700". The regex must have
                // a first group, or groupValues[1] throws.
                val match = o2 as MatchResult
                match.groupValues[1] + "utc=" + (captured as Long)
            }
            3 -> {
                // Variant 3 returns the resolved input id to the caller under the platform's TV
                // input id extra key, then finishes the activity, so the result is set before the
                // activity closes.
                val resolvedInputId = o2 as String
                val intent = Intent().putExtra("android.media.tv.extra.INPUT_ID", resolvedInputId)
                val activity: Activity = captured as TvInputSetupActivity
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                Unit
            }
            4 -> {
                (captured as d0.x_2).z(o2)
                Unit
            }
            5 -> {
                // The cause may be null. It becomes the cause of a new CancellationException that
                // is either given to the runner job or stored on the recomposer.
                val recomposer = captured as z0_2
                val cause = o2 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                // The whole state change runs under the lock in recomposer.c. With a runner job in
                // d, the state becomes ShuttingDown, the job gets h(cancellation), r_3 is cleared
                // and a g0_2 callback is passed to Y. With no job, the exception is stored in e
                // and the state becomes ShutDown.
                synchronized(recomposer.c) {
                    val runnerJob: e0_2? = recomposer.d
                    if (runnerJob != null) {
                        val stateFlow: i0_2 = recomposer.u
                        val state = t0_2.ShuttingDown
                        stateFlow.j(null, state)
                        runnerJob.h(cancellation)
                        recomposer.r_3 = null
                        runnerJob.Y(g0_2(22, recomposer, cause))
                    } else {
                        recomposer.e = cancellation
                        val stateFlow: i0_2 = recomposer.u
                        val state = t0_2.ShutDown
                        stateFlow.j(null, state)
                    }
                }
                Unit
            }
            6 -> {
                // Variant 6 calls f(4) on a p0.u_2 argument before handing it to captured.a; other
                // arguments are passed on unchanged.
                if (o2 is p0.u_2) {
                    o2.f(4)
                }
                (captured as r.J_2).a(o2)
                Unit
            }
            7 -> {
                // Variant 7 ignores any view that is not a PlayerView. A PlayerView loses its
                // player if it is the one held in viewRef.o or still has a player attached.
                val renderView = o2 as View
                val host = (captured as PlayerHost) as DefaultPlayerHost
                val viewRef: C3.n_2 = host.playerViewRef
                val playerView: PlayerView?
                if (renderView is PlayerView) {
                    playerView = renderView
                } else {
                    playerView = null
                }
                if (playerView != null && ((viewRef.o as PlayerView?) === playerView || playerView.player != null)) {
                    playerView.player = null
                    // viewRef is cleared only when it points to this same view, so a reference to
                    // a different PlayerView is kept.
                    if ((viewRef.o as PlayerView?) === playerView) {
                        viewRef.o = null
                    }
                }
                Unit
            }
            8 -> {
                // Variant 8 takes the low 32 bits of the packed value as an int and converts it
                // numerically, unlike the bit reinterpretation in the border code. A value of (10
                // shl 32) or 25 gives 25f.
                val height = ((o2 as o1.l).a and 0xffffffffL).toInt().toFloat()
                (captured as c0_2).i(height)
                Unit
            }
            9 -> {
                val request = o2 as g1.B_2
                val fontFamily: g1.t_2 = request.b
                // Variant 9 copies the request with its first field set to null and the rest kept,
                // so the lookup through captured.a is made without that field. The looked-up value
                // is returned.
                val requestCopy = g1.B_2(null, fontFamily, request.c, request.d, request.e)
                (captured as g1.k_2).a(requestCopy).value
            }
            10 -> {
                val scope = o2 as E.i
                // Variant 10 passes the item count plus key, content-type and item factories built
                // over the same captured list to scope.q, so all of them index one list.
                val itemKey = text.B_2(17)
                val items = captured as List<*>
                val count = items.size
                val key = M_2(10, itemKey, items)
                val contentType = m0_2(2, items)
                val itemContent = browse2.M_2(items)
                scope.q(count, key, contentType, l0.g_2(itemContent, true, 802480018))
                Unit
            }
            11 -> (captured as U_2).b()
            12 -> {
                val index = o2 as Int
                (captured as i0.j_2).d(index)
            }
            13 -> {
                // Variant 13 does nothing for a null Uri. Otherwise it starts a UriImportJob for
                // the view model through m8.z.y.
                val uri = o2 as Uri?
                if (uri != null) {
                    val viewModel = captured as UriImportViewModel
                    m8.z.y(V_2.h(viewModel), null, null, UriImportJob(viewModel, uri, null), 3)
                }
                Unit
            }
            14 -> {
                // Variant 14 returns true when captured.o is null; otherwise the answer comes from
                // its c check on the argument.
                val canBeSaved: o0.g_2? = (captured as o0.e_2).o
                if (canBeSaved != null) canBeSaved.c(o2) else true
            }
            15 -> G.x_2(8, captured as ScopedResource)
            16 -> {
                // Variant 16 runs entirely under observer.g. observer.i and its b must be
                // non-null, or the !! operators throw.
                val observer = captured as p0.r_2
                synchronized(observer.g) {
                    val scopeMap: p0.q_2 = observer.i!!
                    val currentScope: Any = scopeMap.b!!
                    val token = scopeMap.d
                    var recordedValues: r.D_2? = scopeMap.c
                    // The record set is created on first use and registered with scopeMap.f under
                    // the current scope only then. Later calls add to the same set through
                    // scopeMap.b.
                    if (recordedValues == null) {
                        recordedValues = r.D_2()
                        scopeMap.c = recordedValues
                        scopeMap.f.m(currentScope, recordedValues)
                    }
                    scopeMap.b(o2, token, currentScope, recordedValues)
                }
                Unit
            }
            17 -> G.x_2(11, captured as ScreenController)
            // Variant 18 copies the screen state with the exception message, which may be null,
            // and the fixed flags passed here.
            18 -> ScreenState.copy(o2 as ScreenState, null, true, (captured as Exception).message, false, 783)
            19 -> {
                val variantItem = o2 as VodMovieVariant
                // Variant 19 is true for variants whose rawMovieId differs from the captured
                // movie's id, so it selects the other movies' variants.
                variantItem.rawMovieId != (captured as Movie).id
            }
            20 -> {
                val animationScope = o2 as u.k_2
                val value = animationScope.e.value
                // Variant 20 passes the current animation value and the velocity derived from
                // animationScope.f to captured.g together.
                val velocity = u.d_2.j.b.invoke(animationScope.f)
                (captured as b8.e_2).g(value, velocity)
                Unit
            }
            21 -> {
                // Variant 21 reads every playback history row, newest last_watched_at first.
                // Column indexes are resolved once before stepping and throw if a column is
                // missing, and an empty table yields an empty list.
                val dao = captured as PlaybackHistoryDao_Impl
                val connection = o2 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM playback_history ORDER BY last_watched_at DESC")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val contentIdIndex = getColumnIndexOrThrow(statement, "content_id")
                    val contentTypeIndex = getColumnIndexOrThrow(statement, "content_type")
                    val providerIdIndex = getColumnIndexOrThrow(statement, "provider_id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val posterUrlIndex = getColumnIndexOrThrow(statement, "poster_url")
                    val streamUrlIndex = getColumnIndexOrThrow(statement, "stream_url")
                    val resumePositionIndex = getColumnIndexOrThrow(statement, "resume_position_ms")
                    val totalDurationIndex = getColumnIndexOrThrow(statement, "total_duration_ms")
                    val lastWatchedAtIndex = getColumnIndexOrThrow(statement, "last_watched_at")
                    val watchCountIndex = getColumnIndexOrThrow(statement, "watch_count")
                    val watchedStatusIndex = getColumnIndexOrThrow(statement, "watched_status")
                    val seriesIdIndex = getColumnIndexOrThrow(statement, "series_id")
                    val seasonNumberIndex = getColumnIndexOrThrow(statement, "season_number")
                    val episodeNumberIndex = getColumnIndexOrThrow(statement, "episode_number")
                    val list = ArrayList<PlaybackHistoryEntity>()
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        val contentId = statement.getLong(contentIdIndex)
                        val contentTypeText = if (statement.isNull(contentTypeIndex)) null else statement.getText(contentTypeIndex)
                        // A content_type the converter maps to null, including a NULL column,
                        // aborts the whole read with IllegalStateException. The finally block
                        // still closes the statement.
                        val type: ContentType = dao.converters.toContentType(contentTypeText)
                            ?: throw IllegalStateException("Expected NON-NULL 'app.brarevel.domain.model.ContentType', but it was NULL.")
                        val providerId = statement.getLong(providerIdIndex)
                        val title = statement.getText(titleIndex)
                        // Only poster_url, series_id, season_number and episode_number are checked
                        // for NULL. The other columns are read directly.
                        val posterUrl = if (statement.isNull(posterUrlIndex)) null else statement.getText(posterUrlIndex)
                        val streamUrl = statement.getText(streamUrlIndex)
                        val resumePositionMs = statement.getLong(resumePositionIndex)
                        val totalDurationMs = statement.getLong(totalDurationIndex)
                        val lastWatchedAt = statement.getLong(lastWatchedAtIndex)
                        // The 64-bit stored count is narrowed with toInt, so values outside the
                        // Int range wrap.
                        val watchCount = statement.getLong(watchCountIndex).toInt()
                        val watchedStatus = statement.getText(watchedStatusIndex)
                        val seriesId: Long? = if (statement.isNull(seriesIdIndex)) null else statement.getLong(seriesIdIndex)
                        val seasonNumber: Int?
                        if (statement.isNull(seasonNumberIndex)) {
                            seasonNumber = null
                        } else {
                            seasonNumber = statement.getLong(seasonNumberIndex).toInt()
                        }
                        val episodeNumber: Int?
                        if (statement.isNull(episodeNumberIndex)) {
                            episodeNumber = null
                        } else {
                            episodeNumber = statement.getLong(episodeNumberIndex).toInt()
                        }
                        list.add(
                            PlaybackHistoryEntity(
                                id, contentId, type, providerId, title, posterUrl, streamUrl, resumePositionMs,
                                totalDurationMs, lastWatchedAt, watchCount, watchedStatus, seriesId, seasonNumber, episodeNumber
                            )
                        )
                    }
                    list
                } finally {
                    // Closing in finally releases the statement whether the loop completes or a
                    // row throws.
                    statement.close()
                }
            }
            22 -> {
                val dao = captured as RecordingDao_Impl
                val connection = o2 as SQLiteConnection
                // Variant 22 reads only rows whose status is 'RECORDING'. Text columns for
                // recurrence, status, source type and failure category go through the DAO's
                // converters.
                val statement = connection.prepare("SELECT * FROM recording_runs WHERE status = 'RECORDING'")
                try {
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val scheduleIdIndex = getColumnIndexOrThrow(statement, "schedule_id")
                    val providerIdIndex = getColumnIndexOrThrow(statement, "provider_id")
                    val channelIdIndex = getColumnIndexOrThrow(statement, "channel_id")
                    val channelNameIndex = getColumnIndexOrThrow(statement, "channel_name")
                    val streamUrlIndex = getColumnIndexOrThrow(statement, "stream_url")
                    val programTitleIndex = getColumnIndexOrThrow(statement, "program_title")
                    val scheduledStartIndex = getColumnIndexOrThrow(statement, "scheduled_start_ms")
                    val scheduledEndIndex = getColumnIndexOrThrow(statement, "scheduled_end_ms")
                    val recurrenceIndex = getColumnIndexOrThrow(statement, "recurrence")
                    val recurringRuleIdIndex = getColumnIndexOrThrow(statement, "recurring_rule_id")
                    val statusIndex = getColumnIndexOrThrow(statement, "status")
                    val sourceTypeIndex = getColumnIndexOrThrow(statement, "source_type")
                    val resolvedUrlIndex = getColumnIndexOrThrow(statement, "resolved_url")
                    val headersJsonIndex = getColumnIndexOrThrow(statement, "headers_json")
                    val userAgentIndex = getColumnIndexOrThrow(statement, "user_agent")
                    val expirationTimeIndex = getColumnIndexOrThrow(statement, "expiration_time")
                    val providerLabelIndex = getColumnIndexOrThrow(statement, "provider_label")
                    val outputUriIndex = getColumnIndexOrThrow(statement, "output_uri")
                    val outputDisplayPathIndex = getColumnIndexOrThrow(statement, "output_display_path")
                    val bytesWrittenIndex = getColumnIndexOrThrow(statement, "bytes_written")
                    val averageThroughputIndex = getColumnIndexOrThrow(statement, "average_throughput_bps")
                    val retryCountIndex = getColumnIndexOrThrow(statement, "retry_count")
                    val lastProgressAtIndex = getColumnIndexOrThrow(statement, "last_progress_at_ms")
                    val failureCategoryIndex = getColumnIndexOrThrow(statement, "failure_category")
                    val failureReasonIndex = getColumnIndexOrThrow(statement, "failure_reason")
                    val terminalAtIndex = getColumnIndexOrThrow(statement, "terminal_at_ms")
                    val startedAtIndex = getColumnIndexOrThrow(statement, "started_at_ms")
                    val endedAtIndex = getColumnIndexOrThrow(statement, "ended_at_ms")
                    val scheduleEnabledIndex = getColumnIndexOrThrow(statement, "schedule_enabled")
                    val priorityIndex = getColumnIndexOrThrow(statement, "priority")
                    val alarmStartAtIndex = getColumnIndexOrThrow(statement, "alarm_start_at_ms")
                    val alarmStopAtIndex = getColumnIndexOrThrow(statement, "alarm_stop_at_ms")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updated_at")
                    val list = ArrayList<RecordingRunEntity>()
                    while (statement.step()) {
                        // The run id is read as text, while the schedule, provider and channel ids
                        // are numeric.
                        val id = statement.getText(idIndex)
                        val scheduleId = statement.getLong(scheduleIdIndex)
                        val providerId = statement.getLong(providerIdIndex)
                        val channelId = statement.getLong(channelIdIndex)
                        val channelName = statement.getText(channelNameIndex)
                        val streamUrl = statement.getText(streamUrlIndex)
                        val programTitle = if (statement.isNull(programTitleIndex)) null else statement.getText(programTitleIndex)
                        val scheduledStartMs = statement.getLong(scheduledStartIndex)
                        val scheduledEndMs = statement.getLong(scheduledEndIndex)
                        val recurrenceText = statement.getText(recurrenceIndex)
                        val recurrence: RecordingRecurrence = dao.toRecurrence(recurrenceText)
                        val recurringRuleId = if (statement.isNull(recurringRuleIdIndex)) null else statement.getText(recurringRuleIdIndex)
                        val status: RecordingStatus = dao.toStatus(statement.getText(statusIndex))
                        val sourceType: RecordingSourceType = dao.toSourceType(statement.getText(sourceTypeIndex))
                        val resolvedUrl: String?
                        if (statement.isNull(resolvedUrlIndex)) {
                            resolvedUrl = null
                        } else {
                            resolvedUrl = statement.getText(resolvedUrlIndex)
                        }
                        val headersJson = statement.getText(headersJsonIndex)
                        val userAgent = if (statement.isNull(userAgentIndex)) null else statement.getText(userAgentIndex)
                        val expirationTime: Long? = if (statement.isNull(expirationTimeIndex)) null else statement.getLong(expirationTimeIndex)
                        val providerLabel = if (statement.isNull(providerLabelIndex)) null else statement.getText(providerLabelIndex)
                        val outputUri = if (statement.isNull(outputUriIndex)) null else statement.getText(outputUriIndex)
                        val outputDisplayPath = if (statement.isNull(outputDisplayPathIndex)) null else statement.getText(outputDisplayPathIndex)
                        val bytesWritten = statement.getLong(bytesWrittenIndex)
                        val averageThroughputBps = statement.getLong(averageThroughputIndex)
                        val retryCount = statement.getLong(retryCountIndex).toInt()
                        val lastProgressAtMs: Long? = if (statement.isNull(lastProgressAtIndex)) null else statement.getLong(lastProgressAtIndex)
                        val failureCategory: RecordingFailureCategory = dao.toFailureCategory(statement.getText(failureCategoryIndex))
                        val failureReason = if (statement.isNull(failureReasonIndex)) null else statement.getText(failureReasonIndex)
                        val terminalAtMs: Long? = if (statement.isNull(terminalAtIndex)) null else statement.getLong(terminalAtIndex)
                        val startedAtMs: Long? = if (statement.isNull(startedAtIndex)) null else statement.getLong(startedAtIndex)
                        val endedAtMs: Long?
                        if (statement.isNull(endedAtIndex)) {
                            endedAtMs = null
                        } else {
                            endedAtMs = statement.getLong(endedAtIndex)
                        }
                        // Any nonzero stored value counts as enabled, so 0 gives false and 1 or 2
                        // give true.
                        val scheduleEnabled = statement.getLong(scheduleEnabledIndex).toInt() != 0
                        val priority = statement.getLong(priorityIndex).toInt()
                        val alarmStartAtMs: Long? = if (statement.isNull(alarmStartAtIndex)) null else statement.getLong(alarmStartAtIndex)
                        val alarmStopAtMs: Long? = if (statement.isNull(alarmStopAtIndex)) null else statement.getLong(alarmStopAtIndex)
                        val createdAt = statement.getLong(createdAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        list.add(
                            RecordingRunEntity(
                                id, scheduleId, providerId, channelId, channelName, streamUrl, programTitle,
                                scheduledStartMs, scheduledEndMs, recurrence, recurringRuleId, status, sourceType,
                                resolvedUrl, headersJson, userAgent, expirationTime, providerLabel, outputUri,
                                outputDisplayPath, bytesWritten, averageThroughputBps, retryCount, lastProgressAtMs,
                                failureCategory, failureReason, terminalAtMs, startedAtMs, endedAtMs, scheduleEnabled,
                                priority, alarmStartAtMs, alarmStopAtMs, createdAt, updatedAt
                            )
                        )
                    }
                    list
                } finally {
                    // The statement is closed even when a converter or column read throws partway
                    // through the rows.
                    statement.close()
                }
            }
            23 -> buildBorderDrawResult(o2)
            24 -> {
                val node = o2 as D0_2
                // Variant 24 keeps a shared flag that stays true once set and returns the opposite
                // of the flag. If the first node's A is false it returns true; a node with A true
                // sets the flag and returns false; later nodes return false without reading A.
                val found = captured as kotlin.jvm.internal.s_2
                val stop: Boolean
                if (!found.m) {
                    stop = (node as A0_2).A
                } else {
                    stop = true
                }
                found.m = stop
                !stop
            }
            25 -> {
                (captured as R0.J_2).a()
                Unit
            }
            26 -> {
                val delta = o2 as Float
                val state = captured as P0_2
                // The target is the current value plus the delta plus the carried remainder,
                // clamped to 0..e.h(). With value 10, delta 2.3, carry 0.4 and max 20, the target
                // is 12.7, the value moves by 3 to 13, the carry becomes -0.3 and the delta 2.3 is
                // returned.
                val absolute = state.a_3.h() + delta + state.f
                val newValue = absolute.coerceIn(0.0f, state.e.h().toFloat())
                val clamped = absolute != newValue
                val valueState: d0_2 = state.a_3
                val consumed = newValue - valueState.h()
                val rounded = Math.round(consumed)
                valueState.i(valueState.h() + rounded)
                // The fractional remainder is carried over to the next scroll delta.
                state.f = consumed - rounded
                // When clamping happened only the consumed amount is returned. Value 19, delta 3,
                // carry 0, max 20 clamp to 20, so the value rises by 1 and 1 is returned.
                if (clamped) consumed else delta
            }
            27 -> {
                val text = o2 as String
                val controller = captured as TextInputController
                val textFlow: i0_2 = controller.text
                // Variant 27 hands the new text to the controller's text flow before onTextChanged
                // is called, so that call runs after the text is passed on.
                textFlow.j(null, text)
                controller.onTextChanged()
                Unit
            }
            28 -> {
                (captured as X).b()
                Unit
            }
            else -> {
                // The else branch handles any variant not listed above. The offset's packed value
                // is passed between node.k and node.j to node.c, and the result is wrapped in a
                // new x0.b_2.
                val offset = o2 as x0.b_2
                val node = captured as Z0_2
                val result = node.c(node.k, offset.a, node.j)
                x0.b_2(result)
            }
        }
    }
}
