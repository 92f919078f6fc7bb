/*
 * Holds one state object and a variant number, and invoke dispatches on the variant to one of
 * thirteen composable bodies. Each body reads state.value under its own type: LockType,
 * ContentType, Boolean, CategoryListState, List, String, SearchUiState, SearchHistoryRequest or
 * Number. Every body casts p2 to d0.q_2 and p3 to Int, gates its work on composer.S, and calls
 * composer.V when that check fails. Callbacks built around the state are rebuilt only when f
 * reports the holder changed or P yields d0.l.a.
 */
package app.brarevel.async

import app.brarevel.domain.model.ContentType

import app.brarevel.ui2.CategoryListState

import components.ActionButtonKt

import groups.StringGroups

import nodes.NodeUpdates

import palette.ColorTokens

import app.playback.FlagToggleAction
import playback.StringResources

import app.brarevel.ui4.RecordingScreenKt
import app.brarevel.ui4.StepCounterAction

import app.brarevel.search.SearchHistoryRequest
import app.brarevel.search.SearchScreenKt
import app.brarevel.search.SearchUiState

import app.brarevel.sync4.FieldUpdater

import app.text.MiscUtilsKt

import theme.AppColorsKt

/**
 * variant fixes both the body that runs and the type state.value must hold, so a mismatched pair
 * fails with ClassCastException at the cast. Values outside 0 to 11 reach the else body, which
 * needs a Number. p1 is not read by any body.
 */
