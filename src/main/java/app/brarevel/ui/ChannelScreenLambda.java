/*
 * Packs several UI bodies behind one g(composer, changed) entry, and the kind field picks which
 * body runs. Each constructor fixes kind and fills five untyped slots (scope, subject, items,
 * callback and state). g casts those slots back to the types its branch needs, so a slot's meaning
 * differs from kind to kind. Kinds 0 and 5 build their layout nodes inline and skip that work when
 * the S check on $changed fails. The other kinds forward the slots and a fixed flag value to a
 * screen function elsewhere. Kind 5 shows a channel's title and name in a panel, with a list whose
 * handler gets the selected variant id.
 */
package app.brarevel.ui;

import C.v0_2;
import C.w_2;

import M7.A_2;

import P0.Q_2;

import androidx.lifecycle.b0_2;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.LiveChannelVariant;
import app.brarevel.domain.model.Provider;

import app.brarevel.async.ScreenActionHandler;
import async.StateCallback;

import text.P_2;

import d0.X;
import d0.e1_2;
import d0.m0_2;

import d4.e0_2;
import d4.f0_2;
import d4.g0_2;

import app.guide.GuideComponents;

import app.brarevel.ui3.KeyEventFilter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import livetv.HomeViewModel;
import livetv.LiveTvRouteKt;

import multiview.MultiViewViewModel;

import app.download.PlayerUiUtils;

import recording.ProviderScreenKt;
import app.brarevel.ui4.RecordingScreenKt;

import app.brarevel.sync4.ProviderInputKinds;
import app.brarevel.sync4.ProviderSetupViewModel;

import app.playback.H1_2;

import theme.AppColorsKt;

import tvinput.TextHelper;
import app.text.TvInputSetupViewModel;

import w.v_2;

import w0.y_2;

import y0.x_2;

public final class ChannelScreenLambda implements b8.e_2 {
	/**
	 * Chooses the branch in g. A branch casts the slots to its own types, so a kind paired with
	 * slots filled for another kind throws ClassCastException in g.
	 */
	public final int kind;
	public final Object scope;

	public final Object subject;

	public final Object items;

	public final Object callback;

	public final Object state;

	/**
	 * Constructor for kind 5 only: the channel goes into subject, the list into items, and the y_2
	 * value into state, which g later reads as focusRequester.
	 */
	public ChannelScreenLambda(b8.a_2 scope, Channel subject, List items, b8.c_2 callback, y_2 state) {
		this.kind = 5;
		this.scope = scope;
		this.subject = subject;
		this.items = items;
		this.callback = callback;
		this.state = state;
	}

