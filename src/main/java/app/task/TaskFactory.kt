/*
 * Gives the base factory a new TaskPeerListener built from each task, info and store passed to
 * create.
 */
package app.task

import callback.Task
import io.TaskInfo
import io.TaskStore

class TaskFactory : BaseTaskFactory() {

    override fun create(task: Task, info: TaskInfo, store: TaskStore): PeerListener {
        return TaskPeerListener(task, info, store)
    }
}
