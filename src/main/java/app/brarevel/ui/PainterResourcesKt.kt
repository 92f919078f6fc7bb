/*
 * These functions take a composer and a changed bitmask, fold per-argument checks into a dirty
 * mask, and then either run their body or call composer.V when composer.S returns false. Each one
 * ends by putting an object built from its own arguments into the d field of whatever non-null
 * value composer.t returns. rememberResourcePainter does the heaviest work: it resolves an
 * attribute to a resource id and reads that resource's TypedValue through a shared cache. It then
 * either parses vector XML into an image vector held in a weak-reference cache, or decodes a
 * bitmap, and draws the resulting painter with an optional color filter. Remembered values are
 * read with composer.P, compared with d0.l.a, and written back with composer.m0 only when an input
 * changed or the slot is still empty.
 */
package app.brarevel.ui

import A8.M_2
import C.v0_2
import E0.G_2
import E0.L_2
import G.A_2
import J5.K_2
import N7.v_2
import S0.O_2
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import app.text.s_2
import java.lang.ref.WeakReference
import org.xmlpull.v1.XmlPullParserException
import s1.C_2
import s1.D_2
import app.playback.H1_2

/**
 * For each argument whose bits in changed are 0, the composer is queried: modifier adds 4 or 2,
 * and content adds 32 or 16. For example, changed 0 with both queries false gives 2 or 16 = 18,
 * and 18 and 0x13 equals 18. composer.S then gets false as its second argument, so composer.V runs
 * instead of H1_2.e.
 */
fun Container(modifier: r0.p_2, content: l0.g_2, composer: d0.q_2, changed: Int) {
    composer.d0(1392105195)
    var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(content)) 32 else 16)
    }
    if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
        // The flags keep modifier's bits (dirty and 0xe), add 0x1b0, and shift content's bits up
        // six places. With dirty 36 that is 2048 or 4 or 0x1b0, which is 2484.
        H1_2.e(modifier, R.g_2.a, content, composer, ((dirty shl 6) and 0x1c00) or ((dirty and 0xe) or 0x1b0))
    } else {
        composer.V()
    }
    val endRestartGroup = composer.t()
    if (endRestartGroup != null) {
        // The caller's original changed value is passed to h_2 here, not the computed dirty.
        endRestartGroup.d = h_2(modifier, content, changed, 2)
    }
}

/**
 * Built once when the file loads and passed as the same instance to every s1.n_2.a call made by
 * AnchoredPopup.
 */
val defaultStyle = C_2(true, D_2.Inherit, true)

/**
 * When bit 8 of changed is set, state is queried with composer.h instead of composer.f, and bit
 * 0x40 does the same for content; anchor is always queried with composer.h. If all three report no
 * change, dirty is 2 or 16 or 128 = 146, which equals dirty and 0x93, so the body is skipped.
 */
fun AnchoredPopup(state: N.g_2, content: R.e_2, anchor: b8.a_2, composer: d0.q_2, changed: Int) {
    composer.d0(-2040393164)
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.f(state) else composer.h(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(content) else composer.h(content)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(anchor)) 256 else 128)
    }
    if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
        // Content counts as changed when its dirty bits are exactly 32, or when bit 0x40 is set
        // and composer.f(content) returns true.
        val contentChanged = (dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && composer.f(content))
        var positionProvider = composer.P()
        val empty = d0.l.a
        // The provider is built from both content and anchor, but only contentChanged or an empty
        // slot rebuilds it, so a new anchor alone reuses the remembered provider.
        if (contentChanged || positionProvider === empty) {
            positionProvider = n_2(K_2(A5.n_2(10, content, anchor)))
            composer.m0(positionProvider)
        }
        val provider = positionProvider as n_2
        // The dismiss callback follows the same remember pattern, keyed on state alone: its dirty
        // bits equal 4, or bit 8 is set and composer.h(state) is true.
        val stateChanged = (dirty and 0xe) == 4 || ((dirty and 8) != 0 && composer.h(state))
        var dismiss = composer.P()
        if (stateChanged || dismiss === empty) {
            dismiss = M_2(23, state)
            composer.m0(dismiss)
        }
        val onDismiss = dismiss as b8.a_2
        // The popup body wraps content and state under a fixed integer key passed to l0.h_2.d.
        val popupContent = l0.h_2.d(1315155414, A5.m_2(13, content, state), composer)
        s1.n_2.a(provider, onDismiss, defaultStyle, popupContent, composer, 3456, 0)
    } else {
        composer.V()
    }
    val endRestartGroup = composer.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = A_2(state, content, anchor, changed, 2)
    }
}