class SettingsItemContent(@JvmField val state: d0.X, @JvmField val variant: Int) :
        Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                // S receives bit 0 of changed and whether the 0x11 bits differ from 16. For
                // example, changed = 16 makes the second argument false, while changed = 17 or 0
                // makes it true. The same gate opens every other body below.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val holder = this.state
                    // The value is read before the setter is looked up, so LockSettingsSection
                    // gets the lock type current at this pass.
                    val value = holder.value as LockType
                    val stateChanged = composer.f(holder)
                    var cached = composer.P()
                    // When f reports holder changed, or P returns the d0.l.a marker, a new
                    // StateSetterFunction over holder is handed to m0. Otherwise the object P
                    // returned is passed on unchanged.
                    if (stateChanged || cached === d0.l.a) {
                        cached = StateSetterFunction(holder, 0)
                        composer.m0(cached)
                    }
                    SettingsScreens.LockSettingsSection(
                            value,
                            cached as Function1<LockType, Unit>,
                            composer,
                            0
                    )
                } else {
                    composer.V()
                }
            }
            1 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val holder = this.state
                    val value = holder.value as ContentType
                    val stateChanged = composer.f(holder)
                    var cached = composer.P()
                    if (stateChanged || cached === d0.l.a) {
                        // Same pattern as variant 0, but StateSetterFunction gets tag 2 instead of
                        // 0 and the callback is cast for ContentType.
                        cached = StateSetterFunction(holder, 2)
                        composer.m0(cached)
                    }
                    SettingsScreens.ContentTypeSelector(
                            value,
                            cached as Function1<ContentType, Unit>,
                            composer,
                            0
                    )
                } else {
                    composer.V()
                }
            }
            2 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val icon = app.brarevel.util2.K_2.m()
                    val label = StringResources.getString(2131755169, composer)
                    // holder.value must be a Boolean: true picks y0.q_2.b and false picks
                    // ColorTokens.unselectedColor. The choice is made twice, so the d4.z.a call
                    // and the d4.e0_2.b call get the same color. Both calls also read the same
                    // string resource.
                    val holder: d0.d1_2 = this.state
                    d4.z.a(
                            icon,
                            label,
                            null,
                            if (holder.value as Boolean) y0.q_2.b else ColorTokens.unselectedColor,
                            composer,
                            0,
                            4
                    )
                    C.c_2.g(composer, C.v0_2.p(r0.m_2.b, 8))
                    d4.e0_2.b(
                            StringResources.getString(2131755169, composer),
                            null,
                            if (holder.value as Boolean) y0.q_2.b else ColorTokens.unselectedColor,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer,
                            0,
                            0,
                            131066
                    )
                } else {
                    composer.V()
                }
            }
            3 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val icon = T6.d_2.X()
                    val label = StringResources.getString(2131755171, composer)
                    val holder: d0.d1_2 = this.state
                    val color: Long
                    // Each color choice sits between b0 with a branch-specific key and p(false).
                    // In the false branch, the d4.v_2.a lookup through j runs before p(false), so
                    // it falls inside that pair. The true branch closes straight away and uses
                    // y0.q_2.b.
                    if (holder.value as Boolean) {
                        composer.b0(1286999696)
                        composer.p(false)
                        color = y0.q_2.b
                    } else {
                        composer.b0(1287000891)
                        color = (composer.j(d4.v_2.a) as d4.t_2).d()
                        composer.p(false)
                    }
                    d4.z.a(icon, label, null, color, composer, 0, 4)
                    C.c_2.g(composer, C.v0_2.p(r0.m_2.b, 8))
                    // The color is chosen a second time with two further keys, so the icon call
                    // and the text call each go through their own b0 and p pair.
                    val label1 = StringResources.getString(2131755171, composer)
                    val color1: Long
                    if (holder.value as Boolean) {
                        composer.b0(1287012080)
                        composer.p(false)
                        color1 = y0.q_2.b
                    } else {
                        composer.b0(1287013275)
                        color1 = (composer.j(d4.v_2.a) as d4.t_2).d()
                        composer.p(false)
                    }
                    d4.e0_2.b(
                            label1,
                            null,
                            color1,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer,
                            0,
                            0,
                            131066
                    )
                } else {
                    composer.V()
                }
            }
            4 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val groupKey: Int
                    val resId: Int
                    // The group key and the resource id switch together. True passes -1083035789
                    // with 2131755376, and false passes -1083033133 with 2131755377, so each state
                    // reaches stringInGroup with its own pair.
                    if (this.state.value as Boolean) {
                        groupKey = -1083035789
                        resId = 2131755376
                    } else {
                        groupKey = -1083033133
                        resId = 2131755377
                    }
                    d4.e0_2.b(
                            StringGroups.stringInGroup(composer, groupKey, resId, composer, false),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer,
                            0,
                            0,
                            131070
                    )
                } else {
                    composer.V()
                }
            }
            5 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The count is the size of selectedItems, boxed into a one-element array; for
                    // example, three selected items give formatString the argument 3.
                    d4.e0_2.b(
                            StringResources.formatString(
                                    2131755670,
                                    arrayOf<Any>((this.state.value as CategoryListState).selectedItems.size),
                                    composer
                            ),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer,
                            0,
                            0,
                            131070
                    )
                } else {
                    composer.V()
                }
            }
            6 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The state here may be any List and only its size is used, so an empty list
                    // formats as 0.
                    d4.e0_2.b(
                            StringResources.formatString(
                                    2131755671,
                                    arrayOf<Any>((this.state.value as List<*>).size),
                                    composer
                            ),
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer,
                            0,
                            0,
                            131070
                    )
                } else {
                    composer.V()
                }
            }
            7 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Builds a row from C.c_2.w with 16 and 12, holding a column whose modifier is
                    // C.d0_2(1.0f, true). The column carries two text lines, and a status line
                    // chosen from the Boolean state follows it.
                    val padding = C.c_2.w(r0.m_2.b, 16, 12)
                    val rowPolicy = C.p0_2.a(C.i.e, r0.c_2.w, composer, 54)
                    // The hash from composer.T, the locals from l and the modifier from r0.a_2.c
                    // are all captured before f0 runs. The setters below then apply them after the
                    // k or p0 step.
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = r0.a_2.c(composer, padding)
                    // Layout node setup: measure policy, locals, key hash, then modifier
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    // The S property picks between k with nodeFactory and p0; it is a different
                    // member from the S gate called above.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setPolicy = R0.g_2.f
                    d0.r_2.H(setPolicy, composer, rowPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, rowLocals)
                    val setHash = R0.g_2.g
                    d0.r_2.y(composer, rowHash, setHash)
                    val hashAction = R0.g_2.h
                    d0.r_2.D(composer, hashAction)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, rowModifier)
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = C.d0_2(1.0f, true)
                    // The column passes C.i.g(4) and reuses nodeFactory and the same setters as
                    // the row, so only the captured policy, locals, hash and modifier differ.
                    val columnPolicy = C.w_2.a(C.i.g(4), r0.c_2.y, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = r0.a_2.c(composer, weight)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setPolicy, composer, columnPolicy)
                    d0.r_2.H(setLocals, composer, columnLocals)
                    // applyKeyHash receives the hash, setHash and hashAction in one call, where
                    // the row made separate y and D calls.
                    NodeUpdates.applyKeyHash(columnHash, composer, setHash, composer, hashAction)
                    d0.r_2.H(setModifier, composer, columnModifier)
                    val title = StringResources.getString(2131756857, composer)
                    val typography = d4.g0_2.a
                    val titleStyle = (composer.j(typography) as d4.f0_2).i
                    d4.e0_2.b(
                            title,
                            null,
                            AppColorsKt.titleText,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            titleStyle,
                            composer,
                            384,
                            0,
                            65530
                    )
                    val subtitle = StringResources.getString(2131756855, composer)
                    val subtitleStyle = (composer.j(typography) as d4.f0_2).l_2
                    d4.e0_2.b(
                            subtitle,
                            null,
                            AppColorsKt.secondaryText,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            subtitleStyle,
                            composer,
                            384,
                            0,
                            65530
                    )
                    // This p(true) pairs with the column's f0, so the status text below follows
                    // the column inside the row.
                    composer.p(true)
                    val groupKey: Int
                    val resId: Int
                    // The group key and the resource switch together: true gives -571382347 with
                    // 2131756856, and false gives -571253387 with 2131756858.
                    if (this.state.value as Boolean) {
                        groupKey = -571382347
                        resId = 2131756856
                    } else {
                        groupKey = -571253387
                        resId = 2131756858
                    }
                    val status = StringGroups.stringInGroup(composer, groupKey, resId, composer, false)
                    val statusStyle = (composer.j(typography) as d4.f0_2).n
                    d4.e0_2.b(
                            status,
                            null,
                            AppColorsKt.accentText,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            statusStyle,
                            composer,
                            384,
                            0,
                            65530
                    )
                    // Pairs with the row's f0, ending the layout this body opened.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            8 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The String state is the only format argument for the second text; a value
                    // such as "abc" becomes element 0 of the array.
                    SearchScreenKt.HistoryItem(
                            StringResources.getString(2131756140, composer),
                            StringResources.formatString(
                                    2131756139,
                                    arrayOf<Any>(this.state.value as String),
                                    composer
                            ),
                            composer,
                            0
                    )
                } else {
                    composer.V()
                }
            }
            9 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    SearchScreenKt.SearchSummary(this.state.value as SearchUiState, composer, 0)
                } else {
                    composer.V()
                }
            }
            10 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // The SearchHistoryRequest ordinal picks a group key and resource, with its
                    // own pair for each of 0, 1, 2 and 3. Any other ordinal throws what
                    // unexpectedBranch returns for key 241846130.
                    val ordinal = (this.state.value as SearchHistoryRequest).ordinal
                    val groupKey: Int
                    val resId: Int
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    throw MiscUtilsKt.unexpectedBranch(composer, 241846130, false)
                                }
                                groupKey = 241857101
                                resId = 2131756146
                            } else {
                                groupKey = 241854061
                                resId = 2131756136
                            }
                        } else {
                            groupKey = 241850990
                            resId = 2131756132
                        }
                    } else {
                        groupKey = 241848106
                        resId = 2131756124
                    }
                    SearchScreenKt.SectionTitle(
                            StringGroups.stringInGroup(composer, groupKey, resId, composer, false),
                            composer,
                            0
                    )
                } else {
                    composer.V()
                }
            }
            11 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val holder = this.state
                    val value = holder.value as String
                    val stateChanged = composer.f(holder)
                    var cached = composer.P()
                    if (stateChanged || cached === d0.l.a) {
                        // FieldUpdater is built with tag 15 around holder and, like the setters
                        // above, is rebuilt only when f reports a change or P yields d0.l.a.
                        cached = FieldUpdater(holder, 15)
                        composer.m0(cached)
                    }
                    // The label is the literal "Combined source name" rather than a string
                    // resource, and 384 is passed as the flag argument.
                    RecordingScreenKt.TextInputField(
                            value,
                            cached as Function1<String, Unit>,
                            "Combined source name",
                            composer,
                            384
                    )
                } else {
                    composer.V()
                }
            }
            else -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Fallback for every variant above 11: a column built with C.i.g(14) shows the
                    // formatted Number state above a row of three buttons.
                    val spacing = C.i.g(14)
                    val modifier = r0.m_2.b
                    val columnPolicy = C.w_2.a(spacing, r0.c_2.y, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = r0.a_2.c(composer, modifier)
                    // Layout node setup: measure policy, locals, key hash, then modifier
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setPolicy = R0.g_2.f
                    d0.r_2.H(setPolicy, composer, columnPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, columnLocals)
                    val setHash = R0.g_2.g
                    d0.r_2.y(composer, columnHash, setHash)
                    val hashAction = R0.g_2.h
                    d0.r_2.D(composer, hashAction)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, columnModifier)
                    val holder = this.state
                    // The Number is truncated by toInt before formatting, so 250.7 reaches
                    // formatValue as 250.
                    val formatted = RecordingScreenKt.formatValue((holder.value as Number).toInt())
                    val valueStyle = (composer.j(d4.g0_2.a) as d4.f0_2).f
                    d4.e0_2.b(
                            formatted,
                            null,
                            AppColorsKt.primaryText,
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            valueStyle,
                            composer,
                            384,
                            0,
                            65530
                    )
                    // The row, built with C.i.g(10), is opened while the column is still open, so
                    // its buttons follow the value text inside the column.
                    val rowPolicy = C.p0_2.a(C.i.g(10), r0.c_2.v, composer, 6)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = r0.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setPolicy, composer, rowPolicy)
                    d0.r_2.H(setLocals, composer, rowLocals)
                    NodeUpdates.applyKeyHash(rowHash, composer, setHash, composer, hashAction)
                    d0.r_2.H(setModifier, composer, rowModifier)
                    val empty = d0.l.a
                    // f(holder) is called once per button, each time just before that button's P
                    // read, so each of the three callbacks is compared and stored separately.
                    val minusChanged = composer.f(holder)
                    var cached = composer.P()
                    if (minusChanged || cached === empty) {
                        // The -50 button gets FlagToggleAction with tag 29, while the +50 and
                        // apply buttons get StepCounterAction with tags 0 and 1.
                        cached = FlagToggleAction(holder, 29)
                        composer.m0(cached)
                    }
                    ActionButtonKt.ActionButton(
                            "-50",
                            cached as () -> Unit,
                            false,
                            false,
                            false,
                            composer,
                            6,
                            28
                    )
                    val plusChanged = composer.f(holder)
                    var cached1 = composer.P()
                    if (plusChanged || cached1 === empty) {
                        cached1 = StepCounterAction(holder, 0)
                        composer.m0(cached1)
                    }
                    ActionButtonKt.ActionButton(
                            "+50",
                            cached1 as () -> Unit,
                            false,
                            false,
                            false,
                            composer,
                            6,
                            28
                    )
                    val applyLabel = StringResources.getString(2131756644, composer)
                    val applyChanged = composer.f(holder)
                    var cached2 = composer.P()
                    if (applyChanged || cached2 === empty) {
                        cached2 = StepCounterAction(holder, 1)
                        composer.m0(cached2)
                    }
                    // Unlike the -50 and +50 buttons, the apply button takes its text from a
                    // string resource and passes 0 instead of 6 as its first flag.
                    ActionButtonKt.ActionButton(
                            applyLabel,
                            cached2 as () -> Unit,
                            false,
                            false,
                            false,
                            composer,
                            0,
                            28
                    )
                    // The two p(true) calls pair with the row's f0 and then the column's f0, in
                    // reverse order of opening.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