	@Override
	public final Object g(Object $composer, Object $changed) {
		// Every branch, including default, returns A_2.a.
		switch (this.kind) {
			case 0:
			{
				d0.q_2 $composer1 = (d0.q_2) $composer;
				int $changed1 = (Integer) $changed;
				// The body runs only when S accepts the low bit and the (changed & 3) != 2 test;
				// otherwise the else branch calls V and no node is built.
				if ($composer1.S($changed1 & 1, ($changed1 & 3) != 2)) {
					Object callbackValue = $composer1.P();
					// Creates the value once: a StateCallback over items is built and stored with
					// m0 only when P returns the d0.l.a sentinel, and later passes reuse the
					// stored object.
					if (callbackValue == d0.l.a) {
						callbackValue = new StateCallback((X) this.items, 6);
						$composer1.m0(callbackValue);
					}

					b8.c_2 onPositioned = (b8.c_2) callbackValue;
					r0.p_2 modifier = P0.y_2.n((r0.p_2) this.subject, onPositioned);
					Q_2 measurePolicy = C.q_2.d(r0.c_2.m, true);
					int compositeKeyHash = Long.hashCode($composer1.T);
					m0_2 localMap = $composer1.l();
					r0.p_2 materialized = r0.a_2.c($composer1, modifier);
					R0.h_2.h.getClass();
					R0.f_2 factory = R0.g_2.b;
					// Node setup must stay in this order: f0, then k(factory) or p0 depending on
					// S, then the five setters, then the content, and finally p(true) to close the
					// node.
					$composer1.f0();
					if ($composer1.S) {
						$composer1.k(factory);
					} else {
						$composer1.p0();
					}

					d0.r_2.H(R0.g_2.f, $composer1, measurePolicy);
					d0.r_2.H(R0.g_2.e, $composer1, localMap);
					d0.r_2.y($composer1, compositeKeyHash, R0.g_2.g);
					d0.r_2.D($composer1, R0.g_2.h);
					d0.r_2.H(R0.g_2.d, $composer1, materialized);
					Integer zero = 0;
					((l0.g_2) this.callback).g($composer1, zero);
					((R.c_2) this.state).b((b8.a_2) this.scope, $composer1, 6);
					$composer1.p(true);
				} else {
					$composer1.V();
				}
				return A_2.a;
			}
			case 1:
			{
				d0.q_2 $composer1 = (d0.q_2) $composer;
				// Kinds 1-4 and 6 onward ignore the incoming $changed and pass a fixed value from
				// K(1) instead; kind 4 uses K(385).
				int $changed1 = d0.r_2.K(1);
				b8.a_2 onConfirm = (b8.a_2) this.callback;
				TvInputSetupViewModel viewModel = (TvInputSetupViewModel) this.state;
				TextHelper.SetupContent((b8.a_2) this.scope, (b8.a_2) this.subject, (b8.c_2) this.items, onConfirm, viewModel, $composer1, $changed1);
				return A_2.a;
			}
			case 2:
			{
				d0.q_2 $composer1 = (d0.q_2) $composer;
				int $changed1 = d0.r_2.K(1);
				String text = (String) this.state;
				r0.m_2 modifier = (r0.m_2) this.scope;
				PlayerUiUtils.renderHeader((String) this.subject, (String) this.items, (O7.c_2) this.callback, text, modifier, $composer1, $changed1);
				return A_2.a;
			}
			case 3:
			{
				d0.q_2 $composer1 = (d0.q_2) $composer;
				int $changed1 = d0.r_2.K(1);
				String text = (String) this.state;
				b8.a_2 onClick = (b8.a_2) this.scope;
				GuideComponents.GuideItem((r0.p_2) this.subject, (String) this.items, (String) this.callback, text, onClick, $composer1, $changed1);
				return A_2.a;
			}
			case 4:
			{
				d0.q_2 $composer1 = (d0.q_2) $composer;
				int $changed1 = d0.r_2.K(385);
				HomeViewModel homeViewModel = (HomeViewModel) this.state;
				MultiViewViewModel multiViewModel = (MultiViewViewModel) this.scope;
				LiveTvRouteKt.LiveTvRoute((b8.h_2) this.subject, (b8.c_2) this.items, (Long) this.callback, homeViewModel, multiViewModel, $composer1, $changed1);
				return A_2.a;
			}
			case 5:
			{
				d0.q_2 $composer1 = (d0.q_2) $composer;
				int $changed1 = (Integer) $changed;
				if ($composer1.S($changed1 & 1, ($changed1 & 3) != 2)) {
					r0.m_2 companion = r0.m_2.b;
					// Builds the outer modifier from the colour y0.q_2.b with factor 0.8, then
					// hands onDismiss (the scope slot) to v_2.m to produce clickableScrim.
					r0.p_2 scrim = v_2.g(v0_2.c, y0.q_2.b(0.8F, y0.q_2.b), x_2.b);
					b8.a_2 onDismiss = (b8.a_2) this.scope;
					r0.p_2 clickableScrim = v_2.m(15, onDismiss, null, scrim, false);
					Q_2 boxPolicy = C.q_2.d(r0.c_2.q, false);
					int compositeKeyHash = Long.hashCode($composer1.T);
					m0_2 localMap = $composer1.l();
					r0.p_2 boxModifier = r0.a_2.c($composer1, clickableScrim);
					R0.h_2.h.getClass();
					R0.f_2 factory = R0.g_2.b;
					$composer1.f0();
					if ($composer1.S) {
						$composer1.k(factory);
					} else {
						$composer1.p0();
					}

					R0.e_2 setMeasurePolicy = R0.g_2.f;
					d0.r_2.H(setMeasurePolicy, $composer1, boxPolicy);
					R0.e_2 setLocalMap = R0.g_2.e;
					d0.r_2.H(setLocalMap, $composer1, localMap);
					Integer boxedKeyHash = compositeKeyHash;
					R0.e_2 setKeyHash = R0.g_2.g;
					d0.r_2.y($composer1, boxedKeyHash, setKeyHash);
					R0.d_2 onAttach = R0.g_2.h;
					d0.r_2.D($composer1, onAttach);
					R0.e_2 setModifier = R0.g_2.d;
					d0.r_2.H(setModifier, $composer1, boxModifier);
					r0.p_2 panel = C.c_2.v(v_2.g(v0_2.q(companion, 360, 520), AppColorsKt.dialogBackground, J.f_2.a(12)), 24);
					Object keyHandlerValue = $composer1.P();
					d0.e_2 empty = d0.l.a;
					// The key handler is stored once as KeyEventFilter.PRIMARY, so every later
					// pass reads the same object and the panel modifier does not change.
					if (keyHandlerValue == empty) {
						keyHandlerValue = KeyEventFilter.PRIMARY;
						$composer1.m0(keyHandlerValue);
					}

					r0.p_2 panelModifier = J0.c_2.e(panel, (b8.c_2) keyHandlerValue);
					// A second node, the column, opens inside the box. It reuses the factory and
					// the setters taken for the box, and x.g_2.e performs the key-hash and attach
					// steps in a single call.
					C.y_2 columnPolicy = w_2.a(C.i.c, r0.c_2.y, $composer1, 0);
					int columnKeyHash = Long.hashCode($composer1.T);
					m0_2 columnLocalMap = $composer1.l();
					r0.p_2 columnModifier = r0.a_2.c($composer1, panelModifier);
					$composer1.f0();
					if ($composer1.S) {
						$composer1.k(factory);
					} else {
						$composer1.p0();
					}

					d0.r_2.H(setMeasurePolicy, $composer1, columnPolicy);
					d0.r_2.H(setLocalMap, $composer1, columnLocalMap);
					x.g_2.e(columnKeyHash, $composer1, setKeyHash, $composer1, onAttach);
					d0.r_2.H(setModifier, $composer1, columnModifier);
					String title = H1_2.G(2131755929, $composer1);
					e1_2 typographyLocal = g0_2.a;
					P_2 titleStyle = ((f0_2) $composer1.j(typographyLocal)).g;
					e0_2.b(title, null, y0.q_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, $composer1, 384, 0, 65530);
					Channel channel = (Channel) this.subject;
					String canonicalName = channel.getCanonicalName();
					// displayName is channel.getName() when j8.k_2.X0 returns true for the
					// canonical name; otherwise it is the canonical name itself.
					String displayName = j8.k_2.X0(canonicalName) ? channel.getName() : canonicalName;
					P_2 nameStyle = ((f0_2) $composer1.j(typographyLocal)).k;
					long nameColor = AppColorsKt.accentText;
					e0_2.b(displayName, C.c_2.z(companion, 0.0F, 6, 0.0F, 16, 5), nameColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
							nameStyle, $composer1, 432, 0, 65528);
					// Selected variant, else the first one.
					Iterator<LiveChannelVariant> iterator = channel.getVariants().iterator();
					Object found;
					// Linear scan that stops at the first variant whose raw id matches
					// getSelectedVariantId; found is left null when the iterator runs out.
					do {
						if (!iterator.hasNext()) {
							found = null;
							break;
						}
						found = iterator.next();
					} while (((LiveChannelVariant) found).getRawChannelId() != channel.getSelectedVariantId());
					LiveChannelVariant variant = (LiveChannelVariant) found;
					Long selectedId;
					// Example: with variant ids 10, 20 and 30 and a selected id of 20, selectedId
					// becomes 20. With a selected id of 99, found is null, so selectedId comes
					// from N7.o_2.K0 of the list, or is null when that result is null.
					if (variant != null) {
						selectedId = variant.getRawChannelId();
					} else {
						LiveChannelVariant firstVariant = (LiveChannelVariant) N7.o_2.K0(channel.getVariants());
						if (firstVariant != null) {
							selectedId = firstVariant.getRawChannelId();
						} else {
							selectedId = null;
						}
					}

					C.g_2 spacing = C.i.g(8);
					List items = (List) this.items;
					// The handler is rebuilt when items, channel, onSelect, onDismiss, selectedId
					// or focusRequester reports changed, or on the first pass. Any value the
					// handler captures must appear in this check, or the stored handler keeps old
					// values.
					boolean changed = $composer1.h(items) | $composer1.h(channel);
					b8.c_2 onSelect = (b8.c_2) this.callback;
					boolean changed1 = changed | $composer1.f(onSelect) | $composer1.f(onDismiss) | $composer1.f(selectedId);
					y_2 focusRequester = (y_2) this.state;
					boolean changed2 = changed1 | $composer1.f(focusRequester);
					Object contentValue = $composer1.P();
					if (changed2 || contentValue == empty) {
						ScreenActionHandler handler = new ScreenActionHandler(items, channel, onSelect, onDismiss, selectedId, focusRequester, 4);
						$composer1.m0(handler);
						contentValue = handler;
					}

					// The stored handler becomes the list content with spacing 8. The two p(true)
					// calls close the column and then the box, in the reverse of the order they
					// were opened.
					C6.e_2.b(null, null, null, spacing, null, null, false, null, (b8.c_2) contentValue, $composer1, 24576, 495);
					$composer1.p(true);
					$composer1.p(true);
				} else {
					$composer1.V();
				}
				return A_2.a;
			}
			case 6:
			{
				d0.q_2 $composer1 = (d0.q_2) $composer;
				int $changed1 = d0.r_2.K(1);
				String text = (String) this.callback;
				ProviderSetupViewModel viewModel = (ProviderSetupViewModel) this.state;
				// Kind 6: scope and subject are two callbacks, items is a Long and callback holds
				// the text.
				ProviderInputKinds.ProviderSetup((b8.a_2) this.scope, (b8.a_2) this.subject, (Long) this.items, text, viewModel, $composer1, $changed1);
				return A_2.a;
			}
			case 7:
			{
				d0.q_2 $composer1 = (d0.q_2) $composer;
				int $changed1 = d0.r_2.K(1);
				String text = (String) this.state;
				b8.a_2 onDismiss = (b8.a_2) this.scope;
				ProviderInputKinds.LiveVariantRouteDefaults((String) this.subject, (String) this.items, (String) this.callback, text, onDismiss, $composer1, $changed1);
				return A_2.a;
			}
			case 8:
			{
				d0.q_2 $composer1 = (d0.q_2) $composer;
				int $changed1 = d0.r_2.K(1);
				Provider provider = (Provider) this.subject;
				b8.a_2 onDismiss = (b8.a_2) this.scope;
				b8.a_2 onConfirm = (b8.a_2) this.state;
				// Kind 8: subject holds the Provider, items a Set, callback the b8.c_2, and scope
				// and state the dismiss and confirm callbacks.
				ProviderScreenKt.ProviderOptions(provider, (Set) this.items, (b8.c_2) this.callback, onDismiss, onConfirm, $composer1, $changed1);
				return A_2.a;
			}
			default:
			{
				// Any kind outside 0-8 lands here, and subject, items and callback must all hold
				// Strings.
				d0.q_2 $composer1 = (d0.q_2) $composer;
				int $changed1 = d0.r_2.K(1);
				b8.a_2 onDismiss = (b8.a_2) this.scope;
				b8.c_2 onConfirm = (b8.c_2) this.state;
				RecordingScreenKt.TextInputDialog((String) this.subject, (String) this.items, (String) this.callback, onDismiss, onConfirm, $composer1, $changed1);
				return A_2.a;
			}
		}
	}

