/*
 * Draws one date chip in a lazy row as a Compose item lambda. invoke receives the item scope, the
 * index, the composer and the change flags, reads the date at that index and draws a clickable TV
 * surface. The chip is tinted with the accent colour when its date equals selectedDate. A click
 * calls onDateSelected with that date through a remembered ChannelIdAction, and DateHeaderContent
 * draws the label using dateFormat.
 */
package app.guide;

import java.text.SimpleDateFormat;
import java.util.List;
import app.brarevel.ui.theme.AppColorsKt;
import app.brarevel.compose.ComposerCallsKt;

public final class DateTabContent implements kotlin.jvm.functions.Function4 {

    /**
     * Date values are boxed as Number and read with longValue; the index passed to invoke must lie
     * within this list.
     */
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
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope v5 = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int iIntValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer nVar = (androidx.compose.runtime.Composer) obj3;
        int iIntValue2 = ((Number) obj4).intValue();
        // Compose change bits: when the caller left the scope's bits unset, 4 is recorded if the
        // scope changed and 2 if not. The index gets 32 or 16 in the same way.
        if ((iIntValue2 & 6) == 0) {
            iIntValue2 |= nVar.changed(v5) ? 4 : 2;
        }
        if ((iIntValue2 & 0x30) == 0) {
            iIntValue2 |= nVar.changed(iIntValue) ? 32 : 16;
        }
        // Drawing is skipped only when the masked bits show that neither argument changed and the
        // composer allows skipping; otherwise the chip is drawn again.
        if ((iIntValue2 & 147) != 146 || !nVar.getSkipping()) {
            long jLongValue = ((Number) this.dates.get(iIntValue)).longValue();
            nVar.startReplaceGroup(1041969970);
            // This is an exact comparison: a date that differs from selectedDate by even one unit
            // is drawn unselected.
            boolean z8 = jLongValue == this.selectedDate;
            // A selected chip uses the accent colour at 0.18 alpha as its container, and other
            // chips use the card background; the content colour is the primary text colour in both
            // cases.
            long jB = z8 ? ComposerCallsKt.alphaOf(0.18f, AppColorsKt.ACCENT) : AppColorsKt.CARD_BACKGROUND;
            long onSurface = AppColorsKt.TEXT_PRIMARY;
            long primary = z8 ? AppColorsKt.ACCENT : AppColorsKt.SURFACE;
            long jA = AppColorsKt.SURFACE;
            // The four zero colours together with mask 240 leave the remaining colour slots at
            // their library defaults.
            androidx.tv.material3.ClickableSurfaceColors jA2 = androidx.tv.material3.ClickableSurfaceDefaults.INSTANCE.colors(jB, primary, onSurface, jA, 0L, 0L, 0L, 0L, nVar, 0, 240);
            // The same rounded shape is used for every button state
            float borderRadiusLg = 999;
            androidx.compose.foundation.shape.RoundedCornerShape h0VarD = ComposerCallsKt.roundedShape(borderRadiusLg);
            androidx.tv.material3.ClickableSurfaceShape shape = new androidx.tv.material3.ClickableSurfaceShape(h0VarD, h0VarD, h0VarD, h0VarD, h0VarD);
            // Mask 29 keeps the other border slots at their defaults, so only the focused border
            // is set: a 2-unit outline stroke in the same pill shape.
            androidx.tv.material3.ClickableSurfaceBorder a0VarA = androidx.tv.material3.ClickableSurfaceDefaults.INSTANCE.border(null, new androidx.tv.material3.Border(ComposerCallsKt.borderStroke(2, AppColorsKt.OUTLINE), ComposerCallsKt.roundedShape(borderRadiusLg)), null, null, null, nVar, 0, 29);
            // The click lambda is rebuilt only when the callback or this chip's date changes;
            // otherwise later draws reuse the remembered one.
            boolean zG = nVar.changed(this.onDateSelected) | nVar.changed(jLongValue);
            Object function0 = nVar.rememberedValue();
            if (zG || function0 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                function0 = new ChannelIdAction(jLongValue, this.onDateSelected);
                nVar.updateRememberedValue(function0);
            }
            // A scale of 1.0 in every state and no glow keep the chip from growing or glowing on
            // focus. The label lambda is remembered under a fixed key with DateHeaderContent.
            androidx.tv.material3.SurfaceKt.Surface((kotlin.jvm.functions.Function0) function0, androidx.compose.ui.Modifier.Companion, null, true, shape, jA2, androidx.tv.material3.ClickableSurfaceDefaults.INSTANCE.scale(1.0f, 1.0f, 1.0f, 1.0f, 1.0f), a0VarA, androidx.tv.material3.ClickableSurfaceDefaults.INSTANCE.glow(androidx.tv.material3.Glow.Companion.getNone(), androidx.tv.material3.Glow.Companion.getNone(), androidx.tv.material3.Glow.Companion.getNone()), null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(420673188, true, new DateHeaderContent(jLongValue, this.dateFormat), nVar, 54), nVar, 0, 0, 0);
            nVar.endReplaceGroup();
        } else {
            nVar.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
