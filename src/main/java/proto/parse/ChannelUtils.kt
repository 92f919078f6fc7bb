/*
 * Collects unrelated static helpers in one companion object: typed casts of state values, an
 * optional-Parcelable write/read pair, bit packing of two floats into a long, a scan of ISO-BMFF
 * box headers, an aspect-to-resize-mode mapping, IOException builders carrying file details, and
 * UI functions that take a composer. Each UI function follows the same sequence: fold
 * per-parameter check results into a `dirty` bitmask, then either emit content or call
 * composer.V(), and finally hand the scope from composer.t() a value built from the original
 * arguments and `changed`. The companion holds no fields, so all state lives in the objects passed
 * in. writeOptionalParcelable and readOptionalParcelable must be called at matching positions on
 * the same parcel.
 */
package proto.parse

import android.os.Parcel
import android.os.Parcelable
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.VideoFormat
import chips.ChipItem
import chips.ChipRows
import d4.AppColors
import filters.ActionItem
import filters.CategoryItem
import filters.SectionTitles
import player.PlaybackState
import player.ResizeMode
import settings.AspectSetting
import settings.Strings
import sheets.BottomSheets
import theme.Themes
import java.io.File
import java.io.IOException
import java.util.Collections

abstract class ChannelUtils : J1.e_2 {

    companion object {

        /**
         * Reads the state's value through an unchecked cast, which throws if the value is null or
         * is not a Boolean. The d0.X readers below (readBoolean, currentBoolean, setBoolean's
         * counterparts and the rest) behave the same way on a d0.X.
         */
        @JvmStatic
        fun stateBoolean(state: d0.d1_2): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        fun applyMediaItems(player: k2.X, items: z3.w_2) {
            val startIndex = items.b
            val mediaItems = items.a
            // An index of -1 selects the branch that passes items without an index or start
            // position, so items.c is never read there.
            if (startIndex == -1) {
                // When player.L(20) returns true, the whole list goes to c0. Otherwise only the
                // first element is passed to o, and an empty list leaves the player untouched.
                if (player.L(20)) {
                    player.c0(mediaItems)
                    return
                }
                if (!mediaItems.isEmpty()) {
                    player.o(mediaItems.get(0) as k2.G_2)
                    return
                }
            } else {
                // Example: items.b = 2 with three items. If L(20) is true, f receives the list,
                // index 2 and items.c. If it is false, x gets only the first item with items.c,
                // and index 2 is dropped.
                val canSetItems = player.L(20)
                val startPosition = items.c
                if (canSetItems) {
                    player.f(mediaItems, items.b, startPosition)
                    return
                }
                if (!mediaItems.isEmpty()) {
                    // Each element must be a k2.G_2 or the cast throws; an empty list makes this
                    // branch do nothing.
                    player.x(mediaItems.get(0) as k2.G_2, startPosition)
                }
            }
        }

        @JvmStatic
        fun readBoolean(state: d0.X): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            // Collections.singleton gives an immutable one-element set. It accepts null as the
            // element, and add or remove throw UnsupportedOperationException.
            val set = Collections.singleton(element)
            return set
        }

        @JvmStatic
        fun currentBoolean(state: d0.X): Boolean {
            return state.value as Boolean
        }

