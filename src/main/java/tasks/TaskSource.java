/*
 * Owns one new Task per instance, which is finished by whatever holds the source.
 */
package tasks;

public final class TaskSource {
    public final Task task = new Task();
}
