/*
 * Suspend lambda that edits DataStore MutablePreferences. It writes the captured
 * VodHttpProtocolMode under VOD_HTTP_PROTOCOL_MODE and removes LEGACY_VOD_HTTP_PROTOCOL_MODE in
 * the same edit. create binds a new instance to the editor while carrying the mode over, and
 * invoke runs that instance's body once.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.brarevel.domain.model.VodHttpProtocolMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HttpProtocolModeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final VodHttpProtocolMode mode;

    public HttpProtocolModeLambda(VodHttpProtocolMode vodHttpProtocolMode, Continuation continuation) {
        super(2, continuation);
        this.mode = vodHttpProtocolMode;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        HttpProtocolModeLambda httpProtocolModeLambda = (HttpProtocolModeLambda) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        httpProtocolModeLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        HttpProtocolModeLambda httpProtocolModeLambda = new HttpProtocolModeLambda(this.mode, completion);
        httpProtocolModeLambda.receiver = value;
        return httpProtocolModeLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resume is rethrown here before any key is touched.
        ResultKt.throwOnFailure(result);
        Preferences.Key preferenceKey = PreferenceKeys.firstKey;
        // The mode is stored as its enum name() text, so renaming a constant changes the string
        // written for that mode.
        preferenceEditor.set(PreferenceKeys.VOD_HTTP_PROTOCOL_MODE, this.mode.name());
        preferenceEditor.remove(PreferenceKeys.LEGACY_VOD_HTTP_PROTOCOL_MODE);
        return Unit.INSTANCE;
    }
}
