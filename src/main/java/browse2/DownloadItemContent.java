/*
 * Serves two drawing jobs picked by variant. Variant 0 hands a Channel, a string, a modifier and a
 * float to MediaUiUtils.ChannelItem. Variant 1 lays out a download card for a DownloadItem: a
 * column holding a box with the poster or a placeholder text plus a status badge, then the title,
 * an optional output path, a status indicator fed the stored fraction, an optional size caption,
 * and a row of action slots. The two constructors fill the shared fields with different types, so
 * each cast depends on the variant.
 */
package browse2;

import C.p0_2;
import C.r0_2;
import C.v0_2;

import P0.Q_2;

import a0.C0_2;
import a0.O1_2;
import a0.V1_2;
import a0.W1_2;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.DownloadItem;
import app.brarevel.domain.model.DownloadStatus;

import c1.P_2;

import d0.e1_2;
import d0.m0_2;

import h5.ColorTokens;

import app.downloads.ui.DownloadScreenKt;

import app.playback.H1_2;
import app.playback.MediaUiUtils;

public final class DownloadItemContent implements b8.e_2 {
    public final int variant;
    public final Object item;
    public final Object extra;
    public final Object trailing;
    /**
     * In variant 1 this is passed as it is to DownloadStatusIndicator, and in variant 0 it is
     * ChannelItem's float argument.
     */
    public final float fraction;

    /**
     * Variant 0: item holds the Channel, extra the string and trailing the modifier.
     */
    public DownloadItemContent(Channel channel, String str, r0.p_2 modifier2, float f, int i) {
        this.variant = 0;
        this.item = channel;
        this.extra = str;
        this.trailing = modifier2;
        this.fraction = f;
    }

