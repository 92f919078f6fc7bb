/*
 * Holds resume state for a suspended PreferenceMapper.emit call; when resumed it saves the value,
 * flags label and re-enters emit passing itself.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;


public final class PreferenceMapperThirdContinuation extends ContinuationImpl {

    public final PreferenceMapper mapper;

    public Object result;

    public int label;

    public PreferenceMapperThirdContinuation(PreferenceMapper preferenceMapper, Continuation continuation) {
        super(continuation);
        this.mapper = preferenceMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Since the value argument is null, result is the only path for the resume value into
        // emit.
        return this.mapper.emit(null, this);
    }
}
