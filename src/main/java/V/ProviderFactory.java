/*
 * Gathers many unrelated zero-argument factories into one Function0, with kind choosing the branch
 * on each invoke. Branches return shared constants, build a fresh object per call, look up SQLite
 * framework methods reflectively, or throw when a default must never be used. Several branches
 * only read another class's static field and then return null or TRUE.
 */
package V;

import M7.Lazy;
import M7.Unit;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import app.brarevel.data.remote.stalker.StalkerParamOverrideSerializer;
import app.brarevel.data.remote.stalker.StalkerProfileSerializer;

import b8.Function0;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.UUID;

public final class ProviderFactory implements Function0 {
    /**
     * Values 0 through 28 select a case; any other value, negative ones included, reaches default.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Method method = null;
        switch (this.kind) {
            case 0: {
                // Reading the field forces ProviderHolder's static initializer to run, but the
                // branch itself always yields null.
                d0.B_2 provider = ProviderHolder.DefaultProvider;
                return null;
            }
            case 1:
                return r0_2.b;
            case 2:
                // Hidden framework method, looked up reflectively; null when unavailable.
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    // setAccessible lets a non-public method be invoked later; a failure here also
                    // ends in null.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable ignored) {
                }
                return method;
            case 3:
                try {
                    // Looks up beginTransaction(int, SQLiteTransactionListener, int,
                    // CancellationSignal) on the return type of the method held lazily by
                    // Y3.b_2.p. The result is null if that method is absent or any step throws.
                    Method method3 = (Method) ((Lazy) Y3.b_2.p).getValue();
                    if (method3 != null) {
                        Class class2 = method3.getReturnType();
                        if (class2 != null) {
                            Class[] declClass = new Class[4];
                            declClass[0] = int.class;
                            declClass[1] = SQLiteTransactionListener.class;
                            declClass[2] = int.class;
                            declClass[3] = CancellationSignal.class;
                            method = class2.getDeclaredMethod("beginTransaction", declClass);
                        }
                    }
                } catch (Throwable ignored) {
                }
                return method;
            case 4:
                return Y5.c_2.a;
            case 5:
                return Y5.u_2.a;
            case 6:
                // Cases 6 to 10, 13 and 14 each wrap the named singleton in a new A8.c_2 on every
                // call.
                return new A8.c_2(Z4.i.a);
            case 7:
                return new A8.c_2(Z4.o_2.a);
            case 8:
                return new A8.c_2(Z4.c_2.a);
            case 9:
                return new A8.c_2(Z4.f_2.a);
            case 10:
                return new A8.c_2(A8.c0_2.a);
            case 11:
                // This branch serves as a default that fails on use instead of producing a value.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 12: {
                E8.F_2 wrapper = new E8.F_2(new E8.E_2());
                return new b6.b_2(wrapper);
            }
            case 13:
                return new A8.c_2(StalkerProfileSerializer.INSTANCE);
            case 14:
                return new A8.c_2(StalkerParamOverrideSerializer.INSTANCE);
            case 15:
                // d0.s_2.b is called with the message before the throw, so both happen on every
                // call.
                d0.s_2.b("Unexpected call to default provider");
                throw new M6.b_2(0);
            case 16: {
                // Cases 16, 19, 20 and 22 read a static field only, which initializes the owning
                // class, before returning their fixed value.
                d0.B_2 provider = d2.a_2.a;
                return null;
            }
            case 17:
                // Each call gives a new random UUID string of 36 characters including hyphens.
                return UUID.randomUUID().toString();
            case 18:
                return Unit.INSTANCE;
            case 19: {
                d0.B_2 provider = e.i.a;
                return null;
            }
            case 20: {
                d0.B_2 provider = e.j_2.a;
                return null;
            }
            case 21:
                return d0.r_2.A("");
            case 22: {
                d0.B_2 provider = f5.e0_2.a;
                return Boolean.TRUE;
            }
            case 23: {
                Iterator iterator;
                try {
                    // Any failure while building the iterator over the single new b6.f_2 is
                    // rethrown as ServiceConfigurationError; case 24 does the same over an empty
                    // array.
                    iterator = Arrays.asList(new b6.f_2[]{new b6.f_2()}).iterator();
                } catch (Throwable error) {
                    throw new ServiceConfigurationError(error.getMessage(), error);
                }
                return T6.d_2.h0(i8.l.X(i8.l.M(iterator)));
            }
            case 24: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new f6.c_2[0]).iterator();
                } catch (Throwable error) {
                    throw new ServiceConfigurationError(error.getMessage(), error);
                }
                return T6.d_2.h0(i8.l.X(i8.l.M(iterator)));
            }
            case 25:
                return d0.r_2.A("");
            case 26:
                // A new Handler bound to the main thread's looper is built on each call.
                return new Handler(Looper.getMainLooper());
            case 27: {
                e8.a_2 random = e8.d_2.m;
                // Taking nextInt's result as 0 to 2147418111, adding 65536 gives 65536 to
                // 2147483647, which never overflows an int.
                return e8.d_2.m.e().nextInt(2147418112) + 65536;
            }
            case 28:
                return new h5.c_2();
            default:
                // Every kind not matched above, such as 29 or -1, gets a new h5.e_2.
                return new h5.e_2();
        }
    }
}
