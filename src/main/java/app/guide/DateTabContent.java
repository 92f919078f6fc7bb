package app.guide;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Builds one date button of a lazily laid out tab row; the item index picks the date from dates.
 */
public final class DateTabContent implements b8.g_2 {

    public final List dates;

    public final long selectedDate;

    public final kotlin.jvm.functions.Function1 onDateSelected;

    public final SimpleDateFormat dateFormat;

    public DateTabContent(List list, long j10, kotlin.jvm.functions.Function1 function1, SimpleDateFormat simpleDateFormat) {
        this.dates = list;
        this.selectedDate = j10;
        this.onDateSelected = function1;
        this.dateFormat = simpleDateFormat;
    }

    @Override
    public final Object n(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope v5 = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int iIntValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer nVar = (androidx.compose.runtime.Composer) obj3;
        int iIntValue2 = ((Number) obj4).intValue();
        // Low bits of the change mask are filled only when the caller left them unset: 4 or 2 says
        // whether the item scope changed.
        if ((iIntValue2 & 6) == 0) {
            iIntValue2 |= nVar.f(v5) ? 4 : 2;
        }
        // Bits 32 or 16 record whether the item index changed since the last composition.
        if ((iIntValue2 & 0x30) == 0) {
            iIntValue2 |= nVar.d(iIntValue) ? 32 : 16;
        }
        // When nothing changed and the mask is exactly 146, the body is skipped and the previous
        // output is reused.
        if (nVar.S(iIntValue2 & 1, (iIntValue2 & 147) != 146)) {
            long jLongValue = ((Number) this.dates.get(iIntValue)).longValue();
            nVar.b0(1041969970);
            // Dates compare by exact long value, so selectedDate must hold the same value as the
            // list entry to highlight.
            boolean z8 = jLongValue == this.selectedDate;
            long jB = z8 ? androidx.compose.ui.graphics.Color.b(0.18f, D5.AppColorsKt.primary) : D5.AppColorsKt.disabled;
            long onSurface = D5.AppColorsKt.onSurface;
            long primary = z8 ? D5.AppColorsKt.primary : D5.AppColorsKt.surface;
            long jA = D5.AppColorsKt.surface;
            d4.o_2 jA2 = androidx.tv.material3.ClickableSurfaceDefaults.b(jB, primary, onSurface, jA, 0L, 0L, nVar, 3456, 240);
            // The same rounded shape is used for every button state
            float borderRadiusLg = 999;
            androidx.compose.foundation.shape.RoundedCornerShape h0VarD = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(borderRadiusLg);
            androidx.tv.material3.ClickableSurfaceShape shape = new androidx.tv.material3.ClickableSurfaceShape(h0VarD, h0VarD, h0VarD, h0VarD, h0VarD);
            d4.n_2 a0VarA = androidx.tv.material3.ClickableSurfaceDefaults.a(null, new androidx.tv.material3.Border(w.v_2.a(2, D5.AppColorsKt.outline), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(borderRadiusLg), 2), null, nVar, 29);
            // The click action is rebuilt only when the callback or this date changes; otherwise
            // the remembered one is reused.
            boolean zG = nVar.f(this.onDateSelected) | nVar.e(jLongValue);
            Object function0 = nVar.P();
            if (zG || function0 == androidx.compose.runtime.Composer.Companion.a) {
                function0 = new ChannelIdAction(jLongValue, this.onDateSelected);
                nVar.m0(function0);
            }
            R6.a_2.f((kotlin.jvm.functions.Function0) function0, null, false, shape, jA2, a0VarA, null, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.d(420673188, new DateHeaderContent(jLongValue, this.dateFormat), nVar), nVar, 0, 966);
            nVar.p(false);
        } else {
            nVar.V();
        }
        return kotlin.Unit.INSTANCE;
    }
}