        /**
         * Walks the leading boxes of an ISO-BMFF stream: the first box must be the file-type box with the
         * expected brand; when [findVideo] is set, the following boxes are skipped until the video data box.
         */
        @JvmStatic
        fun sniffMotionPhoto(input: P2.m_2, findVideo: Boolean): Boolean {
            // Sixteen bytes hold the largest header read here: an 8-byte size and type plus an
            // 8-byte extended size.
            val scratch = n2.v_2(16)
            var firstBox = true
            while (true) {
                scratch.K(8)
                // A failed header read ends the scan with false, so a stream that runs out before
                // the wanted box never matches.
                if (!input.r(scratch.a, 0, 8, true)) {
                    return false
                }
                var boxSize = scratch.C()
                val boxType = scratch.m()
                val headerSize: Int
                // A size field of 1 means the real size follows in the next 8 bytes. They are read
                // into scratch at offset 8, and the header counted against the box grows to 16.
                if (boxSize == 1L) {
                    if (!input.r(scratch.a, 8, 8, true)) {
                        return false
                    }
                    boxSize = scratch.G()
                    headerSize = 16
                } else {
                    headerSize = 8
                }
                val header = headerSize.toLong()
                // A size smaller than its own header, including a size field of 0, ends the scan
                // with false.
                if (boxSize < header) {
                    return false
                }
                // Example: a plain box of size 24 leaves a payload of 16. An extended box of size
                // 40 with a 16-byte header leaves 24.
                var payloadSize = (boxSize - header).toInt()
                if (firstBox) {
                    // The first box must carry the first constant type and at least 8 payload
                    // bytes, enough for the 4-byte value checked next.
                    if (boxType != 1718909296 || payloadSize < 8) {
                        return false
                    }
                    scratch.K(4)
                    // The result of this read is not checked. A short stream shows up only through
                    // the comparison that follows.
                    input.r(scratch.a, 0, 4, false)
                    if (scratch.m() != 1751476579) {
                        return false
                    }
                    if (findVideo) {
                        // The 4 payload bytes already read are subtracted before the rest is
                        // handed to input.f. Example: a payload of 16 passes 12, and the loop then
                        // reads the next header.
                        payloadSize -= 4
                        input.f(payloadSize, false)
                        firstBox = false
                        continue
                    }
                } else if (boxType != 1836086884) {
                    if (payloadSize != 0) {
                        input.f(payloadSize, false)
                    }
                    continue
                }
                // Reached for the first box when findVideo is false, or for the first later box
                // whose type matches.
                return true
            }
        }