fun ContentWithContext(state: N.g_2, item: N.c_2, composer: d0.q_2, changed: Int) {
    composer.d0(1904307118)
    // Unlike the other functions, this one queries state and item regardless of which bits changed
    // already holds, OR-ing 4 or 2 and 32 or 16 into it.
    val dirty = (if (composer.f(state)) 4 else 2) or changed or (if (composer.h(item)) 32 else 16)
    if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
        val context: Context?
        if (Build.VERSION.SDK_INT >= 28) {
            composer.b0(-1009482584)
            context = composer.j(O_2.b) as Context
            composer.p(false)
        } else {
            composer.b0(-1009433480)
            composer.p(false)
            context = null
        }
        // The draw block is rebuilt when item or context reports a change, or when state's dirty
        // bits are exactly 4. State is not queried again here.
        val invalid = composer.h(item) or ((dirty and 0xe) == 4) or composer.h(context)
        var drawBlock = composer.P()
        if (invalid || drawBlock === d0.l.a) {
            drawBlock = E3.m_2(item, context, state, 7)
            composer.m0(drawBlock)
        }
        x.h_2.b(null, null, drawBlock as b8.c_2, composer, 0, 3)
    } else {
        composer.V()
    }
    val endRestartGroup = composer.t()
    if (endRestartGroup != null) {
        endRestartGroup.d = A5.m_2(state, item, changed, 14)
    }
}

/**
 * id's bits sit at 0x6 and colorFilter's at 0x30, even though changed is the second parameter and
 * colorFilter the third.
 */
