/*
 * Routes one callback to one of 30 behaviours chosen by kind: cases 0 to 28 plus a default for any
 * other value. Each behaviour casts target and argument to the types it needs. The behaviours
 * build lazy-list rows from a list and a handler, format an edit command as a log line, start
 * view-model work, run SQL writes on a database connection, and set up effects, transitions and
 * focus links. Most cases return the shared unit value. Cases 1, 12, 15 and 17 to 23 return a
 * string, a row count, a copied slot or an effect result. Any exception leaves invoke unchanged
 * through rethrow$.
 */
package browse2;

import C.E0_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.V_2;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkTag;

import app.brarevel.data.local.entity.ChannelEpgMappingEntity;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.DownloadItem;
import app.brarevel.iptv.MainActivity;

import browse.BrowseState;

import cells.ItemContent;

import common.ActivityEffectHandle;

import d0.X;

import browse.CategoryStore;
import browse.EpgMappingQueryDao;

import app.downloads.ui.DownloadsViewModel;

import home.HomeViewModel;
import home.KeySelector;
import app.brarevel.dashboard.SaveShelvesAction;

import java.util.ArrayList;
import java.util.List;

import lists.ItemKeyLambda;
import lists.ItemRowContent;

import app.brarevel.multiview.LiveTvUiState;
import livetv.LiveTvViewModel;
import app.brarevel.multiview.MultiViewSlot;

import m8.s0_2;

import observers.ViewModelLifecycleObserver;

import app.brarevel.ui3.LiveMode;

import app.brarevel.playback.PlayerEvents;
import app.brarevel.playback.TaggedLabel;

import repository.DownloadsRepository;
import app.brarevel.recording2.ReconcileRecordingsOnStart;

import rows.ItemTypeLambda;

import theme.EmptyDisposable;

import u.o0_2;
import u.r0_2;
import u.t0_2;
import u.u0_2;

public final class DispatchLambda implements b8.c_2 {
    /**
     * Selects the switch case in invoke. Any value outside 0 to 28, negatives included, falls to
     * the default EPG-mapping write.
     */
    public final int kind;
    /**
     * Primary captured value, whose type depends on kind: the row list in case 0, but a
     * HomeViewModel in case 3.
     */
    public final Object target;
    /**
     * Secondary captured value, cast per case. In cases 27 and 28 it holds the store or DAO, while
     * target holds the list.
     */
    public final Object argument;

