package app.channel.ui

import app.brarevel.domain.model.Program
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Draws one program card in a lazy list. The index selects from programs, and the card equal to
 * the last entry of rows gets the shared focus requester.
 */
class ProgramSlotRenderer(
    val programs: List<*>,
    val rows: List<*>,
    val focusRequester: w0.y_2,
    val unselectedColor: Long,
    val timeColor: Long,
    val onSelect: (Any?) -> Any?,
    val selectedState: d0.X,
    val zone: ZoneId,
    val timeFormatter: DateTimeFormatter,
    val dateFormatter: DateTimeFormatter
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val itemScope = p0 as E.c_2
        val index = (p1 as Number).toInt()
        val composer = p2 as d0.q_2
        val changed = (p3 as Number).toInt()

        var c3: Int
        // If the caller gave no stability bits, they are computed here: 4 means the item scope
        // changed, 2 means unchanged; bits 32 and 16 do the same for the index.
        if (changed and 6 == 0) {
            c3 = (if (composer.f(itemScope)) 4 else 2) or changed
        } else {
            c3 = changed
        }

        if (changed and 48 == 0) {
            c3 = c3 or if (composer.d(index)) 32 else 16
        }

        if (composer.S(c3 and 1, (c3 and 147) != 146)) {
            val program = programs[index] as Program
            composer.b0(666339605)
            // A per-item focus flag remembered across recompositions and created once as false.
            var isFocused = composer.P()
            val emptyValue = d0.l.a
            if (isFocused === emptyValue) {
                isFocused = d0.r_2.A(false)
                composer.m0(isFocused)
            }
            val focusState = isFocused as d0.X
            val base = r0.m_2.b

            val modifier = C.v0_2.e(base, 1.0f)

            // A kind 2 GuideCallbacks writes focus changes into focusState, which drives the
            // border and the colour.
            var selectIfFocused = composer.P()
            if (selectIfFocused === emptyValue) {
                selectIfFocused = GuideCallbacks(focusState, 2)
                composer.m0(selectIfFocused)
            }
            val modifier2 = w0.d_2.u(modifier, selectIfFocused as (Any?) -> Any?)
                .d(
                    if (program == N7.o_2.J0(rows)) w0.d_2.k(
                        base,
                        focusRequester
                    ) else base
                )

            // A focused card gets a 2-unit border and the y0.q_2.c container colour; an unfocused
            // one gets a 1-unit border and unselectedColor.
            val borderWidth = if (focusState.getValue() as Boolean) 2f else 1f
            val containerColor: Long
            if (focusState.getValue() as Boolean) {
                containerColor = y0.q_2.c
            } else containerColor = unselectedColor

            val cornerRadius = 8f
            val sh = w.v_2.j(modifier2, borderWidth, containerColor, J.f_2.a(cornerRadius))
            val modifier3 = J.f_2.a(cornerRadius)
            val shapes = d4.s_2(modifier3, modifier3, modifier3, modifier3, modifier3)
            val cardScale = d4.p_2.d(29, 1.0f)
            val colors = d4.p_2.b(y0.q_2.f, 0L, timeColor, 0L, 0L, 0L, composer, 6, 250)
            val onSelect = onSelect
            val stateChanged = composer.f(onSelect) or composer.h(program)
            var rememberedExpression = composer.P()

            // The click handler is recreated only when onSelect or the program changes.
            if (stateChanged || rememberedExpression === emptyValue) {
                rememberedExpression = ItemClickHandler(onSelect, program, selectedState, 0)
                composer.m0(rememberedExpression)
            }
            R6.a_2.f(
                rememberedExpression as () -> Any?, sh, false, shapes, colors, null, cardScale, null, null,
                l0.h_2.d(
                    1864014532,
                    ProgramDetailContent(program, zone, timeFormatter, dateFormatter, 0),
                    composer
                ),
                composer, 0, 932
            )
            composer.p(false)
        } else composer.V()

        return Unit
    }
}
