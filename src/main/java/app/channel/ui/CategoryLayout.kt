package app.channel.ui

import C.v0_2
import app.brarevel.domain.model.Category
import app.brarevel.ui.theme.AppColors

class CategoryLayout(
    @JvmField val onClick: b8.c_2,
    @JvmField val category: Category,
    @JvmField val onEdit: b8.a_2,
    @JvmField val onDelete: b8.a_2,
    @JvmField val isEnabled: Boolean,
    @JvmField val onShare: b8.a_2,
    @JvmField val onFavorite: b8.a_2,
    @JvmField val onReport: b8.a_2,
    @JvmField val onRefresh: b8.a_2,
    @JvmField val onSearch: b8.a_2,
    @JvmField val onSort: b8.a_2,
    @JvmField val onFilter: b8.a_2,
    @JvmField val onRetry: b8.a_2,
    @JvmField val onSelect: b8.a_2,
    @JvmField val visibleState: d0.X
) : b8.f_2 {
    /**
     * Runs on each recomposition of the card; the scope, composer and change mask arrive untyped
     * and are cast before use.
     */
    override fun e(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = scope as C.v_2
        val composer = composerArg as d0.q_2
        var changed = changedArg as Int
        // When bits 6 are clear, the scope's stability is unknown, so the composer is asked and 4
        // or 2 is recorded for it.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(boxScope)) 4 else 2
        }
        // The body is skipped only when the mask shows unchanged inputs and the composer allows
        // skipping; otherwise the card is emitted.
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            // The card takes a smaller share of the width as the available width grows
            val width = if (o1.f_2.b(boxScope.b(), 700) < 0) {
                0.9f
            } else if (o1.f_2.b(boxScope.b(), 1280) < 0) {
                0.56f
            } else {
                0.38f
            }
            // The click handler is attached after the width fraction, so the clickable area
            // matches the sized card.
            val selectedCardModifier = J0.c_2.e(v0_2.e(r0.m_2.b, width), onClick)
            val cardShape = J.f_2.a(24)
            val cardColors = d4.K_2.a(6, 2, AppColors.Card, composer)
            d4.M_2.f(
                selectedCardModifier,
                cardShape,
                cardColors,
                null,
                l0.h_2.d(
                    1001811066,
                    CategoryCardContent(
                        category,
                        onEdit,
                        onDelete,
                        isEnabled,
                        onShare,
                        onFavorite,
                        onReport,
                        onRefresh,
                        onSearch,
                        onSort,
                        onFilter,
                        onRetry,
                        onSelect,
                        visibleState
                    ),
                    composer
                ),
                composer,
                50
            )
        } else {
            // A skipped pass must still tell the composer to keep the previous group.
            composer.V()
        }
        return M7.A_2.a
    }
}
