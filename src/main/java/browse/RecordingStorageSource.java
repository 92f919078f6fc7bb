/*
 * Interface with no members, implemented by RecordingStorageStore.
 */
package browse;

public interface RecordingStorageSource {
}
