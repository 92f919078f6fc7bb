package app.brarevel.flow;

import http.Response;

import core.Unit;

import coroutines.BrowseFilterState;

import functions.Function3;

import common.BuilderUtils;

public final class ErrorHandler implements Function3 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    @Override
    public final Object invoke(Object th, Object obj, Object obj2) {
        Throwable th2 = (Throwable) th;
        Response response = (Response) obj;
        BrowseFilterState context = (BrowseFilterState) obj2;
        try {
            BuilderUtils.closeResponse(response);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Checked failures while closing are ignored
        }
        return Unit.INSTANCE;
    }
}
