/*
 * Pairs one task's display data with a list of path strings; both are created empty with the
 * holder.
 */
package app.bean;

import java.util.ArrayList;

/**
 * 下载任务持有者
 */
public final class DlTasksHolder {
    
    public DlTasksData tasksData = new DlTasksData();
    
    public ArrayList<String> paths = new ArrayList<>();
}
