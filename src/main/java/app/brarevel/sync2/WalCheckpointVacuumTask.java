/*
 * Runs a WAL checkpoint followed by VACUUM on the owner's writable database as a two-argument
 * suspend lambda. It returns true once VACUUM has run and false when it is skipped. The checkpoint
 * is first tried in PASSIVE mode and then always in FULL mode, and only a zero result from FULL
 * lets VACUUM run. For example, PASSIVE reporting 12 pages logs a warning; if FULL then reports 0,
 * VACUUM runs and the result is true.
 */
package app.brarevel.sync2;

import android.util.Log;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WalCheckpointVacuumTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final DbMaintenance owner;

	public WalCheckpointVacuumTask(DbMaintenance owner, Continuation completion) {
		super(2, completion);
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object coroutineScope, Object completion) {
		// Each call makes a new instance through create and runs it straight away with Unit as the
		// resumed value.
		return ((WalCheckpointVacuumTask)this.create((CoroutineScope)coroutineScope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(final Object o, final Continuation continuation) {
		// The scope argument is ignored; only the owner is carried into the new instance.
		return new WalCheckpointVacuumTask(this.owner, continuation);
	}

	@Override
	public final Object invokeSuspend(final Object failed) {
		CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resumed value is rethrown here before any database work starts.
		kotlin.ResultKt.throwOnFailure(failed);
		final DbMaintenance owner = this.owner;
		final SupportSQLiteDatabase writableDatabase = owner.databaseRef.getOpenHelper().getWritableDatabase();
		// A checkpoint that leaves WAL pages behind means VACUUM would not shrink the file yet.
		final int walCheckpoint = DbMaintenance.walCheckpoint(owner, writableDatabase, "PASSIVE");
		if(walCheckpoint > 0){
		Log.w("DbMaintenance","wal_checkpoint(PASSIVE) still has " + walCheckpoint + " WAL pages; trying FULL");
	}
		// FULL runs even when PASSIVE returned 0, so every cycle issues two checkpoints.
		final int walCheckpoint2 = DbMaintenance.walCheckpoint(owner, writableDatabase, "FULL");
		if(walCheckpoint2 > 0){
		Log.w("DbMaintenance","wal_checkpoint(FULL) still has " + walCheckpoint2 + " WAL pages; VACUUM skipped this cycle");
		// Returns before VACUUM, leaving the database as it was for this cycle.
		return Boolean.FALSE;
	}
		final long currentTimeMillis = System.currentTimeMillis();
		writableDatabase.execSQL("VACUUM");
		// Elapsed time comes from the wall clock, so the logged duration is only as exact as
		// System.currentTimeMillis.
		final long n = System.currentTimeMillis() - currentTimeMillis;
		Log.i("DbMaintenance","Database VACUUM completed in " + n + "ms");
		return Boolean.TRUE;
	}
}
