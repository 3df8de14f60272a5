/*
 * Holds a task label and a header map whose names each map to a list of values.
 */
package app.download;

import java.util.List;
import java.util.Map;

/**
 * Task info
 */
public class TaskInfo {

    public String label;

    public Map<String, List<String>> headers;
}