fun rememberResourcePainter(id: Int, changed: Int, colorFilter: Long, composer: d0.q_2) {
    composer.d0(-1240244237)
    val dirtyId = if ((changed and 6) == 0) changed or (if (composer.d(id)) 4 else 2) else changed
    val dirty = if ((changed and 0x30) == 0) dirtyId or (if (composer.e(colorFilter)) 32 else 16) else dirtyId
    if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
        val localContext = O_2.b
        val context = composer.j(localContext) as Context
        // The resolved id is remembered and recomputed only when id's dirty bits equal 4 or
        // composer.f(context) reports a change.
        val invalid = ((dirty and 0xe) == 4) or composer.f(context)
        var resolved = composer.P()
        if (invalid || resolved === d0.l.a) {
            // Resolve the theme attribute to the resource it points at
            resolved = context.obtainStyledAttributes(intArrayOf(id)).getResourceId(0, -1)
            composer.m0(resolved)
        }
        // getResourceId returns the supplied default -1 when the attribute does not resolve to a
        // resource in the context's theme, and the next check treats that as nothing to draw.
        val resId = (resolved as Number).toInt()
        // With no resource, the function returns before any painter is built. It still gives the
        // composer.t result a j_2, but with 1 as the third argument instead of the 0 used at the
        // normal end.
        if (resId == -1) {
            val endRestartGroup = composer.t()
            if (endRestartGroup != null) {
                endRestartGroup.d = j_2(id, changed, 1, colorFilter)
                return
            }
            return
        }
        val currentContext = composer.j(localContext) as Context
        val resources = composer.j(O_2.c) as Resources
        val valueCache = composer.j(O_2.e) as X0.d_2
        // The TypedValue cache comes through O_2.e and is read under its own lock. On a miss,
        // resources.getValue fills a new TypedValue with references resolved (the true argument).
        // The pair is then written at the index map.d returns for resId, into the parallel arrays
        // b and c.
        val value: TypedValue = synchronized(valueCache) {
            var cached = valueCache.a.b(resId) as TypedValue?
            if (cached == null) {
                cached = TypedValue()
                resources.getValue(resId, cached, true)
                val map = valueCache.a
                val index = map.d(resId)
                map.b[index] = resId
                map.c[index] = cached
            }
            cached
        }
        val string = value.string
        val painter: D0.b_2
        // Only a non-null file string for which j8.k_2.P0 with ".xml" returns true is parsed as
        // XML. Everything else, including a null string, goes to the bitmap branch.
        if (string != null && j8.k_2.P0(string, ".xml")) {
            composer.b0(-1771798434)
            val theme = currentContext.theme
            val changingConfigurations = value.changingConfigurations
            val imageCache = composer.j(O_2.d) as X0.c_2
            // Parsed vectors are cached per theme and resource id behind a WeakReference, so a
            // cleared entry reads as null and the XML is parsed again.
            val key = X0.b_2(theme, resId)
            val reference = imageCache.a.get(key) as WeakReference<*>?
            var cachedImageVector: X0.a_2? = if (reference != null) {
                reference.get() as X0.a_2?
            } else {
                null
            }
            if (cachedImageVector == null) {
                val xml = resources.getXml(resId)
                // Events are skipped until START_TAG (2) or END_DOCUMENT (1), so a document
                // without any element throws right after.
                var next = xml.next()
                while (next != 2 && next != 1) {
                    next = xml.next()
                }
                if (next != 2) {
                    throw XmlPullParserException("No start tag found")
                }
                // Only a vector root is accepted; any other root element throws here.
                if (xml.name != "vector") {
                    throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                }
                val attrs = Xml.asAttributeSet(xml)
                val vectorParser = F0.a_2(xml)
                val array = x1.b_2.e(resources, theme, attrs, F0.b_2.a)
                vectorParser.b(array.changingConfigurations)
                // When x1.b_2.b(xml, "autoMirrored") returns false, autoMirrored stays false
                // without reading index 5 of the array.
                val autoMirrored = if (!x1.b_2.b(xml, "autoMirrored")) false else array.getBoolean(5, false)
                vectorParser.b(array.changingConfigurations)
                val viewportWidth = vectorParser.a(array, "viewportWidth", 7, 0.0f)
                val viewportHeight = vectorParser.a(array, "viewportHeight", 8, 0.0f)
                // Both viewport sizes default to 0, so omitting either viewportWidth or
                // viewportHeight throws.
                if (viewportWidth <= 0.0f) {
                    throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                }
                if (viewportHeight <= 0.0f) {
                    throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                }
                val width = array.getDimension(3, 0.0f)
                vectorParser.b(array.changingConfigurations)
                val height = array.getDimension(2, 0.0f)
                vectorParser.b(array.changingConfigurations)
                val tintColor: Long
                if (array.hasValue(1)) {
                    val tintTypedValue = TypedValue()
                    array.getValue(1, tintTypedValue)
                    // TypedValue type 2 is TYPE_ATTRIBUTE, an attribute the theme left unresolved,
                    // which falls back to y0.q_2.g instead of failing.
                    if (tintTypedValue.type == 2) {
                        tintColor = y0.q_2.g
                    } else {
                        val tintList: ColorStateList?
                        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tint") != null) {
                            val tintValue = TypedValue()
                            array.getValue(1, tintValue)
                            val type = tintValue.type
                            if (type == 2) {
                                throw UnsupportedOperationException("Failed to resolve attribute at index 1: $tintValue")
                            }
                            // Types 28 to 31 are the TypedValue color-int range, so a literal
                            // color becomes a single-color ColorStateList. Other types are
                            // inflated from the referenced XML, and an inflation error is logged
                            // and leaves no tint list.
                            if (type >= 28 && type <= 31) {
                                tintList = ColorStateList.valueOf(tintValue.data)
                            } else {
                                val arrayResources = array.resources
                                val resourceId = array.getResourceId(1, 0)
                                tintList = try {
                                    x1.c_2.a(arrayResources, arrayResources.getXml(resourceId), theme)
                                } catch (e: Exception) {
                                    Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                    null
                                }
                            }
                        } else {
                            tintList = null
                        }
                        vectorParser.b(array.changingConfigurations)
                        // Only the list's default color is kept, so any state-dependent tint
                        // colors collapse to one value.
                        tintColor = if (tintList != null) y0.x_2.c(tintList.defaultColor) else y0.q_2.g
                    }
                } else {
                    tintColor = y0.q_2.g
                }
                val tintMode = array.getInt(6, -1)
                vectorParser.b(array.changingConfigurations)
                // Values outside the six listed, and the -1 returned when the attribute is absent,
                // become 5. Listed values are remapped, for example 14 becomes 13 and 16 becomes
                // 12.
                val blendMode = if (tintMode != -1) {
                    when (tintMode) {
                        3 -> 3
                        5 -> 5
                        9 -> 9
                        14 -> 13
                        15 -> 14
                        16 -> 12
                        else -> 5
                    }
                } else {
                    5
                }
                // getDimension returns pixels, which are divided by density; a 48px width at
                // density 2.0 gives 24.
                val vectorWidth = width / resources.displayMetrics.density
                val vectorHeight = height / resources.displayMetrics.density
                // The array is recycled only after every attribute above has been read from it.
                array.recycle()
                val imageVectorBuilder = E0.e_2(null, vectorWidth, vectorHeight, viewportWidth, viewportHeight, tintColor, blendMode, autoMirrored, 1)
                // Number of clip-path groups opened since the enclosing group started
                var groupDepth = 0
                // The loop stops at END_DOCUMENT, or at an END_TAG seen with depth below 1. Each
                // pass reads the event from vectorParser.a and advances with xml.next() at the
                // bottom.
                while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                    val current = vectorParser.a
                    val eventType = current.eventType
                    if (eventType != 2) {
                        // Closing a group pops groupDepth + 1 entries: the clip-path entries
                        // pushed since it opened plus the group itself. With groupDepth 2 that is
                        // three pops, each copied into a G_2 and added to the j list of the entry
                        // s_2.d returns for the remaining stack.
                        if (eventType == 3 && "group" == current.name) {
                            val count = groupDepth + 1
                            for (i in 0 until count) {
                                // When imageVectorBuilder.k is true, O0.a_2.b gets the single-use
                                // message before the stack is touched; the same check comes before
                                // every push and add below.
                                if (imageVectorBuilder.k) {
                                    O0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                }
                                val groupStack = imageVectorBuilder.i
                                val popped = groupStack.removeAt(groupStack.size - 1) as E0.d_2
                                (s_2.d(1, groupStack) as E0.d_2).j
                                    .add(G_2(popped.a, popped.b, popped.c, popped.d, popped.e, popped.f, popped.g, popped.h,
                                        popped.i, popped.j))
                            }
                            groupDepth = 0
                        }
                    } else {
                        val name = current.name
                        if (name != null) {
                            // pathNodes starts as v_2.m for each element; only path and clip-path
                            // replace it with parsed pathData, so a group is always built with
                            // v_2.m.
                            var pathNodes = v_2.m
                            val pathParser = vectorParser.c
                            when (name) {
                                "group" -> {
                                    val groupArray = x1.b_2.e(resources, theme, attrs, F0.b_2.b)
                                    vectorParser.b(groupArray.changingConfigurations)
                                    val rotate = vectorParser.a(groupArray, "rotation", 5, 0.0f)
                                    val pivotX = groupArray.getFloat(1, 0.0f)
                                    vectorParser.b(groupArray.changingConfigurations)
                                    val pivotY = groupArray.getFloat(2, 0.0f)
                                    vectorParser.b(groupArray.changingConfigurations)
                                    val scaleX = vectorParser.a(groupArray, "scaleX", 3, 1.0f)
                                    val scaleY = vectorParser.a(groupArray, "scaleY", 4, 1.0f)
                                    val translateX = vectorParser.a(groupArray, "translateX", 6, 0.0f)
                                    val translateY = vectorParser.a(groupArray, "translateY", 7, 0.0f)
                                    val groupNameValue = groupArray.getString(0)
                                    vectorParser.b(groupArray.changingConfigurations)
                                    val groupName = groupNameValue ?: ""
                                    groupArray.recycle()
                                    if (imageVectorBuilder.k) {
                                        O0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    val group = E0.d_2(groupName, rotate, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathNodes, 512)
                                    // The group stays on imageVectorBuilder.i until its END_TAG
                                    // pops it, so elements read before then are added beneath it.
                                    imageVectorBuilder.i.add(group)
                                }
                                "path" -> {
                                    val pathArray = x1.b_2.e(resources, theme, attrs, F0.b_2.c)
                                    vectorParser.b(pathArray.changingConfigurations)
                                    // The raw XML attribute is checked before anything else, so a
                                    // path without android:pathData throws at this point.
                                    if (current.getAttributeValue("http://schemas.android.com/apk/res/android",
                                            "pathData") == null) {
                                        throw IllegalArgumentException("No path data available")
                                    }
                                    val pathNameValue = pathArray.getString(0)
                                    vectorParser.b(pathArray.changingConfigurations)
                                    val pathName = pathNameValue ?: ""
                                    val pathData = pathArray.getString(2)
                                    vectorParser.b(pathArray.changingConfigurations)
                                    if (pathData != null) {
                                        pathNodes = A0.c_2.D(pathParser, pathData)
                                    }
                                    val fillColor = x1.b_2.a(pathArray, vectorParser.a, theme, "fillColor", 1)
                                    vectorParser.b(pathArray.changingConfigurations)
                                    val fillAlpha = vectorParser.a(pathArray, "fillAlpha", 12, 1.0f)
                                    val strokeLineCap = if (!x1.b_2.b(vectorParser.a, "strokeLineCap")) -1 else pathArray.getInt(8, -1)
                                    vectorParser.b(pathArray.changingConfigurations)
                                    // Cap values 0, 1 and 2 are kept; any other value, including
                                    // -1 when strokeLineCap is absent, becomes 0.
                                    val lineCap = if (strokeLineCap != 0) {
                                        if (strokeLineCap == 1) {
                                            1
                                        } else if (strokeLineCap == 2) {
                                            2
                                        } else {
                                            0
                                        }
                                    } else {
                                        0
                                    }
                                    val strokeLineJoin = if (!x1.b_2.b(vectorParser.a, "strokeLineJoin")) -1 else pathArray.getInt(9, -1)
                                    vectorParser.b(pathArray.changingConfigurations)
                                    // Same mapping as the cap above: 0 to 2 are kept and
                                    // everything else, including -1, becomes 0.
                                    val lineJoin = if (strokeLineJoin != 0) {
                                        if (strokeLineJoin == 1) {
                                            1
                                        } else if (strokeLineJoin == 2) {
                                            2
                                        } else {
                                            0
                                        }
                                    } else {
                                        0
                                    }
                                    val strokeMiterLimit = vectorParser.a(pathArray, "strokeMiterLimit", 10, 4.0f)
                                    val strokeColor = x1.b_2.a(pathArray, vectorParser.a, theme, "strokeColor", 3)
                                    vectorParser.b(pathArray.changingConfigurations)
                                    val strokeAlpha = vectorParser.a(pathArray, "strokeAlpha", 11, 1.0f)
                                    val strokeLineWidth = vectorParser.a(pathArray, "strokeWidth", 4, 1.0f)
                                    val trimPathEnd = vectorParser.a(pathArray, "trimPathEnd", 6, 1.0f)
                                    val trimPathOffset = vectorParser.a(pathArray, "trimPathOffset", 7, 0.0f)
                                    val trimPathStart = vectorParser.a(pathArray, "trimPathStart", 5, 0.0f)
                                    val fillTypeValue = if (!x1.b_2.b(vectorParser.a, "fillType")) 0 else pathArray.getInt(13, 0)
                                    vectorParser.b(pathArray.changingConfigurations)
                                    pathArray.recycle()
                                    val fillShader = fillColor.o as Shader?
                                    val fillBrush: y0.m_2? = if (fillShader != null || fillColor.n != 0) {
                                        if (fillShader != null) {
                                            y0.n_2(fillShader)
                                        } else {
                                            y0.O_2(y0.x_2.c(fillColor.n))
                                        }
                                    } else {
                                        null
                                    }
                                    val strokeShader = strokeColor.o as Shader?
                                    val strokeBrush: y0.m_2? = if (strokeShader != null || strokeColor.n != 0) {
                                        if (strokeShader != null) y0.n_2(strokeShader) else y0.O_2(y0.x_2.c(strokeColor.n))
                                    } else {
                                        null
                                    }
                                    // Any nonzero fillType read from the XML maps to 1.
                                    val fillType = if (fillTypeValue == 0) 0 else 1
                                    if (imageVectorBuilder.k) {
                                        O0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    (s_2.d(1, imageVectorBuilder.i) as E0.d_2).j
                                        .add(L_2(pathName, pathNodes, fillType, fillBrush, fillAlpha, strokeBrush, strokeAlpha, strokeLineWidth,
                                            lineCap, lineJoin, strokeMiterLimit, trimPathStart, trimPathEnd, trimPathOffset))
                                }
                                "clip-path" -> {
                                    val clipArray = x1.b_2.e(resources, theme, attrs, F0.b_2.d)
                                    vectorParser.b(clipArray.changingConfigurations)
                                    val clipNameValue = clipArray.getString(0)
                                    vectorParser.b(clipArray.changingConfigurations)
                                    val clipName = clipNameValue ?: ""
                                    val pathData = clipArray.getString(1)
                                    vectorParser.b(clipArray.changingConfigurations)
                                    if (pathData != null) {
                                        pathNodes = A0.c_2.D(pathParser, pathData)
                                    }
                                    clipArray.recycle()
                                    if (imageVectorBuilder.k) {
                                        O0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    // A clip-path pushes an entry with zero rotation, pivot and
                                    // translation and scale 1, carrying the clip nodes. It also
                                    // increments groupDepth so the enclosing group's END_TAG pops
                                    // it too.
                                    val pathGroup = E0.d_2(clipName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathNodes, 512)
                                    imageVectorBuilder.i.add(pathGroup)
                                    groupDepth++
                                }
                            }
                        }
                    }
                    xml.next()
                }
                // The resource's own changingConfigurations are OR-ed with the value
                // vectorParser.b holds after parsing, and stored alongside the built vector.
                val configurations = changingConfigurations or vectorParser.b
                cachedImageVector = X0.a_2(imageVectorBuilder.b(), configurations)
                // The cache stores only a WeakReference, so the entry lasts only while
                // cachedImageVector is reachable from somewhere else.
                imageCache.a.put(key, WeakReference(cachedImageVector))
            }
            painter = E0.b_2.d(cachedImageVector.a, composer)
            composer.p(false)
        } else {
            composer.b0(-1771643000)
            val theme = currentContext.theme
            // The bitmap is reloaded on first run, or when the theme, the file string or resId
            // reports a change.
            val stringChanged = composer.f(string) or composer.d(resId)
            val invalidImage = composer.f(theme) or stringChanged
            var image = composer.P()
            if (invalidImage || image === d0.l.a) {
                image = try {
                    val drawable = resources.getDrawable(resId, null)
                    // A drawable that is not a BitmapDrawable fails this cast; that and any other
                    // loading error are rethrown as M6.b_2 carrying the file string.
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    y0.e_2(bitmap)
                } catch (e: Exception) {
                    throw M6.b_2("Error attempting to load resource: $string", e)
                }
                composer.m0(image)
            }
            val imageBitmap = image as y0.e_2
            // Width goes in the high 32 bits and height in the low 32 bits of one Long, so 100 by
            // 50 packs to (100 shl 32) or 50 = 429496729650.
            painter = D0.a_2(imageBitmap, (imageBitmap.a.width.toLong() shl 32) or (imageBitmap.a.height.toLong() and 0xffffffffL))
            composer.p(false)
        }
        val colorChanged = (dirty and 0x70) == 32
        var filter = composer.P()
        if (colorChanged || filter === d0.l.a) {
            // A colorFilter of exactly 16L gives no filter; other values become y0.j_2 with 5 as
            // its second argument. The filter is recomputed only when colorFilter's dirty bits
            // equal 32 or the slot is empty.
            filter = if (colorFilter == 16L) {
                null
            } else {
                y0.j_2(colorFilter, 5)
            }
            composer.m0(filter)
        }
        val tintFilter = filter as y0.j_2?
        C.q_2.a(v0.f_2.f(v0_2.m(r0.m_2.b, x.e_2.j), painter, P0.g_2.b, tintFilter, 22), composer, 0)
    } else {
        composer.V()
    }
    val endRestartGroup = composer.t()
    if (endRestartGroup != null) {
        // The normal path passes 0 as the third argument to j_2, unlike the early return for an
        // unresolved attribute.
        endRestartGroup.d = j_2(id, changed, 0, colorFilter)
    }
}
