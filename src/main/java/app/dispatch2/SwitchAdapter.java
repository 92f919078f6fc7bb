/*
 * Packs many small behaviours into one class. An integer kind, fixed at construction, picks what
 * each interface method does, and every method switches on it on its own. One instance can be
 * passed where a colour transfer function, a queries callback, a mapping function, an error
 * resolver, a position listener or a component factory is expected. A kind that a method does not
 * list falls to that method's default branch. The three typed constructors ignore their arguments
 * and fix the kind at 22, 23 or 27.
 */
package app.dispatch2;

import actions.PinAction;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.d0_2;

import blocks.RunBlock;

import callbacks.Callback;

import colorspace.DoubleTransform;
import colorspace.TransferCurves;

import components.Component;
import components.ComponentProvider;

import config.PayloadConfig;

import defaults.ParserDefaults;

import extras.AlternateComponent;

import functions.ValueFunction;

import holders.ValueHolder;

import mappers.FieldMapper;

import playback.ContentQueries;
import playback.EpgState;
import playback.ErrorContext;
import playback.FetchSegmentsContinuation;
import playback.PlaybackError;
import playback.PositionNotifier;
import playback.RequestParams;
import playback.StateSource;

import segments.AppDatabase;
import segments.BasicComponent;
import segments.ExtendedComponent;
import segments.NullableSegmentMapper;
import segments.StandardComponent;

import snapshots.PlaybackSnapshot;
import snapshots.RenderSurfaceType;
import snapshots.SnapshotList;
import snapshots.SnapshotTransforms;

import stats.DashboardStats;
import stats.Releasable;

public final class SwitchAdapter
        implements Callback, ComponentProvider, ValueFunction, DoubleTransform, FetchSegmentsContinuation,
        PositionNotifier, Releasable {
    // Selects which behaviour each interface method performs.
    public final int kind;

    /**
     * The kind is never changed after this and no range check is made, so an instance takes the
     * same branch every time a given method is called.
     */
    public SwitchAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public double transform(double d3) {
        double d7;
        double copySign;
        // Kinds 11 to 16 select a curve; any other kind returns the input unchanged.
        switch (this.kind) {
            case 11:
                // Linear to encoded, with a linear segment near zero.
                if (d3 < 0.0d) {
                    d7 = -d3;
                } else {
                    d7 = d3;
                }
                // The two pieces meet here, because 0.0031308 / 0.0774 gives 0.04045, the
                // threshold used by case 12. For example, 0.001 takes the linear branch and gives
                // 0.001 / 0.0774 ≈ 0.01292.
                if (d7 >= 0.0031308049535603718d) {
                    copySign = (Math.pow(d7, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d;
                } else {
                    copySign = d7 / 0.07739938080495357d;
                }
                return Math.copySign(copySign, d3);
            case 12:
                // Encoded to linear, inverse of case 11.
                if (d3 < 0.0d) {
                    d7 = -d3;
                } else {
                    d7 = d3;
                }
                // For example, 0.02 is below the threshold, so the result is 0.02 * 0.0774 ≈
                // 0.001548. At 0.04045 both branches give about 0.0031308.
                if (d7 >= 0.04045d) {
                    copySign = Math.pow(0.9478672985781991d * d7 + 0.05213270142180095d, 2.4d);
                } else {
                    copySign = 0.07739938080495357d * d7;
                }
                return Math.copySign(copySign, d3);
            case 13:
                // Kinds 13 to 16 delegate to TransferCurves, and each encode is paired with its
                // decode on the same parameter set.
                return TransferCurves.encodePrimaryCurve(TransferCurves.primaryCurveParams, d3);
            case 14:
                return TransferCurves.decodePrimaryCurve(TransferCurves.primaryCurveParams, d3);
            case 15:
                return TransferCurves.encodeSecondaryCurve(TransferCurves.secondaryCurveParams, d3);
            case 16:
                return TransferCurves.decodeSecondaryCurve(TransferCurves.secondaryCurveParams, d3);
            default:
                return d3;
        }
    }

    @Override
    public void accept(Object obj) {
        // An argument other than a ContentQueries fails here with ClassCastException before the
        // kind is checked. Kind 27 has no case, so it resets.
        ContentQueries queries = (ContentQueries) obj;
        switch (this.kind) {
            case 24:
                queries.refresh();
                break;
            case 25:
                queries.clear();
                break;
            case 26:
                queries.reload();
                break;
            case 28:
                // Kind 28 invalidates first and then flushes the store; no other kind touches the
                // store.
                queries.invalidate();
                queries.store.flush();
                break;
            default:
                queries.reset();
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 only unwraps the holder's value; every other kind expects a PinAction.
                return PlaybackSnapshot.from(((ValueHolder) obj).value);
            default:
                PinAction pinAction = (PinAction) obj;
                // prepare runs before block is read. The block's items then go through
                // SnapshotTransforms.map with a new FieldMapper(6), and the result is wrapped as a
                // snapshot.
                pinAction.prepare();
                RunBlock block = pinAction.block;
                FieldMapper mapper = new FieldMapper(6);
                return PlaybackSnapshot.wrap(SnapshotTransforms.map(block.items, mapper));
        }
    }

    @Override
    public Object resolve(PlaybackError playbackError, ErrorContext context, int i) {
        switch (this.kind) {
            case 22:
            case 23:
                // These kinds never handle an error of this type.
                playbackError.getClass();
                throw new ClassCastException();
            default:
                return playbackError.handle(context);
        }
    }

    @Override
    public void notifyPosition(EpgState epgState, int i) throws RemoteException {
        switch (this.kind) {
            // Kinds other than 20 only null-check the state through getClass and report nothing.
            case 19:
                epgState.getClass();
                break;
            case 20:
                epgState.onPosition(i);
                break;
            default:
                epgState.getClass();
                break;
        }
    }

    @Override
    public Component[] createComponents() {
        switch (this.kind) {
            // Each call builds a new one-element array holding a fresh component.
            case 2:
                return new Component[]{new BasicComponent()};
            case 3:
                return new Component[]{new StandardComponent()};
            case 4:
                return new Component[]{new ExtendedComponent()};
            case 5:
                return new Component[]{new AppDatabase()};
            case 6:
                // Kind 6 sets up the mapper with the default parser factory, stats starting at 0,
                // and a payload config of 0 with the empty snapshot list.
                d0_2 factory = ParserDefaults.FACTORY;
                DashboardStats dashboardStats = new DashboardStats(0L);
                RenderSurfaceType renderSurfaceType = PlaybackSnapshot.defaultSurface;
                SnapshotList empty = SnapshotList.EMPTY;
                PayloadConfig payloadConfig = new PayloadConfig(0, empty);
                return new Component[]{new NullableSegmentMapper(1, 1, factory, dashboardStats, payloadConfig)};
            default:
                return new Component[]{new AlternateComponent()};
        }
    }

    @Override
    public void release() {
    }

    /**
     * The tag is not stored. The kind is fixed at 22, so resolve always throws for this instance.
     */
    public SwitchAdapter(String tag) {
        this.kind = 22;
    }

    /**
     * No argument is kept. Kind 23 behaves like 22 in resolve and falls to the default branch
     * everywhere else.
     */
    public SwitchAdapter(String tag, int first, int second, RequestParams requestParams) {
        this.kind = 23;
    }

    /**
     * The flag, state source and bundle are not kept. Kind 27 reaches only default branches, so
     * accept resets the queries.
     */
    public SwitchAdapter(boolean flag, StateSource stateSource, Bundle bundle) {
        this.kind = 27;
    }
}
