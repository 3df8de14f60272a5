/*
 * Holds a file path with a total size and a current position.
 */
package app.download.record;

public class TaskRecord {

    public long size;
    public long position;

    public String path;
}