	/**
	 * Kind comes from the caller. The b0_2 value goes into state, which kind 1 reads as a
	 * TvInputSetupViewModel.
	 */
	public ChannelScreenLambda(b8.a_2 scope, b8.a_2 subject, Object items, Object callback, b0_2 state, int flags, int kind) {
		this.kind = kind;
		this.scope = scope;
		this.subject = subject;
		this.items = items;
		this.callback = callback;
		this.state = state;
	}

	/**
	 * The parameter order differs from the field order: scope is the last argument here.
	 */
	public ChannelScreenLambda(Object subject, Object items, Serializable callback, Object state, Object scope, int flags, int kind) {
		this.kind = kind;
		this.subject = subject;
		this.items = items;
		this.callback = callback;
		this.state = state;
		this.scope = scope;
	}

	/**
	 * Used when state holds an M7.e_2 value, such as a view model, and scope holds a b8.a_2
	 * callback.
	 */
	public ChannelScreenLambda(Object subject, Object items, Object callback, b8.a_2 scope, M7.e_2 state, int flags, int kind) {
		this.kind = kind;
		this.subject = subject;
		this.items = items;
		this.callback = callback;
		this.scope = scope;
		this.state = state;
	}

	/**
	 * Kind 0 constructor: subject is the modifier, items the X wrapped by StateCallback, callback
	 * the content called with zero, and state the R.c_2 whose b receives scope.
	 */
	public ChannelScreenLambda(r0.p_2 subject, X items, l0.g_2 callback, R.c_2 state, b8.a_2 scope) {
		this.kind = 0;
		this.subject = subject;
		this.items = items;
		this.callback = callback;
		this.state = state;
		this.scope = scope;
	}
}
