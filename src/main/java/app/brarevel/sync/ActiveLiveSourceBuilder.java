/*
 * Builds one list of selectable live-source options from a list of providers and a list of
 * combined M3U profiles, all providers first in their given order and then all profiles. invoke
 * copies both lists into a fresh instance that carries the given continuation and runs
 * invokeSuspend on it straight away. invokeSuspend reads only those two fields, never suspends,
 * and returns the finished list. Every provider is marked usable; a profile's flag depends on the
 * profile and its members.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.ActiveLiveSourceOption;
import app.brarevel.domain.model.CombinedM3uProfile;
import app.brarevel.domain.model.CombinedM3uProfileMember;
import app.brarevel.domain.model.Provider;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class ActiveLiveSourceBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public List providers;
    public List profiles;

    public ActiveLiveSourceBuilder(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        List providers = (List) p1;
        List combinedProfiles = (List) p2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p3;
        // A new instance per call keeps the lists of one call out of this instance's fields, which
        // must be set before invokeSuspend reads them.
        ActiveLiveSourceBuilder builder = new ActiveLiveSourceBuilder(3, continuation);
        builder.providers = providers;
        builder.profiles = combinedProfiles;
        return builder.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj holds a failure rather than a value.
        kotlin.ResultKt.throwOnFailure(obj);
        Iterable iterable = this.providers;
        Iterable iterable2 = this.profiles;
        List listBuilder = CollectionsKt.createListBuilder();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Provider provider = (Provider) it.next();
            // Every provider gets the fixed label "M3U Provider" and the flag true, whatever its
            // own state.
            listBuilder.add(new ActiveLiveSourceOption(new ActiveLiveSource.ProviderSource(provider.getId()), provider.getName(), "M3U Provider", true));
        }
        Iterator it2 = iterable2.iterator();
        while (it2.hasNext()) {
            CombinedM3uProfile profile = (CombinedM3uProfile) it2.next();
            ActiveLiveSource.CombinedM3uSource source = new ActiveLiveSource.CombinedM3uSource(profile.getId());
            String name = profile.getName();
            // Usable only when enabled and at least one member is enabled.
            boolean z = false;
            if (profile.getEnabled()) {
                List members = profile.getMembers();
                // An empty member list leaves z false. For example, an enabled profile with no
                // members is still listed, but as not usable.
                if (!members.isEmpty()) {
                    Iterator it3 = members.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        if (((CombinedM3uProfileMember) it3.next()).getEnabled()) {
                            z = true;
                            break;
                        }
                    }
                }
            }
            listBuilder.add(new ActiveLiveSourceOption(source, name, "Combined M3U", z));
        }
        return CollectionsKt.build(listBuilder);
    }
}
