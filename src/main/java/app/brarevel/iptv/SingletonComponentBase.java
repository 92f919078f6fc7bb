/*
 * Gathers into one member-less abstract type every interface the application-wide component must
 * implement: the EntryPoint interfaces of the recording and download foreground services, the
 * reminder receivers, and the sync and index workers, plus Hilt's entry points for the fragment
 * context flag, the activity-retained builder and the service builder. A class that uses a Hilt
 * entry point obtains its dependencies by casting the application component to that interface, so
 * implementing all of them on this one type lets each of those lookups succeed.
 */
package app.brarevel.iptv;

import app.brarevel.data.manager.recording.RecordingForegroundService;
import app.brarevel.data.manager.recording.RecordingReconcileWorker;
import app.brarevel.data.manager.reminder.ProgramReminderAlarmReceiver;
import app.brarevel.data.manager.reminder.ProgramReminderRestoreReceiver;
import app.brarevel.data.sync.BackgroundEpgSyncWorker;
import app.brarevel.data.sync.ProviderSyncWorker;
import app.brarevel.data.sync.StalkerIndexWorker;
import app.brarevel.data.sync.SyncWorker;
import app.brarevel.data.sync.XtreamIndexWorker;
import app.brarevel.iptv.service.DownloadForegroundService;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements RecordingForegroundService.EntryPoint, RecordingReconcileWorker.EntryPoint, ProgramReminderAlarmReceiver.EntryPoint, ProgramReminderRestoreReceiver.EntryPoint, BackgroundEpgSyncWorker.EntryPoint, ProviderSyncWorker.EntryPoint, StalkerIndexWorker.EntryPoint, SyncWorker.EntryPoint, XtreamIndexWorker.EntryPoint, SingletonComponentInjector, DownloadForegroundService.EntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
