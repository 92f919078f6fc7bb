/*
 * Packs many unrelated two-argument callbacks into one Function2. The kind chosen at construction
 * selects a branch of invoke, which casts first, second and target to the types that branch
 * expects and returns its result or Unit. Some branches pass target to a function together with
 * d0.r_2.K(1). Others pack sizes into 64-bit values, handle change sets by walking scatter sets or
 * iterating a Set, search text for delimiters, check a list before saving it, merge pending
 * changes with compareAndSet, or check a coroutine context element by element. Callers must pair
 * each kind with matching argument types, since a wrong cast throws ClassCastException. Any kind
 * outside 0 to 28 runs the else branch.
 */
package app.brarevel.async

import V.j0_2
import a0.C0_2
import a0.O1_2
import a0.V1_2
import a0.W1_2
import android.app.RemoteAction
import android.graphics.RectF
import android.view.textclassifier.TextClassification
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.DownloadItem
import app.brarevel.domain.model.DownloadStatus
import app.brarevel.domain.model.Movie
import common.ItemTextLambda
import d0.D0_2
import d0.r0_2
import d0.t0_2
import d0.z0_2
import downloads.DownloadLabels
import kotlin.jvm.internal.Ref
import app.guide.LiveChannelsViewModel
import livetv.LiveComposableSingletons
import app.guide.LiveSourceActions
import app.guide.RecordingConflictInfo
import m8.l0_2
import movies.MovieViews
import app.brarevel.sync4.PlaylistFormState
import app.brarevel.search.SearchScreenKt
import app.brarevel.search.SearchUiState
import app.playback.H1_2
import theme.AppColors

