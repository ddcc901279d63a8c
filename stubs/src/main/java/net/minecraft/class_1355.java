// Stand-in for Minecraft's GoalSelector (class_1355): only what this mod calls.
package net.minecraft;

public class class_1355 {
    private record Entry(int priority, class_1352 goal) {}
    private final java.util.List<Entry> goals = new java.util.ArrayList<>();
    private final java.util.Set<Entry> running = new java.util.HashSet<>();
    protected class_1355() {}
    public void method_6277(int i, class_1352 goal) { goals.add(new Entry(i, goal)); goals.sort(java.util.Comparator.comparingInt(Entry::priority)); } // add
    /** One tick, as a mob's tick runs it: running goals that should not go on stop; a goal that can start starts, stopping running goals of lower priority that hold its controls; running goals tick. */
    public void method_6275() { // tick
        for (Entry e : goals) if (running.contains(e) && !e.goal().method_6266()) { running.remove(e); e.goal().method_6270(); }
        for (Entry e : goals) {
            if (running.contains(e)) continue;
            java.util.List<Entry> rivals = running.stream().filter(r -> !java.util.Collections.disjoint(r.goal().method_6271(), e.goal().method_6271())).toList();
            if (rivals.stream().allMatch(r -> r.priority() > e.priority()) && e.goal().method_6264()) {
                for (Entry r : rivals) { running.remove(r); r.goal().method_6270(); }
                running.add(e); e.goal().method_6269();
            }
        }
        for (Entry e : goals) if (running.contains(e)) e.goal().method_6268();
    }
}