    /**
     * Stores the three values as given. The caller must pair kind with objects of the types that
     * case casts to, or invoke fails with ClassCastException.
     */
    public DispatchLambda(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            // Stays null unless case 4 finds an activity for the download, so startActivity is
            // reached only in that case.
            Intent intent = null;
            // Shared value returned by every case that has no result of its own.
            M7.A_2 unit = M7.A_2.a;
            Object argument = this.argument;
            Object target = this.target;
            switch (kind) {
                case 0:
                    {
                        // Declares one LazyColumn item per list element. Keys and content types
                        // are derived from the same list, and each row gets the click handler held
                        // in argument.
                        E.i scope = (E.i) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
                        c1.B_2 keySelector = new c1.B_2(16);
                        List list = (List) target;
                        int size = list.size();
                        ItemKeyLambda keys = new ItemKeyLambda(9, keySelector, list);
                        ItemTypeLambda types = new ItemTypeLambda(1, list);
                        b8.a_2 onClick = (b8.a_2) argument;
                        ItemContent content = new ItemContent(list, onClick, 1);
                        // Registers all list.size() items in one call, passing the key, type and
                        // content lambdas together.
                        scope.q(size, keys, types, new l0.g_2(content, true, 802480018));
                        return unit;
                    }
                case 1:
                    {
                        h1.g_2 command = (h1.g_2) input;
                        // Marks the command that is the same instance as target with " > " and
                        // pads every other command with three spaces, so the lines stay aligned.
                        StringBuilder line = n2.f_2.q((h1.g_2) target == command ? " > " : "   ");
                        ((z6.i) argument).getClass();
                        StringBuilder details;
                        int cursor;
                        String text;
                        // Commit and set-composing commands log only the text length and the
                        // cursor position, so the entered text itself never reaches the line.
                        if (command instanceof h1.a_2) {
                            details = new StringBuilder("CommitTextCommand(text.length=");
                            h1.a_2 commit = (h1.a_2) command;
                            details.append(commit.a.n.length());
                            details.append(", newCursorPosition=");
                            cursor = commit.b;
                            text = n2.f_2.o(details, cursor, ')');
                        } else if (!(command instanceof h1.u_2)) {
                            if (command instanceof h1.t_2) {
                                text = ((h1.t_2) command).toString();
                            } else if (command instanceof h1.e_2) {
                                text = ((h1.e_2) command).toString();
                            } else if (command instanceof h1.f_2) {
                                text = ((h1.f_2) command).toString();
                            } else if (command instanceof h1.v_2) {
                                text = ((h1.v_2) command).toString();
                            } else if (command instanceof h1.h_2) {
                                ((h1.h_2) command).getClass();
                                text = "FinishComposingTextCommand()";
                            } else if (command instanceof h1.d_2) {
                                ((h1.d_2) command).getClass();
                                text = "DeleteAllCommand()";
                            } else {
                                // Any other command type is named by its Kotlin class. Anonymous
                                // classes have no simple name, so a placeholder is used instead.
                                String simpleName = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(command.getClass()).getSimpleName();
                                text = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                            }
                        } else {
                            details = new StringBuilder("SetComposingTextCommand(text.length=");
                            h1.u_2 composing = (h1.u_2) command;
                            details.append(composing.a.n.length());
                            details.append(", newCursorPosition=");
                            cursor = composing.b;
                            text = n2.f_2.o(details, cursor, ')');
                        }
                        return line.append(text).toString();
                    }
                case 2:
                    {
                        l4.c_2 state = (l4.c_2) input;
                        ((s0_2) target).h(null);
                        ((o8.u_2) (o8.v_2) argument).k(state);
                        return unit;
                    }
                case 3:
                    {
                        List shelves = (List) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shelves, "shelves");
                        HomeViewModel viewModel = (HomeViewModel) target;
                        // The shelves are handed to SaveShelvesAction, started from the view
                        // model. The flag in argument is set to false right after that hand-off.
                        m8.z.y(V_2.h(viewModel), null, null, new SaveShelvesAction(viewModel, shelves, null), 3);
                        ((X) argument).setValue(Boolean.FALSE);
                        return unit;
                    }
                case 4:
                    {
                        DownloadsViewModel viewModel = (DownloadsViewModel) target;
                        DownloadItem item = (DownloadItem) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "download");
                        String outputUri = item.getOutputUri();
                        // Without an output URI nothing is launched: intent stays null and the
                        // case just returns unit.
                        if (outputUri != null) {
                            DownloadsRepository downloadsRepository = (DownloadsRepository) viewModel.repository;
                            downloadsRepository.getClass();
                            t8.e_2 defaultDispatcher = m8.K_2.a;
                            t8.d_2 ioDispatcher = t8.d_2.o;
                            // Reconciliation starts from the repository's scope before the intent
                            // is built, so it runs whether or not a player is found.
                            ReconcileRecordingsOnStart reconcile = new ReconcileRecordingsOnStart(downloadsRepository, null);
                            m8.z.y(downloadsRepository.scope, ioDispatcher, null, reconcile, 2);
                            Intent viewIntent = new Intent("android.intent.action.VIEW");
                            viewIntent.setDataAndType(Uri.parse(outputUri), "video/*");
                            // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets
                            // the chosen player read the content URI.
                            viewIntent.setFlags(1);
                            // 65536 is PackageManager.MATCH_DEFAULT_ONLY. If no matching activity
                            // resolves, intent stays null and startActivity is skipped.
                            if (viewModel.context.getPackageManager().resolveActivity(viewIntent, 65536) != null) {
                                intent = viewIntent;
                            }
                        }
                        if (intent != null) {
                            ((Context) argument).startActivity(intent);
                        }
                        return unit;
                    }
                case 5:
                    {
                        // The throwable is not inspected. In every case the callback in argument
                        // is removed through removeCallbacks on target's o.
                        Throwable cause = (Throwable) input;
                        ((n8.d_2) target).o.removeCallbacks((B2.d_2) argument);
                        return unit;
                    }
                case 6:
                    {
                        String submittedQuery = (String) input;
                        // The query goes to the callback in target first, and only then does the
                        // no-argument action in argument run.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(submittedQuery, "submittedQuery");
                        ((b8.c_2) target).invoke(submittedQuery);
                        ((b8.a_2) argument).b();
                        return unit;
                    }
                case 7:
                    {
                        E.i scope = (E.i) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
                        // Uses the same row setup as case 0, but the items come from the
                        // BrowseState, and each row also receives that state and the selection
                        // callback.
                        BrowseState state = (BrowseState) target;
                        List items = state.items;
                        KeySelector keySelector = new KeySelector(7);
                        int size = items.size();
                        ItemKeyLambda keys = new ItemKeyLambda(18, keySelector, items);
                        ItemTypeLambda types = new ItemTypeLambda(10, items);
                        b8.c_2 onSelect = (b8.c_2) argument;
                        ItemRowContent row = new ItemRowContent(items, state, onSelect, 1);
                        scope.q(size, keys, types, new l0.g_2(row, true, 802480018));
                        return unit;
                    }
                case 8:
                    {
                        W3.a_2 connection = (W3.a_2) input;
                        // Cases 8 to 11 and 14 share one shape: the connection and one
                        // androidx.work model object are passed to the B method of target's b
                        // field.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((p4.b_2) target).b.B(connection, (Dependency) argument);
                        return unit;
                    }
                case 9:
                    {
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((p4.c_2) target).b.B(connection, (Preference) argument);
                        return unit;
                    }
                case 10:
                    {
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((p4.f_2) target).b.B(connection, (SystemIdInfo) argument);
                        return unit;
                    }
                case 11:
                    {
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((p4.h_2) target).b.B(connection, (WorkName) argument);
                        return unit;
                    }
                case 12:
                    {
                        app.brarevel.util2.I_2 state = (app.brarevel.util2.I_2) target;
                        String id = (String) argument;
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        // The statement is closed in finally, so it is released even when binding
                        // or execution throws.
                        W3.c_2 statement = connection.r0("UPDATE workspec SET state=? WHERE id=?");
                        int changedRows;
                        try {
                            // Parameter 1 takes the state as converted by d8.a_2.H, and parameter
                            // 2 takes the work id.
                            statement.f(1, d8.a_2.H(state));
                            statement.Q(2, id);
                            statement.i0();
                            // The changed-row count is read after execution and returned in place
                            // of unit.
                            changedRows = R3.q_2.i(connection);
                        } finally {
                            statement.close();
                        }
                        return changedRows;
                    }
                case 13:
                    {
                        h4.i output = (h4.i) target;
                        String id = (String) argument;
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        // Follows the same update pattern as case 12, but writes the output column
                        // and returns unit.
                        W3.c_2 statement = connection.r0("UPDATE workspec SET output=? WHERE id=?");
                        try {
                            h4.i empty = h4.i.b;
                            statement.j(1, d8.a_2.I(output));
                            statement.Q(2, id);
                            statement.i0();
                        } finally {
                            statement.close();
                        }
                        return unit;
                    }
                case 14:
                    {
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((p4.o_2) target).b.B(connection, (WorkTag) argument);
                        return unit;
                    }
                case 15:
                    {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((d0.H_2) input, "$this$DisposableEffect");
                        LiveTvViewModel viewModel = (LiveTvViewModel) argument;
                        // Adds an observer wrapping the view model to the owner's lifecycle. The
                        // returned E0_2 keeps the owner and the observer together as this
                        // DisposableEffect's result.
                        ViewModelLifecycleObserver observer = new ViewModelLifecycleObserver(2, viewModel);
                        androidx.lifecycle.v_2 owner = (androidx.lifecycle.v_2) target;
                        owner.i().a(observer);
                        return new E0_2(12, owner, observer);
                    }
                case 16:
                    {
                        Channel channel = (Channel) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
                        LiveTvViewModel viewModel = (LiveTvViewModel) target;
                        // The channel goes into whichever slot is active in uiState at the moment
                        // of the call.
                        int slot = ((LiveTvUiState) viewModel.uiState.getValue()).activeSlot;
                        viewModel.slotStore.assign(slot, channel);
                        // Slots are persisted after the assignment, so the saved state includes
                        // the new channel. The flag in argument is cleared before playback
                        // restarts.
                        viewModel.persistSlots();
                        ((X) argument).setValue(Boolean.FALSE);
                        viewModel.restartPlayback();
                        return unit;
                    }
                case 17:
                    {
                        MultiViewSlot current = (MultiViewSlot) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
                        String label = ((TaggedLabel) target).label;
                        // Returns a copy that carries argument's player events, the label from
                        // target and the two boolean values. The original slot is left as it was.
                        return MultiViewSlot.copy$default(current, (PlayerEvents) argument, true, label, false, 783);
                    }
                case 18:
                    {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((d0.H_2) input, "$this$DisposableEffect");
                        ActivityEffectHandle handle = (ActivityEffectHandle) argument;
                        MainActivity activity = (MainActivity) target;
                        // No setup runs here. The effect only returns an E0_2 built from the
                        // activity and the handle.
                        return new E0_2(13, activity, handle);
                    }
                case 19:
                    {
                        d0.H_2 effectScope = (d0.H_2) input;
                        u.G_2 transition = (u.G_2) target;
                        f0.e_2 animations = transition.a;
                        u.D_2 animation = (u.D_2) argument;
                        // The animation is added to transition.a and transition.b is set to true
                        // before the pairing object is returned.
                        animations.c(animation);
                        Boolean refresh = Boolean.TRUE;
                        transition.b.setValue(refresh);
                        return new E0_2(14, transition, animation);
                    }
                case 20:
                    {
                        d0.H_2 effectScope = (d0.H_2) input;
                        m8.y_2 start = m8.y_2.UNDISPATCHED;
                        u0_2 transition = (u0_2) argument;
                        t0_2 block = new t0_2(transition, null);
                        // The block is launched on target with UNDISPATCHED start. A new
                        // EmptyDisposable is returned rather than an E0_2.
                        m8.z.y((m8.x_2) target, null, start, block, 1);
                        return new EmptyDisposable(1);
                    }
                case 21:
                    {
                        d0.H_2 effectScope = (d0.H_2) input;
                        u0_2 transition = (u0_2) target;
                        p0.o_2 animations = transition.i;
                        r0_2 animation = (r0_2) argument;
                        // Cases 21 and 22 add argument to one of the transition's lists, i for
                        // animations and j for child transitions, then return an E0_2 pairing the
                        // two.
                        animations.add(animation);
                        return new E0_2(17, transition, animation);
                    }
                case 22:
                    {
                        d0.H_2 effectScope = (d0.H_2) input;
                        u0_2 transition = (u0_2) target;
                        p0.o_2 children = transition.j;
                        u0_2 child = (u0_2) argument;
                        children.add(child);
                        return new E0_2(15, transition, child);
                    }
                case 23:
                    {
                        d0.H_2 effectScope = (d0.H_2) input;
                        u0_2 transition = (u0_2) target;
                        o0_2 deferred = (o0_2) argument;
                        // Unlike cases 21 and 22, nothing is added at setup; only the pairing
                        // object is returned.
                        return new E0_2(16, transition, deferred);
                    }
                case 24:
                    {
                        w0.r_2 properties = (w0.r_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(properties, "$this$focusProperties");
                        // Focus link e is set only while the live mode is LIVE_DVR. In any other
                        // mode the properties are left unchanged.
                        if ((LiveMode) ((X) argument).getValue() == LiveMode.LIVE_DVR) {
                            properties.e((w0.y_2) target);
                        }
                        return unit;
                    }
                case 25:
                    {
                        w0.r_2 properties = (w0.r_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(properties, "$this$focusProperties");
                        // Both links are set unconditionally: g points at target and e at
                        // argument.
                        properties.g((w0.y_2) target);
                        properties.e((w0.y_2) argument);
                        return unit;
                    }
                case 26:
                    {
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        CategoryStore store = (CategoryStore) target;
                        ArrayList list = (ArrayList) argument;
                        // Writes the whole ArrayList through upsertAdapter in a single call on the
                        // given connection.
                        store.upsertAdapter.o(connection, list);
                        return unit;
                    }
                case 27:
                    {
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((CategoryStore) argument).insertAdapter.A(connection, (List) target);
                        return unit;
                    }
                case 28:
                    {
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((EpgMappingQueryDao) argument).insertAdapter.A(connection, (List) target);
                        return unit;
                    }
                default:
                    {
                        W3.a_2 connection = (W3.a_2) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                        ((EpgMappingQueryDao) target).insertAdapter.B(connection, (ChannelEpgMappingEntity) argument);
                        return unit;
                    }
            }
        } catch (Throwable undeclared$) {
            // Rethrows the original throwable unchanged. rethrow$ never returns, so this throw
            // only satisfies Java's rule that a value must be returned.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Alternate argument order: argument comes first, and the list is stored in target.
     */
    public DispatchLambda(Object argument, List list, int kind) {
        this.kind = kind;
        this.argument = argument;
        target = list;
    }

    // Rethrows checked exceptions (e.g. from statement.close()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so the original throwable is thrown
        // as-is.
        throw (T) thrown;
    }
}