    /**
     * Variant 1: extra is the action shown only for failed downloads, and trailing is the action
     * shown for every item.
     */
    public DownloadItemContent(DownloadItem downloadItem, float f, b8.a_2 voidAction, b8.a_2 voidAction2) {
        this.variant = 1;
        this.item = downloadItem;
        this.fraction = f;
        this.extra = voidAction;
        this.trailing = voidAction2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                d0.q_2 composer = (d0.q_2) obj;
                ((Number) obj2).intValue();
                final int updateChangedFlags = d0.r_2.K(385);
                Channel channel = (Channel) this.item;
                String str = (String) this.extra;
                r0.p_2 modifier2 = (r0.p_2) this.trailing;
                float f = this.fraction;
                MediaUiUtils.ChannelItem(channel, str, modifier2, f, composer, updateChangedFlags);
                return M7.A_2.a;
            default:
                d0.q_2 composer2 = (d0.q_2) obj;
                int intValue = ((Number) obj2).intValue();
                // The check receives the low flag bit and whether the low two bits differ from 2.
                // When it returns false, the whole card body is bypassed and composer2.V() runs
                // instead.
                if (composer2.S(intValue & 1, (intValue & 3) != 2)) {
                    r0.m_2 modifierCompanion = r0.m_2.b;
                    r0.p_2 columnModifier = C.c_2.v(v0_2.e(modifierCompanion, 1.0F), 12);
                    C.y_2 columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, composer2, 0);
                    int keyHash = Long.hashCode(composer2.T);
                    m0_2 localMap = composer2.l();
                    r0.p_2 columnMaterialized = r0.a_2.c(composer2, columnModifier);
                    R0.f_2 nodeFactory = R0.g_2.b;
                    composer2.f0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.p0();
                    }
                    // These four setters are fetched once and applied again, in the same order of
                    // policy, locals, key hash and modifier, for the box and row nodes below.
                    R0.e_2 setMeasurePolicy = R0.g_2.f;
                    d0.r_2.H(setMeasurePolicy, composer2, columnPolicy);
                    R0.e_2 setLocals = R0.g_2.e;
                    d0.r_2.H(setLocals, composer2, localMap);
                    R0.e_2 setKeyHash = R0.g_2.g;
                    d0.r_2.y(composer2, Integer.valueOf(keyHash), setKeyHash);
                    R0.d_2 applyKeyHash = R0.g_2.h;
                    d0.r_2.D(composer2, applyKeyHash);
                    R0.e_2 setModifier = R0.g_2.d;
                    d0.r_2.H(setModifier, composer2, columnMaterialized);
                    r0.p_2 posterSize = v0_2.g(v0_2.e(modifierCompanion, 1.0F), 140);
                    // The value 10 is reused as the poster box's shape argument and as the height
                    // of the spacer after the box.
                    float paddingDp = 10;
                    r0.p_2 posterModifier = w.v_2.g(v0.f_2.a(posterSize, J.f_2.a(paddingDp)), ColorTokens.surfaceColor, y0.x_2.b);
                    Q_2 boxPolicy = C.q_2.d(r0.c_2.m, false);
                    int boxKeyHash = Long.hashCode(composer2.T);
                    m0_2 boxLocalMap = composer2.l();
                    r0.p_2 boxMaterialized = r0.a_2.c(composer2, posterModifier);
                    composer2.f0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.p0();
                    }
                    d0.r_2.H(setMeasurePolicy, composer2, boxPolicy);
                    d0.r_2.H(setLocals, composer2, boxLocalMap);
                    x.g_2.e(boxKeyHash, composer2, setKeyHash, composer2, applyKeyHash);
                    d0.r_2.H(setModifier, composer2, boxMaterialized);
                    C.u_2 boxScope = C.u_2.a;
                    DownloadItem downloadItem = (DownloadItem) this.item;
                    // A non-null posterUrl takes the poster branch. Otherwise the text from H1_2.G
                    // is drawn in muted colour inside the box.
                    if (downloadItem.getPosterUrl() != null) {
                        composer2.b0(-669492449);
                        P5.l.a(e5.t_2.u(downloadItem.getPosterUrl(), composer2), null, v0_2.c, composer2, 1573296);
                        composer2.p(false);
                    } else {
                        composer2.b0(-669167631);
                        String noPosterText = H1_2.G(2131755287, composer2);
                        P_2 titleStyle = ((V1_2) composer2.j(W1_2.a)).l_2;
                        long mutedText = ColorTokens.mutedText;
                        O1_2.a(noPosterText, boxScope.a(modifierCompanion, r0.c_2.q), mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer2, 384, 0, 65528);
                        composer2.p(false);
                    }
                    DownloadStatus status = downloadItem.getStatus();
                    // The badge is placed in the box by r0.c_2.o with 8 units of padding, and the
                    // same 8 is reused in the action row's modifier.
                    r0.p_2 badgeModifier = boxScope.a(modifierCompanion, r0.c_2.o);
                    float badgePadding = 8;
                    DownloadScreenKt.StatusBadge(status, C.c_2.v(badgeModifier, badgePadding), composer2, 0);
                    composer2.p(true);
                    C.c_2.g(composer2, v0_2.g(modifierCompanion, paddingDp));
                    composer2.b0(364747457);
                    String contentName = downloadItem.getContentName();
                    // When j8.k_2.X0 returns true for contentName, text from H1_2.G is shown in
                    // its place.
                    String displayName = j8.k_2.X0(contentName) ? H1_2.G(2131755285, composer2) : contentName;
                    composer2.p(false);
                    e1_2 typographyLocal = W1_2.a;
                    P_2 bodyStyle = ((V1_2) composer2.j(typographyLocal)).i;
                    O1_2.a(displayName, null, ColorTokens.contentColor, 0L, null, 0L, null, 0L, 2, false, 2, 0, bodyStyle, composer2, 384, 3120, 55290);
                    String outputDisplayPath = downloadItem.getOutputDisplayPath();
                    // The output-path caption is drawn only when the path is non-null, and a null
                    // path adds no text.
                    if (outputDisplayPath == null) {
                        composer2.b0(-1577422580);
                        composer2.p(false);
                    } else {
                        composer2.b0(-1577422579);
                        P_2 captionStyle = ((V1_2) composer2.j(typographyLocal)).o;
                        long mutedText = ColorTokens.mutedText;
                        O1_2.a(outputDisplayPath, C.c_2.z(modifierCompanion, 0.0F, 4, 0.0F, 0.0F, 13), mutedText, 0L, null, 0L, null, 0L, 2, false, 1, 0, captionStyle, composer2, 432, 3120, 55288);
                        composer2.p(false);
                    }
                    // The stored fraction reaches the indicator unchanged, and nothing here clamps
                    // it.
                    DownloadScreenKt.DownloadStatusIndicator(downloadItem.getStatus(), this.fraction, composer2, 0);
                    Number totalBytes = downloadItem.getTotalBytes();
                    // A null totalBytes skips the size caption, while the status indicator above
                    // is drawn either way.
                    if (totalBytes == null) {
                        composer2.b0(-1576951628);
                        composer2.p(false);
                    } else {
                        composer2.b0(-1576951627);
                        long jLongValue = totalBytes.longValue();
                        // Units are binary and integer division truncates. For example, 5000 bytes
                        // gives 5000 / 1024 = 4 KB, and 1,536,000 bytes reaches 1,048,576 and
                        // gives 1 MB. Anything from 1024³ upward is shown in GB.
                        String sizeText = jLongValue < 1024L ? jLongValue + " B"
                                : jLongValue < 1048576L ? jLongValue / 1024 + " KB"
                                : jLongValue < 1073741824L ? jLongValue / 1048576L + " MB"
                                : jLongValue / 1073741824L + " GB";
                        P_2 captionStyle = ((V1_2) composer2.j(typographyLocal)).o;
                        long mutedText = ColorTokens.mutedText;
                        O1_2.a(sizeText, C.c_2.z(modifierCompanion, 0.0F, 4, 0.0F, 0.0F, 13), mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer2, 432, 0, 65528);
                        composer2.p(false);
                    }
                    r0.p_2 rowModifier = C.c_2.z(v0_2.e(modifierCompanion, 1.0F), 0.0F, badgePadding, 0.0F, 0.0F, 13);
                    r0_2 rowPolicy = p0_2.a(C.i.b, r0.c_2.v, composer2, 6);
                    // The row node follows the same create-or-reuse step and setter sequence as
                    // the column and the box.
                    int rowKeyHash = Long.hashCode(composer2.T);
                    m0_2 rowLocalMap = composer2.l();
                    r0.p_2 rowMaterialized = r0.a_2.c(composer2, rowModifier);
                    composer2.f0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.p0();
                    }
                    d0.r_2.H(setMeasurePolicy, composer2, rowPolicy);
                    d0.r_2.H(setLocals, composer2, rowLocalMap);
                    x.g_2.e(rowKeyHash, composer2, setKeyHash, composer2, applyKeyHash);
                    d0.r_2.H(setModifier, composer2, rowMaterialized);
                    // The first action appears only for FAILED downloads, and the second is drawn
                    // for every status.
                    if (downloadItem.getStatus() == DownloadStatus.FAILED) {
                        composer2.b0(-238686899);
                        l0.g_2 titleSlot = DownloadScreenKt.TitleSlot;
                        C0_2.g((b8.a_2) this.extra, null, false, null, null, null, titleSlot, composer2, 805306368, 510);
                    } else {
                        composer2.b0(-250604322);
                    }
                    composer2.p(false);
                    l0.g_2 actionSlot = DownloadScreenKt.ActionSlot;
                    C0_2.g((b8.a_2) this.trailing, null, false, null, null, null, actionSlot, composer2, 805306368, 510);
                    composer2.p(true);
                    composer2.p(true);
                } else {
                    composer2.V();
                }
                return M7.A_2.a;
        }
    }
}
