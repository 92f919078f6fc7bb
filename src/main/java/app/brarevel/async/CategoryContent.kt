package app.brarevel.async

import C.p0_2
import C.v0_2
import app.brarevel.domain.model.Category
import app.playback.H1_2

/**
 * Content of a category entry: type icon, name and a status line.
 * [kind] 0 shows the hidden state, any other value the parental status.
 */
class CategoryContent(@JvmField val item: CategoryControlItem, @JvmField val kind: Int) : b8.f_2 {

    override fun e(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val fullWidth = v0_2.e(modifier, 1.0f)
                    val endPadding = 16f
                    val rowModifier = C.c_2.w(fullWidth, 18f, endPadding)
                    val rowArrangement = C.i.e
                    val centerVertically = r0.c_2.w
                    val rowPolicy = p0_2.a(rowArrangement, centerVertically, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val materializedRow = r0.a_2.c(composer, rowModifier)
                    val createNode = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, rowLocals)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = R0.g_2.h
                    d0.r_2.D(composer, applyKeyHash)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materializedRow)
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val columnModifier = C.c_2.z(C.d0_2(1.0f, true), 0.0f, 0.0f, endPadding, 0.0f, 11)
                    val columnPolicy = C.w_2.a(C.i.g(6f), r0.c_2.y, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val materializedColumn = r0.a_2.c(composer, columnModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    d0.r_2.H(setLocals, composer, columnLocals)
                    x.g_2.e(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d0.r_2.H(setModifier, composer, materializedColumn)
                    val titleRowPolicy = p0_2.a(C.i.g(10f), centerVertically, composer, 54)
                    val titleRowKeyHash = composer.T.hashCode()
                    val titleRowLocals = composer.l()
                    val materializedTitleRow = r0.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, titleRowPolicy)
                    d0.r_2.H(setLocals, composer, titleRowLocals)
                    x.g_2.e(titleRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d0.r_2.H(setModifier, composer, materializedTitleRow)
                    val item = this.item
                    CategoryTypeIcon.draw(item.category.type, composer, 0)
                    val hidden = item.isHidden
                    if (hidden) {
                        composer.b0(1316530823)
                        val badge = H1_2.G(2131756278, composer)
                        val badgeStyle = (composer.j(d4.g0_2.a) as d4.f0_2).l_2
                        d4.e0_2.b(badge, null, y0.x_2.d(4286493183L), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, badgeStyle,
                                composer, 384, 0, 65530)
                    } else {
                        composer.b0(1293081617)
                    }
                    composer.p(false)
                    composer.p(true)
                    val name = item.category.name
                    val typographyLocal = d4.g0_2.a
                    val titleStyle = (composer.j(typographyLocal) as d4.f0_2).h
                    val colorSchemeLocal = d4.v_2.a
                    d4.e0_2.b(name, null, (composer.j(colorSchemeLocal) as d4.t_2).e(), 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle,
                            composer, 0, 3120, 55290)
                    composer.p(true)
                    val groupKey: Int
                    val statusRes: Int
                    if (hidden) {
                        groupKey = 2118457874
                        statusRes = 2131756780
                    } else {
                        groupKey = 2118552052
                        statusRes = 2131756382
                    }
                    val status = A.f_2.h(composer, groupKey, statusRes, composer, false)
                    val statusStyle = (composer.j(typographyLocal) as d4.f0_2).m
                    val statusColor: Long
                    if (hidden) {
                        composer.b0(1453819816)
                        composer.p(false)
                        statusColor = y0.x_2.d(4286493183L)
                    } else {
                        composer.b0(1453821376)
                        statusColor = (composer.j(colorSchemeLocal) as d4.t_2).e()
                        composer.p(false)
                    }
                    d4.e0_2.b(status, null, statusColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as d0.q_2
                val changed = changedArg as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val fullWidth = v0_2.e(modifier, 1.0f)
                    val endPadding = 16f
                    val rowModifier = C.c_2.w(fullWidth, 18f, endPadding)
                    val rowArrangement = C.i.e
                    val centerVertically = r0.c_2.w
                    val rowPolicy = p0_2.a(rowArrangement, centerVertically, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val materializedRow = r0.a_2.c(composer, rowModifier)
                    val createNode = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, rowLocals)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = R0.g_2.h
                    d0.r_2.D(composer, applyKeyHash)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materializedRow)
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val columnModifier = C.c_2.z(C.d0_2(1.0f, true), 0.0f, 0.0f, endPadding, 0.0f, 11)
                    val columnPolicy = C.w_2.a(C.i.g(6f), r0.c_2.y, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val materializedColumn = r0.a_2.c(composer, columnModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    d0.r_2.H(setLocals, composer, columnLocals)
                    x.g_2.e(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d0.r_2.H(setModifier, composer, materializedColumn)
                    val titleRowPolicy = p0_2.a(C.i.g(10f), centerVertically, composer, 54)
                    val titleRowKeyHash = composer.T.hashCode()
                    val titleRowLocals = composer.l()
                    val materializedTitleRow = r0.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, titleRowPolicy)
                    d0.r_2.H(setLocals, composer, titleRowLocals)
                    x.g_2.e(titleRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d0.r_2.H(setModifier, composer, materializedTitleRow)
                    val item = this.item
                    CategoryTypeIcon.draw(item.category.type, composer, 0)
                    val category: Category = item.category
                    if (category.isAdult) {
                        composer.b0(-1262525158)
                        val badge = H1_2.G(2131755875, composer)
                        val badgeStyle = (composer.j(d4.g0_2.a) as d4.f0_2).l_2
                        d4.e0_2.b(badge, null, (composer.j(d4.v_2.a) as d4.t_2).a(), 0L, null, 0L, null, 0L, 2, false, 1, 0,
                                null, badgeStyle, composer, 0, 3120, 55290)
                    } else {
                        composer.b0(-1282925576)
                    }
                    composer.p(false)
                    composer.p(true)
                    val name = category.name
                    val typographyLocal = d4.g0_2.a
                    val titleStyle = (composer.j(typographyLocal) as d4.f0_2).h
                    val colorSchemeLocal = d4.v_2.a
                    d4.e0_2.b(name, null, (composer.j(colorSchemeLocal) as d4.t_2).e(), 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle,
                            composer, 0, 3120, 55290)
                    composer.p(true)
                    val adult = category.isAdult
                    val isProtected = item.isProtected
                    val groupKey: Int
                    val statusRes: Int
                    if (adult) {
                        groupKey = 539335949
                        statusRes = 2131756277
                    } else if (isProtected) {
                        groupKey = 539339208
                        statusRes = 2131756279
                    } else {
                        groupKey = 539341930
                        statusRes = 2131756280
                    }
                    val status = A.f_2.h(composer, groupKey, statusRes, composer, false)
                    val statusStyle = (composer.j(typographyLocal) as d4.f0_2).m
                    val statusColor: Long
                    if (category.isAdult) {
                        composer.b0(539349589)
                        statusColor = (composer.j(colorSchemeLocal) as d4.t_2).a()
                        composer.p(false)
                    } else if (isProtected) {
                        composer.b0(539351073)
                        composer.p(false)
                        statusColor = y0.x_2.d(4286493183L)
                    } else {
                        composer.b0(539353376)
                        statusColor = (composer.j(colorSchemeLocal) as d4.t_2).f()
                        composer.p(false)
                    }
                    d4.e0_2.b(status, null, statusColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
