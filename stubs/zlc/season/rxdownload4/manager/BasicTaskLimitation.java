// Stand-in for rxdownload4 (not served): runs at most a given number of tasks at once, queueing the rest.
package zlc.season.rxdownload4.manager;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BasicTaskLimitation {
    public static final Companion Companion = new Companion();

    private final int maxTaskNumber;
    private final Set<TaskManager> running = new HashSet<>();
    private final ArrayDeque<TaskManager> waiting = new ArrayDeque<>();

    private BasicTaskLimitation(int maxTaskNumber) {
        this.maxTaskNumber = maxTaskNumber;
    }

    public synchronized void start(TaskManager manager) {
        if (running.contains(manager) || waiting.contains(manager)) {
            return;
        }
        if (running.size() < maxTaskNumber) {
            running.add(manager);
            manager.run();
        } else {
            waiting.add(manager);
            manager.emit(new Pending());
        }
    }

    /** Called when a task ends or is deleted: its slot goes to the next waiting task. */
    synchronized void finished(TaskManager manager) {
        waiting.remove(manager);
        if (running.remove(manager) && !waiting.isEmpty()) {
            TaskManager next = waiting.poll();
            running.add(next);
            next.run();
        }
    }

    public static final class Companion {
        private final Map<Integer, BasicTaskLimitation> limitations = new HashMap<>();

        private Companion() {
        }

        /** One limitation per number, shared by every task that asks for it. */
        public synchronized BasicTaskLimitation of(int maxTaskNumber) {
            BasicTaskLimitation limitation = limitations.get(maxTaskNumber);
            if (limitation == null) {
                limitation = new BasicTaskLimitation(maxTaskNumber);
                limitations.put(maxTaskNumber, limitation);
            }
            return limitation;
        }
    }
}