/**
 * One function object shared by several small lambdas; [kind] picks the body that runs
 * and [target] is the value that body captured.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val target: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * The third parameter, marker, is accepted and dropped. Only kind and target are kept, in the
     * opposite order from the primary constructor.
     */
    constructor(target: Any?, marker: Int, kind: Int) : this(kind, target)

    /**
     * Needed because several branches cast target to generic function or list types, which the
     * runtime can only check against the raw class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Every branch casts its inputs before using them. The second argument is often cast
        // without being kept, so a wrong argument type fails at once even when its value is not
        // needed.
        return when (kind) {
            0 -> {
                val composer = first as d0.q_2
                second as Int
                // The incoming int is discarded, and the value passed on comes from d0.r_2.K(1)
                // instead. Kinds 4, 6, 26, 27 and the else branch do the same.
                val changed = d0.r_2.K(1)
                ContentTypeViews.ContentTypeLabel(target as ContentType, composer, changed)
                Unit
            }
            1 -> {
                val size = first as o1.l
                val direction = second as o1.m_2
                // size.a packs two 32-bit halves, and shr 32 takes the high half. Example: a =
                // (100 shl 32) or 50 gives width 100.
                val width = (size.a shr 32).toInt()
                // The result of a goes into the high 32 bits and the low half stays zero. If a
                // returns 30, the packed value is 30 shl 32.
                val packed = ((target as r0.f_2).a(0, width, direction).toLong() shl 32) or (0L and 0xffffffffL)
                o1.j_2(packed)
            }
            2 -> {
                val size = first as o1.l
                second as o1.m_2
                // Mirror of kind 1. The low 32 bits are read (50 in the example above), a's result
                // fills the low half, and the high half is zero.
                val height = (size.a and 0xffffffffL).toInt()
                val packed = (0L shl 32) or ((target as r0.g_2).a(0, height).toLong() and 0xffffffffL)
                o1.j_2(packed)
            }
            3 -> {
                val size = first as o1.l
                val direction = second as o1.m_2
                val packedSize = size.a
                // Unlike kinds 1 and 2, the whole packed size is passed through, and a's Long
                // result is wrapped unchanged.
                val offset = (target as r0.h_2).a(0L, packedSize, direction)
                o1.j_2(offset)
            }
            4 -> {
                val composer = first as d0.q_2
                second as Int
                val changed = d0.r_2.K(1)
                T6.d_2.E(target as E3.s_2, composer, changed)
                Unit
            }
            5 -> {
                // target must be a one-argument function. Its result is cast to F.b_2 and
                // returned, so any other result type fails here.
                val scope = first as F.r_2
                second as Int
                (target as Function1<Any?, Any?>).invoke(scope) as F.b_2
            }
            6 -> {
                val composer = first as d0.q_2
                second as Int
                val changed = d0.r_2.K(1)
                K.m_2.h(target as j0_2, composer, changed)
                Unit
            }
            7 -> {
                first as L0.w_2
                // Only the a field of the second argument reaches target.e. The first argument is
                // type-checked and otherwise ignored.
                val offset = (second as x0.b_2).a
                (target as K.e0_2).e(offset)
                Unit
            }
            8 -> {
                val composer = first as d0.q_2
                second as Int
                // b0 with a fixed key and the matching p(false) bracket the read. The value read
                // between them is returned after p runs. Kinds 9 and 10 follow the same shape.
                composer.b0(666084174)
                val label = (target as N.d_2).b
                composer.p(false)
                label
            }
            9 -> {
                val classification = target as TextClassification
                val composer = first as d0.q_2
                second as Int
                composer.b0(950061013)
                val label: CharSequence? = classification.label
                // Kotlin's toString on a nullable receiver yields the text "null" when the
                // classification has no label.
                val text = label.toString()
                composer.p(false)
                text
            }
            10 -> {
                val action = target as RemoteAction
                val composer = first as d0.q_2
                second as Int
                composer.b0(-1376593684)
                val title = action.title.toString()
                composer.p(false)
                title
            }
            11 -> {
                val change = first as L0.w_2
                val position = second as x0.b_2
                // a is called on the change before the position is stored. The branch returns
                // Unit, so apart from a, the only effect is the write into the LongRef held in
                // target.
                change.a()
                val offset = position.a
                (target as Ref.LongRef).element = offset
                Unit
            }
            12 -> {
                val bounds = y0.x_2.F(first as RectF)
                val otherBounds = y0.x_2.F(second as RectF)
                // When target's m is 22, the first bounds are tested with g against the second.
                // For any other value, the first bounds' b() is passed to the second's a, so the
                // two rectangles swap roles between the cases.
                val matches: Boolean = when ((target as F1.g_2).m) {
                    22 -> bounds.g(otherBounds)
                    else -> otherBounds.a(bounds.b())
                }
                matches
            }
            13 -> {
                first as Int
                val dispatcher = target as M5.a_2
                // The three type checks are separate ifs, not an else chain. An object that is
                // several of these types gets every matching treatment, in this order.
                if (second is d0.h_2) {
                    // The r.J_2 held in dispatcher.h is created on first need and stored back, so
                    // later calls reuse the same instance.
                    var remembering = dispatcher.h as r.J_2?
                    if (remembering == null) {
                        r.S_2.a
                        remembering = r.J_2()
                        dispatcher.h = remembering
                    }
                    remembering.j(second)
                    (dispatcher.f as f0.e_2).c(second)
                }
                if (second is D0_2) {
                    dispatcher.g(second)
                }
                if (second is r0_2) {
                    second.d()
                }
                Unit
            }
            14 -> {
                val recomposer = target as z0_2
                val changed = first as Set<*>
                second as p0.f_2
                var continuation: Any? = null
                // The state check, the additions to h and the call to y all happen while
                // recomposer.c is held. The continuation that y returns is resumed only after this
                // block releases the lock.
                synchronized(recomposer.c) {
                    // Changes are recorded only when the state compares at or above Idle. Below
                    // that, nothing is added and nothing is resumed.
                    if ((recomposer.u.value as t0_2).compareTo(t0_2.Idle) >= 0) {
                        val invalidated = recomposer.h
                        // For f0.h_2 the backing arrays of its scatter set are read directly. Any
                        // other Set takes the plain iteration in the else branch, with the same
                        // filter.
                        if (changed is f0.h_2) {
                            // Walks the control bytes of the scatter set and visits each occupied slot.
                            val scatterSet = changed.m
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // metadata holds one Long per group of eight control bytes, and size
                            // minus 2 gives the last group to scan. A size of 1 or less makes this
                            // negative, so nothing is visited.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slot = metadata[group]
                                    // When the masked word equals the constant, the whole group is
                                    // skipped without looking at its bytes one by one.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // This is 8 for every group before the last. For the last
                                        // group, group - lastIndex is 0, its inv is -1, and ushr
                                        // 31 gives 1, so 7 bytes are visited.
                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (offset in 0 until slotCount) {
                                            // A low byte below 128 has its top bit clear, and only
                                            // those slots are read. Shifting by 8 afterwards
                                            // brings the next byte down.
                                            if ((slot and 0xffL) < 128L) {
                                                // The slot index is group times 8 plus the byte
                                                // position. Group 2, offset 3 reads elements[19].
                                                val element = elements[(group shl 3) + offset]
                                                // Elements that are not p0.u_2 are always added.
                                                // p0.u_2 elements are added only when e(1) returns
                                                // true.
                                                if (element !is p0.u_2 || element.e(1)) {
                                                    invalidated.a(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // A short count only happens on the last group, so this
                                        // ends the walk there.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is p0.u_2 && !element.e(1)) {
                                    continue
                                }
                                invalidated.a(element)
                            }
                        }
                        // y is called only when the state check passed. Otherwise continuation
                        // stays null and nothing is resumed.
                        continuation = recomposer.y()
                    }
                }
                if (continuation != null) {
                    (continuation as m8.k_2).j(Unit)
                }
                Unit
            }
            15 -> {
                val changed = first as Set<*>
                second as p0.f_2
                // Unlike kind 14, there is no lock here, and the filter uses e(4) instead of e(1).
                // target's k receives the whole changed set, not the matching element, and at most
                // once per call.
                if (changed is f0.h_2) {
                    // Same slot walk as above; the first relevant change is forwarded.
                    val scatterSet = changed.m
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slot = metadata[group]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                for (offset in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + offset]
                                        // The first element that is not p0.u_2, or whose e(4) is
                                        // true, triggers k and ends the call. A set with no such
                                        // element returns without calling k.
                                        if (element !is p0.u_2 || element.e(4)) {
                                            (target as o8.h_2).k(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                    return Unit
                }
                val iterable = changed as Iterable<*>
                // An empty collection returns at once. A non-collection iterable simply runs the
                // loop, which does nothing when it has no elements.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                for (element in iterable) {
                    if (element is p0.u_2 && !element.e(4)) {
                        continue
                    }
                    (target as o8.h_2).k(changed)
                    return Unit
                }
                Unit
            }
            16 -> {
                // Only the Unit check is made on second, and first goes to target unchanged.
                second as Unit
                (target as R0.d_2).invoke(first)
                Unit
            }
            17 -> {
                val sequence = first as CharSequence
                val startIndex = second as Int
                // A hit is reported with length 1 because each entry of the char array is a single
                // character. A negative index yields null.
                val index = j8.k_2.W0(sequence, target as CharArray, startIndex, false)
                if (index >= 0) Pair(index, 1) else null
            }
            18 -> {
                val sequence = first as CharSequence
                val startIndex = second as Int
                val delimiters = target as List<String>
                // Finds the first delimiter at or after startIndex as (index, delimiter).
                val found: Pair<Int, String>? = run {
                    // With exactly one delimiter, the search is handed to V0 with that string.
                    // Otherwise every position is tried against all delimiters.
                    if (delimiters.size == 1) {
                        val delimiter = N7.o_2.Z0(delimiters) as String
                        val index = j8.k_2.V0(sequence, delimiter, startIndex, false, 4)
                        return@run if (index >= 0) Pair(index, delimiter) else null
                    }
                    // A negative start index is clamped to 0, so a start of -5 searches from the
                    // first character.
                    var index = if (startIndex >= 0) startIndex else 0
                    val indices: g8.b_2 = g8.d_2(index, sequence.length, 1)
                    val step = indices.o
                    val last = indices.n
                    if (sequence is String) {
                        // The loop runs only when the progression is non-empty in its direction.
                        // It stops after handling last, so last itself is tested.
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                // firstOrNull keeps list order. When the predicate holds for two
                                // delimiters at the same index, the one earlier in the list is
                                // returned.
                                val match = delimiters.firstOrNull {
                                    j8.r_2.B0(0, index, it.length, it, sequence, false)
                                }
                                if (match != null) {
                                    return@run Pair(index, match)
                                }
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                        }
                        null
                    } else {
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                val match = delimiters.firstOrNull {
                                    j8.k_2.c1(it, 0, sequence, index, it.length, false)
                                }
                                if (match != null) {
                                    return@run Pair(index, match)
                                }
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                        }
                        null
                    }
                }
                // The matched delimiter is replaced by its length, so the caller gets (index,
                // length) in the same shape as kind 17.
                if (found != null) Pair(found.first, found.second.length) else null
            }
            19 -> {
                val composer = first as d0.q_2
                val changed = second as Int
                // S receives the low bit of changed and whether its two low bits differ from 2.
                // For changed = 2 the second argument is false, and for 3 it is true. When S
                // returns false, the body is skipped and V is called instead. Kinds 20, 22, 23 and
                // 28 use the same gate.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    composer.b0(1221735028)
                    val contentName = (target as DownloadItem).contentName
                    // X0 decides whether contentName is replaced by the text of the fallback
                    // resource. The chosen name is then the single format argument of the resource
                    // used on the next call.
                    val name = if (j8.k_2.X0(contentName)) H1_2.G(2131755285, composer) else contentName
                    composer.p(false)
                    O1_2.a(H1_2.H(2131755279, arrayOf<Any?>(name), composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 131070)
                } else {
                    composer.V()
                }
                Unit
            }
            20 -> {
                val composer = first as d0.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The label comes from the status through DownloadLabels. The style is the o
                    // field of what composer.j yields for W1_2.a, and the color is fixed to
                    // y0.q_2.c.
                    val label = DownloadLabels.statusText(target as DownloadStatus, composer)
                    val style = (composer.j(W1_2.a) as V1_2).o
                    val color = y0.q_2.c
                    O1_2.a(label, C.c_2.w(r0.m_2.b, 8, 4), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 432, 0,
                        65528)
                } else {
                    composer.V()
                }
                Unit
            }
            21 -> {
                val scope = first as o0.b_2
                // target is called with the scope and the second argument. Its result must be a
                // List, or the cast throws.
                val list = (target as Function2<Any?, Any?, Any?>).invoke(scope, second) as List<*>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    if (item != null) {
                        // When scope.n is null, no item is checked. Otherwise any non-null item
                        // that c rejects throws with its index, so a rejected third item reports
                        // index 2. Null items are never checked.
                        val registry = scope.n
                        if (registry != null && !registry.c(item)) {
                            throw IllegalArgumentException("item at index $index can't be saved: $item")
                        }
                    }
                }
                // An empty list maps to null. Otherwise a new ArrayList copy is returned, so later
                // changes to the list target returned do not reach the result.
                if (!list.isEmpty()) ArrayList(list) else null
            }
            22 -> {
                val composer = first as d0.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val viewModel = target as LiveChannelsViewModel
                    // When h reports the view model as changed, or P returns the d0.l.a sentinel,
                    // a new LiveSourceActions is built and stored with m0. Otherwise the one P
                    // returns is reused.
                    val invalid = composer.h(viewModel)
                    var onClick = composer.P()
                    if (invalid || onClick === d0.l.a) {
                        onClick = LiveSourceActions(viewModel, 2)
                        composer.m0(onClick)
                    }
                    C0_2.g(onClick as () -> Unit, null, false, null, null, null, LiveComposableSingletons.chipLabel, composer, 805306368, 510)
                } else {
                    composer.V()
                }
                Unit
            }
            23 -> {
                val composer = first as d0.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val conflict = target as RecordingConflictInfo
                    var transform = composer.P()
                    // Here the transform is created only when P returns the sentinel, since it
                    // takes nothing from target.
                    if (transform === d0.l.a) {
                        transform = ItemTextLambda(8)
                        composer.m0(transform)
                    }
                    val args = arrayOfNulls<Any>(2)
                    val itemTransform = transform as (Any?) -> CharSequence
                    // Q0 receives the conflicting items, the ", " separator and the cached
                    // transform. Its result becomes the second format argument, and programTitle
                    // the first.
                    val items = N7.o_2.Q0(conflict.conflictingItems, ", ", null, null, itemTransform, 30)
                    args[0] = conflict.programTitle
                    args[1] = items
                    O1_2.a(H1_2.H(2131755402, args, composer), null, AppColors.PauseIconTint, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 384, 0, 131066)
                } else {
                    composer.V()
                }
                Unit
            }
            24 -> {
                val changed = first as Set<*>
                second as p0.f_2
                // Each pass reads the pending value, builds a merged value from it and the new
                // changes, then tries to install that value with compareAndSet.
                while (true) {
                    val observer = target as p0.r_2
                    val pending = observer.b
                    val old = pending.get()
                    // With nothing pending, the new set is stored as is. A pending Set is combined
                    // with it through L, and a pending List is passed to W0 with K of the new set.
                    // Any other pending value is reported and throws M6.b_2.
                    val merged: Collection<*> = if (old == null) {
                        changed as Collection<*>
                    } else if (old is Set<*>) {
                        t5.p0_2.L(arrayOf<Set<*>>(old, changed))
                    } else {
                        if (old !is List<*>) {
                            d0.s_2.b("Unexpected notification")
                            throw M6.b_2(0)
                        }
                        N7.o_2.W0(old as Collection<*>, t5.p0_2.K(changed))
                    }
                    // A failed compareAndSet is retried with the same merged value while the
                    // reference still holds old. Once another thread has replaced old, the outer
                    // loop rebuilds the merge from the newer value.
                    do {
                        if (pending.compareAndSet(old, merged)) {
                            // observer.a is called with T.y_2(18, observer) only after a
                            // successful install, and only if c returns true. Either way the
                            // branch then returns Unit.
                            if (observer.c()) {
                                val notify = T.y_2(18, observer)
                                observer.a.invoke(notify)
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
                // The outer loop is left only through the return inside it.
                @Suppress("UNREACHABLE_CODE")
                Unit
            }
            25 -> {
                // Works as a fold step over context elements. first is the running count, second
                // is the current element, and the returned Int becomes the next count.
                var count = first as Int
                val element = second as Q7.f_2
                val key = element.key
                // The element stored under the same key in target's n is the one the current
                // element is compared with.
                val collectElement = (target as q8.z).n.m(key)
                // The element keyed by m8.v_2.n is checked by parentage instead of identity.
                if (key === m8.v_2.n) {
                    val collectJob = collectElement as m8.e0_2?
                    var emissionParent: m8.e0_2? = element as m8.e0_2
                    var result: Any? = null
                    // Climbs from the emitting job past scoped coroutines to its real parent.
                    while (emissionParent != null) {
                        // The climb stops at collectJob, or at the first element that is not
                        // r8.q_2. Otherwise it follows the parent of the handle read through
                        // l0_2.n, and a missing handle ends the climb with result null.
                        if (emissionParent === collectJob || emissionParent !is r8.q_2) {
                            result = emissionParent
                            break
                        }
                        val parentHandle = l0_2.n.get(emissionParent) as m8.n_2?
                        if (parentHandle != null) {
                            emissionParent = parentHandle.parent
                            continue
                        }
                        emissionParent = null
                    }
                    // Any result other than collectJob throws, including null when collectJob is
                    // non-null. A null result against a null collectJob passes without counting.
                    if (result !== collectJob) {
                        throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + result + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                            .toString())
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any other element that is not the same instance sets the count to
                    // Int.MIN_VALUE. Later increments cannot bring it back to zero or above, so a
                    // mismatch stays visible as a negative result. Three matching elements give 3.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            26 -> {
                val composer = first as d0.q_2
                second as Int
                val changed = d0.r_2.K(1)
                MovieViews.MovieItem(target as Movie, composer, changed)
                Unit
            }
            27 -> {
                val composer = first as d0.q_2
                second as Int
                val changed = d0.r_2.K(1)
                (target as u.G_2).a(changed, composer)
                Unit
            }
            28 -> {
                val composer = first as d0.q_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val form = target as PlaylistFormState
                    val playlistName = form.playlistName
                    val sourceName = form.combinedSourceName
                    // A null playlistName or combinedSourceName is replaced with a generic phrase
                    // inside the question before the text reaches b.
                    d4.e0_2.b("Add ${playlistName ?: "this playlist"} to ${sourceName ?: "the active combined source"}"
                            + " and keep that combined source active for Live TV?", null, AppColors.DialogText, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066)
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                val composer = first as d0.q_2
                second as Int
                val changed = d0.r_2.K(1)
                SearchScreenKt.SearchContent(target as SearchUiState, composer, changed)
                Unit
            }
        }
    }
}