        @JvmStatic
        fun setBoolean(state: d0.X, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun toResizeMode(setting: AspectSetting): ResizeMode {
            // The mapping depends on AspectSetting's declaration order: ordinal 0 gives FIT, 1
            // gives FILL and 2 gives ZOOM. Any ordinal of 3 or more throws M6.b_2(0), and
            // reordering the constants changes the result without an error.
            val ordinal = setting.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw M6.b_2(0)
                    }
                    return ResizeMode.ZOOM
                }
                return ResizeMode.FILL
            }
            return ResizeMode.FIT
        }

        @JvmStatic
        fun booleanValue(state: d0.X): Boolean {
            return state.value as Boolean
        }

        /** Converts two packed 32-bit integers into the same layout holding their float values. */
        @JvmStatic
        fun toFloatPacked(packed: Long): Long {
            // Each half is taken as a signed Int, so a half of 0xFFFFFFFF becomes -1 and then
            // -1.0f.
            val high = java.lang.Float.floatToRawIntBits((packed shr 32).toInt().toFloat()).toLong()
            // The low float's bits are masked after toLong because a negative float has a negative
            // Int bit pattern that would otherwise sign-extend over the high half. Example: halves
            // 3 and 5 give 0x40400000 in the high and 0x40A00000 in the low 32 bits.
            return (java.lang.Float.floatToRawIntBits((packed and 0xffffffffL).toInt().toFloat()).toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun videoFormat(state: d0.X): VideoFormat {
            // Same unchecked cast as the Boolean readers: it throws unless the value is a
            // VideoFormat. playbackState and program do the same for their types.
            return state.value as VideoFormat
        }

        @JvmStatic
        fun writeOptionalParcelable(parcel: Parcel, parcelable: Parcelable?) {
            // Writes a marker int of 1 and then the object with flag 1
            // (PARCELABLE_WRITE_RETURN_VALUE), or only 0 for null. readOptionalParcelable expects
            // exactly this marker first.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 1)
                return
            }
            parcel.writeInt(0)
        }

        @JvmStatic
        fun flagOf(state: d0.X): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        fun isSet(state: d0.X): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        fun isOn(state: d0.X): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        fun playbackState(state: d0.X): PlaybackState {
            return state.value as PlaybackState
        }

        @JvmStatic
        fun isActive(state: d0.X): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        fun program(state: d0.X): Program {
            return state.value as Program
        }

        @JvmStatic
        fun ThemedContent(enabled: Boolean, content: b8.e_2, composer: d0.q_2, changed: Int) {
            composer.d0(1818896922)
            // enabled contributes 4 or 2 and content 32 or 16, depending on composer.g and
            // composer.h, ORed with changed. Example: both checks false and changed 0 give 18, and
            // 18 and 0x13 is 18, so composer.E() decides whether V() replaces the AppTheme call.
            val dirty = (if (composer.g(enabled)) 4 else 2) or changed or (if (composer.h(content)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.E()) {
                composer.V()
            } else {
                // Only bits 1–6 (0x7e), the two parameters' slots, are forwarded. Bit 0 and any
                // higher bits of changed are dropped.
                Themes.AppTheme(enabled, content, composer, dirty and 0x7e)
            }
            // When composer.t() returns a scope, its d receives a value built from the original
            // arguments and changed, not dirty. Every UI function below ends the same way.
            val scope = composer.t()
            if (scope != null) {
                scope.d = F3.a_2(enabled, content, changed, 0)
            }
        }

        /** Packs two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            val high = java.lang.Float.floatToRawIntBits(x).toLong()
            return (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun ActionChips(actions: O7.c_2, selectedId: String?, modifier: r0.p_2, composer: d0.q_2, changed: Int) {
            composer.d0(2112777599)
            // actions takes bits 1–2 and selectedId bits 4–5. modifier is never checked, so its
            // slot bits can come only from changed.
            val dirty = changed or (if (composer.h(actions)) 4 else 2) or (if (composer.f(selectedId)) 32 else 16)
            // The second argument is false only when bit 0 is clear and bits 1, 4 and 7 are all
            // set (0x93 masks them, 146 = 2+16+128). Bit 7 can come only from changed.
            if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                val capacity = N7.p_2.r0(actions, 10)
                val items = ArrayList<Any?>(capacity)
                val iterator = actions.listIterator(0)
                while (true) {
                    // The list iterator is cast to O7.a_2 on every pass. A list whose iterator has
                    // another type throws on the first pass.
                    val builderIterator = iterator as O7.a_2
                    if (!builderIterator.hasNext()) {
                        break
                    }
                    val action = builderIterator.next() as ActionItem
                    val key = action.key
                    val detail = action.detail
                    val onClick = action.onClick
                    val label = action.label
                    // ChipItem takes label before detail, the reverse of the order in which the
                    // fields are read above.
                    items.add(ChipItem(key, label, detail, onClick))
                }
                // Only bits 4–6 of dirty, selectedId's slot, are forwarded, matching selectedId's
                // place as ChipRow's second argument. 0x30d80000 adds fixed bits.
                ChipRows.ChipRow(items, selectedId, w0.d_2.l(modifier), null, null, 0, C.c_2.d(20f, 0.0f, 2), 14f,
                    (composer.j(d4.g0_2.a) as d4.f0_2).o, 1, true, composer,
                    (dirty and 0x70) or 0x30d80000, 6, 56)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = A5.y_2(actions, selectedId, modifier, changed, 9)
            }
        }

        @JvmStatic
        fun ToggleChip(title: String?, subtitle: String?, selected: Boolean, onClick: b8.a_2, composer: d0.q_2, changed: Int) {
            composer.d0(-1891588356)
            // The slots are title 4/2, subtitle 32/16, selected 256/128 and onClick 2048/1024.
            val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(subtitle)) 32 else 16) or
                (if (composer.g(selected)) 256 else 128) or (if (composer.h(onClick)) 2048 else 1024)
            // 0x493 masks bits 0, 1, 4, 7 and 10, and 1170 is 2+16+128+1024. The check is false
            // only when all four checks returned false and bit 0 is clear.
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                // When selected, the container gets accent with 0.18 and the disabled container
                // accent with 0.28, and the content color is accent. Otherwise they fall back to
                // surface, surfaceVariant and onSurface.
                val containerColor = if (selected) y0.q_2.b(0.18f, AppColors.accent) else AppColors.surface
                val disabledContainerColor = if (selected) y0.q_2.b(0.28f, AppColors.accent) else AppColors.surfaceVariant
                val colors = d4.p_2.b(containerColor, if (selected) AppColors.accent else AppColors.onSurface,
                    disabledContainerColor, AppColors.onSurface, 0L, 0L, composer, 3072, 240)
                val cornerRadius = 999f
                val shape = J.f_2.a(cornerRadius)
                // The same shape fills all five entries.
                val shapes = d4.s_2(shape, shape, shape, shape, shape)
                val border = d4.p_2.a(null, d4.c_2(w.v_2.a(2f, AppColors.outline), J.f_2.a(cornerRadius), 2), null, composer, 29)
                // (dirty shr 9) and 0xe moves onClick's bits 10–11 down to 1–2, matching its
                // first-argument position. For example, 2048 becomes 4 and 1024 becomes 2.
                d4.M_2.e(onClick, null, null, false, 0.0f, shapes, colors, d4.p_2.d(29, 1.0f), border, null, null,
                    l0.h_2.d(-406012773, chips.Z_2(title, 1, subtitle), composer), composer,
                    (dirty shr 9) and 0xe, 48, 1566)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = C5.b_2(title, subtitle, selected, onClick, changed, 1)
            }
        }

        @JvmStatic
        fun FilterSortSheet(title: String, filterTitle: String, filterOptions: List<*>?, selectedFilterKey: String,
                            onFilterSelected: b8.c_2, sortTitle: String, sortOptions: ArrayList<*>?, selectedSortKey: String,
                            onSortSelected: b8.c_2, onDismiss: b8.a_2, composer: d0.q_2, changed: Int) {
            composer.d0(853561066)
            // Ten parameters each take a bit pair from bit 1 upward. The values used when a check
            // is false add up to 306783378 (0x12492492).
            val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(filterTitle)) 32 else 16) or
                (if (composer.h(filterOptions)) 256 else 128) or
                (if (composer.f(selectedFilterKey)) 2048 else 1024) or (if (composer.h(onFilterSelected)) 16384 else 8192) or
                (if (composer.f(sortTitle)) 131072 else 65536) or (if (composer.h(sortOptions)) 1048576 else 524288) or
                (if (composer.f(selectedSortKey)) 8388608 else 4194304) or (if (composer.h(onSortSelected)) 67108864 else 33554432) or
                (if (composer.h(onDismiss)) 536870912 else 268435456)
            // 0x12492493 tests bit 0 and the lower bit of each pair. Content is skipped only when
            // all ten checks were false and bit 0 is clear.
            if (composer.S(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                // title's bits 1–3 pass through unchanged. (dirty shr 21) and 0x380 moves
                // onDismiss's bits 28–29 to 7–8, its third-argument slot; for example, 536870912
                // becomes 256.
                BottomSheets.BottomSheet(title, null, onDismiss, null, 0.6f, null, 0.44f,
                    l0.h_2.d(181908909,
                        filters.A_2(filterTitle, filterOptions, selectedFilterKey, onFilterSelected, sortTitle, sortOptions,
                            selectedSortKey, onSortSelected), composer),
                    l0.h_2.d(-954604858, sheets.j_2(5, onDismiss), composer), composer,
                    (dirty and 0xe) or 0x6db6000 or ((dirty shr 21) and 0x380), 10)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = filters.J_2(title, filterTitle, filterOptions, selectedFilterKey, onFilterSelected, sortTitle,
                    sortOptions, selectedSortKey, onSortSelected, onDismiss, changed)
            }
        }

        @JvmStatic
        fun OptionSection(changed: Int, onSelect: b8.c_2, composer: d0.q_2, title: String?, selectedKey: String?, options: List<*>?) {
            composer.d0(-1932580827)
            val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.h(options)) 32 else 16) or
                (if (composer.f(selectedKey)) 256 else 128) or (if (composer.h(onSelect)) 2048 else 1024)
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                val baseModifier = r0.m_2.b
                val fillModifier = C.v0_2.e(baseModifier, 1.0f)
                val columnPolicy = C.w_2.a(C.i.g(12f), r0.c_2.y, composer, 6)
                // Long.hashCode folds the long by XORing its high and low 32 bits.
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val materialized = r0.a_2.c(composer, fillModifier)
                val factory = R0.g_2.b
                // The children are emitted between this call and composer.p(true). Before them,
                // composer.S selects k(factory) or p0(), and the five d0.r_2 calls receive the
                // column policy, locals, keyHash and materialized modifier. BoxContainer repeats
                // the same sequence.
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                d0.r_2.H(R0.g_2.e, composer, locals)
                d0.r_2.y(composer, keyHash, R0.g_2.g)
                d0.r_2.D(composer, R0.g_2.h)
                d0.r_2.H(R0.g_2.d, composer, materialized)
                val titleStyle = (composer.j(d4.g0_2.a) as d4.f0_2).n
                // Only title's bits 1–3 are forwarded, together with the fixed 0x180.
                d4.e0_2.b(title, null, AppColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composer, (dirty and 0xe) or 0x180, 0, 65530)
                val rowModifier = C.v0_2.e(baseModifier, 1.0f)
                val spacing = 10f
                C.c_2.c(rowModifier, C.i.g(spacing), C.i.g(spacing), null, 0, 0,
                    l0.h_2.d(-417461824, H4.q0_2(options, selectedKey, onSelect, 2), composer), composer,
                    1573302, 56)
                composer.p(true)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = filters.G_2(title, options, selectedKey, onSelect, changed)
            }
        }

        @JvmStatic
        fun CategoryPickerSheet(title: String, subtitle: String, categories: List<*>, onDismiss: b8.a_2, composer: d0.q_2, changed: Int) {
            composer.d0(-796436849)
            val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(subtitle)) 32 else 16) or
                (if (composer.h(categories)) 256 else 128)
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                val saveableInputs = arrayOf<Any>()
                // A slot equal to d0.l.a is empty. On the first pass V.U_2(25) is created and
                // stored with m0, and later passes reuse the stored object.
                var initialQuery = composer.P()
                val empty = d0.l.a
                if (initialQuery === empty) {
                    initialQuery = V.U_2(25)
                    composer.m0(initialQuery)
                }
                // The state's value is later read as a String, so the initializer must produce a
                // String state or the cast throws.
                val query = o0.l.e(saveableInputs, initialQuery as b8.a_2, composer, 48) as d0.X
                val focusSlot = composer.P()
                // An empty slot is filled by A.f_2.n(composer); otherwise the stored object is
                // reused.
                val focusRequester = (if (focusSlot === empty) A.f_2.n(composer) else focusSlot) as w0.y_2
                val queryText = query.value as String
                val listChanged = composer.f(categories)
                // `or` does not short-circuit, so composer.f runs for both queryText and
                // categories on every pass.
                val inputsChanged = composer.f(queryText) or listChanged
                var filtered = composer.P()
                // The filtered list is rebuilt only when either input changed or the slot is
                // empty; otherwise the stored list is shown.
                if (inputsChanged || filtered === empty) {
                    val trimmed = j8.k_2.t1(query.value as String).toString()
                    if (j8.k_2.X0(trimmed)) {
                        // When j8.k_2.X0 returns true, the original categories list itself is
                        // stored and shown, not a copy.
                        filtered = categories
                    } else {
                        val matches = ArrayList<Any?>()
                        val iterator = categories.iterator()
                        while (iterator.hasNext()) {
                            val category = iterator.next()
                            // Every element must be a CategoryItem or the cast throws. Matches
                            // keep their order, and when nothing matches an empty list is shown.
                            if (j8.k_2.M0((category as CategoryItem).name, trimmed, true)) {
                                matches.add(category)
                            }
                        }
                        filtered = matches
                    }
                    composer.m0(filtered)
                }
                val shown = filtered as List<*>
                BottomSheets.BottomSheet(title, subtitle, onDismiss, null, 0.52f, null, 0.0f,
                    l0.h_2.d(-1229856020, K.f0_2(query, focusRequester, shown, onDismiss, 2), composer),
                    l0.h_2.d(1885486387, sheets.j_2(6, onDismiss), composer), composer,
                    (dirty and 0xe) or 0x6c06000 or (dirty and 0x70) or 0x180, 104)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = R.d_2(title, subtitle, categories, onDismiss, changed, 3)
            }
        }

        @JvmStatic
        fun SectionHeader(title: String, label: String?, composer: d0.q_2, changed: Int) {
            composer.d0(-1150485213)
            // 0xb0 sets bits 4, 5 and 7 whatever the checks return. Example: changed 0 with the
            // title check false gives 0xb2, and 0xb2 and 0x93 is 146, so content is skipped unless
            // composer.S decides otherwise.
            val dirty = (if (composer.f(title)) 4 else 2) or changed or 0xb0
            val resolvedLabel: String?
            if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                composer.X()
                val flags: Int
                // The label passed in is kept only when bit 0 of changed is set and composer.B()
                // returns false. In every other case it is replaced by the string resource.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.V()
                    // Clearing 0x380 has no effect on what is forwarded, since only bits 1–3 of
                    // flags reach SectionTitle.
                    flags = dirty and 0x380.inv()
                    resolvedLabel = label
                } else {
                    resolvedLabel = Strings.stringResource(2131755049, composer)
                    flags = dirty and 0x380.inv()
                }
                composer.q()
                val fillModifier = C.v0_2.e(r0.m_2.b, 1.0f)
                val horizontalPadding = 20f
                SectionTitles.SectionTitle(title, C.c_2.y(fillModifier, horizontalPadding, 14f, horizontalPadding, 8f), null,
                    AppColors.textPrimary, composer, 0x36000 or (flags and 0xe), 2)
            } else {
                composer.V()
                resolvedLabel = label
            }
            val scope = composer.t()
            if (scope != null) {
                // resolvedLabel, not label, goes to the scope's value, so a default resolved above
                // is carried into later calls.
                scope.d = filters.H_2(changed, 0, title, resolvedLabel)
            }
        }

        @JvmStatic
        fun readOptionalParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Any nonzero marker calls the creator, which must match the type that was written at
            // this position.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        @JvmStatic
        fun BoxContainer(modifier: r0.p_2, content: b8.e_2, composer: d0.q_2, changed: Int) {
            composer.d0(1090521195)
            var dirty: Int
            // modifier is checked only when bits 1–2 of changed are both clear; otherwise the
            // caller's bits are kept. Example: changed 4 gives dirty 4 without calling composer.f.
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // The same rule applies to content's bits 4–5.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                var policy = composer.P()
                // s1.e_2.b is stored in the slot on the first pass and read back afterwards.
                if (policy === d0.l.a) {
                    policy = s1.e_2.b
                    composer.m0(policy)
                }
                val measurePolicy = policy as P0.Q_2
                val keyHash = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val materialized = r0.a_2.c(composer, modifier)
                val factory = R0.g_2.b
                // After the shifts and masks, the value passed below reduces to (dirty shr 3) and
                // 0xe: content's bits 4–5 moved to 1–2. A true content check (32) yields 4, and a
                // false one (16) yields 2.
                val contentFlags = ((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380 or 6
                composer.f0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.p0()
                }
                d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                d0.r_2.H(R0.g_2.e, composer, locals)
                d0.r_2.y(composer, keyHash, R0.g_2.g)
                d0.r_2.D(composer, R0.g_2.h)
                d0.r_2.H(R0.g_2.d, composer, materialized)
                content.g(composer, (contentFlags shr 6) and 0xe)
                composer.p(true)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = P0.m0_2(modifier, content, changed, 1)
            }
        }

        @JvmStatic
        fun isTrue(state: d0.X): Boolean {
            return state.value as Boolean
        }

        @JvmStatic
        fun describeFileError(file: File, cause: IOException): IOException {
            val builder = StringBuilder("Inoperable file:")
            // canonicalPath and freeSpace share one try, so a failure in either drops both values
            // for the fallback text. The IOException is returned to the caller, not thrown.
            try {
                builder.append(" canonical[" + file.canonicalPath + "] freeSpace[" + file.freeSpace + "]")
            } catch (e: IOException) {
                builder.append(" failed to attach additional metadata")
            }
            val message = builder.toString()
            return IOException(message, cause)
        }

        @JvmStatic
        fun fileError(file: File, cause: IOException): IOException {
            // A file without a parent goes straight to describeFileError.
            val parentFile = file.parentFile
            if (parentFile == null) {
                return describeFileError(file, cause)
            }
            // Whatever the parent's existence, type and permissions, the result is the
            // describeFileError value for the same file and cause.
            if (parentFile.exists()) {
                if (parentFile.isFile) {
                    if (parentFile.canRead()) {
                        if (parentFile.canWrite()) {
                            return describeFileError(file, cause)
                        }
                        return describeFileError(file, cause)
                    }
                    if (parentFile.canWrite()) {
                        return describeFileError(file, cause)
                    }
                    return describeFileError(file, cause)
                }
                if (parentFile.canRead()) {
                    if (parentFile.canWrite()) {
                        return describeFileError(file, cause)
                    }
                    return describeFileError(file, cause)
                }
                if (parentFile.canWrite()) {
                    return describeFileError(file, cause)
                }
                return describeFileError(file, cause)
            }
            return describeFileError(file, cause)
        }

        @JvmStatic
        fun buildSet(set: O7.i): O7.i {
            val backing = set.m
            // backing.b() runs before the count is read. A backing whose u is zero or less yields
            // the shared O7.i.n instead of the set passed in, so callers cannot rely on getting
            // their own instance back.
            backing.b()
            if (backing.u > 0) {
                return set
            }
            return O7.i.n
        }
    }
}
